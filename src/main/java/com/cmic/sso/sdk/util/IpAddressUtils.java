/*
 * Collects the device's non-loopback IP addresses from every network interface into one delimited
 * string, with one method for IPv4 and one for IPv6. Both can skip interfaces whose lower-cased
 * name contains a decoded marker. Each kept address is appended with a decoded separator, and the
 * last character is trimmed at the end. Any exception, including one from the interface
 * enumeration, yields "".
 */
package com.cmic.sso.sdk.util;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import framework.core.app.impl.StringDecoder;

/**
 * 获取本机ip工具类
 *
 */

public class IpAddressUtils {

	public static String getLocalIpv4Address(boolean t_filterByVpn) {
		StringBuilder result = new StringBuilder();
		try {
			Enumeration<NetworkInterface> localEnumeration = NetworkInterface.getNetworkInterfaces();
			while (localEnumeration.hasMoreElements()) {
				NetworkInterface nif = localEnumeration.nextElement();
				Enumeration<InetAddress> addrEnum = nif.getInetAddresses();
				while (addrEnum.hasMoreElements()) {
					InetAddress inetAddress = addrEnum.nextElement();

					if (t_filterByVpn) {
						// The interface-name filter is tested once per address here, but once per
						// interface in the IPv6 method; both skip the same addresses.
						if (nif.getName().toLowerCase().contains(StringDecoder.decode(""))) {
							continue;
						}
					}

					if (inetAddress.isLoopbackAddress()) {
						continue;
					}
					// Only Inet4Address instances are kept, so IPv6 addresses on the same
					// interface are ignored.
					if (!(inetAddress instanceof Inet4Address)) {
						continue;
					}
					result.append(inetAddress.getHostAddress());
					result.append(StringDecoder.decode(""));
				}
			}
			// Drops the final character, the separator after the last address. The empty check
			// avoids calling delete with a start of -1 when nothing was found.
			if (!TextUtils.isEmpty(result)) {
				result = result.delete(result.length() - 1, result.length());
			}

			DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + result);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return result.toString();
	}

	/**
	 * Besides loopback, this also drops link-local (fe80::/10) addresses. With t_filter set, it
	 * keeps only addresses that start with a decoded prefix; otherwise it keeps every remaining
	 * IPv6 address.
	 */
	public static String getLocalIpv6Address(boolean t_filterByVpn, boolean t_filter) {
		StringBuilder result = new StringBuilder();
		try {
			Enumeration<NetworkInterface> localEnumeration = NetworkInterface.getNetworkInterfaces();
			while (localEnumeration.hasMoreElements()) {
				NetworkInterface nif = localEnumeration.nextElement();
				Enumeration<InetAddress> addrEnum = nif.getInetAddresses();

				if (t_filterByVpn) {
					if (nif.getName().toLowerCase().contains(StringDecoder.decode(""))) {
						continue;
					}
				}

				while (addrEnum.hasMoreElements()) {
					InetAddress inetAddress = addrEnum.nextElement();

					if (inetAddress.isLoopbackAddress()) {
						continue;
					}
					if (!(inetAddress instanceof Inet6Address)) {
						continue;
					}

					if (inetAddress.isLinkLocalAddress()) {
						continue;
					}

					String ipv6 = inetAddress.getHostAddress();
					if (TextUtils.isEmpty(ipv6)) {
						continue;
					}

					if (t_filter) {
						if (ipv6.startsWith(StringDecoder.decode(""))) {
							result.append(ipv6);
							result.append(StringDecoder.decode(""));
						}
					} else {
						result.append(ipv6);
						result.append(StringDecoder.decode(""));
					}
				}
			}
			// Same one-character trim as the IPv4 method, guarded against an empty builder.
			if (!TextUtils.isEmpty(result)) {
				result = result.delete(result.length() - 1, result.length());
			}

			DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + t_filterByVpn + StringDecoder.decode("") + result.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return result.toString();
	}

}
