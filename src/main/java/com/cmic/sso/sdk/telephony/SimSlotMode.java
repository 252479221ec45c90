/*
 * A process-wide mode value, 0 by default, that any code may overwrite.
 */
package com.cmic.sso.sdk.telephony;

/**
 * 读取副卡信息时所用的标识：0 按卡槽序号，其余按订阅 ID。
 */
public class SimSlotMode {

    public static int slotMode = 0;

    public static int getSlotMode() {
        return slotMode;
    }
}
