/*
 * Routes a url through a fixed chain of handlers, each of which either recognises it and passes a
 * decoded url to another app, or declines. handleUrl tries tryAllHandlers, handleEncodedUrl,
 * tryAltHandler, trySpecialHandler and handleDecodedUrl in that order, and the first one to return
 * true ends the chain. The package-targeting handlers first confirm their package through
 * checkPermission and then fire an intent through startIntent. handleDecodedUrl instead hands its
 * result to UrlIntentLauncher.startUrlIntent. No state is kept between calls.
 */
package app.browser.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import sdk.core.main.util.PackageInfoCache;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import framework.core.app.impl.StringDecoder;

public class SchemeHandler {

    /**
     * Opens the decoded remainder of a prefixed url in a fixed package, if that package is installed.
     */
    @SuppressLint("LongLogTag")
    public static boolean handleEncodedUrl(Context context, String url) {
        // The prefix is tested before the package lookup, so urls without the prefix return false
        // cheaply.
        if (url.startsWith(StringDecoder.decode(""))) {
            if (!checkPermission(context, StringDecoder.decode(""))) return false;
            try {
                // The remainder is taken from a fixed offset of 21 characters, not from the
                // prefix's length. A decoding failure falls into the empty catch, and the method
                // returns false.
                String deCodeUrl = URLDecoder.decode(url.substring(21), StringDecoder.decode(""));
                startIntent(context, deCodeUrl, "", null, StringDecoder.decode(""));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * If the url contains targetClass, opens the decoded value of the first query part
     * starting with paramCode in the given package.
     */
    @SuppressLint("LongLogTag")
    public static boolean tryParamHandler(Context context, String url, String targetClass, String paramCode, String packageName) {
        // A missing package returns false before the url is even inspected.
        if (!checkPermission(context, packageName)) return false;
        try {
            if (!url.contains(targetClass)) return false;
            // The url must split into exactly two pieces. With no separator, or with the separator
            // occurring again, nothing is handled.
            String[] splitUrl = url.split(StringDecoder.decode(""));
            if (splitUrl != null && splitUrl.length == 2) {
                // Query parts are scanned in order and the first one starting with paramCode wins,
                // so a later duplicate is ignored.
                String[] queries = splitUrl[1].split(StringDecoder.decode(""));
                for (int i = 0; i < queries.length; i++) {
                    if (TextUtils.isEmpty(queries[i])) continue;
                    if (queries[i].startsWith(paramCode)) {
                        // The value always starts at index 2, whatever paramCode's length; for a
                        // part "ab123" the value is "123".
                        String value = queries[i].substring(2);
                        try {
                            // If decoding fails, for example on a malformed percent escape, the
                            // raw value is launched anyway.
                            value = URLDecoder.decode(value, StringDecoder.decode(""));
                        } catch (Exception ignored) {
                        }
                        // The method reports true once launching is attempted, because startIntent
                        // swallows start failures.
                        startIntent(context, value, "", null, packageName);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Tries each handler in turn and stops loading the view if one handled the url.
     */
    public static boolean handleUrl(Context context, WebView view, String url) {
        boolean result = false;
        if (tryAllHandlers(context, url)) {
            result = true;
        } else if (handleEncodedUrl(context, url)) {
            result = true;
        } else if (tryAltHandler(context, url)) {
            result = true;
        } else if (trySpecialHandler(context, url)) {
            result = true;
        } else if (handleDecodedUrl(context, url)) {
            result = true;
        }
        // Loading is stopped only when some handler claimed the url. A null view is allowed.
        if (result && view != null) view.stopLoading();
        return result;
    }


    /**
     * Three fixed combinations are tried in order, and the first one that is installed and matches
     * wins.
     */
    public static boolean tryAllHandlers(Context context, String url) {
        if (tryParamHandler(context, url, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) return true;
        if (tryParamHandler(context, url, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) return true;
        if (tryParamHandler(context, url, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) return true;
        return false;
    }

    /**
     * Starts an intent for the given package carrying the url and the extra text; start failures are ignored.
     */
    public static void startIntent(Context context, String url, String extra, Uri uri, String packageName) {
        // The uri argument selects between the two types and, when present, is also attached as an
        // extra.
        Intent it = new Intent(StringDecoder.decode(""));
        if (uri != null) {
            it.setType(StringDecoder.decode(""));
            it.putExtra(StringDecoder.decode(""), uri);
        } else it.setType(StringDecoder.decode(""));
        it.setPackage(packageName);
        if (!TextUtils.isEmpty(extra)) {
            it.putExtra(StringDecoder.decode(""), extra);
        }
        if (!TextUtils.isEmpty(url)) {
            // The url always goes under one key, and under two more keys when a uri is attached.
            it.putExtra(StringDecoder.decode(""), url);
            if (uri != null) {
                it.putExtra(StringDecoder.decode(""), url);
                it.putExtra(StringDecoder.decode(""), url);
            }
        }
        // NEW_TASK lets a non-activity context start the activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Failures such as no matching activity in the package are swallowed, so callers cannot
        // tell whether anything opened.
        try {
            context.startActivity(it);
        } catch (Exception ignored) {
        }
    }

    /**
     * This is a single-combination wrapper around tryParamHandler, as is tryAltHandler with its
     * own constants.
     */
    public static boolean trySpecialHandler(Context context, String url) {
        if (tryParamHandler(context, url, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) return true;
        return false;
    }

    public static boolean tryAltHandler(Context context, String url) {
        if (tryParamHandler(context, url, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))) return true;
        return false;
    }

    /**
     * Opens the url-decoded remainder of a prefixed url.
     *
     * @return whether the url was handled
     */
    public static boolean handleDecodedUrl(Context context, String url) {
        // Unlike handleEncodedUrl, no package is checked, and the cut point is the prefix's own
        // length.
        if (url.startsWith(StringDecoder.decode(""))) {
            String decodeUri = url.substring(StringDecoder.decode("").length());
            try {
                String deCodeUrl = URLDecoder.decode(decodeUri, StringDecoder.decode(""));
                // The boolean from startUrlIntent is ignored, so the method returns true whenever
                // decoding succeeds.
                UrlIntentLauncher.startUrlIntent(context, deCodeUrl);
                return true;
            } catch (UnsupportedEncodingException | IllegalArgumentException exception) {
                // A malformed escape raises IllegalArgumentException, which is logged here; the
                // method then returns false.
                exception.printStackTrace();
            }
        }
        return false;
    }


    /**
     * No runtime permission is involved: the result is PackageInfoCache.isAppInstalled for the
     * package.
     */
    public static boolean checkPermission(Context context, String packageName) {
        return PackageInfoCache.isAppInstalled(context, packageName);
    }
}
