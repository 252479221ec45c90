/*
 * Runs one HTTP download request on its own thread. run picks the URL, opens connections and
 * follows redirects by hand, and turns each status into either success or a DownloadException
 * whose code goes to request.onError. On a 200 response, handleResponseBody reads headers through
 * readResponseHeaders, settles the file path and MIME type, and records the download through
 * DownloadStorage.insert. redirectCount, responseCode and mimeType are set during run and read
 * later in the same pass, and most results are written straight onto the shared DownloadRequest.
 */
package app.downloads.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.download.core.data.JsonCodec;
import framework.core.app.impl.StringDecoder;

public class DownloadTask extends Thread {
    public Context context;
    public DownloadListener listener;
    /**
     * Counts connection attempts for the whole run and is never reset, so it is 1 after a
     * first-try success and 2 after one redirect.
     */
    public int redirectCount;
    public DownloadRequest request;
    public int responseCode;
    public String mimeType;

    public DownloadTask(Context context, DownloadRequest downloadRequest, DownloadListener downloadListener) {
        this.request = downloadRequest;
        this.context = context;
        this.listener = downloadListener;
    }

    /**
     * Skips any header pair whose name or value is empty, adds a header carrying getUserAgent()
     * only when the caller did not set it, and then overwrites one fixed header with a fixed
     * value.
     */
    public final void addRequestHeaders(HttpURLConnection httpURLConnection) {
        for (Pair<String, String> entry : this.request.getHeaders()) {
            if (!TextUtils.isEmpty(entry.second) && !TextUtils.isEmpty(entry.first)) {
                httpURLConnection.addRequestProperty(entry.first, entry.second);
            }
        }
        if (httpURLConnection.getRequestProperty(StringDecoder.decode("")) == null) {
            httpURLConnection.addRequestProperty(StringDecoder.decode(""), getUserAgent());
        }
        httpURLConnection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Headers are always read first; the rest runs only when JsonCodec.records has no entry for
     * the request's MIME type and stored URI.
     */
    public final void handleResponseBody(HttpURLConnection httpURLConnection) {
        readResponseHeaders(httpURLConnection);
        if (!JsonCodec.records.hasEntry(this.request.mimeType, this.request.storedUri)) {
            boolean replaceExtension = false;
            // The extension is replaced only when autoExtension is on and either a redirect
            // happened (redirectCount above 1) and the server MIME type differs from the requested
            // one, or the path ends with a fixed suffix.
            if ((AppState.getSettings(this.context.getApplicationContext())).autoExtension && ((this.redirectCount > 1 && !TextUtils.equals(this.request.mimeType, this.mimeType)) || ((this.request.filePath != null && this.request.filePath.endsWith(StringDecoder.decode("")))))) {
                replaceExtension = true;
            }
            if (replaceExtension && !TextUtils.isEmpty(this.mimeType)) {
                String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.mimeType);
                // An empty extension or either of two excluded values leaves the path unchanged.
                if (extensionFromMimeType != null && extensionFromMimeType.length() != 0 && !StringDecoder.decode("").equals(extensionFromMimeType) && !StringDecoder.decode("").equals(extensionFromMimeType)) {
                    String path = this.request.filePath;
                    String separator = StringDecoder.decode("");
                    int lastIndexOf = path.lastIndexOf(separator);
                    // Everything after the last separator is swapped for the new extension, and a
                    // path with no separator gets the separator and extension appended.
                    this.request.filePath = (lastIndexOf < 0 ? path + separator : path.substring(0, lastIndexOf + 1)) + extensionFromMimeType;
                    this.request.mimeType = this.mimeType;
                }
            }
            // The server MIME type only fills an empty one; a type already on the request is kept
            // unless the extension was replaced.
            if (TextUtils.isEmpty(this.request.mimeType) && !TextUtils.isEmpty(this.mimeType)) {
                this.request.mimeType = this.mimeType;
            }
            DownloadRequest downloadRequest = this.request;
            downloadRequest.storedUri = DownloadStorage.insert(this.context, downloadRequest.url, this.request.filePath, null, null, this.request.mimeType, this.request.flags, this.request.totalLength, this.listener);
            return;
        }
    }

    /**
     * getHeaderFieldInt returns -1 for a missing or unparsable header, and any negative value is
     * stored as 0, so contentLength is never negative afterwards.
     */
    public final void readContentLength(HttpURLConnection httpURLConnection) {
        this.request.contentLength = httpURLConnection.getHeaderFieldInt(StringDecoder.decode(""), -1);
        if (this.request.contentLength < 0) {
            this.request.contentLength = 0;
        }
    }

    public final String getUserAgent() {
        String userAgent = this.request.userAgent;
        return userAgent == null ? StringDecoder.decode("") : userAgent;
    }

