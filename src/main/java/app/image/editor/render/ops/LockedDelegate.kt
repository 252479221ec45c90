/*
 * Wraps another ElementWriter so that calls reach it under a shared monitor on the lock object.
 * Many writes are queued: each launches a coroutine on Dispatchers.Default, takes the Mutex, runs
 * the delegate call inside synchronized(lock), then switches to Dispatchers.Main to notify
 * listeners. Other calls synchronize on the lock on the caller's thread, and some pass straight
 * through. After shutdown, queued jobs skip their delegate call and notifyListeners returns early.
 */
package app.image.editor.render.ops

import mitetro.tt8e8tzm.ezdes7.render.Renderable
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter
import app.drawing.board.render.model.Section
import app.photo.editor.layer.LayerGroup
import app.photo.editor.model.ItemList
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
    /**
     * Lets only one launched job at a time run its delegate step and its Main-thread notify step;
     * hasMore reports whether it is held.
     */
    var mutex = Mutex()
    /**
     * Set only by shutdown. It is read inside the mutex, so jobs already queued when it flips
     * still skip their delegate call.
     */
    var closed = false

    val listeners = mutableListOf<ElementWriter.Listener>()

    // 通知监听器（关闭后不再通知）
    fun notifyListeners() {
        if (closed) return
        listeners.forEach { it.notified() }
    }

    override fun isReady(): Boolean {
            return delegate.isReady
        }
    override fun hasElements(): Boolean {
            return delegate.hasElements()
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
        runLocked({ delegate.flush() }, hasElements())
    }

    override fun writeAll(listener: ElementWriter.Listener) {
        listeners.add(listener)
    }

    override fun writeElement(element: Renderable) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                if (!closed) {
                    synchronized(lock) {
                        delegate.writeElement(element)
                    }
                }
                // Unlike runLocked, this step also closes the delegate on Main before listeners
                // hear of it.
                withContext(Dispatchers.Main) {
                    delegate.close()
                    notifyListeners()
                }
            }
        }
    }

    override fun writeBitmap(bitmap: LayerGroup) {
        runLocked({ delegate.writeBitmap(bitmap) }, true)
    }

    override fun removeListener(listener: ElementWriter.Listener) {
        listeners.remove(listener)
    }

    /**
     * Blocks the caller while a queued job is inside its delegate call, but does not wait for jobs
     * still waiting on the mutex.
     */
    override fun readBitmap(): LayerGroup? {
        return synchronized(lock) {
            delegate.readBitmap()
        }
    }

    override fun writeNode(element: Renderable) {
        runLocked({ delegate.writeNode(element) }, true)
    }

    override fun beginGroup() {
        synchronized(lock) {
            delegate.beginGroup()
        }
    }

    override fun endGroup() {
        runLocked({ delegate.endGroup() }, hasElements())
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

    /**
     * Becomes false between jobs, and also before a newly launched job has acquired the mutex.
     */
    override fun hasMore(): Boolean {
        return mutex.isLocked
    }

    override fun writeRect(element: Renderable) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                if (!closed) {
                    synchronized(lock) {
                        // Here hasElements is checked inside the lock when the job runs, unlike
                        // flush and endGroup, which check it before launching.
                        if (hasElements()) {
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

    override fun writeItem(element: Renderable) {
        synchronized(lock) {
            delegate.writeItem(element)
        }
    }

    override fun peekElement(): Renderable? {
        return delegate.peekElement()
    }

    override fun complete() {
        runLocked({ delegate.complete() }, isReady)
    }

    override fun reset() {
        synchronized(lock) {
            delegate.reset()
        }
        // Runs on the caller's thread, not on Main.
        notifyListeners()
    }

    override fun shutdown() {
        closed = true
    }

    /**
     * start, pause, resume, stop and the section, source and current-element accessors reach the
     * delegate without the mutex or the lock.
     */
    override fun start() = delegate.start()

    override fun addElement(reader: Renderable) = writeElement(reader)

    override fun setSection(section: Section?) = delegate.setSection(section)

    override fun addSource(source: ElementWriter.FloatSource) = delegate.addSource(source)

    override fun removeSource(source: ElementWriter.FloatSource) = delegate.removeSource(source)

    override fun pause() = delegate.pause()

    override fun drawElement(reader: Renderable) = runLocked({ delegate.drawElement(reader) }, true)

    override fun getSection(): Section? = delegate.section

    override fun resume() = delegate.resume()

    override fun stop() = delegate.stop()

    override fun isRunning() = delegate.isRunning

    override fun removeElement(element: Renderable) = runLocked({ delegate.removeElement(element) }, true)

    override fun setCurrentElement(element: Renderable?) = delegate.setCurrentElement(element)

    override fun getCurrentElement(): Renderable? = delegate.currentElement

    override fun open() = delegate.open()

    /**
     * From here on, overrides alias other methods of this class and inherit their locking:
     * open(element) is queued like writeNode, while copyState reads under the lock like
     * readBitmap.
     */
    override fun open(element: Renderable) = writeNode(element)

    override fun copyState() = readBitmap()

    override fun clearCache() = invalidate()

    override fun redo() = prepare()

    override fun insertElement(element: Renderable) = writeRect(element)

    override fun setRoot(element: Renderable) = writeItem(element)

    override fun readElement() = peekElement()

    override fun skip() = complete()

    override fun isEmpty(): Boolean {
            return delegate.isEmpty
        }
}
