package app.cache;

import android.os.Bundle;

import app.sdk.core.SdkFacade;
import strings.core.decode.StringLookup;

public class EventLogger {

    public static void logEvent(int eventCode, Bundle bundle) {
        SdkFacade.reportEvent(StringLookup.StringDecoder.decode(""), eventCode, bundle);
    }

}
