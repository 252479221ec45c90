/*
 * launch picks an activity, builds it through setup, can click one view, and prints the view trees
 * through dump. startable supplies the class when no activity property is given, and main runs the
 * same test outside Maven. A failed click is only printed and does not fail the run. A missing
 * launcher, or no declared activity that can be loaded, fails it with an AssertionError.
 */
package com.calnofen.mindgptcts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher would: resolves the MAIN/LAUNCHER activity from the (binary) manifest,
 * runs it through create/start/resume and prints the screen as text. Not a *Test class, so plain
 * `mvn test` skips it; run with `mvn -q test -Dtest=LaunchApp [-Dactivity=class] [-Dclick=button]`.
 * While the launcher's class is not in the build, the first declared Activity that is starts instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        local.server.LocalServer.start();
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
        // An empty activity property, the default, means none was given, so startable chooses.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) name = startable(ctx, found.get(0).activityInfo.name);
        System.out.println("launching " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls, main.setClassName(ctx, name)).setup().get();
        String click = System.getProperty("click");
        if (click != null && !click.isEmpty()) {
            // getIdentifier gives 0 for an unknown name. When neither the activity nor a showing
            // dialog has the view, target stays null, and the catch below prints the
            // NullPointerException from performClick like any other stop.
            int id = a.getResources().getIdentifier(click, "id", a.getPackageName());
            View target = a.findViewById(id);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (target == null && dialog != null && dialog.isShowing()) target = dialog.findViewById(id);
            try {
                target.performClick();
                System.out.println("clicked @id/" + click);
                // Runs the work the click posted to the main looper before the screen is printed.
                ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                // Walks the cause chain and prints at most six stack frames of each throwable.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    System.out.println((t == e ? "the app stopped at: " : "caused by: ") + t);
                    StackTraceElement[] at = t.getStackTrace();
                    for (int i = 0; i < Math.min(6, at.length); i++) System.out.println("    at " + at[i]);
                }
            }
        }
        dump(a.getWindow().getDecorView(), "");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** The launcher if its class is in the build, else the first declared Activity that is. */
    static String startable(android.content.Context ctx, String launcher) throws Exception {
        List<String> names = new java.util.ArrayList<>();
        // The launcher is tried first, then each activity the package declares, in the order the
        // package manager lists them. The first name that Class.forName can load wins.
        names.add(launcher);
        for (android.content.pm.ActivityInfo info : ctx.getPackageManager()
                .getPackageInfo(ctx.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            names.add(info.name);
        }
        for (String n : names) {
            try {
                // Only ClassNotFoundException moves on to the next name; any other failure while
                // loading or initializing the class propagates.
                Class.forName(n);
                return n;
            } catch (ClassNotFoundException notInBuild) {
                System.out.println(n + " is not in the build yet");
            }
        }
        throw new AssertionError("no declared Activity is in the build");
    }

    static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry throws here, and the id is left blank instead of
            // stopping the dump.
            try { id = " @id/" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** Entry point for `exec:exec` / plain java: runs this class under JUnit (so under Robolectric). */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit status is 0 when the run passed and 1 when any failure was printed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
