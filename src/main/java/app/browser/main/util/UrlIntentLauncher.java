/*
 * Turns a url into an Android intent and starts it, and separately extracts a host from a url.
 * startUrlIntent picks an intent shape by the url's prefix. Urls it does not recognise, and
 * recognised ones whose start fails with ActivityNotFoundException, go to resolveAndStart.
 * resolveAndStart first offers the url to LegacyFacade, then parses it as an intent uri, and
 * redirects unresolvable intents that name a package to a package-specific uri. hostOf and
 * stripPrefix are independent string helpers; stripPrefix also serves as hostOf's fallback.
 */
package app.browser.main.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

import app.browser.main.TransitionIds;
import sdk.core.main.util.LegacyFacade;

import java.net.URI;
import java.util.regex.Pattern;

import framework.core.app.impl.StringDecoder;

/**
 * Resolves and launches intents for URLs and extracts hosts from URLs.
 */
public class UrlIntentLauncher {

    public static final String handledPrefix = StringDecoder.decode("");

    public static final String rewritePrefix = StringDecoder.decode("");

    /**
     * The url must match this pattern in full, via matches(), to be refused by resolveAndStart.
     */
    public static final Pattern blockedPattern = Pattern.compile(StringDecoder.decode(""));

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Try opening an intent for the url
     * @return true if the url was handled
     */
    public static boolean startUrlIntent(Context context, String url) {
        Intent intent;
        if (url.startsWith(handledPrefix)) {
            // rewritePrefix is only considered inside handledPrefix. Its remainder is appended to
            // a fixed base to form the intent's data uri.
            if (url.startsWith(rewritePrefix)) {
                intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + url.substring(rewritePrefix.length())));
            } else {
                return resolveAndStart(context, url);
            }
        } else if (url.startsWith(StringDecoder.decode(""))) {
            // The recipient, body, subject and cc parsed from the url become separate extras on a
            // send-style intent.
            MailTo mailTo = MailTo.parse(url);
            intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), new String[]{mailTo.getTo()});
            intent.putExtra(StringDecoder.decode(""), mailTo.getBody());
            intent.putExtra(StringDecoder.decode(""), mailTo.getSubject());
            intent.putExtra(StringDecoder.decode(""), mailTo.getCc());
            intent.setType(StringDecoder.decode(""));
        } else if (url.startsWith(StringDecoder.decode(""))) {
            Intent intent2;
            try {
                intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                return false;
            }
            if(null != intent2){
                // Adding BROWSABLE and clearing the component and selector means only activities
                // matching by action, data and the browsable category can receive the intent, not
                // a component named inside the url.
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                intent2.setComponent(null);
                intent2.setSelector(null);
                try {
                    intent2.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent2);
                    return true;
                }
                catch (Exception e){
                    // Fallthrough to try resolving intent locally
                }
            }
            // If the start throws, the same url gets the generic resolution path.
            return resolveAndStart(context, url);
        } else if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
        } else {
            return resolveAndStart(context, url);
        }

        // These flags are shared by every branch that reaches here. A missing handler then falls
        // back to resolveAndStart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return resolveAndStart(context, url);
        }

        return true;
    }

    public static boolean resolveAndStart(Context context, String url) {
        // LegacyFacade gets first refusal, and it only ends the method when it reports a
        // successful launch.
        if(LegacyFacade.isValid(url) && LegacyFacade.launchActivity(context, url, true,
                TransitionIds.enter,
                TransitionIds.exit))
            return true;

        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return false;
        }

        // When no activity resolves and the intent names a package, that package name is appended
        // to a fixed uri and launched instead.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            String packageName = intent.getPackage();
            if (packageName != null) {
                Intent marketIntent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + packageName));
                marketIntent.addCategory(StringDecoder.decode(""));
                marketIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(marketIntent);
                return true;
            }

            // Without a package, any url not starting with the decoded prefix still counts as
            // handled, even though nothing was started.
            return url != null && !url.startsWith(StringDecoder.decode(""));
        }

        intent.addCategory(StringDecoder.decode(""));
        intent.setComponent(null);
        intent.setSelector(null);

        // The pattern check happens after resolution, so a resolvable but blocked url returns
        // false.
        if (blockedPattern.matcher(url).matches()) {
            return false;
        }

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (context instanceof Activity) {
                // The request code -1 asks for no result. True comes back only when the activity
                // was actually started, and not when this activity would handle the intent itself.
                if (((Activity)context).startActivityIfNeeded(intent, -1))
                    return true;
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Attempts to treat the string as a url and parse it into a java.net.URI.
     * A leading prefix of the host is dropped; if no host can be found, the
     * string with its scheme prefix stripped is returned instead.
     *
     * @param url The url string to parse
     * @return A host string, or an empty string for a null url.
     */
    public static String hostOf(String url) {
        if(url == null){
            return "";
        }
        // Only grab the host
        int endof = url.indexOf('/', 8);
        if (endof != -1)
            url = url.substring(0, endof);
        URI u = null;
        String host = null;
        try {
            u = new URI(url);
        } catch (Exception e) {
        }
        if (u != null) {
            host = u.getHost();
            // When the host starts with the decoded prefix, its first four characters are dropped.
            if (host != null && host.startsWith(StringDecoder.decode(""))) {
                host = host.substring(4);
            }
        }
        // A null host arises from a URI parse failure or a host-less string such as "a.b/c"; the
        // stripped string is returned instead.
        if (host == null) {
            host = stripPrefix(url);
        }
        return host;
    }

    public static String stripPrefix(String url) {
        if (url == null) {
            return null;
        }

        String trimmed = url.trim();
        int startIndex = 0;

        // Only the first matching prefix is removed, and the second is tested only when the first
        // does not match.
        if (trimmed.startsWith(StringDecoder.decode(""))) {
            startIndex = StringDecoder.decode("").length();

        } else if (trimmed.startsWith(StringDecoder.decode(""))) {
            startIndex = StringDecoder.decode("").length();
        }

        try {
            url = trimmed.substring(startIndex);
        } catch (Exception e) {
        }

        return url;
    }

}
