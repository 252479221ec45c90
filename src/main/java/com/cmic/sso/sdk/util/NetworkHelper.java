/*
 * Binds SDK traffic to a cellular network and pulls hosts out of URLs. A lazily created singleton
 * keeps a static ConnectivityManager, the last Network delivered by its NetworkCallback and a lost
 * flag. requestBindNetwork reuses that network while it is available; otherwise it registers a new
 * cellular request whose onAvailable stores and reports the network. release unregisters the
 * callback and clears the state, and both methods act only on API 21 and up.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.net.InetAddress;
import java.net.UnknownHostException;

import framework.core.app.impl.StringDecoder;

public class NetworkHelper {
    /**
     * Static but assigned in the constructor, so every construction replaces it; through
     * getInstance this happens once.
     */
    public static ConnectivityManager connectivityManager;
    public static NetworkHelper instance;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Network network;
    public boolean networkLost;

    public NetworkHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Double-checked creation; only the first caller's context is used to obtain the manager.
     */
    public static NetworkHelper getInstance(Context context) {
        if(null == instance) {
            synchronized (NetworkHelper.class) {
                if(null == instance) {
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Skips 3 characters past a decoded marker when the marker is found after index 0, then cuts
     * at the first ':', '/' and '?' in turn. E.g. a remainder of "host:8080/p?q" becomes "host",
     * and "host/p" becomes "host".
     */
    public static String extractHost(String url) {
        int shield = url.indexOf(StringDecoder.decode(""));
        if(shield > 0) {
            url = url.substring(3 + shield);
        }
        shield = url.indexOf(':');
        if(shield >= 0) {
            url = url.substring(0, shield);
        }
        shield = url.indexOf('/');
        if(shield >= 0) {
            url = url.substring(0, shield);
        }
        shield = url.indexOf('?');
        if (shield >= 0) {
            url = url.substring(0, shield);
        }
        return url;
    }

    public static int resolveIpv4(String host) {
        try {
            byte[] ip = InetAddress.getByName(host).getAddress();
            return (ip[3] & 0xFF) * 0x1000000 + (ip[2] & 0xFF) * 0x10000 + (ip[1] & 0xFF) * 0x100 + (ip[0] & 0xFF);
        } catch(UnknownHostException e) {}
        return -1;
    }

    public void release() {
        try {
            if(Build.VERSION.SDK_INT >= 21) {
                if(connectivityManager == null || networkCallback == null) {
                    return;
                }
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                network = null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 21 this returns without ever calling the listener.
     */
    public void requestBindNetwork(final NetworkReadyListener listener) {
        if(Build.VERSION.SDK_INT < 21) {
            return;
        }
        // Fast path: the stored network is reported again if onLost has not fired since and the
        // network is still available.
        if(network != null && !networkLost) {
            final NetworkInfo info = connectivityManager.getNetworkInfo(network);
            if(info != null && info.isAvailable()) {
                listener.onNetworkAvailable(network);
                return;
            }
        }
        // The previous callback is unregistered before a new one replaces it; if unregistering
        // throws, the reference is dropped.
        if(networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch(Exception e) {
                e.printStackTrace();
                networkCallback = null;
            }
            DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        final NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // onAvailable stores the network, calls the listener and then clears networkLost; onLost
        // only sets the flag, so the next request goes back to the system.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkHelper.this.network = network;
                listener.onNetworkAvailable(network);
                networkLost = false;
            }
            @Override
            public void onLost(Network network) {
                networkLost = true;
            }
        };
        // Asks for a cellular transport with internet capability; the callback fires
        // asynchronously on a system thread.
        connectivityManager.requestNetwork(builder.build(), networkCallback);
    }

    public interface NetworkReadyListener {
        void onNetworkAvailable(Network network);
    }
}
