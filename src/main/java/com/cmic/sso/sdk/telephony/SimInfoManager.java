/*
 * Collects per-card SIM details (ICCID, IMSI, operator, slot, subscription id) and the default
 * data card for up to two cards into a shared SimInfo held by a lazily created singleton.
 * refreshSimInfo is the single entry point: it throttles repeat calls, resets SimInfo, resolves
 * the default data subscription first, then fills card fields from SubscriptionManager or from
 * slot-indexed TelephonyManager calls depending on API level, and finally merges rows from a
 * content provider query. Most platform calls go through reflection with layered fallbacks, so a
 * missing hidden method only drops that one source. getNetworkTypeName separately maps the current
 * data network type to a label, using the default data subscription id stored during refresh.
 */
package com.cmic.sso.sdk.telephony;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.DeviceInfo;
import com.cmic.sso.sdk.util.PermissionUtils;

import java.lang.reflect.Method;
import java.util.List;

import framework.core.app.impl.StringDecoder;

public class SimInfoManager {

    /**
     * Created on first getInstance call and never replaced afterwards; null until then.
     */
    public static SimInfoManager instance;
    /**
     * Null until the first refreshSimInfo that gets past the throttle; each such refresh assigns a
     * brand-new object, so a SimInfo obtained earlier keeps the values of its own refresh.
     */
    public SimInfo simInfo = null;
    /**
     * Static, so the 5000 ms throttle is shared by every SimInfoManager; it is written only when a
     * refresh reaches its last step.
     */
    public static long lastUpdateTime = 0;

    /**
     * Plain holder for two cards' fields, where -1 marks an unknown slot, data slot or data
     * subscription id and empty strings mark unknown text values. Two accessor styles exist side
     * by side: static ones that take the instance explicitly and return the assigned value, and
     * ordinary instance ones.
     */
    public static class SimInfo {

        public String iccId1 = ""; // 卡1的iccid
        public String iccId2 = ""; // 卡2的iccid
        public String imsi1 = ""; // 卡1的imsi
        public String imsi2 = ""; // 卡2的imsi
        public boolean simReady = false; // 第二张卡是否可用
        public int slotIndex1 = -1; // 卡1的槽位索引
        public int slotIndex2 = -1; // 卡2的槽位索引
        public int subscriptionId1; // 卡1的订阅ID
        public int subscriptionId2; // 卡2的订阅ID
        public String operator1 = ""; // 卡1的运营商
        public String operator2 = ""; // 卡2的运营商
        public int dataSimSlot = -1; // 当前数据卡槽索引
        public int defaultDataSubId = -1; // 默认数据卡的subscriptionId

        /**
         * Static accessors take the target SimInfo as an argument; each static setter returns the
         * value it just stored.
         */
        public static int getDefaultDataSubId(SimInfo info) {
            return info.defaultDataSubId;
        }

        public static int setDefaultDataSubId(SimInfo info, int defaultDataSubId) {
            info.defaultDataSubId = defaultDataSubId;
            return defaultDataSubId;
        }

        public static String setIccId1(SimInfo info, String iccId1) {
            info.iccId1 = iccId1;
            return iccId1;
        }

        public static int getDataSimSlot(SimInfo info) {
            return info.dataSimSlot;
        }

        public static int setDataSimSlot(SimInfo info, int dataSimSlot) {
            info.dataSimSlot = dataSimSlot;
            return dataSimSlot;
        }

        public static String setOperator1(SimInfo info, String operator1) {
            info.operator1 = operator1;
            return operator1;
        }

        public static int setSubscriptionId1(SimInfo info, int subscriptionId1) {
            info.subscriptionId1 = subscriptionId1;
            return subscriptionId1;
        }

        public static String getIccId1(SimInfo info) {
            return info.iccId1;
        }

        public static String setIccId2(SimInfo info, String iccId2) {
            info.iccId2 = iccId2;
            return iccId2;
        }

        public static int getSlotIndex1(SimInfo info) {
            return info.slotIndex1;
        }

        public static int setSlotIndex1(SimInfo info, int slotIndex1) {
            info.slotIndex1 = slotIndex1;
            return slotIndex1;
        }

        public static String setOperator2(SimInfo info, String operator2) {
            info.operator2 = operator2;
            return operator2;
        }

        public static int setSubscriptionId2(SimInfo info, int subscriptionId2) {
            info.subscriptionId2 = subscriptionId2;
            return subscriptionId2;
        }

        public static String getOperator1(SimInfo info) {
            return info.operator1;
        }

        public static int setSlotIndex2(SimInfo info, int slotIndex2) {
            info.slotIndex2 = slotIndex2;
            return slotIndex2;
        }

        public static String getIccId2(SimInfo info) {
            return info.iccId2;
        }

        public static int getSlotIndex2(SimInfo info) {
            return info.slotIndex2;
        }

