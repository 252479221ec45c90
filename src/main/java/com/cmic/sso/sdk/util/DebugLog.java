/*
 * Debug logging to Android Log that stays silent until setDebug(true) is called; the static flag
 * is shared by all callers and starts false. Each method adds a decoded prefix to the message.
 * logTagged instead folds the caller's tag into the message and logs under a fixed decoded tag.
 */
package com.cmic.sso.sdk.util;

import android.util.Log;

import framework.core.app.impl.StringDecoder;

public class DebugLog
{
    public static boolean debug;

    static
    {
        new DebugLog();
        debug = false;
    }

    /**
     * Turns all four log methods on or off at once for the whole process.
     */
    public static void setDebug(boolean b)
    {
        debug = b;
    }

    public static final void logDebug(String tag, String message)
    {
        if (debug)
        {
            Log.d(tag, StringDecoder.decode("") + message);
        }
    }

    public static final void logTagged(String tag, String message)
    {
        if (debug)
        {
            // The tag becomes part of the text, because the Log call below uses a decoded tag of
            // its own.
            message = StringDecoder.decode("") + tag + StringDecoder.decode("") + message;
            Log.d(StringDecoder.decode(""), message);
        }
    }

    public static final void logError(String tag, String message)
    {
        if (debug)
        {
            Log.e(tag, StringDecoder.decode("") + message);
        }
    }

    public static final void logInfo(String tag, String message)
    {
        if (debug)
        {
            Log.i(tag, StringDecoder.decode("") + message);
        }
    }
}
