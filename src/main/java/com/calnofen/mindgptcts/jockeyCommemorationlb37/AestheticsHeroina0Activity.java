/*
 * Screen with no state of its own: onCreate runs the base Activity setup first, then shows layout
 * R.layout.i_.
 */
package com.calnofen.mindgptcts.jockeyCommemorationlb37;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class AestheticsHeroina0Activity extends Activity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_);
    }
    
    
}
