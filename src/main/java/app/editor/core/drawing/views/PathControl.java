package app.editor.core.drawing.views;

import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ValueFilter;

/**
 * Sets crop height, width and endpoints; Callback reports index, height and width plus start, end,
 * pause, reset, clear, redo and finish.
 */
public interface PathControl {
    void setCropHeight(int height);
    void setPathStart(ValueFilter start);
    void setPathEnd(ValueFilter end);
    void setCropWidth(int width);
    void setPathCallback(Callback callback);

    interface Callback {
        void onPathIndex(int index);
        void onPathRedo();
        void onPathFinish();
        void onCropHeightChanged(float height);
        void onCropWidthChanged(float width);
        void onPathStart();
        void onPathEnd();
        void onPathReset();
        void onPathClear();
        void onPathPause();
    }
}
