/*
 * Static helpers that report network state to other SDK code: connectivity and Wi-Fi status, a
 * small numeric network class, VPN detection, the Wi-Fi SSID/BSSID, a filtered list of hardware
 * interfaces and a printable user agent. Classification runs from getNetworkGeneration or
 * getNetworkTypeFor, through getNetworkType or getActiveNetworkType, into mapNetworkType, which
 * asks adjustNetworkType whether LTE counts as 4 or 5. Two static caches are shared across calls:
 * userAgent and the interfaces list. Most failures from system services are swallowed and turned
 * into fallback values.
 */
package sdk.core.base.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.sdk.core.SdkFacade;
import sdk.core.engine.store.KeyValueStore;
import appsdk.common.runtime.util.DeviceEnvironment;
import sdk.core.main.util.IntentLauncher;
import sdk.support.base.AnnotatedMethods;
import sdk.core.base.util.ReflectionHelper;
import sdk.privacy.PrivacyGuard;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;

import framework.core.app.impl.StringDecoder;

public class NetworkUtils {
    /**
     * Cached, escaped user agent. It is volatile so that a value stored by getUserAgent's
     * background thread is seen by other threads. Null means no lookup has started.
     */
    public volatile static String userAgent = null;

    
    /**
     * True only for an IPv4 address whose text form starts with one of two decoded prefixes; any
     * other address type gives false.
     */
    public static boolean isPrivateAddress(Context ctx, InetAddress inetAddr) {
        boolean rsp = false;
        if (inetAddr instanceof Inet4Address) {
            String ip = ((Inet4Address) inetAddr).getHostAddress();
            rsp = ip.startsWith(StringDecoder.decode("")) || ip.startsWith(StringDecoder.decode(""));
        }
        return rsp;
    }

    
    /**
     * Below API 24 this returns -1, the value of SubscriptionManager.INVALID_SUBSCRIPTION_ID, so
     * callers treat it as having no default data subscription.
     */
    public static int getDefaultDataSubId() {
        int defaultDataSubId = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultDataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return defaultDataSubId;
    }

    
    /**
     * Null or empty input gives false; otherwise the result is true when either of two decoded
     * substrings occurs anywhere in the text.
     */
    public static boolean containsVpnKeyword(final String input) {
        boolean rsp = !TextUtils.isEmpty(input);
        return rsp && (input.contains(StringDecoder.decode("")) || input.contains(StringDecoder.decode("")));
    }

    
    /**
     * Overwrites the cache unconditionally and returns the same value; getUserAgent's background
     * thread publishes its result through here.
     */
    public static String setUserAgent(final String value) {
        userAgent = value;
        return value;
    }

    
    public static ArrayList<InterfaceInfo> getInterfaceInfos() {

        // On a supported SDK the cache is returned as is, possibly empty, when the privacy guard
        // is restricted, when the SDK is not paused, or when the long stored under a decoded key
        // is 0 or less. A scan happens only when none of these holds.
        if (SdkFacade.isSupported() && (PrivacyGuard.isRestricted()
                || !SdkFacade.isPaused()
                || KeyValueStore.getLong(StringDecoder.decode(""), 0L) <= 0)) {
            return interfaces;
        }
        // A non-empty cache is never rebuilt, so isUp reflects the first successful scan. An empty
        // cache, including one where nothing matched, causes a new scan on every call.
        if (!interfaces.isEmpty()) {
            return interfaces;
        }
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Only interfaces with these names are collected; the result is cached in interfaces.
            HashSet<String> whiteListInterfaces = new HashSet<String>(7);
            whiteListInterfaces.add((StringDecoder.decode("")));
            whiteListInterfaces.add((StringDecoder.decode("")));
            whiteListInterfaces.add((StringDecoder.decode("")));
            whiteListInterfaces.add((StringDecoder.decode("")));
            whiteListInterfaces.add((StringDecoder.decode("")));
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface interFace = networkInterfaces.nextElement();
                String name = interFace.getDisplayName();
                // Nameless interfaces, and below them those without a hardware address, are
                // skipped. Names are lower-cased before the lookup, so only lower-case set entries
                // can match.
                if (!TextUtils.isEmpty(name)) {
                    name = name.toLowerCase();
                    if (!whiteListInterfaces.contains(name)) {
                        continue;
                    }
                    byte[] mac = interFace.getHardwareAddress();
                    if (mac == null) {
                        continue;
                    }
                    // Create the InterfaceInfo
                    InterfaceInfo ii = new InterfaceInfo();
                    ii.name = name;
                    ii.hardwareAddress = mac;
                    ii.isUp = interFace.isUp();
                    interfaces.add(ii);
                }
            }
        } catch (SocketException e) {
            // Return what has been collected so far
        }
        return interfaces;
    }

    
    public static boolean isRoaming(Context ctx) {
        TelephonyManager tm = (TelephonyManager) IntentLauncher.getSystemService(ctx, StringDecoder.decode(""));
        return tm.isNetworkRoaming();
    }

    
    /**
     * Returns 0 when the telephony service lookup yields null. mapNetworkType never produces 0, so
     * 0 marks a missing service.
     */
    public static byte getNetworkType(Context ctx) {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                IntentLauncher.getSystemService(ctx, StringDecoder.decode(""));

        if (mTelephonyManager != null) {
            int networkType = mTelephonyManager.getNetworkType();
            return mapNetworkType(ctx, networkType);
        }
        return 0;
    }

    /**
     * Returns the input, replaced by 20 when the ServiceState text for the default data
     * subscription contains a keyword checked by containsVpnKeyword. This runs only on API 29 and
     * later with the decoded permission granted (0 is PERMISSION_GRANTED); otherwise, or if
     * anything throws, the input comes back unchanged. Example: 13 (NETWORK_TYPE_LTE) with a
     * matching state gives 20, which mapNetworkType turns into 5.
     */
    @SuppressLint("MissingPermission")
    public static int adjustNetworkType(final Context context, int networkType) {
        if ((Build.VERSION.SDK_INT >= 29) && context.checkSelfPermission(StringDecoder.decode("")) == 0) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

                // Retrieve the default data subscription ID
                int sim = getDefaultDataSubId();

                ServiceState serviceState = null;
                if (sim == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    if (tm != null) {
                        serviceState = tm.getServiceState();
                    }
                } else {
                    // The branch depends on the app's targetSdkVersion, not the device release:
                    // targets up to 28 take the getDeclaredMethod path and later ones go through
                    // ReflectionHelper. A result that is not a ServiceState is dropped and left to
                    // the fallback.
                    if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.P) {
                        // Older targets: call the hidden per-subscription method directly
                        final Method getServiceStateForSubscriberMethod = TelephonyManager.class
                                .getDeclaredMethod(
                                        (StringDecoder.decode("")),
                                        int.class);
                        getServiceStateForSubscriberMethod.setAccessible(true);
                        serviceState = (ServiceState) getServiceStateForSubscriberMethod.invoke(tm, sim);
                    } else {
                        // Newer targets: go through the reflection helper
                        Object rsp = ReflectionHelper.invokeMethod(
                                tm,
                                (StringDecoder.decode("")),
                                (StringDecoder.decode("")),
                                new Class[]{int.class},
                                sim);
                        if (rsp instanceof ServiceState) {
                            serviceState = (ServiceState) rsp;
                        }
                    }
                    if (serviceState == null && tm != null) {
                        // Fall back to the public API
                        serviceState = tm.getServiceState();
                    }
                }
                // Only the string form of the state is inspected; a null state leaves networkType
                // as it was passed in.
                if (serviceState != null) {
                    if (NetworkUtils.containsVpnKeyword(serviceState.toString())) {
                        networkType = 20;
                    }
                }
            } catch (Throwable pass) {
                
            }
        }
        return networkType;
    }


    
    public static boolean isProxySet() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    
    /**
     * On Wi-Fi this returns 8 for addresses that pass isPrivateAddress and 9 for the rest.
     * Otherwise it returns whatever getNetworkType gives, so 0, 2 to 5, or -2.
     */
    public static byte getNetworkTypeFor(Context ctx, InetAddress inetAddr) {
        if (isWifiConnected(ctx)) {
            if (isPrivateAddress(ctx, inetAddr)) {
                return 8;
            }
            return 9;
        }

        // Get type as mobile network type by default
        return getNetworkType(ctx);
    }

    
    /**
     * Double-checked locking on the class initialises the cache once. The first caller gets the
     * escaped value of a decoded system property (empty if unset) and starts a background thread.
     * Later callers get the last stored value, which becomes the WebView default agent once that
     * thread finishes. While the cache holds a non-null value, no further thread is started.
     */
    public static String getUserAgent(final Context context) {
        if (userAgent == null) {
            synchronized (NetworkUtils.class) {
                if (userAgent == null) {
                    // Start with the system property, then refresh from WebView in the background.
                    String newUserAgent = System.getProperty((StringDecoder.decode("")));
                    newUserAgent = TextUtils.isEmpty(newUserAgent) ? "" : newUserAgent;
                    userAgent = sanitizeUserAgent(newUserAgent);
                    new Thread() {
                        @Override
                        public void run() {

                            String newUserAgent;
                            // WebSettings.getDefaultUserAgent exists from API 17 on. Before that,
                            // or if it throws, the same system property is read again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                try {
                                    newUserAgent = WebSettings.getDefaultUserAgent(context);
                                } catch (Exception e) {
                                    newUserAgent = System.getProperty((StringDecoder.decode("")));
                                }
                            } else {
                                newUserAgent = System.getProperty((StringDecoder.decode("")));
                            }
                            newUserAgent = TextUtils.isEmpty(newUserAgent) ? "" : newUserAgent;
                            setUserAgent(sanitizeUserAgent(newUserAgent));
                        }
                    }.start();

                }
            }
        }
        return userAgent;
    }

    
    /**
     * Returns -1 with no active network and 9 on Wi-Fi, so Wi-Fi takes precedence over mobile.
     * Otherwise, from API 29 on, the active network's subtype is mapped; on earlier releases the
     * telephony manager's network type is mapped.
     */
    public static byte getNetworkGeneration(Context ctx) {
        if (!isNetworkConnected(ctx)) {
            return -1;
        }

        if (isWifiConnected(ctx)) {
            return 9;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getActiveNetworkType(ctx);
        } else {
            return getNetworkType(ctx);
        }
    }

    
    public static boolean isVpnConnected(Context ctx) {
        return isVpnConnectedWithType(ctx, null);
    }

    public static byte getActiveNetworkType(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(""));
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return mapNetworkType(ctx, activeNetwork.getSubtype());
            }
        }

        return 0;
    }

    /**
     * From API 23 on, only the active network's capabilities are checked for TRANSPORT_VPN. On API
     * 21 and 22, each connected network with capabilities overwrites isVpn, so the last such
     * network in the array decides. Only earlier releases use transport: a decoded prefix is
     * matched against it, or against the active network's type name when transport is empty and
     * the decoded permission is granted.
     */
    public static boolean isVpnConnectedWithType(Context ctx, String transport) {
        ConnectivityManager cm = (ConnectivityManager) IntentLauncher.getSystemService(ctx, StringDecoder.decode(""));

        boolean isVpn = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
                if (caps != null) {
                    isVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            if (networks != null) {
                for (Network netw : networks) {
                    NetworkInfo ni = cm.getNetworkInfo(netw);
                    if (ni != null && ni.isConnected()) {
                        NetworkCapabilities caps = cm.getNetworkCapabilities(netw);
                        if (caps != null) {
                            isVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        }
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(transport)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        ctx.getSystemService(StringDecoder.decode(""));
                if (AnnotatedMethods.checkPermission(ctx, StringDecoder.decode("")) == 0) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        transport = activeNetworkInfo.getTypeName();
                    }
                }
            }
            if (!TextUtils.isEmpty(transport)) {
                isVpn = transport.startsWith(StringDecoder.decode(""));
            }
        }
        return isVpn;
    }

    
    /**
     * True whenever an active NetworkInfo exists, without checking its isConnected flag. Any
     * thrown error, including one from a null manager, yields false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        boolean isConnected = false;
        try {
            ConnectivityManager conmgr = (ConnectivityManager) IntentLauncher.getSystemService(ctx, StringDecoder.decode(""));
            NetworkInfo netinfo = conmgr.getActiveNetworkInfo();
            if (netinfo != null) {
                isConnected = true;
            }
        } catch (Throwable e) {
            
        }
        return isConnected;
    }

    
    /**
     * False when the Wi-Fi NetworkInfo query throws or returns null; otherwise the result is that
     * info's connected flag.
     */
    public static boolean isWifiConnected(final Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager)
                IntentLauncher.getSystemService(context, StringDecoder.decode(""));
        NetworkInfo wifiInfo = null;
        try {
            wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            // ignore
        }
        if (wifiInfo != null) {
            return wifiInfo.isConnected();
        }
        return false;
    }

    /**
     * Collapses TelephonyManager network codes into a generation scale: 2 for GPRS, EDGE, CDMA,
     * iDEN and GSM; 3 for the UMTS/EVDO/HSPA family, TD-SCDMA and IWLAN; 4 for LTE and the raw
     * code 19; 5 for NR; and -2 for anything else, including NETWORK_TYPE_UNKNOWN (0).
     */
    public static byte mapNetworkType(final Context ctx, int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 3;
            // LTE is the only case whose result depends on permissions and live service state:
            // adjustNetworkType returning 20 lifts it to 5, and anything else keeps it at 4.
            case TelephonyManager.NETWORK_TYPE_LTE:
                int adjustedNetworkType = adjustNetworkType(ctx, TelephonyManager.NETWORK_TYPE_LTE);
                if (adjustedNetworkType == 20) {
                    return 5;
                } else {
                    return 4;
                }
            case 19:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return -2;
        }
    }

    /**
     * Returns the SSID and BSSID of the current Wi-Fi connection joined by a separator. Without the permission, in
     * restricted mode or when no connection info is available, a fixed fallback value is returned instead.
     */
    public static String getWifiIdentity(Context ctx) {
        String ssid_bssid = "";
        if (AnnotatedMethods.checkPermission(ctx, StringDecoder.decode("")) == 0) {
            if (SdkFacade.isSupported() && PrivacyGuard.isRestricted()) {
                return StringDecoder.decode(ssid_bssid);
            }
            try {
                // A null WifiManager, null connection info or any thrown error falls through to
                // the same decoded fallback as a missing permission.
                WifiManager wm = (WifiManager) IntentLauncher.getSystemService(ctx, StringDecoder.decode(""));
                if (wm != null) {
                    WifiInfo info = wm.getConnectionInfo();
                    if (info != null) {
                        // Combine the SSID and BSSID of the wireless access point into one string
                        return info.getSSID() + StringDecoder.decode("") + info.getBSSID();
                    }
                }
            } catch (Throwable pass) {
                
            }
        }
        return StringDecoder.decode(ssid_bssid);
    }

    
    /**
     * Keeps printable ASCII (codes 32 to 126) as is. Every other char, such as a tab, a newline or
     * any non-ASCII char, is formatted through a decoded format string applied to its integer
     * code, for example 9 for a tab. Null input throws NullPointerException.
     */
    public static String escapeNonPrintable(final String input) {
        StringBuffer sb = new StringBuffer();
        int l = input.length();
        for (int i = 0; i < l; i++) {
            char c = input.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format((StringDecoder.decode("")), (int) c));
            }
        }
        return sb.toString();
    }

    
    public static String sanitizeUserAgent(final String ua) {
        return escapeNonPrintable(ua);
    }

    
    /**
     * In a restricted environment no system or WebView lookup happens: a decoded constant is
     * returned, or a different one when Build.BRAND matches either of two decoded names, ignoring
     * case. Otherwise the cached value from getUserAgent is used.
     */
    public static String getDeviceUserAgent(Context context) {
        if (DeviceEnvironment.isRestrictedEnvironment()) {
            String restrictedUATemplate = (StringDecoder.decode(""));
            if ((StringDecoder.decode("")).equalsIgnoreCase(Build.BRAND)
                    || (StringDecoder.decode("")).equalsIgnoreCase(Build.BRAND)) {
                return (StringDecoder.decode(""));
            }
            return restrictedUATemplate;
        }
        return getUserAgent(context);
    }

    /**
     * Cache for getInterfaceInfos. Every caller receives this same list object, so changes one
     * caller makes are seen by later callers.
     */
    public static ArrayList<InterfaceInfo> interfaces = new ArrayList<InterfaceInfo>();

    /**
     * One matched interface: its lower-cased display name, its hardware address bytes and whether
     * it was up at scan time.
     */
    public static class InterfaceInfo {
        public String name;
        public byte[] hardwareAddress;
        public boolean isUp;

        @Override
        public String toString() {
            return super.toString();
        }

    }
}
