/*
 * Forwards warn, debug, error and stack-trace logging to the LogDelegate held in a static field,
 * and drops every call while that field is null; message and args pass through unformatted.
 */
package app.ui.common;

public class Logger {
    public static LogDelegate delegate;
    
    
    public static void warn(String tag, String message, Object... args) {
        // Read once into a local so another thread clearing the field between the check and the
        // call cannot cause a NullPointerException.
        LogDelegate current = delegate;
        if (current != null)
            current.w(tag, message, args);
    }
    
    
    public static void debug(String tag, String message, Object... args) {
        LogDelegate current = delegate;
        if (current != null)
            current.d(tag, message, args);
    }
    
    
    public static void error(String tag, String message, Object... args) {
        LogDelegate current = delegate;
        if (current != null)
            current.e(tag, message, args);
    }
    
    
    public static void errorWithStackTrace(String tag, Throwable tr, String message, Object... args) {
        LogDelegate current = delegate;
        if (current != null)
            current.printErrStackTrace(tag, tr, message, args);
    }
    
    
    
    public interface LogDelegate {
        void w(String tag, String message, Object... args);
        
        void d(String tag, String message, Object... args);
        
        void e(String tag, String message, Object... args);
        
        void printErrStackTrace(String tag, Throwable tr, String message, Object... args);
        
    }
    
}
