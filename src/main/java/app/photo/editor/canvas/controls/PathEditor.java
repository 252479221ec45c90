package app.photo.editor.canvas.controls;

import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ValueFilter;

/**
 * The crop tool's option panel: width and height inputs (each with its upper bound), a size in
 * percent, and the buttons to fit the drawing, centre, rotate and flip.
 */
public interface PathEditor {

    void setPathStart(ValueFilter filter);

    void setPathEnd(ValueFilter filter);

    void setPathColor(int width);

    void setPathWidth(int height);

    void setPathCallback(Callback callback);

    interface Callback {
        void onPathStart();

        void onPathIndex(int percent);

        void onPathWidth(float height);

        void onPathScale(float width);

        void onPathRedo();

        void onPathReset();

        void onPathUpdate();

        void onPathCommit();

        void onPathFinish();

        void onPathEnd();
    }
}
