/*
 * Classifies the device's ROM from Build fields, the first line printed by a shell command, and
 * the build display string. getRomType tests three conditions in a fixed order and caches the
 * first match as type 1 to 3, or 4 if none matches. The shell-command check and the display-string
 * check each turn their text into a number with HashHelper.parseVersionNumber and compare it with
 * 4. Brand and manufacturer come back lowercased, so isRomMatched matches keywords against
 * lowercase text.
 */
package app.base.ui.bar.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.base.common.util.HashHelper;

import framework.core.app.impl.StringDecoder;

public class RomUtils {

    /**
     * Null until getRomType first runs, then reused for the life of the process; it is unguarded,
     * so simultaneous first calls may each compute it.
     */
    public static Integer cachedRomType;
    public static final String UNKNOWN_VALUE = StringDecoder.decode("");
    public static final String[] ROM_KEYWORDS = new String[]{StringDecoder.decode("")};

    
    public static String getManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase();
            }
        } catch (Throwable ignored) {
        }
        // Also the result when the field is empty or reading it throws.
        return UNKNOWN_VALUE;
    }

    
    public static int getRomType() {
        if (cachedRomType != null) {
            return cachedRomType;
        }
        int type;
        // Order matters: a device passing the system-version check is type 1 even if its display
        // version would also pass, and type 4 needs a pre-Lollipop device that fails both version
        // checks.
        if (isSystemVersionAtLeastFour()) {
            type = 1;
        } else if (isRomVersionAtLeastFour()) {
            type = 2;
        } else if (isLollipopOrAbove()) {
            type = 3;
        } else {
            type = 4;
        }
        cachedRomType = type;
        return cachedRomType;
    }

    
    public static boolean isSystemVersionAtLeastFour() {
        boolean result = false;
        // Starts a new process on every call; a null or empty reply, or a parse exception, gives
        // false.
        String versionName = readSystemProperty();
        if (!TextUtils.isEmpty(versionName)) {
            try {
                int version = HashHelper.parseVersionNumber(versionName);
                if (version >= 4) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    
    public static int getSystemVersion() {
        int version = 0;
        // A missing or unparsable reply gives 0, which the comparison with 7 in
        // setLightStatusBarByRom treats as an older version.
        String versionName = readSystemProperty();
        if (!TextUtils.isEmpty(versionName)) {
            try {
                version = HashHelper.parseVersionNumber(versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    
    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase();
            }
        } catch (Throwable ignored) {
        }
        return UNKNOWN_VALUE;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    public static int parseVersion(String version) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(version);
        // Uses matches, so the whole string must fit the pattern; otherwise 0 is returned without
        // calling the parser.
        return matcher.matches() ? HashHelper.parseVersionNumber(version) : 0;
    }

    
    // Runs a shell command and returns the first line of its output, or null on I/O failure.
    public static String readSystemProperty() {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec(StringDecoder.decode(""));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static int getDisplayVersion(){
        int displayVersion = 0;
        String buildDisplay = Build.DISPLAY;
        // Only display strings containing the decoded marker count; for any other string the
        // version stays 0.
        if (!TextUtils.isEmpty(buildDisplay) && buildDisplay.contains(StringDecoder.decode(""))) {
            String version = buildDisplay.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
            // Keeps just the first character after two decoded substrings and all spaces are
            // removed, so a cleaned text of 12 is read as 1; an empty remainder makes substring
            // throw.
            version = version.replaceAll(" ", "").substring(0, 1);
            displayVersion = parseVersion(version);
        }
        return displayVersion;
    }

    
    public static boolean isRomVersionAtLeastFour(){
        return getDisplayVersion() >= 4;
    }

    public static boolean isRomMatched(){
        return containsAny(getBrand(), getManufacturer(), ROM_KEYWORDS);
    }

    
    /**
     * Stops at the first keyword contained in either string; with no keywords the result is false.
     */
    public static boolean containsAny(String brand, String manufacturer, String... keywords) {
        for (String keyword : keywords) {
            if (brand.contains(keyword) || manufacturer.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
