/*
 * Declares state for one document: input and output Uris, dirty, saved and ready flags with
 * setters, a color history palette, and a loading flag that is read-only here.
 */
package app.main.core.contract;

import android.net.Uri;

import app.colorpicker.ui.widget.ColorHistory;

public interface UriHolder {
    boolean isDirty();
    void setOutputUri(Uri outputUri);
    Uri getInputUri();
    boolean isSaved();
    void setSaved(boolean saved);
    void setInputUri(Uri inputUri);
    void setDirty(boolean dirty);
    ColorHistory getPalette();
    void setPalette(ColorHistory palette);
    Uri getOutputUri();
    void setReady(boolean ready);
    boolean isReady();
    boolean isLoading();
}
