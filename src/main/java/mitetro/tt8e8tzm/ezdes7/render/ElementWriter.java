/*
 * Declares the operations of a writer of Renderable elements: lifecycle calls such as start,
 * pause, resume, stop, open and close; calls that add, remove, insert, write and read elements; a
 * current element, a Section, float sources and listeners. Many default methods are plain aliases
 * that forward one call to an abstract method. An implementation therefore needs only the abstract
 * ones, and every alias follows its override.
 */
package mitetro.tt8e8tzm.ezdes7.render;

import app.drawing.board.render.model.Section;
import app.photo.editor.layer.LayerGroup;

/**
 * 绘图元素写出器
 */
public interface ElementWriter {

    void start();
    void addElement(Renderable reader);
    void setSection(Section section);
    void addSource(FloatSource source);
    void removeSource(FloatSource source);
    void pause();
    void drawElement(Renderable reader);
    Section getSection();

    void resume();
    void stop();

    boolean isRunning();
    void removeElement(Renderable element);
    void setCurrentElement(Renderable element);
    Renderable getCurrentElement();

    void flush();
    void reset();
    void shutdown();
    void close();
    void open();

    boolean isEmpty();
    boolean isReady();
    interface FloatSource {
        void invoke();
    }

    void writeAll(Listener listener);
    void removeListener(Listener listener);
    void open(Renderable element);
    /**
     * submit and writeNode both forward to open(Renderable), not to the no-argument open.
     */
    default void submit(Renderable element) { open(element); }
    void writeElement(Renderable element);
    default void updateElement(Renderable element) { drawElement(element); }
    void insertElement(Renderable element);
    void setRoot(Renderable element);
    void writeBitmap(LayerGroup group);
    LayerGroup copyState();
    Renderable readElement();

    void skip();
    void beginGroup();
    void endGroup();
    void redo();
    void clearCache();

    boolean hasElements();

    default void writeNode(Renderable element) { open(element); }
    default LayerGroup readBitmap() { return copyState(); }
    default void invalidate() { clearCache(); }
    default void prepare() { redo(); }
    default void writeRect(Renderable element) { insertElement(element); }
    default void writeItem(Renderable element) { setRoot(element); }
    default Renderable peekElement() { return readElement(); }
    default void complete() { skip(); }
    default boolean isAttached() { return hasElements(); }
    default void setPreview(Renderable element) { insertElement(element); }
    /**
     * commitElement, publish and add all forward to writeElement; setPreview and writeRect both
     * forward to insertElement.
     */
    default void commitElement(Renderable element) { writeElement(element); }
    default void clearPreview() { clearCache(); }
    default void publish(Renderable element) { writeElement(element); }
    default void add(Renderable element) { writeElement(element); }
    boolean hasMore();

    interface Listener {
        void notified();
        /**
         * Defaults to notified, so a listener that implements only notified also reacts to
         * readFloat.
         */
        default void readFloat() { notified(); }
    }
}
