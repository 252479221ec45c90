package common.ui.click.view

import android.view.View

import com.blankj.utilcode.util.ClickUtils

/** Runs [action] on a click, ignoring the clicks that follow it too quickly. */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    ClickUtils.applySingleDebouncing(this) { action(it) }
}
