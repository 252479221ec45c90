/*
 * Keeps the attached view only through a weak reference between attach and detach, and runs
 * coroutines on the main thread in one scope that release cancels.
 */
package app.core.core.mvp.presenter

import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.core.main.mvp.presenter.Attachable as Presenter
import app.client.core.feature.context.ContextProvider

abstract class BasePresenter : Presenter {
    /**
     * Weak, so the presenter never keeps the view alive; getView yields null once it is collected
     * or detached.
     */
    var viewRef: WeakReference<ContextProvider>? = null
    val scope: CoroutineScope = MainScope()

    override fun attach(view: ContextProvider) {
        viewRef = WeakReference(view)
    }

    override fun detach(view: ContextProvider) {
        // Clears whichever view is held, whatever the argument.
        viewRef?.clear()
        viewRef = null
    }

    /** Runs [block] in this presenter's scope on the main dispatcher. */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(Dispatchers.Main) { block() }
    }

    override fun release() {
        // Cancels every coroutine started through launch; later launches in this scope do not run.
        scope.cancel()
    }

    fun getView(): ContextProvider? = viewRef?.get()
}