    @Override
    public void run() {
        try {
            String requestUrl = "";
            // A stored record with a non-empty encoded key lets the decoded key stand in as the
            // URL; an empty decode falls back to request.url.
            if (JsonCodec.records.hasEntry(this.request.mimeType, this.request.storedUri) && !TextUtils.isEmpty(this.request.encodedKey)) {
                String decodeKey = JsonCodec.records.decodeKey(this.request.encodedKey);
                if (!TextUtils.isEmpty(decodeKey)) {
                    requestUrl = decodeKey;
                }
            }
            if (TextUtils.isEmpty(requestUrl)) {
                requestUrl = this.request.url;
            }
            this.request.url = requestUrl.replace(" ", StringDecoder.decode(""));
            try {
                URL url = new URL(this.request.url);
                // Redirects are followed manually, with at most 7 attempts
                while (true) {
                    // Because of the post-increment, attempts 0 through 6 connect (seven in total)
                    // and the eighth pass throws 497; a 403 retry uses up an attempt just as a
                    // redirect does.
                    int attempt = this.redirectCount;
                    this.redirectCount = attempt + 1;
                    if (attempt < 7) {
                        HttpURLConnection httpURLConnection = null;
                        try {
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            // Automatic redirects are off so the loop can count each hop and
                            // record its target.
                            httpURLConnection.setInstanceFollowRedirects(false);
                            httpURLConnection.setConnectTimeout(ConfigValues.getTimeoutMillis(this.context));
                            httpURLConnection.setReadTimeout(ConfigValues.getReadTimeoutMillis(this.context));
                            addRequestHeaders(httpURLConnection);
                            this.responseCode = httpURLConnection.getResponseCode();
                            int code = this.responseCode;
                            if (code != 200) {
                                if (code != 301 && code != 302 && code != 303 && code != 307) {
                                    if (code != 403) {
                                        if (code == 500) {
                                            throw new DownloadException(500, httpURLConnection.getResponseMessage());
                                        }
                                        if (code != 503) {
                                            throw DownloadException.forStatus(this.responseCode, httpURLConnection.getResponseMessage());
                                        }
                                    } else if (!TextUtils.isEmpty(httpURLConnection.getRequestProperty(StringDecoder.decode(""))) || !TextUtils.isEmpty(httpURLConnection.getRequestProperty(StringDecoder.decode("")))) {
                                        this.request.resetPartial();
                                        continue;
                                    }
                                    readContentLength(httpURLConnection);
                                    throw new DownloadException(503, httpURLConnection.getResponseMessage());
                                } else {
                                    String headerField = httpURLConnection.getHeaderField(StringDecoder.decode(""));
                                    // Location is resolved against the current URL, so relative
                                    // targets work; a MalformedURLException here is an IOException
                                    // and ends as 495, not 400.
                                    String location = new URL(url, headerField).toString().replace(" ", StringDecoder.decode(""));
                                    URL redirectUrl = new URL(location);
                                    this.request.redirectUrl = location;
                                    // Only 301 rewrites request.url permanently; 302, 303 and 307
                                    // change just the next attempt's URL, while redirectUrl always
                                    // holds the latest target.
                                    if (this.responseCode == 301) {
                                        this.request.url = redirectUrl.toString();
                                    }
                                    url = redirectUrl;
                                }
                            } else {
                                if (this.request.totalLength >= -1) {
                                    EventReporter.sendBasicEvent(this.context, this.request.downloadId, this.request.url, this.request.title);
                                }
                                handleResponseBody(httpURLConnection);
                                // Returning ends the thread, and the finally block still
                                // disconnects.
                                this.request.markCompleted();
                                return;
                            }
                        } catch (IOException e) {
                            EventReporter.sendLogMessage(e.getMessage());
                            e.printStackTrace();
                            // Failures while connecting, reading the status or resolving a
                            // redirect are logged, reported and mapped to 495.
                            throw new DownloadException(495, e);
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    } else {
                        throw new DownloadException(497, StringDecoder.decode(""));
                    }
                }
            } catch (MalformedURLException e) {
                // Only a malformed starting URL reaches this handler.
                throw new DownloadException(400, e);
            }
        } catch (DownloadException e) {
            this.request.onError(e.getStatusCode(), this.responseCode, e.getMessage());
        } catch (Throwable t) {
            // Any other throwable is reported as 491 with the last response code seen, which stays
            // 0 if no response arrived.
            this.request.onError(491, this.responseCode, t.getMessage());
        }
    }

    public final void readResponseHeaders(HttpURLConnection httpURLConnection) {
        this.mimeType = HttpHeaders.extractMimeType(httpURLConnection.getContentType());
        this.request.etag = httpURLConnection.getHeaderField(StringDecoder.decode(""));
        long unknownLength = -1;
        // The length header is read only when another header is absent; otherwise headerLong stays
        // -1, and only a positive value replaces totalLength.
        long headerLong = httpURLConnection.getHeaderField(StringDecoder.decode("")) == null ? HttpHeaders.getHeaderLong(httpURLConnection, StringDecoder.decode(""), -1) : -1;
        if (headerLong > 0) {
            this.request.totalLength = headerLong;
        }
        String headerField = httpURLConnection.getHeaderField(StringDecoder.decode(""));
        // Only an empty filePath gets a name, built from the URL, a header and the MIME type,
        // inside the storage directory, which is created if missing.
        if (TextUtils.isEmpty(this.request.filePath)) {
            String fileName = FileNameUtils.getFileName(this.request.url, headerField, this.mimeType);
            File file = new File(StorageCodes.getStorageDir(this.context));
            if (!file.exists()) {
                file.mkdirs();
            }
            this.request.filePath = Uri.withAppendedPath(Uri.fromFile(file), fileName).toString();
        }
        // The download is resumable only when a header equals a fixed value; otherwise
        // resumeOffset goes back to 0.
        if (StringDecoder.decode("").equals(httpURLConnection.getHeaderField(StringDecoder.decode("")))) {
            this.request.resumable = true;
        } else {
            this.request.resumable = false;
            this.request.resumeOffset = 0;
            if (!TextUtils.isEmpty(this.request.storedUri)) {
                new File(this.request.storedUri);
            }
        }
        // unknownLength becomes 0 whenever a total length is known, so sendSimpleEvent fires only
        // while totalLength is still -1.
        if (this.request.totalLength != -1) {
            unknownLength = 0;
        }
        if (unknownLength != 0) {
            Context ctx = this.context;
            DownloadRequest downloadRequest = this.request;
            EventReporter.sendSimpleEvent(ctx, downloadRequest.downloadId, downloadRequest.url, this.request.title);
        }
    }
}
