/*
 * Reports which carrier the data SIM belongs to as a short code, along with subscriber and SIM
 * identifiers for that slot. getOperatorCode first asks SimInfoManager for the operator of the
 * data slot, then falls back to TelephonyManager's SIM operator, and finally to the first five
 * characters of the subscriber id on legacy Android when a permission is held. mapOperatorCode
 * groups ten known operator strings into three results and gives a separate default for anything
 * else. One instance is cached statically and holds the application context.
 */
package com.cmic.sso.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmic.sso.sdk.telephony.SimInfoManager;

import framework.core.app.impl.StringDecoder;

public class SimOperatorInfo {

    public static final String logTag = "";
    public static SimOperatorInfo instance;
    public Context appContext;

    public SimOperatorInfo(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SimOperatorInfo getInstance(Context context) {
        if (instance == null) {
            instance = new SimOperatorInfo(context);
        }
        return instance;
    }

    /**
     * 获取运营商的类型编码
     */
    public String getOperatorCode(boolean defaultCode) {

        String code;
        SimInfoManager.SimInfo siminfo = SimInfoManager.getInstance().getSimInfo();
        int slot = siminfo.getDataSimSlot();
        String slotBySlot = siminfo.getOperatorBySlot(slot);


        // 运营商类型
        String operatorType = slotBySlot;
        // Falls back only when the slot lookup gave nothing and a SIM is present.
        if (TextUtils.isEmpty(operatorType) && DeviceInfo.hasSim(appContext)) {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {

                operatorType = telephonyManager.getSimOperator();

                if (TextUtils.isEmpty(operatorType)) {
                    if (PermissionUtils.hasPermission(appContext, StringDecoder.decode("")) && DeviceInfo.isLegacyAndroid()) {
                        String subscriberId = null;
                        try {
                            subscriberId = telephonyManager.getSubscriberId();
                        } catch (Exception e) {
                            String msg = StringDecoder.decode("");
                            DebugLog.logError(logTag, msg);
                        }
                        // The leading five characters of a subscriber id are the country code and
                        // a network code, the shorter form that getSimOperator also returns.
                        if (!TextUtils.isEmpty(subscriberId) && subscriberId.length() >= 5) {

                            operatorType = subscriberId.substring(0, 5);
                        }
                    }
                }
            }
        }
        String message = StringDecoder.decode("")
                + operatorType;
        DebugLog.logDebug(logTag, message);

        // When nothing was found, defaultCode picks between a decoded default and the plain empty
        // string.
        if (!TextUtils.isEmpty(operatorType)) {
            return mapOperatorCode(operatorType);

        } else {
            if (defaultCode) {
                code = StringDecoder.decode("");
            } else {
                code = "";
            }
            return code;

        }
    }

    /**
     * An exception from the slot lookup gives the empty string instead of propagating.
     */
    @SuppressLint("MissingPermission")
    public String getSubscriberId() {
        String result = "";
        try {
            SimInfoManager.SimInfo siminfo = SimInfoManager.getInstance().getSimInfo();
            int slot = siminfo.getDataSimSlot();
            result = siminfo.getImsiBySlot2(slot);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads TelephonyManager directly, without the slot lookup or the subscriber-id fallback that
     * getOperatorCode uses.
     */
    public String getSimOperatorCode() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(StringDecoder.decode(""));

        if (tm != null) {
            String operatorType = tm.getSimOperator();
            DebugLog.logDebug(logTag, StringDecoder.decode("")
                    + operatorType);
            return mapOperatorCode(operatorType);

        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Input that matches no case, including a string whose hash matches a case but whose text
     * differs, ends with index -1 and takes the default branch.
     */
    private String mapOperatorCode(String operator) {
        // 先按哈希码分支，再与解码后的号段比较
        int index;
        switch (operator.hashCode()) {
            case 49679470:
                index = operator.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 49679471:
                index = operator.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case 49679472:
                index = operator.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 49679473:
                index = operator.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 49679474:
                index = operator.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 49679475:
                index = operator.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 49679476:
                index = operator.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 49679477:
                index = operator.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 49679479:
                index = operator.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 49679502:
                index = operator.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            default:
                index = -1;
                break;
        }
        String op;
        // Indices 0 to 3, 4 to 6 and 7 to 9 each collapse to a single code and log which group
        // matched; for example, index 4 and index 6 return the same value.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                op = "";
                DebugLog.logError(logTag, StringDecoder.decode(""));
                break;
            case 4:
            case 5:
            case 6:
                op = "";
                DebugLog.logError(logTag, StringDecoder.decode(""));
                break;
            case 7:
            case 8:
            case 9:
                op = "";
                DebugLog.logError(logTag, StringDecoder.decode(""));
                break;
            default:
                op = "";
                break;
        }

        // The chosen op is decoded as the last step, so every branch returns decoded output, the
        // default included.
        return StringDecoder.decode(op);
    }

    /**
     * No exception handling here, so a failure inside SimInfoManager reaches the caller.
     */
    @SuppressLint("MissingPermission")
    public String getSimIdentifier() {
        SimInfoManager.SimInfo siminfo = SimInfoManager.getInstance().getSimInfo();
        int slot = siminfo.getDataSimSlot();
        String slotBySlot = siminfo.getIccIdBySlot2(slot);

        return slotBySlot;
    }

    public String getSecondarySubscriberId() {

        try {

            SimInfoManager.SimInfo siminfo = SimInfoManager.getInstance().getSimInfo();
            int slot = siminfo.getDataSimSlot();
            // Picks the other of two slots: 0 becomes 1, 1 becomes 0, and a slot of -1 becomes 0.
            slot = (slot + 1) % 2;
            String imsi = siminfo.getImsiBySlot2(slot);
            if (imsi == null) {
                return "";
            }
            return imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
