package app.core.main.dialogs;

import android.os.Bundle;

import app.drawing.main.editor.Editor;
import app.drawing.main.editor.EditorHost;

import nrttw6azm.mm.d877mdtae.sm;

import framework.core.app.impl.StringDecoder;

public class BaseDialogFragment extends easn4w.at4.wzes.z7smr {
	public Editor controller;

	public final void setController(Editor controller) {
		this.controller = controller;
	}

	public final Editor getController() {
		Editor controller = this.controller;
		if (controller != null) {
			return controller;
		}
		sm.wn6(StringDecoder.decode(""));
		throw null;
	}

	@Override
	public void t7rz7tdz(Bundle bundle) {
		super.t7rz7tdz(bundle);
		setController(((EditorHost) zderw()).getEditor());
	}
}
