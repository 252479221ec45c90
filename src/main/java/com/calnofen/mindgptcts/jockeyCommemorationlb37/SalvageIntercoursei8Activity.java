/*
 * Stateless screen whose onCreate runs the required base Activity setup, then inflates R.layout.ij
 * as its whole view.
 */
package com.calnofen.mindgptcts.jockeyCommemorationlb37;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class SalvageIntercoursei8Activity extends Activity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ij);
    }
    
    
}
