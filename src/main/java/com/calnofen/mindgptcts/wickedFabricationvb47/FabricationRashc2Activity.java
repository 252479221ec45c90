/*
 * Shows a static screen: onCreate runs the superclass setup, then inflates layout r_ and does
 * nothing more.
 */
package com.calnofen.mindgptcts.wickedFabricationvb47;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class FabricationRashc2Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.r_);
    }

}
