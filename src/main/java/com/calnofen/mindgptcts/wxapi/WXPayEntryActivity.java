/*
 * Exposes the inherited payment entry activity here, adding no behavior of its own.
 */
package com.calnofen.mindgptcts.wxapi;


public class WXPayEntryActivity extends app.main.core.ui.navigation.wxapi.WXPayEntryActivity {


}
