import app.chain.ChainCollectorCA;
import app.chain.ChainCollectorCE;
import app.chain.ChainCollectorCF;
import app.chain.ChainCollectorCI;
import app.chain.ChainSupport;
import async.AsyncChain;

import java.util.ArrayList;
import java.util.Arrays;

// A caller of the library: one shared results list, one listener that prints what it gets.
public class ChainExample {
    public static void main(String[] args) {
        ArrayList results = new ArrayList();
        AsyncChain.ChainListener listener = list -> System.out.println("listener got " + list);

        ChainCollectorCI names = new ChainCollectorCI(results, listener);
        names.onSuccess("first");
        names.onSuccess("second");
        new ChainCollectorCA(results, listener).onSuccess(new ChainSupport.ResultA());
        new ChainCollectorCF(results, listener).onSuccess(Arrays.asList(1, 2, 3));
        new ChainCollectorCE(results, listener).onSuccess();

        // A failed step: the listener gets a failure list, the shared list stays as it was.
        names.onFailure(new IllegalStateException("step timed out"));
        System.out.println("shared list after the failure: " + results);

        try {
            names.onSuccess(42);
        } catch (ClassCastException e) {
            System.out.println("caught " + e);
        }
    }
}
