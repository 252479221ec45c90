package com.calnofen.mindgptcts.wxapi;

import vendor.core.base.share.sm.wechat.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {


}
