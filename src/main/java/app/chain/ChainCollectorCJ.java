/*
 * Handles a step that returns nothing: success prepends null to the results list it holds and
 * passes that list on, and failure passes ChainSupport.failureList(error) without touching the
 * list.
 */
package app.chain;

import async.AsyncChain;

import java.util.ArrayList;

public class ChainCollectorCJ implements ChainSupport.VoidCallback {
    public final ArrayList results;
    public final AsyncChain.ChainListener listener;

    public ChainCollectorCJ(ArrayList results, AsyncChain.ChainListener listener) {
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        this.results.add(0, null);
        listener.onComplete(results);
    }

    @Override
    public void onFailure(Throwable error) {
        listener.onComplete(ChainSupport.failureList(error));
    }
}
