/*
 * Lets callers invoke the object as a function that tries Class.forName and returns true on
 * success, or logs and returns false when the class is missing.
 */
package app.feature.account

import android.util.Log

import framework.core.app.impl.StringDecoder

/** Reports whether a class can be loaded by name. */
object ClassPresenceCheck : () -> Boolean {
    /**
     * Only ClassNotFoundException is caught, so any other loading failure propagates to the
     * caller.
     */
    private fun isPresent(): Boolean = try {
        Class.forName(StringDecoder.decode(""))
        true
    } catch (e: ClassNotFoundException) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        false
    }

    override fun invoke(): Boolean {
        return isPresent()
    }
}
