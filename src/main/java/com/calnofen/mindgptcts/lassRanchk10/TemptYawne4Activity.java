/*
 * Stateless screen whose onCreate runs the required base Activity setup, then inflates R.layout.j5
 * as its view.
 */
package com.calnofen.mindgptcts.lassRanchk10;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class TemptYawne4Activity extends Activity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j5);
    }
    
    
}
