/*
 * Decides whether the device looks rooted by checking a fixed list of directories for a file and,
 * at the first one that exists, running an external command on it and inspecting the output.
 * runCommand starts the process, joins its standard output lines into one string, and returns
 * whatever was read even when starting or reading fails.
 */
package com.cmic.sso.sdk.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import framework.core.app.impl.StringDecoder;

public class RootChecker {


    public static boolean isDeviceRooted() {
        String[] paths = {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")};
        try {

            // The return inside the loop means only the first existing path is examined; if none
            // exists, the method falls through to false.
            for (String origin : paths) {

                String suffix = StringDecoder.decode("");
                String finalPath = origin + suffix;
                if (!new File(finalPath).exists()) {
                    continue;
                }

                String program = StringDecoder.decode("");
                String option = StringDecoder.decode("");
                String target = finalPath;

                String status = runCommand(new String[]{program, option, target});

                String tag = StringDecoder.decode("");
                String message = StringDecoder.decode("")
                        + status;
                DebugLog.logDebug(tag, message);

                // True only when the output is non-empty and the decoded marker occurs at least
                // twice, since only then do indexOf and lastIndexOf differ; a single occurrence or
                // none gives false.
                return !TextUtils.isEmpty(status) &&
                        status.indexOf(StringDecoder.decode("")) != status.lastIndexOf(StringDecoder.decode(""));
            }

        } catch (Exception ex) {
            // Any failure while probing is reported as not rooted.
            ex.printStackTrace();
            return false;
        }
        return false;
    }

    public static String runCommand(String[] command) {
        StringBuilder sb = new StringBuilder();
        ProcessBuilder processBuilder = new ProcessBuilder(command);

        Process process;
        try {
            process = processBuilder.start();

            BufferedReader ds = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            // readLine strips line breaks, so lines are joined with no separator between them.
            while ((line = ds.readLine()) != null) {
                sb.append(line);
            }

            process.getInputStream().close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
}
