package com.calnofen.mindgptcts.editor;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.espresso.idling.CountingIdlingResource;

import org.alrorix.paintroid.drawingboard.ui.PaintingActivity;
import org.alrorix.paintroid.ui.DrawingSurface;
import org.objenesis.ObjenesisStd;

import app.editor.core.drawing.ImageSurface;
import app.feature.account.MainActivity;
import app.paint.editor.tools.ToolOptionsController;
import app.paint.editor.ui.ScreenSize;
import app.paint.editor.ui.listener.DefaultTouchListener;
import app.photo.editor.model.ItemList;

/**
 * The editor's own surface for the tools, joined as MainActivity joins it: a DefaultTouchListener over the editor
 * screen (PaintingActivity, the MainActivity the app opens), which holds the drawing, its ScreenSize, the tool options and the drawing surface view. The screen is made
 * without its constructor, whose idling resource has a blank hidden name that espresso refuses (left as written), and
 * gets the pieces the surface reads as initDrawingState, initViews and initDrawingSurface give them.
 */
public final class EditorSurface {
    private EditorSurface() {
    }

    public static ImageSurface of(ItemList layers, ScreenSize screenSize, ToolOptionsController options,
                                  DrawingSurface view) {
        MainActivity screen = new ObjenesisStd().newInstance(PaintingActivity.class);
        screen.document = layers;
        screen.screenSize = screenSize;
        screen.toolOptions = options;
        screen.drawingSurface = view;
        return new DefaultTouchListener(screen, new CountingIdlingResource("editor"));
    }

    /** The screen before its surface is measured: the drawing at its own size. */
    public static ImageSurface of(ItemList layers, ToolOptionsController options) {
        return of(layers, new ScreenSize(layers.getWidth(), layers.getHeight()), options,
                new DrawingSurface(ApplicationProvider.getApplicationContext(), null));
    }
}
