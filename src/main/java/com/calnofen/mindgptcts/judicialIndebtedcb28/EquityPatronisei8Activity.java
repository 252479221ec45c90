/*
 * Stateless screen whose onCreate runs the required base Activity setup, then inflates R.layout.im
 * as its whole view.
 */
package com.calnofen.mindgptcts.judicialIndebtedcb28;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class EquityPatronisei8Activity extends Activity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im);
    }
    
    
}
