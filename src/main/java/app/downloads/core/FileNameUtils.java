/*
 * Derives a download's file name from three sources in priority order: a name pulled from the
 * content disposition by extractNameGroup, then the last path segment of the decoded URL with its
 * query string removed, then a fixed decoded default. resolveFileName then reconciles the name's
 * extension with the mime type through Android's MimeTypeMap, and getFileName returns its result
 * unchanged. The storage methods scan MemoryReader volumes for the first primary or secondary id,
 * and check whether an app files directory on the secondary volume reports a matching decoded
 * storage state.
 */
package app.downloads.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import sdk.core.main.util.MemoryReader;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileNameUtils {

    /**
     * Compiled once, case-insensitively, from a decoded expression; extractNameGroup reads capture
     * group 2 as the name, so the expression must define at least two groups or group(2) throws.
     */
    public final static Pattern FILE_PATTERN = Pattern.compile(
            framework.core.app.impl.StringDecoder.decode(""),
            Pattern.CASE_INSENSITIVE);

    /*
     * Builds a file name from the content disposition, the url and the mime type.
     */
    public static String resolveFileName(String url, String contentDisposition, String mimeType) {

        String filename = null;
        String extension = null;

        // Try the content disposition first
        boolean isPlaceHolderName = false;
        if (contentDisposition != null) {
            // Only the part after the last slash is kept, so "dir/report.pdf" becomes
            // "report.pdf"; with no slash lastIndexOf gives -1, index becomes 0 and the whole name
            // stays.
            String fname = extractNameGroup(contentDisposition);
            if (null != fname) {
                // Set when the whole header contains a decoded marker; a name with a dot and a
                // non-null mime type is then returned as found, with no extension check.
                isPlaceHolderName = contentDisposition.contains(framework.core.app.impl.StringDecoder.decode(""));
                filename = fname;
                int index = fname.lastIndexOf('/') + 1;
                if (index > 0) {
                    filename = fname.substring(index);
                }
            }
        }

        // If all the other http-related approaches failed, use the plain uri
        if (filename == null) {
            String decodedUrl = Uri.decode(url);
            if (decodedUrl != null) {
                // The test is queryIndex > 0, so a '?' at position 0 is not stripped.
                int queryIndex = decodedUrl.indexOf('?');
                // If there is a query string strip it
                if (queryIndex > 0) {
                    decodedUrl = decodedUrl.substring(0, queryIndex);
                }
                // A URL ending in the decoded suffix yields no name here and falls through to the
                // default.
                if (!decodedUrl.endsWith(framework.core.app.impl.StringDecoder.decode(""))) {
                    int index = decodedUrl.lastIndexOf('/') + 1;
                    if (index > 0) {
                        filename = decodedUrl.substring(index);
                    }
                }
            }
        }

        // Fall back to a default name
        if (filename == null) {
            filename = framework.core.app.impl.StringDecoder.decode("");
        }

        // With no dot an extension is built from the mime type; with a dot the existing extension
        // is kept unless MimeTypeMap maps it to a different mime type.
        int dotIndex = filename.lastIndexOf('.');
        if (dotIndex < 0) {
            String receivedExtension = null;
            if (mimeType != null) {
                receivedExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (receivedExtension != null) {
                    receivedExtension = framework.core.app.impl.StringDecoder.decode("") + receivedExtension;
                }
            }

            if (receivedExtension == null) {
                // When MimeTypeMap knows no extension, the mime type prefix picks one of two
                // decoded fallbacks, and any other type, null included, gets a third.
                if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith(framework.core.app.impl.StringDecoder.decode(""))) {
                    if (mimeType.equalsIgnoreCase(framework.core.app.impl.StringDecoder.decode(""))) {
                        extension = framework.core.app.impl.StringDecoder.decode("");
                    } else {
                        extension = framework.core.app.impl.StringDecoder.decode("");
                    }
                } else {
                    extension = framework.core.app.impl.StringDecoder.decode("");
                }
            } else {
                extension = receivedExtension;
            }
        } else {
            // Example: "photo.png" with image/jpeg: MimeTypeMap maps "png" to image/png, which
            // differs, so the extension becomes the decoded prefix plus MimeTypeMap's extension
            // for image/jpeg, appended to "photo".
            if (mimeType != null) {
                // Compare the last segment of the extension against the mime type.
                // If there's a mismatch, discard the entire extension.
                if (isPlaceHolderName ||
                        framework.core.app.impl.StringDecoder.decode("").equals(mimeType) ||
                        framework.core.app.impl.StringDecoder.decode("").equals(mimeType)) {
                    // This early return skips the split into base name and extension below.
                    return filename;
                }

                // A mismatch counts only when MimeTypeMap knows the current extension; an unknown
                // one, such as "xyz", is kept.
                String typeFromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substring(dotIndex + 1));
                if (typeFromExt != null && !typeFromExt.equalsIgnoreCase(mimeType)) {
                    String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (extensionFromMimeType != null) {
                        // The one pair of a decoded current extension with a decoded mime-derived
                        // extension keeps the original despite the mismatch.
                        if (!filename.substring(dotIndex + 1).equals(framework.core.app.impl.StringDecoder.decode("")) ||
                                !extensionFromMimeType.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                            extension = framework.core.app.impl.StringDecoder.decode("") + extensionFromMimeType;
                        }
                    }
                }
            }
            if (extension == null) {
                extension = filename.substring(dotIndex);
            }
            // The extension, old or replaced, already carries its leading separator, so the base
            // name drops everything from the dot on.
            filename = filename.substring(0, dotIndex);
        }

        return filename + extension;
    }

    public static String getPrimaryStorageId(Context context) {
        // Returns the id of the first PRIMARY volume, or null if there is none.
        for (MemoryReader.Volume v : MemoryReader.getVolumes(context)) {
            if (v.type == MemoryReader.Volume.Type.PRIMARY) {
                return v.id;
            }
        }
        return null;
    }

    public static String getFileName(String url, String contentDisposition, String mimeType) {
        String filename = resolveFileName(url, contentDisposition, mimeType);

        return filename;
    }

    /**
     * Tries FILE_PATTERN first, then a second decoded pattern compiled on every call, reading its
     * group 1; returns null when neither matches or an IllegalStateException is caught.
     */
    public static String extractNameGroup(String text) {
        String filename = null;
        try {
            Matcher matcher = FILE_PATTERN.matcher(text);
            if (matcher.find()) {
                filename = matcher.group(2);
            } else {
                Pattern pattern = Pattern.compile(framework.core.app.impl.StringDecoder.decode(""));
                Matcher m = pattern.matcher(text);
                if (m.find()) {
                    filename = m.group(1);
                }
            }
        } catch (IllegalStateException e) {
        }
        return filename;
    }

    public static boolean isSecondaryStorageAvailable(Context context) {
        String secondaryId = getSecondaryStorageId(context);

        // A null or empty id means no secondary volume was found.
        if (TextUtils.isEmpty(secondaryId)) {
            return false;
        }

        // From KitKat on, the volume counts only if an app files directory whose path contains the
        // secondary id reports the decoded state; below KitKat a known id alone returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] files = context.getExternalFilesDirs(null);

            if (files == null) return false;

            for (File f : files) {
                // Entries of the returned array can be null and are skipped.
                if (f == null) continue;

                if (f.getAbsolutePath().contains(secondaryId)) {
                    String state = framework.core.app.impl.StringDecoder.decode("");
                    // Lollipop and later use getExternalStorageState(File); otherwise
                    // getStorageState(File) is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        state = Environment.getExternalStorageState(f);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        state = Environment.getStorageState(f);
                    }

                    if (state.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                        return true;
                    }
                }
            }

            return false;
        }

        return true;
    }

    public static String getSecondaryStorageId(Context context) {
        // Same scan as getPrimaryStorageId, for the first SECONDARY volume.
        for (MemoryReader.Volume v : MemoryReader.getVolumes(context)) {
            if (v.type == MemoryReader.Volume.Type.SECONDARY) {
                return v.id;
            }
        }
        return null;
    }
}
