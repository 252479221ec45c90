package app.editor.core.drawing.views;

import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ValueFilter;

/**
 * Sets path mode, endpoints and color; Callback reports index, width and scale plus start, end,
 * pause, reset, clear, redo and finish.
 */
public interface PathControl {
    void setPathMode(int mode);
    void setPathStart(ValueFilter start);
    void setPathEnd(ValueFilter end);
    void setPathColor(int color);
    void setPathCallback(Callback callback);

    interface Callback {
        void onPathIndex(int index);
        void onPathRedo();
        void onPathFinish();
        void onPathWidth(float width);
        void onPathScale(float scale);
        void onPathStart();
        void onPathEnd();
        void onPathReset();
        void onPathClear();
        void onPathPause();
    }
}
