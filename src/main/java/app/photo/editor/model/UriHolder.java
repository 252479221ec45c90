/*
 * Declares the state of an open picture: where it came from and where it was saved, whether it was
 * edited, saved, exported, loaded or opened from outside, plus colour adjustments and fullscreen.
 */
package app.photo.editor.model;

import android.net.Uri;

import app.colorpicker.ui.widget.ColorHistory;

public interface UriHolder {
    Uri getSourceUri();
    void setSourceUri(Uri uri);
    Uri getResultUri();
    void setResultUri(Uri uri);
    boolean isEdited();
    void setEdited(boolean edited);
    boolean isSaved();
    void setSaved(boolean saved);
    boolean isExported();
    void setExported(boolean exported);
    boolean isProcessing();
    ColorHistory getAdjustments();
    void setAdjustments(ColorHistory adjustments);
    Uri getCameraImageUri();
    void setCameraImageUri(Uri uri);
    boolean isImageLoaded();
    void setImageLoaded(boolean loaded);
    boolean isOpenedExternally();
    void setOpenedExternally(boolean external);
    boolean isFullscreen();
    void setFullscreen(boolean fullscreen);

    /** The picture the drawing was last saved to. */
    default Uri getUri() {
        return getResultUri();
    }

    /** Whether a save goes straight back where the drawing came from, without the export dialog. */
    default boolean isExportAllowed() {
        return isExported();
    }

    /**
     * Returns the same value as isProcessing, under another name.
     */
    default boolean getLimit() {
        return isProcessing();
    }

    /**
     * Returns the same ColorHistory as getAdjustments.
     */
    default ColorHistory getColorStore() {
        return getAdjustments();
    }
}
