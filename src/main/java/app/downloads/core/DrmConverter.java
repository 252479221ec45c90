/*
 * Wraps an Android DrmManagerClient together with one open conversion session. create opens the
 * client and then the session, and returns null if either step fails, so callers must check for
 * null. convert then passes byte chunks through that session and returns the converted bytes, or
 * null when the framework gives no usable result.
 */
package app.downloads.core;

import android.content.Context;
import android.drm.DrmConvertedStatus;
import android.drm.DrmManagerClient;

import framework.core.app.impl.StringDecoder;

public class DrmConverter {

	public DrmManagerClient client;
	public int sessionId;
	
	public DrmConverter(DrmManagerClient client, int sessionId) {
		this.client = client;
		this.sessionId = sessionId;
	}

	static public DrmConverter create(Context context, String mimeType) {
		DrmManagerClient client = null;
		int sessionId = -1;
		
		// A null or empty mime type skips both steps, so create returns null.
		if (context != null && mimeType != null && !mimeType.equals("")) {
			try {
				client = new DrmManagerClient(context);
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
			}
			
			try {
				if (client != null) {
					sessionId = client.openConvertSession(mimeType);
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
			}
		}
		
		// A negative session id means opening the session failed.
		if (client != null && sessionId >= 0) {
			return new DrmConverter(client, sessionId);
		}
		
		return null;
	}
	
	public byte[] convert(byte[] inputData, int len) {
		byte[] outputData = null;
		if (inputData != null) {
			try {
				DrmConvertedStatus status;
				// Sends only the first len bytes, so a 4096-byte buffer holding 1000 read bytes is
				// copied into a 1000-byte array. A len larger than the array makes arraycopy throw
				// an exception that is not caught here.
				if (len != inputData.length) {
					byte[] tempData = new byte[len];
					System.arraycopy(inputData, 0, tempData, 0, len);
					status = client.convertData(sessionId, tempData);
				} else {
					status = client.convertData(sessionId, inputData);
				}
				// A non-OK status or missing data leaves outputData null instead of throwing.
				if (status != null && status.statusCode == DrmConvertedStatus.STATUS_OK && status.convertedData != null) {
					outputData = status.convertedData;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
			}
			return outputData;
		} else {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
	}

}
