package app.core.main.mvp.base;

import app.core.core.mvp.presenter.BasePresenter;

/**
 * A presenter whose work runs as coroutines on the main thread; released, it cancels them: the tree's
 * BasePresenter under the name its VIP presenters use.
 */
public abstract class CoroutinePresenter extends BasePresenter {
}
