package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the crashrecovery SDK's upload screen (a closed SDK): it keeps and uploads the
 * report it is started with, as the recovery service does, and closes.
 */
public class CrashUploadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashRecoveryService.recover(this, getIntent());
        finish();
    }
}
