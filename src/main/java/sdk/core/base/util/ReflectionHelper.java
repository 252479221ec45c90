package sdk.core.base.util;

import java.lang.reflect.Method;

/**
 * Calls a method that the platform does not expose, by its class and method name.
 */
public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    /** The method's result, or null when the class or method can't be found or the call fails. */
    public static Object invokeMethod(Object target, String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
