package async;

import java.util.ArrayList;

public class AsyncChain {
    // The chain's caller implements this and hands it to each collector; it gets the shared
    // results list after each step, or a failure list when a step fails.
    public interface ChainListener {
        void onComplete(ArrayList results);
    }
}