        public static String getOperator2(SimInfo info) {
            return info.operator2;
        }

        public int getDataSimSlot() {
            return dataSimSlot;
        }

        /**
         * Card 1's slot is checked before card 2's, so if both slot fields hold the requested
         * value, card 1's ICCID wins; a query for -1 matches whichever slot field is still unset.
         */
        public String getIccIdBySlot2(int slotIndex) {
            if (slotIndex1 == slotIndex) {
                return iccId1;
            } else if (slotIndex2 == slotIndex) {
                return iccId2;
            }
            return "";// 没有找到对应的iccId
        }

        /**
         * A null argument leaves the current value in place, so a reflective lookup that yields
         * null does not wipe an IMSI set earlier.
         */
        public void setImsi1(String imsi1) {
            if (imsi1 != null) {
                this.imsi1 = imsi1;
            }
        }

        public void setSimStatus(boolean status) {
        }

        public String getImsi1() {
            return imsi1;
        }

        /**
         * Same precedence as getIccIdBySlot2: card 1 is checked first, and an unmatched slot gives
         * an empty string.
         */
        public String getOperatorBySlot(int slotIndex) {
            if (slotIndex1 == slotIndex) {
                return operator1;
            } else if (slotIndex2 == slotIndex) {
                return operator2;
            }
            return "";// 没有找到对应的operator
        }

        public void setImsi2(String imsi2) {
            if (imsi2 != null) {
                this.imsi2 = imsi2;
            }
        }

        public void setSimReady(boolean simStatusOpt) {
            this.simReady = simStatusOpt;
        }

        public String getImsi2() {
            return imsi2;
        }

        public String getImsiBySlot2(int slotIndex) {
            if (slotIndex1 == slotIndex) {
                return imsi1;
            } else if (slotIndex2 == slotIndex) {
                return imsi2;
            }
            return "";// 没有找到对应的imsi
        }

        /**
         * Null is ignored here, so a null reflective result keeps the operator derived earlier
         * from the ICCID prefix.
         */
        public void setOperator1Value(String operator) {
            if (operator != null) {
                this.operator1 = operator;
            }
        }

        public void setDataSimSlotValue(int slotIndex) {
            this.dataSimSlot = slotIndex;
        }

        public boolean isSimReady() {
            return simReady;
        }

        public String getOperator2Value() {
            return operator2;
        }

        /**
         * Unlike setOperator1Value, this stores the given value even when it is null.
         */
        public void setOperator2Value(String value) {
            operator2 = value;
        }

        /**
         * Counts 2 when both IMSIs or both operators are non-empty, 0 when all four are empty,
         * else 1. Example: imsi1 "x", imsi2 "", operator1 "", operator2 "y" matches neither pair
         * and is not all empty, so the result is 1.
         */
        public int getSimCount() {
            if ((!TextUtils.isEmpty(imsi2) && !TextUtils.isEmpty(imsi1)) ||
                    (!TextUtils.isEmpty(operator1) && !TextUtils.isEmpty(operator2))) {
                return 2;
            } else if (TextUtils.isEmpty(imsi1) && TextUtils.isEmpty(imsi2) &&
                    TextUtils.isEmpty(operator1) && TextUtils.isEmpty(operator2)) {
                return 0;
            }
            return 1;
        }

        public void setSlotIndex1Value(int slotIndex1) {
            this.slotIndex1 = slotIndex1;
        }

        public int getSlotIndex1Value() {
            return slotIndex1;
        }

        public void setSlotIndex2Value(int slotIndex) {
            this.slotIndex2 = slotIndex;
        }

        public int getSlotIndex2Value() {
            return slotIndex2;
        }

        public void setSubscriptionId1Value(int subscriptionId1) {
        }

        public void setSubscriptionId2Value(int subscriptionId2) {
        }
    }

    /**
     * The message is the name of the method that failed, which lets callers fall through to the
     * next way of reading the same value.
     */
    public static class ReflectException extends Exception {
        // 调用反射时出错兼容处理
        public ReflectException(String message) {
            super(message);
        }
    }

    /**
     * Lazy creation with no locking; the returned instance holds no SIM data until refreshSimInfo
     * runs.
     */
    public static SimInfoManager getInstance() {
        if (instance == null) {
            instance = new SimInfoManager();
        }
        return instance;
    }

