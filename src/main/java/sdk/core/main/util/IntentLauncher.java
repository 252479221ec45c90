/*
 * Starts activities and looks up system services through the application context, reporting launch
 * failures as false instead of throwing.
 */
package sdk.core.main.util;

import android.content.Context;
import android.content.Intent;

public class IntentLauncher {

	public static boolean startActivityMaybeNewTask(Context context, Intent i, boolean newTask){
		if (newTask) {
			// Starting an activity from an application context generally needs this flag.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return tryStartActivity(context, i);
	}

	public static Object getSystemService(Context context, String name){
		return context.getApplicationContext().getSystemService(name);
	}

	public static boolean tryStartActivity(Context context, Intent intent){
		try {
			context.getApplicationContext().startActivity(intent);
			return true;
		} catch (Exception e){
			return false;
		}
	}
}
