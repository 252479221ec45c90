/*
 * Shows a static screen: onCreate runs the superclass setup, then inflates layout rd and does
 * nothing more.
 */
package com.calnofen.mindgptcts.wickedFabricationvb47;

import android.app.Activity;
import android.os.Bundle;

import com.calnofen.mindgptcts.R;

public class PestNotoriouse4Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rd);
    }

}
