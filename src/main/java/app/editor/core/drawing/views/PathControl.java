package app.editor.core.drawing.views;

import app.editor.core.session.paths.PathNode;

/**
 * Sets path mode, endpoints and color; Callback reports index, width and scale plus start, end,
 * pause, reset, clear, redo and finish.
 */
public interface PathControl {
    void setPathMode(int mode);
    void setPathStart(PathNode start);
    void setPathEnd(PathNode end);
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
