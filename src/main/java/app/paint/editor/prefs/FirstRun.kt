package app.paint.editor.prefs

import android.content.Context

import app.feature.account.PreferenceStore
import app.paint.editor.navigation.ActivityHolder

/** Whether the open editor is the first one started: its start count has reached one only now. */
fun isFirstRunFlag(): Boolean {
    val activity = ActivityHolder.activity ?: return true
    return PreferenceStore(activity.getPreferences(Context.MODE_PRIVATE)).count <= 1
}
