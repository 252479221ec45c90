package app.image.editor.render.ops

import app.sdk.core.render.Element
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter
import app.sdk.core.image.Bitmap
import app.sdk.core.data.ItemList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedDelegate(
    val delegate: ElementWriter,
    val lock: ItemList
) : ElementWriter {
    var mutex = Mutex()
    var closed = false

    val listeners = mutableListOf<ElementWriter.Listener>()

    // 通知监听器（关闭后不再通知）
    fun notifyListeners() {
        if (closed) return
        listeners.forEach { it.notified() }
    }

    override val isReady: Boolean
        get() {
            return delegate.isReady
        }
    override val isEmpty: Boolean
        get() {
            return delegate.isEmpty
        }

    // 在互斥锁内执行操作（仅当 notify 为 true 时），然后在主线程通知监听器
    fun runLocked(runnable: () -> Unit, notify: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                if (!closed) {
                    synchronized(lock) {
                        if (notify) {
                            runnable.invoke()
                        }
                    }
                }
                // 切换到主线程执行 notifyListeners
                withContext(Dispatchers.Main) {
                    notifyListeners()
                }
            }
        }
    }

    override fun flush() {
        runLocked({ delegate.flush() }, isEmpty)
    }

    override fun writeAll(listener: ElementWriter.Listener) {
        listeners.add(listener)
    }

    override fun writeElement(element: Element) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                if (!closed) {
                    synchronized(lock) {
                        delegate.writeElement(element)
                    }
                }
                withContext(Dispatchers.Main) {
                    delegate.close()
                    notifyListeners()
                }
            }
        }
    }

    override fun writeBitmap(bitmap: Bitmap) {
        runLocked({ delegate.writeBitmap(bitmap) }, true)
    }

    override fun removeListener(listener: ElementWriter.Listener) {
        listeners.remove(listener)
    }

    override fun readBitmap(): Bitmap? {
        return synchronized(lock) {
            delegate.readBitmap()
        }
    }

    override fun writeNode(element: Element) {
        runLocked({ delegate.writeNode(element) }, true)
    }

    override fun beginGroup() {
        synchronized(lock) {
            delegate.beginGroup()
        }
    }

    override fun endGroup() {
        runLocked({ delegate.endGroup() }, isEmpty)
    }

    override fun invalidate() {
        synchronized(lock) {
            delegate.invalidate()
        }
    }

    override fun prepare() {
        runLocked({ delegate.prepare() }, isReady)
    }

    override fun close() {
        synchronized(lock) {
            delegate.close()
        }
    }

    override fun hasMore(): Boolean {
        return mutex.isLocked
    }

    override fun writeRect(element: Element) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                if (!closed) {
                    synchronized(lock) {
                        if (isEmpty) {
                            delegate.writeRect(element)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    notifyListeners()
                }
            }
        }
    }

    override fun writeItem(element: Element) {
        synchronized(lock) {
            delegate.writeItem(element)
        }
    }

    override fun peekElement(): Element? {
        return delegate.peekElement()
    }

    override fun complete() {
        runLocked({ delegate.complete() }, isReady)
    }

    override fun reset() {
        synchronized(lock) {
            delegate.reset()
        }
        notifyListeners()
    }

    override fun shutdown() {
        closed = true
    }
}