    /**
     * Calls a public method by name on the runtime class of o, passing arguments only when both
     * the argument array and the parameter-type array are given; otherwise the no-argument
     * overload is used.
     */
    private Object invokeReflective(Object o, String name, Object[] obs, Class[] param) throws ReflectException {
        try {
            // The class is looked up from the object's runtime class name, so public methods of
            // the device's concrete implementation, including inherited ones, are found rather
            // than only those of the declared type.
            Class c = Class.forName(o.getClass().getName());
            Method method;
            // Both arrays must be non-null; passing args with a null type array silently selects
            // the no-argument method.
            if (null != obs && null != param) {
                method = c.getMethod(name, param);
                return method.invoke(o, obs);
            }
            method = c.getMethod(name);
            return method.invoke(o);
        } catch (Exception e) {
            // Any failure, whether the method is missing, the invocation throws, or o is null, is
            // logged with the method name and rethrown as a ReflectException so callers can try
            // their next source.
            DebugLog.logError(StringDecoder.decode(""), name + StringDecoder.decode(""));
            throw new ReflectException(name);
        }
    }

    /**
     * Calls a one-int-argument method and returns its result as text, or null when the call
     * returns null, which the null-ignoring setters then skip.
     */
    private String invokeStringMethod(TelephonyManager tm, String methodName, int subId) throws ReflectException {
        Object obj = invokeReflective(tm, methodName, new Object[]{subId}, new Class[]{int.class});
        return (obj != null) ? obj.toString() : null;
    }

    /**
     * 根据IMSI获取运营商
     */
    private String parseOperatorFromImsi(String imsi) {
        // Empty or null input gives an empty string without logging.
        if (TextUtils.isEmpty(imsi)) {
            return "";
        }

        DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + imsi);

