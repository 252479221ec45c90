package com.calnofen.mindgptcts.jockeyCommemorationlb37;

import android.app.Activity;
import android.os.Bundle;

public class EquityLegacyb1Activity extends Activity {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Call super first; the raw layout number must equal the build's generated id, which
        // regenerating resources can change.
        super.onCreate(savedInstanceState);
        // Layout id given as a raw number; its resource name is not a valid Java identifier
        setContentView(2131558738);
    }
    
    
}
