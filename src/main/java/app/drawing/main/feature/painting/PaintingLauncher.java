/*
 * Starts the painting activity from the given context, passing one boolean extra set to true and
 * three string extras set to empty strings before calling startActivity.
 */
package app.drawing.main.feature.painting;

import android.content.Context;
import android.content.Intent;

import org.alrorix.paintroid.drawingboard.ui.PaintingActivity;

import framework.core.app.impl.StringDecoder;

public final class PaintingLauncher {
	public static final void launch(Context context) {
		Intent intent = new Intent(context, PaintingActivity.class);
		intent.putExtra(StringDecoder.decode(""), true);
		intent.putExtra(StringDecoder.decode(""), "");
		intent.putExtra(StringDecoder.decode(""), "");
		intent.putExtra(StringDecoder.decode(""), "");
		context.startActivity(intent);
	}
}
