/*
 * Turns one step into a listener call: success casts the value to ChainSupport.ResultB, prepends
 * it to the shared results list and hands that list on, and failure hands on
 * ChainSupport.failureList(error).
 */
package app.chain;

import async.AsyncChain;

import java.util.ArrayList;

public class ChainCollectorED implements ChainSupport.ValueCallback {
    public final ArrayList results;
    public final AsyncChain.ChainListener listener;

    public ChainCollectorED(ArrayList results, AsyncChain.ChainListener listener) {
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object value) {
        this.prependAndNotify((ChainSupport.ResultB) value);
    }

    @Override
    public void onFailure(Throwable error) {
        listener.onComplete(ChainSupport.failureList(error));
    }

    public void prependAndNotify(ChainSupport.ResultB value) {
        // With [b1] held, a new b0 gives [b0, b1], because insertion at index 0 shifts the rest.
        results.add(0, value);
        listener.onComplete(results);
    }
}
