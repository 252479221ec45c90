package mitetro.tt8e8tzm.ezdes7.render;

import app.photo.editor.layer.LayerGroup;

/**
 * 绘图元素写出器
 */
public interface ElementWriter {

    void writeAll(Listener listener);
    void removeListener(Listener listener);
    void open(Renderable element);
    void writeElement(Renderable element);
    void insertElement(Renderable element);
    void setRoot(Renderable element);
    void writeBitmap(LayerGroup group);
    LayerGroup copyState();
    Renderable readElement();

    void flush();
    void skip();
    void beginGroup();
    void endGroup();
    void redo();
    void clearCache();
    void close();
    void reset();
    void shutdown();

    boolean isReady();
    boolean hasElements();
    boolean hasMore();

    interface Listener {
        void notified();
    }

    default void addElement(Renderable element) {
        writeElement(element);
    }
}
