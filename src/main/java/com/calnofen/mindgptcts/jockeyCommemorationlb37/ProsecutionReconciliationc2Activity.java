/*
 * Stateless screen whose onCreate runs the required base Activity setup, then inflates R.layout.ii
 * as its whole view; no other behavior.
 */
package com.calnofen.mindgptcts.jockeyCommemorationlb37;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class ProsecutionReconciliationc2Activity extends Activity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ii);
    }
    
    
}
