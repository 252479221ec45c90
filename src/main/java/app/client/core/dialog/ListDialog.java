/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists strings. Tapping a row
 * passes the dialog and the row index to the callback, and a cancel text dismisses the dialog. The
 * constructor applies the theme, removes the title bar and turns off dismissal by back press and
 * by outside touch. onCreate builds the views through initViews, and show then restyles the window
 * once the dialog is shown.
 */
package app.client.core.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.base.main.ResourceIds;
import app.base.base.main.LayoutIds;
import app.web.module.StyleIds;

public final class ListDialog extends AppCompatDialog {

    public final List<String> items;
    /**
     * Receives this dialog as a DialogInterface, so the callback can dismiss it. Nothing else
     * closes the dialog after a row is picked.
     */
    public final Function2<DialogInterface, Integer, Unit> onItemSelected;


    public ListDialog(Context context, List<String> items,
                      Function2<? super DialogInterface, ? super Integer, Unit> onItemSelected) {
        super(context, StyleIds.dialogTheme);
        this.items = items;
        // The unchecked cast stores the wildcard-typed callback. It is only invoked with this
        // dialog and an int position, and both fit its bounds.
        this.onItemSelected = (Function2)onItemSelected;
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
        // which runs later in onCreate.
        this.supportRequestWindowFeature(1);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public final void initViews() {
        this.setContentView(LayoutIds.dialogList);

        ListView list = (ListView) this.findViewById( ResourceIds.list);
        // The null checks mean that a layout without these ids simply gets no list or no cancel
        // button.
        if (list != null) {
            // The three-argument ArrayAdapter needs a TextView as the item layout's root, and it
            // shows each string through toString.
            list.setAdapter(new ArrayAdapter(list.getContext(), LayoutIds.itemDialogList, this.items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public final void onItemClick(AdapterView parent, View view, int position, long id) {
                    // The position is zero-based, so the third row reports 2.
                    ListDialog.this.onItemSelected.invoke(ListDialog.this, position);
                }
            });
        }

        TextView tvCancel = (TextView)this.findViewById( ResourceIds.listCancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
                public final void onClick(View view) {
                    ListDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, so the content is set before the window
        // attributes change.
        super.show();
        Window window = this.getWindow();
        if (window == null) {
            return;
        }

        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
