/*
 * Keeps five editor objects alive when the host activity is recreated. onCreate turns on instance
 * retention, so this same fragment object, and whatever its fields point to, survives a
 * configuration change. Callers put the objects in through the setters or the public fields before
 * the change and read them back after it. A field that was never set reads null.
 */
package app.feature.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.ResultHolder;
import app.paint.editor.ui.ScreenSize;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;

/**
 * Keeps the drawing, its command stack, the paint, the current tool and the view of the drawing
 * across a configuration change of the editor.
 */
public class RetainedFragment extends Fragment {
    public ItemList document;
    public ElementWriter drawingModel;
    public PaintStyle storage;
    public ResultHolder toolOptions;
    public ScreenSize screenSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called in onCreate, because a retained fragment gets no second onCreate or
        // onDestroy when its activity is recreated; without it the fields would start out null
        // again.
        setRetainInstance(true);
    }

    public ItemList getDocument() {
        return document;
    }

    public void setDocument(ItemList document) {
        this.document = document;
    }

    public ElementWriter getDrawingModel() {
        return drawingModel;
    }

    public void setDrawingModel(ElementWriter drawingModel) {
        this.drawingModel = drawingModel;
    }

    public PaintStyle getStorage() {
        return storage;
    }

    public void setStorage(PaintStyle storage) {
        this.storage = storage;
    }

    public ResultHolder getToolOptions() {
        return toolOptions;
    }

    public void setToolOptions(ResultHolder toolOptions) {
        this.toolOptions = toolOptions;
    }

    public ScreenSize getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(ScreenSize screenSize) {
        this.screenSize = screenSize;
    }
}
