/*
 * Calls each method a target class declares whose given annotation has a value equal to the
 * request code, passing one argument or none. It also maps a permission check to 0 or -1 and reads
 * the process name.
 */
package sdk.support.base;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import app.util.SystemInfo;

/**
 * Calls a target's methods that carry an annotation for a request code, and answers permission state.
 */
public final class AnnotatedMethods {

    private AnnotatedMethods() {
    }

    public static void invokeAnnotatedStrings(Object target, int requestCode, Class<? extends Annotation> annotation,
                                              String[] permissions) {
        invokeAnnotated(target, requestCode, annotation, (Object) permissions);
    }

    public static void invokeAnnotated(Object target, int requestCode, Class<? extends Annotation> annotation,
                                       Object argument) {
        if (target == null) {
            return;
        }
        try {
            // getDeclaredMethods lists the target class's own methods, private ones included, but
            // not inherited ones; setAccessible lets the private ones be called.
            for (Method method : target.getClass().getDeclaredMethods()) {
                Annotation found = method.getAnnotation(annotation);
                // The annotation's value element is read by reflection because the annotation type
                // is known only at run time, and it is cast to int. For example, code 7 calls only
                // the methods annotated with value 7.
                if (found == null || (int) annotation.getMethod("value").invoke(found) != requestCode) {
                    continue;
                }
                method.setAccessible(true);
                // A method with exactly one parameter receives the argument; otherwise the method
                // is called with no arguments.
                if (method.getParameterTypes().length == 1) {
                    method.invoke(target, argument);
                } else {
                    method.invoke(target);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Checked reflection errors, including an exception thrown inside a called method, are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** 0 when the permission is granted, -1 when it is not. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ? 0 : -1;
    }

    public static String readProcessName() {
        return SystemInfo.getProcessName();
    }
}
