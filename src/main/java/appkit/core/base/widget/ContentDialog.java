/*
 * A BaseDialog whose whole content is a view supplied by the caller.
 */
package appkit.core.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import common.ui.widget.dialog.base.BaseDialog;

/**
 * A dialog that shows the view it is given.
 */
public class ContentDialog extends BaseDialog {
    private final View content;

    public ContentDialog(Context context, View content) {
        super(context);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate after the base setup, so the view attaches when the dialog is created,
        // not at construction.
        setContentView(content);
    }
}