        // Three substring checks run in order and the first match decides the result, so if a
        // string matched more than one, the earlier branch is chosen; no match gives an empty
        // string.
        if (imsi.contains(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (imsi.contains(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (imsi.contains(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }

        return "";
    }

    /**
     * Resolves the default data subscription, and where possible the data slot, through up to four
     * sources, stopping at the first that succeeds. The result feeds the later steps that match
     * subscription ids against defaultDataSubId to fill dataSimSlot.
     */
    private void loadSimInfo(Context context, boolean needExtendedParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager
                    .from(context.getApplicationContext());
            if (subscriptionManager != null) {
                // First source, tried only for extended requests: a reflective no-argument call
                // that returns a SubscriptionInfo giving both the data slot and its subscription
                // id at once.
                if (needExtendedParams) {
                    try {
                        // args is null, so invokeReflective always selects the no-argument
                        // overload here.
                        SubscriptionInfo info = invokeSubscriptionMethod(subscriptionManager,
                                StringDecoder.decode(""), null);
                        if (info != null) {
                            SimInfo.setDataSimSlot(simInfo, info.getSimSlotIndex());
                            SimInfo.setDefaultDataSubId(simInfo, info.getSubscriptionId());
                            DebugLog.logDebug(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + SimInfo.getDataSimSlot(simInfo));
                            DebugLog.logDebug(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + SimInfo.getDefaultDataSubId(simInfo));
                            // Returning here skips every other source, because both fields are
                            // already known.
                            return;
                        }
                    } catch (Exception e) {
                        DebugLog.logError(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                }
                try {
                    // Second source: the public static default-data-subscription getter, available
                    // from API 24, used only while the data slot is still unknown; it sets just
                    // the subscription id, leaving the slot to be matched later.
                    if (SimInfo.getDataSimSlot(simInfo) == -1 && Build.VERSION.SDK_INT >= 24) {
                        SimInfo.setDefaultDataSubId(simInfo,
                                SubscriptionManager.getDefaultDataSubscriptionId());
                        DebugLog.logDebug(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + SimInfo.getDefaultDataSubId(simInfo));
                        return;
                    }
                } catch (Exception e) {
                    DebugLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
                // Third source: a reflective no-argument method on the SubscriptionManager whose
                // Integer result is taken as the default data subscription id; returns on success.
                try {
                    Class c = subscriptionManager.getClass();
                    Method method = c.getMethod(StringDecoder.decode(""));
                    if (null != method) {
                        SimInfo.setDefaultDataSubId(simInfo, (Integer) method.invoke(subscriptionManager));
                        DebugLog.logDebug(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + SimInfo.getDefaultDataSubId(simInfo));
                        return;
                    }
                } catch (Exception e) {
                    DebugLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
                // Fourth source, reached only when the third one throws; it has no early return
                // because it is the last attempt.
                try {
                    Class c = subscriptionManager.getClass();
                    Method method = c.getMethod(StringDecoder.decode(""));
                    if (null != method) {
                        SimInfo.setDefaultDataSubId(simInfo, (Integer) method.invoke(subscriptionManager));
                        DebugLog.logDebug(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + SimInfo.getDefaultDataSubId(simInfo));
                    }
                } catch (Exception e) {
                    DebugLog.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            }
        } else {
            // Below API 22 no subscription source is tried and the data slot stays unknown.
            SimInfo.setDataSimSlot(simInfo, -1);
        }
    }

    /**
     * Fills the card-1 fields from the subscription list, then on legacy devices adds IMSI and
     * operator values through reflective TelephonyManager calls.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    private void fillPrimarySim(List<SubscriptionInfo> subscriptionInfos, TelephonyManager tm) {
        int subCount = subscriptionInfos != null ? subscriptionInfos.size() : 0;

        SubscriptionInfo selectedSub = null;

        // With one subscription it is used whatever its slot; with several, the one in slot 0 is
        // preferred; an empty or null list leaves card 1 untouched.
        if (subCount == 1) {
            selectedSub = subscriptionInfos.get(0);
        } else if (subCount > 1) {
            selectedSub = findSubscriptionBySlot(subscriptionInfos, 0);
        } else {
            return;
        }

        // The card-1 operator is first derived from the ICCID's six-character prefix; on legacy
        // devices it may be replaced below by a value read from TelephonyManager.
        SimInfo.setIccId1(simInfo, selectedSub.getIccId());
        simInfo.setSlotIndex1Value(selectedSub.getSimSlotIndex());
        simInfo.setSubscriptionId1Value(selectedSub.getSubscriptionId());
        SimInfo.setOperator1(simInfo, getOperatorByPrefix(SimInfo.getIccId1(simInfo)));

        // 设置调试日志，输出当前SIM卡的ICCID信息
        DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + SimInfo.getIccId1(simInfo));

        // Fills the data slot only when loadSimInfo left it unknown but found a default data
        // subscription id equal to this card's.
        if (SimInfo.getDataSimSlot(simInfo) == -1
                && SimInfo.getDefaultDataSubId(simInfo) == selectedSub.getSubscriptionId()) {
            SimInfo.setDataSimSlot(simInfo, selectedSub.getSimSlotIndex());

            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + SimInfo.getDataSimSlot(simInfo));
        }

        // On devices that are not legacy, IMSI and the reflective operator are not read at all.
        if (!DeviceInfo.isLegacyAndroid()) {
            return;
        }

        // The second-tier reflective calls take either the slot index or the subscription id,
        // depending on SimSlotMode.
        int slotOrSubId = (SimSlotMode.getSlotMode() == 0)
                ? selectedSub.getSimSlotIndex()
                : selectedSub.getSubscriptionId();

        // Three tiers for the IMSI: a reflective call by subscription id, the same kind of call
        // with slotOrSubId, then the public single-card getter, whose exceptions are only printed.
        try {
            simInfo.setImsi1(invokeStringMethod(tm, StringDecoder.decode(""),
                    selectedSub.getSubscriptionId()));
        } catch (ReflectException e) {
            try {
                simInfo.setImsi1(invokeStringMethod(tm, StringDecoder.decode(""),
                        slotOrSubId));
            } catch (ReflectException e1) {
                try {
                    simInfo.setImsi1(tm.getSubscriberId());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // A non-null result here overwrites the prefix-derived operator set above; a null result
        // keeps it.
        try {
            simInfo.setOperator1Value(invokeStringMethod(tm, StringDecoder.decode(""),
                    selectedSub.getSubscriptionId()));
        } catch (ReflectException e) {
            try {
                simInfo.setOperator1Value(invokeStringMethod(tm, StringDecoder.decode(""),
                        slotOrSubId));
            } catch (ReflectException e1) {
                // This last fallback is outside any try, so an exception from it propagates to the
                // catch in refreshSimInfo.
                simInfo.setOperator1Value(tm.getSimOperator());
            }
        }
    }

    /**
     * 根据前六位前缀推断运营商
     */
    private String getOperatorByPrefix(String imsi) {
        // Needs at least six characters; shorter or empty input gives an empty string. Callers
        // pass ICCIDs here.
        if (TextUtils.isEmpty(imsi) || imsi.length() < 6) {
            return "";
        }

        // Only the first six characters are compared, so "123456789" and "123456000" would give
        // the same result.
        String prefix = imsi.substring(0, 6);
        // 调试日志，用于追踪运营商识别过程
        DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + prefix);

        // 先按哈希值分组，再比较前缀确定所属运营商分组
        int group;
        // The hash code selects a candidate group and equals() confirms it, so a different prefix
        // that happens to share a hash still gets -1.
        switch (prefix.hashCode()) {
            case 1657594879:
                group = prefix.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 1657594880:
                group = prefix.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case 1657594881:
                group = prefix.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1657594882:
                group = prefix.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 1657594883:
                group = prefix.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 1657594885:
                group = prefix.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 1657594886:
                group = prefix.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 1657594888:
                group = prefix.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 1657594911:
                group = prefix.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            default:
                group = -1;
                break;
        }

        // Groups 0 to 3, 4 to 6 and 7 to 8 each map to one shared result; -1 maps to an empty
        // string.
        switch (group) {
            case 0:
            case 1:
            case 2:
            case 3:
                return StringDecoder.decode("");
            case 4:
            case 5:
            case 6:
                return StringDecoder.decode("");
            case 7:
            case 8:
                return StringDecoder.decode("");
            default:
                return "";
        }
    }


    /**
     * Returns null when no SubscriptionManager is available; the list from
     * getActiveSubscriptionInfoList may also be null, so callers check for both.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    private List<SubscriptionInfo> getActiveSubscriptionList(Context context) {
        SubscriptionManager subscriptionManager = SubscriptionManager
                .from(context.getApplicationContext());

        return subscriptionManager != null
                ? subscriptionManager.getActiveSubscriptionInfoList()
                : null;
    }


    /**
     * Fills the card-2 fields only when at least two subscriptions are active, following the same
     * steps as fillPrimarySim but with no public-getter fallback at the end.
     */
    @SuppressLint("NewApi")
    private void fillSecondarySim(List<SubscriptionInfo> subscriptionInfos, TelephonyManager tm) {
        int subCount = subscriptionInfos != null ? subscriptionInfos.size() : 0;

        if (subCount <= 1) {
            return; // 不足两张卡，无需填充第二张卡信息
        }

        // If no entry is in slot 1, findSubscriptionBySlot falls back to the first entry in the
        // list.
        SubscriptionInfo selectedSub = findSubscriptionBySlot(subscriptionInfos, 1);

        simInfo.setSlotIndex2Value(selectedSub.getSimSlotIndex());
        simInfo.setSubscriptionId2Value(selectedSub.getSubscriptionId());
        SimInfo.setIccId2(simInfo, selectedSub.getIccId());
        SimInfo.setOperator2(simInfo, getOperatorByPrefix(SimInfo.getIccId2(simInfo)));

        // 调试日志，用于追踪第二张SIM卡的ICCID信息
        DebugLog.logDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + SimInfo.getIccId2(simInfo));

        if (SimInfo.getDataSimSlot(simInfo) == -1
                && SimInfo.getDefaultDataSubId(simInfo) == selectedSub.getSubscriptionId()) {
            SimInfo.setDataSimSlot(simInfo, selectedSub.getSimSlotIndex());

            DebugLog.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + SimInfo.getDataSimSlot(simInfo));
        }

        if (!DeviceInfo.isLegacyAndroid()) {
            return;
        }

        // In slot mode the slot argument is the literal 1, not the selected subscription's
        // reported slot index.
        int slotOrSubId = (SimSlotMode.getSlotMode() == 0)
                ? 1
                : selectedSub.getSubscriptionId();

        try {
            // Only two reflective tiers here; if both fail, imsi2 keeps its previous value.
            simInfo.setImsi2(invokeStringMethod(tm, StringDecoder.decode(""),
                    selectedSub.getSubscriptionId()));
        } catch (ReflectException e) {
            try {
                simInfo.setImsi2(invokeStringMethod(tm, StringDecoder.decode(""),
                        slotOrSubId));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            // A null result is stored as is through setOperator2Value, replacing the
            // prefix-derived operator.
            simInfo.setOperator2Value(invokeStringMethod(tm, StringDecoder.decode(""),
                    selectedSub.getSubscriptionId()));
        } catch (ReflectException e) {
            try {
                simInfo.setOperator2Value(invokeStringMethod(tm, StringDecoder.decode(""),
                        slotOrSubId));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Starts with the first entry and overwrites it with each entry whose slot matches, so the
     * last match wins. Example: slots [1, 0] with slotIndex 0 gives the second entry; slotIndex 2
     * gives the first. The list must not be empty.
     */
    @SuppressLint("NewApi")
    private SubscriptionInfo findSubscriptionBySlot(List<SubscriptionInfo> subscriptionInfos, int slotIndex) {
        SubscriptionInfo selectedSub = subscriptionInfos.get(0); // 默认使用第一个
        for (SubscriptionInfo sub : subscriptionInfos) {
            if (sub.getSimSlotIndex() == slotIndex) {
                selectedSub = sub;
            }
        }
        return selectedSub;
    }


    /**
     * The args value never reaches the invoked method, because the parameter-type array is always
     * null here.
     */
    @SuppressLint("NewApi")
    private SubscriptionInfo invokeSubscriptionMethod(Object o, String methodName, Object[] args)
            throws ReflectException {
        return (SubscriptionInfo) invokeReflective(o, methodName, args, null);
    }

    private boolean isSimReadyByMethod(TelephonyManager tm, String methodName, int slotIndex) throws ReflectException {
        // Calls a reflective one-int status method for the given slot; a non-null result equal to
        // 5, the value of TelephonyManager.SIM_STATE_READY, counts as ready.
        Object statusObj = invokeReflective(tm, methodName, new Object[]{slotIndex},
                new Class[]{int.class});

        return statusObj != null && (Integer.parseInt(statusObj.toString()) == 5);
    }

    @SuppressLint("MissingPermission")
    private void loadSimInfoLegacy(Context context) {
        TelephonyManager tm = (TelephonyManager)
                context.getApplicationContext().getSystemService(StringDecoder.decode(""));

        // Preset slot indexes that the normalization step below clears or moves.
        simInfo.setSlotIndex1Value(0);
        simInfo.setSlotIndex2Value(1);
        simInfo.setDataSimSlotValue(-1);

        try {
            // If the slot-0 call succeeds but the slot-1 call throws, the second tier repeats both
            // calls, so imsi1 may be overwritten by the second variant.
            simInfo.setImsi1(invokeStringMethod(tm, StringDecoder.decode(""), 0));
            simInfo.setImsi2(invokeStringMethod(tm, StringDecoder.decode(""), 1));
        } catch (ReflectException e1) {
            try {
                simInfo.setImsi1(invokeStringMethod(tm, StringDecoder.decode(""), 0));
                simInfo.setImsi2(invokeStringMethod(tm, StringDecoder.decode(""), 1));
            } catch (ReflectException e2) {
                try {
                    simInfo.setImsi1(tm.getSubscriberId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            simInfo.setSimStatus(isSimReadyByMethod(tm, StringDecoder.decode(""), 0));
            simInfo.setSimReady(isSimReadyByMethod(tm, StringDecoder.decode(""), 1));
        } catch (ReflectException e1) {
            try {
                simInfo.setSimStatus(isSimReadyByMethod(tm, StringDecoder.decode(""), 0));
                simInfo.setSimReady(isSimReadyByMethod(tm, StringDecoder.decode(""), 1));
            } catch (ReflectException e2) {
                // The final fallback only reads the single-card state and never sets simReady.
                boolean res = (tm.getSimState() == TelephonyManager.SIM_STATE_READY);
                simInfo.setSimStatus(res);
            }
        }

        try {
            simInfo.setOperator1Value(invokeStringMethod(tm, StringDecoder.decode(""), 0));
            simInfo.setOperator2Value(invokeStringMethod(tm, StringDecoder.decode(""), 1));
        } catch (ReflectException e1) {
            try {
                simInfo.setOperator1Value(invokeStringMethod(tm, StringDecoder.decode(""), 0));
                simInfo.setOperator2Value(invokeStringMethod(tm, StringDecoder.decode(""), 1));
            } catch (ReflectException e2) {
                simInfo.setOperator1Value(tm.getSimOperator());
            }
        }

        // Example: imsi1 empty and imsi2 "x" move "x" to card 1 with slotIndex1 = 1, card 2
        // cleared and slotIndex2 = -1; the data slot then becomes 1 at the end.
        if (TextUtils.isEmpty(simInfo.getImsi1())
                && !TextUtils.isEmpty(simInfo.getImsi2())) {
            // 只有卡2有信息时，将其移到卡1
            simInfo.setImsi1(simInfo.getImsi2());
            simInfo.setImsi2("");
            simInfo.setSlotIndex1Value(simInfo.getSlotIndex2Value());
            simInfo.setSlotIndex2Value(-1);
            simInfo.setSimStatus(simInfo.isSimReady());
            simInfo.setSimReady(false);
            simInfo.setOperator1Value(simInfo.getOperator2Value());
            simInfo.setOperator2Value("");
        } else if (!TextUtils.isEmpty(simInfo.getImsi1())
                && TextUtils.isEmpty(simInfo.getImsi2())) {
            // Only card 1 is known, so card 2 is marked not ready and unslotted, and the data slot
            // becomes 0 at the end.
            simInfo.setSimReady(false);
            simInfo.setSlotIndex2Value(-1);
        } else {
            // Reached when both IMSIs are set or both are empty; only the all-empty case resets
            // the fields, and either way the method returns without choosing a data slot.
            if (TextUtils.isEmpty(simInfo.getImsi1()) &&
                    TextUtils.isEmpty(simInfo.getImsi2())) {
                simInfo.setSlotIndex1Value(-1);
                simInfo.setSlotIndex2Value(-1);
                simInfo.setSimStatus(false);
                simInfo.setSimReady(false);
                simInfo.setDataSimSlotValue(-1);
            }
            return;
        }

        // With a single known card, that card is taken as the data card.
        simInfo.setDataSimSlotValue(simInfo.getSlotIndex1Value());
    }

    /**
     * Before any refresh, a new empty SimInfo is returned on each call and is not stored.
     */
    public SimInfo getSimInfo() {
        return simInfo == null ? new SimInfo() : simInfo;
    }

    /**
     * Groups the data network type codes into four labels, with a fifth default label for any
     * other code, including -1 when the type could not be read.
     */
    public String getNetworkTypeName(Context context) {
        switch (getDataNetworkType(context)) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return StringDecoder.decode("");
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return StringDecoder.decode("");
            case 13:
            case 18:
            case 19:
                return StringDecoder.decode("");
            case 20:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }
    }

    @SuppressLint("MissingPermission")
    private int getDataNetworkType(Context context) {
        if (!PermissionUtils.hasPermission(context,
                StringDecoder.decode(""))) {
            return -1;
        }

        TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));

        if (tm == null) {
            return -1;
        }

        if (!DeviceInfo.isLegacyAndroid()) {
            // Outside legacy devices the public getter is used directly and the default data
            // subscription is not consulted.
            return tm.getDataNetworkType();
        }

        int networkType;
        try {
            Class tmClass = tm.getClass();
            // On legacy devices a reflective one-int method is queried with the stored default
            // data subscription id, so the result depends on refreshSimInfo having run first;
            // before that the id is -1.
            Method method = tmClass.getMethod(StringDecoder.decode(""), int.class);
            DebugLog.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + SimInfo.getDefaultDataSubId(simInfo));
            networkType = (Integer) method.invoke(tm, SimInfo.getDefaultDataSubId(simInfo));
            DebugLog.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + networkType);
            // A result of 0 is retried with the public getter, which exists only from API 24.
            if (networkType == 0 && Build.VERSION.SDK_INT >= 24) {
                DebugLog.logDebug(StringDecoder.decode(""),
                        StringDecoder.decode("") + networkType);
                networkType = tm.getDataNetworkType();
            }

            return networkType;
        } catch (Exception e) {
            DebugLog.logError(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            e.printStackTrace();
        }

        return -1;
    }

    @SuppressLint("NewApi")
    private void loadSimInfoWithSubscriptions(Context context) {
        TelephonyManager tm = (TelephonyManager)
                context.getApplicationContext().getSystemService(StringDecoder.decode(""));

        if (tm == null) {
            return;
        }

        List<SubscriptionInfo> subscriptionInfos = getActiveSubscriptionList(context);

        if (subscriptionInfos != null && subscriptionInfos.size() > 0) {
            fillPrimarySim(subscriptionInfos, tm);
            fillSecondarySim(subscriptionInfos, tm);
        }
    }


    /**
     * Refresh order matters: the default data subscription is resolved first so that the card
     * fillers and the provider merge can turn it into a data slot, and the provider merge runs
     * last so it only fills gaps left by the earlier sources.
     */
    public void refreshSimInfo(Context context, boolean needExtendedParams) {

        // Example: with lastUpdateTime at t, a call at t+3000 returns with the old data kept,
        // while a call at t+5000 refreshes.
        if (System.currentTimeMillis() - lastUpdateTime < 5000) {
            return;
        }

        // Reset before the SIM check, so with no SIM the result is an empty SimInfo and, because
        // lastUpdateTime is not updated, the next call is not throttled.
        simInfo = new SimInfo();
        if (!DeviceInfo.hasSim(context)) {
            return;
        }

        loadSimInfo(context, needExtendedParams);

        if (DeviceInfo.isManufacturerMatch()) {

            if (DeviceInfo.isLegacyAndroid()) {
                DebugLog.logDebug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                // On matching legacy devices, a default data subscription id of 0 or 1 is used
                // directly as the data slot number.
                if (SimInfo.getDefaultDataSubId(simInfo) == 0 || SimInfo.getDefaultDataSubId(simInfo) == 1) {
                    SimInfo.setDataSimSlot(simInfo, SimInfo.getDefaultDataSubId(simInfo));
                }
            }

        }
        if (needExtendedParams) {
            // Any exception from the card fillers, including the unguarded final fallbacks, is
            // logged here so the provider merge and the timestamp update still run.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    loadSimInfoWithSubscriptions(context);
                } else {
                    loadSimInfoLegacy(context);
                }
            } catch (Exception e) {
                DebugLog.logError(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The provider merge runs on API 21 and above, independently of needExtendedParams.
            readSimProvider(context);
        }

        // Set only after a full pass, so early exits above leave the throttle open.
        lastUpdateTime = System.currentTimeMillis();
    }


    private void readSimProvider(Context context) {

        DebugLog.logDebug(StringDecoder.decode(""),
                StringDecoder.decode(""));

        Uri uri = Uri.parse(StringDecoder.decode(""));
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = null;

        try {
            String[] projection = {
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            };

            String selection = StringDecoder.decode("");

            // The URI, projection, selection and its single argument all come from decoded
            // strings; a null cursor skips the loop.
            cursor = cr.query(uri, projection, selection, new String[]{StringDecoder.decode("")}, null);
            if (cursor != null) {

                while (cursor.moveToNext()) {

                    // Column indexes are looked up per row; any exception raised while reading
                    // ends the loop, and fields already set by earlier rows stay.
                    String iccId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

                    int simSlot = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));

                    int subId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));

                    String numericMcc = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

                    String numericMnc = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

                    String imsi = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

                    // Turns a known default data subscription id into a slot when no earlier step
                    // found one, using the first row whose subscription id matches.
                    if (SimInfo.getDataSimSlot(simInfo) == -1
                            && SimInfo.getDefaultDataSubId(simInfo) != -1
                            && SimInfo.getDefaultDataSubId(simInfo) == subId) {
                        SimInfo.setDataSimSlot(simInfo, simSlot);
                        DebugLog.logDebug(StringDecoder.decode(""),
                                StringDecoder.decode("") + simSlot);
                    }

                    // On devices where the manufacturer check does not match, the data card's row
                    // subscription id replaces the default data subscription id found earlier.
                    if (SimInfo.getDataSimSlot(simInfo) == simSlot
                            && !DeviceInfo.isManufacturerMatch()) {
                        SimInfo.setDefaultDataSubId(simInfo, subId);
                    }

                    // Rows for slots other than 0 and 1 are only logged.
                    if (simSlot == 0) {
                        // The provider's ICCID and subscription id always replace what earlier
                        // steps stored for this card.
                        SimInfo.setIccId1(simInfo, iccId);
                        SimInfo.setSubscriptionId1(simInfo, subId);

                        // The slot index is kept if an earlier source set it.
                        if (SimInfo.getSlotIndex1(simInfo) == -1) {
                            SimInfo.setSlotIndex1(simInfo, simSlot);
                        }

                        // Operator tier 1: derived from the row's IMSI, used only when no operator
                        // is known yet.
                        if (TextUtils.isEmpty(SimInfo.getOperator1(simInfo))) {
                            if (!TextUtils.isEmpty(imsi)) {
                                String operator = parseOperatorFromImsi(imsi);
                                if (!TextUtils.isEmpty(operator)) {
                                    SimInfo.setOperator1(simInfo, operator);
                                }
                            }
                        }

                        // Operator tier 2: derived from the ICCID prefix, used only when the IMSI
                        // gave nothing.
                        if (TextUtils.isEmpty(SimInfo.getOperator1(simInfo))) {
                            String operator = getOperatorByPrefix(iccId);
                            if (!TextUtils.isEmpty(operator)) {
                                SimInfo.setOperator1(simInfo, operator);
                            }
                        }

                        // Operator tier 3: MCC and MNC concatenated, with a one-character MNC
                        // first given a decoded prefix; used only when both parts are non-empty.
                        if (TextUtils.isEmpty(SimInfo.getOperator1(simInfo)) &&
                                !TextUtils.isEmpty(numericMcc) &&
                                !TextUtils.isEmpty(numericMnc)) {
                            if (numericMnc.length() == 1) {
                                numericMnc = StringDecoder.decode("") + numericMnc;
                            }
                            SimInfo.setOperator1(simInfo, numericMcc + numericMnc);
                        }
                    } else if (simSlot == 1) {
                        // Same steps as slot 0, applied to the card-2 fields.
                        SimInfo.setIccId2(simInfo, iccId);
                        SimInfo.setSubscriptionId2(simInfo, subId);

                        if (SimInfo.getSlotIndex2(simInfo) == -1) {
                            SimInfo.setSlotIndex2(simInfo, simSlot);
                        }

                        if (TextUtils.isEmpty(SimInfo.getOperator2(simInfo))) {
                            if (!TextUtils.isEmpty(imsi)) {
                                String operator = parseOperatorFromImsi(imsi);
                                if (!TextUtils.isEmpty(operator)) {
                                    SimInfo.setOperator2(simInfo, operator);
                                }
                            }
                        }

                        if (TextUtils.isEmpty(SimInfo.getOperator2(simInfo))) {
                            String operator = getOperatorByPrefix(iccId);
                            if (!TextUtils.isEmpty(operator)) {
                                SimInfo.setOperator2(simInfo, operator);
                            }
                        }

                        if (TextUtils.isEmpty(SimInfo.getOperator2(simInfo)) &&
                                !TextUtils.isEmpty(numericMcc) &&
                                !TextUtils.isEmpty(numericMnc)) {
                            if (numericMnc.length() == 1) {
                                numericMnc = StringDecoder.decode("") + numericMnc;
                            }
                            SimInfo.setOperator2(simInfo, numericMcc + numericMnc);
                        }
                    }

                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode("") + iccId);
                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode("") + simSlot);
                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode("") + subId);
                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode("") + numericMnc);
                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode("") + numericMcc);
                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode("") + imsi);
                    DebugLog.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so refreshSimInfo still records its timestamp.
            DebugLog.logError(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } finally {
            // The cursor is closed in every case, including after an exception partway through the
            // rows.
            if (cursor != null) {
                cursor.close();
            }
        }

        DebugLog.logDebug(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

}
