/*
 * Base for editor dialogs that act on the editor presenter: onActivityCreated takes it from the
 * host activity, and subclass click handlers read it through getController.
 */
package app.core.main.dialogs;

import android.os.Bundle;

import app.paint.editor.contract.EditorPresenter;
import app.paint.editor.contract.EditorHost;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public class BaseDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {
	public EditorPresenter controller;

	public final void setController(EditorPresenter controller) {
		this.controller = controller;
	}

	public final EditorPresenter getController() {
		EditorPresenter controller = this.controller;
		if (controller != null) {
			return controller;
		}
		// Reached only before onActivityCreated has stored a presenter; this call throws, and the
		// throw null below only satisfies the compiler.
		Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
		throw null;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// The host activity must implement EditorHost, or this cast fails.
		setController(((EditorHost) requireActivity()).getEditor());
	}
}
