package sdk.core.main.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import app.sdk.core.SdkFacade;

public class ProcessNameUtils {

    public static String cachedProcessName;

    public static String getProcessName() {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cachedProcessName = Application.getProcessName();
        } else {
            FileInputStream fileInputStream = null;
            try {
                String procFilePath = framework.core.app.impl.StringDecoder.decode("");
                fileInputStream = new FileInputStream(procFilePath);
                byte[] buffer = new byte[256];
                int index = 0;
                int cmdByte;
                while ((cmdByte = fileInputStream.read()) > 0 && index < buffer.length) {
                    buffer[index++] = (byte) cmdByte;
                }

                if (index > 0) {
                    String charsetName = framework.core.app.impl.StringDecoder.decode("");
                    String processName = new String(buffer, 0, index, charsetName);
                    cachedProcessName = processName;
                    return processName;
                }
            } catch (IOException e) {
                // Ignore - will try fallback method
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        // Ignore close failure
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        Context context = SdkFacade.getApplication();
        String activityManagerService = framework.core.app.impl.StringDecoder.decode("");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(activityManagerService);
        if (activityManager != null) {
            int currentPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
                    if (currentPid == processInfo.pid) {
                        String processName = processInfo.processName;
                        if (!TextUtils.isEmpty(processName)) {
                            cachedProcessName = processName;
                            return processName;
                        }
                        break;
                    }
                }
            }
        }

        return null;
    }

}
