/*
 * Turns a string-producing step into a listener call: on success the value is cast to String and
 * prepended to the shared results list, which then goes to the listener, and on failure
 * ChainSupport.failureList(error) goes instead.
 */
package app.chain;

import async.AsyncChain;

import java.util.ArrayList;

public class ChainCollectorCI implements ChainSupport.ValueCallback {
    public final ArrayList results;
    public final AsyncChain.ChainListener listener;

    public ChainCollectorCI(ArrayList results, AsyncChain.ChainListener listener) {
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object value) {
        // A non-String value throws ClassCastException here, and null is inserted as is.
        this.prependAndNotify((String) value);
    }

    @Override
    public void onFailure(Throwable error) {
        listener.onComplete(ChainSupport.failureList(error));
    }

    public void prependAndNotify(String value) {
        results.add(0, value);
        listener.onComplete(results);
    }
}
