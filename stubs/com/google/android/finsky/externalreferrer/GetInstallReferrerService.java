package com.google.android.finsky.externalreferrer;

import android.os.Bundle;

/**
 * Stands in for the Play Store's install referrer service (package com.android.vending), the ad attribution source
 * that the install referrer library binds to: the binder it hands out. It answers an organic install (no referrer)
 * unless it is made with a referrer.
 */
public class GetInstallReferrerService extends IGetInstallReferrerService.Stub {

    private final String referrer;

    public GetInstallReferrerService() {
        this(null);
    }

    public GetInstallReferrerService(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public Bundle c(Bundle request) {
        Bundle answer = new Bundle();
        if (referrer != null) {
            answer.putString("install_referrer", referrer);
        }
        return answer;
    }
}
