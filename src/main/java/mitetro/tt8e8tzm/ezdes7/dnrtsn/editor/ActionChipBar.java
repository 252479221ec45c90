/*
 * Inflates a three-chip layout into the given root and turns chip clicks into SizeCallback events:
 * the first chip calls onSizeStart, the second onSizeReset and the third onSizeEnd. The callback
 * is held in one field, set through setCallback and read on every click, so clicks before it is
 * set do nothing. Only the second chip's enabled state follows setActive, and that chip starts
 * disabled.
 */
package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.editor.core.drawing.views.SizeListener;

import com.google.android.material.chip.Chip;

/**
 * Bar of three action chips that forward their clicks to a callback.
 */
public final class ActionChipBar implements SizeListener {
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public SizeListener.SizeCallback listener;

    /**
     * Inflating with root as the parent attaches the layout to root and returns root, so the chip
     * lookups search the whole root. The reset chip is disabled before the click listeners are
     * bound.
     */
    public ActionChipBar(ViewGroup root) {
        View view = LayoutInflater.from(root.getContext())
                .inflate(LayoutResourceIds.action_chip_bar, root);
        this.firstChip = view.findViewById(AppResourceIds.action_first_chip);
        this.secondChip = view.findViewById(AppResourceIds.action_second_chip);
        this.thirdChip = view.findViewById(AppResourceIds.action_third_chip);
        setActive(false);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        this.firstChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionChipBar.onFirstChipClicked(ActionChipBar.this, view);
            }
        });
        this.thirdChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionChipBar.onThirdChipClicked(ActionChipBar.this, view);
            }
        });
        this.secondChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionChipBar.onSecondChipClicked(ActionChipBar.this, view);
            }
        });
    }

    /**
     * Each handler copies the listener into a local once and null-checks it, so a click with no
     * callback set is a no-op.
     */
    public static final void onFirstChipClicked(ActionChipBar bar, View view) {
        SizeListener.SizeCallback sizeCallback2 = bar.listener;
        if (sizeCallback2 != null) {
            sizeCallback2.onSizeStart();
        }
    }

    public static final void onThirdChipClicked(ActionChipBar bar, View view) {
        SizeListener.SizeCallback sizeCallback2 = bar.listener;
        if (sizeCallback2 != null) {
            sizeCallback2.onSizeEnd();
        }
    }

    public static final void onSecondChipClicked(ActionChipBar bar, View view) {
        SizeListener.SizeCallback sizeCallback2 = bar.listener;
        if (sizeCallback2 != null) {
            sizeCallback2.onSizeReset();
        }
    }

    /**
     * Only the second (reset) chip follows this flag; the first and third chips keep whatever
     * enabled state the layout gives them.
     */
    @Override
    public void setActive(boolean enabled) {
        this.secondChip.setEnabled(enabled);
    }

    @Override
    public void setCallback(SizeListener.SizeCallback listener) {
        this.listener = listener;
    }
}
