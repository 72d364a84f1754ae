package app.chain;

import java.util.ArrayList;

public class ChainSupport {
    public interface ValueCallback {
        void onSuccess(Object value);

        void onFailure(Throwable error);
    }

    public interface VoidCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    public static class ResultA {
    }

    public static class ResultB {
    }

    public static class ResultO {
    }

    public static class ResultU {
    }

    public static ArrayList failureList(Throwable error) {
        // A new list, so the shared results list stays as it was; its one element is the error.
        ArrayList failureList = new ArrayList();
        failureList.add(error);
        return failureList;
    }
}
