/*
 * Lifecycle contract for objects bound to a ContextProvider: attach, detach, then release.
 */
package app.core.main.mvp.presenter;

import app.client.core.feature.context.ContextProvider;

public interface Attachable {

    void attach(ContextProvider contextProvider);

    void detach(ContextProvider contextProvider);

    void release();
}
