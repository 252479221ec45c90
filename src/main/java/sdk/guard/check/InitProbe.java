/*
 * Reports whether the native library "dkmtr" loads through ReLinker, using a single shared
 * instance.
 */
package sdk.guard.check;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * 初始化探头
 */
public final class InitProbe {
    public static final InitProbe INSTANCE = new InitProbe();

    public final boolean probe(Context context) {
        context.getPackageName();
        Object result;
        try {
            ReLinker.loadLibrary(context, "dkmtr");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any Throwable, including a link error, becomes a Kotlin failure value, so probe
            // returns false instead of throwing.
            result = ResultKt.createFailure(th);
        }
        return result == Unit.INSTANCE;
    }
}
