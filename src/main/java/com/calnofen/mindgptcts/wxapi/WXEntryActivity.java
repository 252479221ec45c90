package com.calnofen.mindgptcts.wxapi;

import vendor.core.base.share.sm.wechat.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {


}
