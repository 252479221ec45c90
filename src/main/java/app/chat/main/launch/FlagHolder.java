/*
 * Holds a static flag behind a singleton; being a static boolean, it reads false until other code
 * sets it.
 */
package app.chat.main.launch;

public final class FlagHolder {
    public static boolean enabled;
    public static final FlagHolder INSTANCE = new FlagHolder();

    public final boolean isEnabled() {
        return enabled;
    }
}
