/*
 * Forwards an event code and bundle to SdkFacade.sendBundle under a fixed decoded name.
 */
package app.cache;

import android.os.Bundle;

import app.sdk.core.SdkFacade;
import framework.core.app.impl.StringDecoder;

public class EventLogger {

    public static void logEvent(int eventCode, Bundle bundle) {
        SdkFacade.sendBundle(StringDecoder.decode(""), eventCode, bundle);
    }

}
