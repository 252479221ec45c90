/*
 * Shows the tab RadioGroup when the soft keyboard hides and removes it when the keyboard appears.
 * The reported height is ignored.
 */
package app.base.base.main;

import android.view.View;

import app.client.core.main.util.KeyboardHeightWatcher;
import app.base.base.main.databinding.MainBinding;

/**
 * 键盘显示/隐藏监听器实现类
 */
public final class ViewVisibilityListener implements KeyboardHeightWatcher.KeyboardListener {

	public final MainBinding binding;

	public ViewVisibilityListener(MainBinding binding) {
		this.binding = binding;
	}

	@Override
	public void onKeyboardHidden(int height) {
		binding.radioGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void onKeyboardShown(int height) {
		// GONE rather than INVISIBLE, so the bar also gives up its layout space while the keyboard
		// is visible.
		binding.radioGroup.setVisibility(View.GONE);
	}
}
