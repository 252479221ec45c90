/*
 * Exposes the inherited entry activity under this package, adding no behavior.
 */
package com.calnofen.mindgptcts.wxapi;


public class WXEntryActivity extends app.main.core.ui.navigation.wxapi.WXEntryActivity {


}
