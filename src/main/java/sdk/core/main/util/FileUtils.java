/*
 * Deletes files and directory trees, reads whole streams or files into strings, and lists storage
 * volume paths through reflection on StorageManager. deleteFileOrDirectory, deleteDirectory and
 * deleteContents call one another to walk a tree depth-first, so children are deleted before their
 * parent. The read helpers return null instead of throwing, and getVolumePaths returns whatever it
 * has gathered so far when reflection fails.
 */
package sdk.core.main.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.util.Utils;
import lombok.SneakyThrows;
import framework.core.app.impl.StringDecoder;

public class FileUtils {

	static {
		StringDecoder.decode(new byte[]{});
	}

	public static void deleteFileOrDirectory(File file) throws IOException {
		if (file.isDirectory()) {
			deleteDirectory(file);
		} else {
			deleteFile(file);
		}
	}

	public static void deleteFile(File file) throws IOException {
		// Existence is checked before deleting, so a failed delete can be reported as
		// FileNotFoundException when nothing was there, and as IOException otherwise.
		boolean fileExists = file.exists();
		if (!file.delete()) {
			if (!fileExists) {
				throw new FileNotFoundException(StringDecoder.decode("") + file);
			}
			String message = StringDecoder.decode("") + file;
			throw new IOException(message);
		}
	}

	/**
	 * SneakyThrows lets the IOExceptions thrown below escape without a throws clause.
	 */
	@SneakyThrows
	public static void deleteContents(File directory) {

		if (!directory.exists()) {
			String message = directory + StringDecoder.decode("");
			throw new IllegalArgumentException(message);
		}
		if (!directory.isDirectory()) {
			String message = directory + StringDecoder.decode("");
			throw new IllegalArgumentException(message);
		}

		File[] files = directory.listFiles();
		// listFiles returns null when the directory cannot be read.
		if (files == null) {
			throw new IOException(StringDecoder.decode("") + directory);
		}

		// Deletion goes on after a failure so that as many children as possible are removed. Only
		// the last IOException is rethrown.
		IOException exception = null;
		for (File file : files) {
			try {
				deleteFileOrDirectory(file);
			} catch (IOException ioe) {
				exception = ioe;
			}
		}

		if (null != exception) {
			throw exception;
		}
	}

	public static void deleteDirectory(File directory) throws IOException {
		// A missing directory is a no-op here, unlike in deleteFile. A plain file skips the
		// contents step and is deleted directly.
		if (!directory.exists()) {
			return;
		}
		if (directory.isDirectory()) {
			deleteContents(directory);
		}
		if (!directory.delete()) {
			String message =
					StringDecoder.decode("") + directory + StringDecoder.decode("");
			throw new IOException(message);
		}
	}

	/**
	 * Decodes with the platform default charset and reads until read returns -1. Any exception
	 * yields null, and closing the reader also closes the stream.
	 */
	public static String readStream(InputStream is) {// 读取数据。
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(is);
			CharArrayWriter writer = new CharArrayWriter();
			// 将输入流的数据读取到字符数组中。
			char[] buff = new char[8192];
			int len;
			while ((len = reader.read(buff)) > 0) {
				writer.write(buff, 0, len);
			}
			return writer.toString();// 返回读取到的数据。
		} catch (Exception ioe) {
			return null;// 发生异常则返回null。
		} finally {
			Utils.closeQuietly(reader);
		}
	}

	public static ArrayList<String> getVolumePaths(Context context) {
		ArrayList<String> result = new ArrayList<>();
		StorageManager storageManager = (StorageManager) IntentLauncher.getSystemService(context, StringDecoder.decode(""));
		try {

			Method getVolumeList = StorageManager.class.getMethod(StringDecoder.decode(""));
			Method getVolumeState = StorageManager.class.getMethod(StringDecoder.decode(""), String.class);

			Object[] list = (Object[]) getVolumeList.invoke(storageManager);
			// The first entry is used only to find the volume class. An empty list throws here and
			// an empty result is returned.
			Object volume = list[0];
			// The File-returning accessor is used only when both the app's target SDK and the
			// device API are above 29. Otherwise paths come from a string accessor and are
			// filtered by volume state.
			if (context.getApplicationInfo().targetSdkVersion > 29 && Build.VERSION.SDK_INT > 29) {
				Method getDirectory = volume.getClass().getMethod(StringDecoder.decode(""));
				for (Object o : list) {
					File file = (File) getDirectory.invoke(o);
					if (file != null) {
						result.add(file.getAbsolutePath());
					}
				}
			} else {
				Method getVolumePath = volume.getClass().getMethod(StringDecoder.decode(""));
				for (Object o : list) {
					String path = (String) getVolumePath.invoke(o);
					String state = (String) getVolumeState.invoke(storageManager, path);
					// Only volumes whose reported state equals the decoded string are kept.
					if (StringDecoder.decode("").equals(state))
						result.add(path);
				}
			}
			return result;
		} catch (Exception e) {
			// Any reflective failure returns the paths collected so far.
			return result;
		}
	}

	public static void consumeCallback(FileCallback callback) {
	}

	/**
	 * Returns null if the file cannot be opened or read.
	 */
	public static String readFileToString(File file) {
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			return readStream(fileInputStream);
		} catch (Exception e) {
			return null;
		} finally {
			Utils.closeQuietly(fileInputStream);
		}
	}

	public interface FileCallback {
	}

}
