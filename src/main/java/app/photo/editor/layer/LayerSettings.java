/*
 * Mutable state for one editing session: source, result and camera capture URIs, boolean status
 * flags for edited, exported, saved, processing, image loaded, opened externally and fullscreen,
 * and an adjustments object. Each accessor reads or writes its field directly with no checks or
 * side effects, so callers keep the flags consistent with each other, for example saved against
 * edited. Flags start false and URIs start null; only adjustments is created up front.
 */
package app.photo.editor.layer;

import android.net.Uri;

import app.colorpicker.ui.widget.ColorHistory;
import app.photo.editor.model.UriHolder;

public class LayerSettings implements UriHolder {
    public Uri sourceUri;
    public boolean edited;
    public boolean exported;
    public boolean saved;
    public Uri resultUri;
    public boolean processing;
    /**
     * Created eagerly so getAdjustments returns an object from the start, until setAdjustments
     * replaces it with whatever it is given.
     */
    public ColorHistory adjustments = new ColorHistory();
    public Uri cameraImageUri;
    public boolean imageLoaded;
    public boolean openedExternally;
    public boolean fullscreen;

    @Override
    public Uri getSourceUri() {
        return this.sourceUri;
    }

    @Override
    public boolean isEdited() {
        return this.edited;
    }

    @Override
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    @Override
    public boolean isSaved() {
        return this.saved;
    }

    /**
     * Replaces the stored result only; saved and exported keep their values when it changes.
     */
    @Override
    public void setResultUri(Uri uri) {
        this.resultUri = uri;
    }

    /**
     * This class has no setter for processing, so only a direct write to the public field changes
     * it.
     */
    @Override
    public boolean isProcessing() {
        return this.processing;
    }

    @Override
    public Uri getResultUri() {
        return this.resultUri;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public void setSourceUri(Uri uri) {
        this.sourceUri = uri;
    }

    @Override
    public void setExported(boolean exported) {
        this.exported = exported;
    }

    @Override
    public ColorHistory getAdjustments() {
        return this.adjustments;
    }

    @Override
    public void setAdjustments(ColorHistory adjustments) {
        this.adjustments = adjustments;
    }

    @Override
    public boolean isExported() {
        return this.exported;
    }

    @Override
    public Uri getCameraImageUri() {
        return this.cameraImageUri;
    }

    @Override
    public void setCameraImageUri(Uri uri) {
        this.cameraImageUri = uri;
    }

    @Override
    public boolean isImageLoaded() {
        return this.imageLoaded;
    }

    @Override
    public void setImageLoaded(boolean loaded) {
        this.imageLoaded = loaded;
    }

    @Override
    public boolean isOpenedExternally() {
        return this.openedExternally;
    }

    @Override
    public void setOpenedExternally(boolean external) {
        this.openedExternally = external;
    }

    @Override
    public boolean isFullscreen() {
        return this.fullscreen;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
