/*
 * Reports a step that yields a List: success prepends that list to the shared results and notifies
 * the listener with them, and failure notifies with ChainSupport.failureList(error).
 */
package app.chain;

import async.AsyncChain;

import java.util.ArrayList;
import java.util.List;

public class ChainCollectorCF implements ChainSupport.ValueCallback {
    public final ArrayList results;
    public final AsyncChain.ChainListener listener;

    public ChainCollectorCF(ArrayList results, AsyncChain.ChainListener listener) {
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object value) {
        this.prependAndNotify((List) value);
    }

    @Override
    public void onFailure(Throwable error) {
        listener.onComplete(ChainSupport.failureList(error));
    }

    public void prependAndNotify(List value) {
        // The whole list goes in as one element at index 0 rather than being spread out, so [a]
        // plus [x, y] gives [[x, y], a].
        this.results.add(0, value);
        listener.onComplete(results);
    }
}
