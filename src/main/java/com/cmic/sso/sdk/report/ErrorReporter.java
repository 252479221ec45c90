/*
 * Collects device, network, configuration and timing values into a ReportInfo, turns any passed
 * throwable plus the queued ReportInfo.exceptions into a logs array, and uploads the result as a
 * one-item batch. reportError builds the report on the calling thread and hands its JSON to init.
 * init stores context and config in the shared fields and runs postLog on a ThreadUtils task.
 * postLog wraps the object in an array, postLogs adds a header and builds the path from the auth
 * config's sign value, and postRequest sends it through HttpRequestSender. Failed sends update a
 * persisted failure counter when retries are enabled.
 */
package com.cmic.sso.sdk.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.config.AuthConfig;
import com.cmic.sso.sdk.f.auth.AuthCallback;
import com.cmic.sso.sdk.f.request.BaseParams;
import com.cmic.sso.sdk.f.request.BatchRequest;
import com.cmic.sso.sdk.util.AppUtils;
import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.DeviceInfo;
import com.cmic.sso.sdk.util.HttpRequestSender;
import com.cmic.sso.sdk.util.PackageUtil;
import com.cmic.sso.sdk.util.PrefsHelper;
import com.cmic.sso.sdk.util.SimOperatorInfo;
import com.cmic.sso.sdk.util.ThreadUtils;
import com.cmic.sso.sdk.util.TimeUtils;
import com.cmic.sso.sdk.util.TokenCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class ErrorReporter {
    public Context context;
    /**
     * Set only by init. postRequest and postLogs read the config through this field, so they rely
     * on init having run first.
     */
    public SdkConfig config;

    /**
     * The whole body sits in one try block: any exception while gathering values or starting the
     * upload is printed and swallowed, so no report is sent and the caller sees no failure. The
     * networkResponse argument ends up in the report's networkType field.
     */
    public void reportError(Context context, String networkResponse, SdkConfig config, Throwable e) {
        this.context = context;
        try {
            ReportInfo reportData = new ReportInfo();
            JSONObject paramObj = new JSONObject();
            paramObj.put(StringDecoder.decode(""), networkResponse);
            paramObj.put(StringDecoder.decode(""), config.getString(StringDecoder.decode(""), null));
            JSONObject jsOntent = new JSONObject();
            boolean wifiOnly;

            reportData.setScreen("" + DeviceInfo.getNetworkType(ErrorReporter.this.context));

            jsOntent.put(StringDecoder.decode(""), config.getValue(StringDecoder.decode("")));
            jsOntent.put(StringDecoder.decode(""), config.getValue(StringDecoder.decode("")));
            // A config flag that is false when absent picks one of two constants for sdkVersion; a
            // flag read the same way below picks eventType.
            wifiOnly = config.getBoolean(StringDecoder.decode(""), false);
            reportData.setSdkVersion(wifiOnly ? StringDecoder.decode("") : StringDecoder.decode(""));

            String ipAddressType;
            // The constant is on the left of equals, so a null config value does not throw and
            // simply falls through. The first match wins, and any other value takes the last
            // branch.
            if (StringDecoder.decode("").equals(config.getValue(StringDecoder.decode("")))) {
                ipAddressType = StringDecoder.decode("");
            } else if (StringDecoder.decode("").equals(config.getValue(StringDecoder.decode("")))) {
                ipAddressType = StringDecoder.decode("");
            } else {
                ipAddressType = StringDecoder.decode("");
            }
            reportData.setIpAddress(ipAddressType);

            reportData.setAppId(config.getValue(StringDecoder.decode("")));
            reportData.setRegion(config.getValue(StringDecoder.decode("")));
            // Fields are filled by position rather than by their names: carrier receives the app
            // name and channel the package name and version.
            reportData.setCarrier(PackageUtil.getAppName(context));
            reportData.setChannel(PackageUtil.getPackageNameAndVersion(context));
            reportData.setSalt(config.getValue(StringDecoder.decode("")));
            reportData.setRemark(DeviceInfo.getActiveNetworkExtraInfo(context));
            reportData.setMessage(config.getValue(StringDecoder.decode("")));
            reportData.setDeviceModel(StringDecoder.decode(""));
            reportData.setImsi(StringDecoder.decode(""));
            reportData.setOperator(config.getValue(StringDecoder.decode("")));
            reportData.setAppKey(config.getValue(StringDecoder.decode("")));

            wifiOnly = config.getBoolean(StringDecoder.decode(""), false);
            String eventType = wifiOnly ? StringDecoder.decode("") : StringDecoder.decode("");
            reportData.setEventType(eventType);
            long currentTime = System.currentTimeMillis();
            String formattedTime = TimeUtils.formatTime(currentTime);
            // deviceId holds the formatted current time, and brand is given the elapsed
            // milliseconds since a stored start.
            reportData.setDeviceId(formattedTime);
            long timeCostLong = currentTime - config.getLongValue(StringDecoder.decode(""));
            String timeCost = "" + timeCostLong;
            reportData.setBrand(timeCost);

            // Each of these three values is read and then overwritten with "" in the config, so it
            // is reported once; a later report gets "" unless something stores it again.
            String platform = config.getString(StringDecoder.decode(""), "");
            reportData.setPlatform(platform);
            config.putString(StringDecoder.decode(""), "");

            String manufacturer = config.getString(StringDecoder.decode(""), "");
            reportData.setManufacturer(manufacturer);
            config.putString(StringDecoder.decode(""), "");

            String model = config.getString(StringDecoder.decode(""), "");
            reportData.setModel(model);
            config.putString(StringDecoder.decode(""), "");

            // A missing long gives the text "0".
            String networkStatus = "" + config.getLong(StringDecoder.decode(""), 0L);
            reportData.setNetworkStatus(networkStatus);

            String packageName = config.getString(StringDecoder.decode(""), "");
            reportData.setPackageName(packageName);

            // if no value is stored, read it from the device directly
            if (config.getInt(StringDecoder.decode(""), 0) == 0) {
                reportData.setScreen("" + DeviceInfo.getNetworkType(ErrorReporter.this.context));
            } else {
                // A stored non-zero int is used as the screen value as-is.
                reportData.setScreen("" + config.getInt(StringDecoder.decode(""), 0));
            }

            String localeSpecialState = config.getValue(StringDecoder.decode(""));
            reportData.setLocale(localeSpecialState);

            // time receives the device brand, osName the model and mac the OS version; the JSON
            // key for each comes from ReportInfo.toJson.
            String time = DeviceInfo.getBrand();
            reportData.setTime(time);

            String osName = DeviceInfo.getModel();
            reportData.setOsName(osName);

            String mac = DeviceInfo.getOsVersion();
            reportData.setMac(mac);

            String osVersion = config.getValue(StringDecoder.decode(""));
            reportData.setOsVersion(osVersion);
            reportData.setNetworkType(networkResponse);

            boolean rooted = TokenCache.isRooted();
            // The root check selects one of two constants for the status field.
            String accessStatus = rooted ? StringDecoder.decode("") : StringDecoder.decode("");
            reportData.setStatus(accessStatus);

            String operator = config.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            reportData.setResultCode(operator);
            // brand is set a second time, so this value is the one sent. For example, a stored
            // start of 1000 and a current time of 4500 give "3500"; with no stored start the value
            // is the full current epoch milliseconds.
            long startTime = config.getLong(StringDecoder.decode(""), 0L);
            String timeCost2 = "" + (System.currentTimeMillis() - startTime);
            reportData.setBrand(timeCost2);

            JSONArray logsArray = null;
            if (e != null) {
                logsArray = new JSONArray();
                JSONObject errorObj = new JSONObject();
                // Each frame is preceded by a newline, so two frames give "\nA\nB" and an empty
                // stack trace gives "".
                StringBuffer sb = new StringBuffer();
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    sb.append("\n");
                    sb.append(stackTraceElement.toString());
                }
                errorObj.put(StringDecoder.decode(""), e.toString());
                errorObj.put(StringDecoder.decode(""), sb.toString());
                logsArray.put(errorObj);
            }
            if (ReportInfo.exceptions.size() > 0) {
                if (logsArray == null) {
                    logsArray = new JSONArray();
                }
                // Queued throwables are appended after the one passed in, using the same two keys.
                // The list is cleared only after all of them have been added, so if a put throws
                // midway the entries stay queued for the next report.
                for (Throwable throwable : ReportInfo.exceptions) {
                    StringBuffer sb = new StringBuffer();
                    JSONObject errorObj = new JSONObject();
                    StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        sb.append("\n");
                        sb.append(stackTraceElement.toString());
                    }
                    errorObj.put(StringDecoder.decode(""), throwable.toString());
                    errorObj.put(StringDecoder.decode(""), sb.toString());
                    logsArray.put(errorObj);
                }
                ReportInfo.exceptions.clear();
            }
            // logs stays null when there are no errors, and toJson then leaves its key out.
            if (logsArray != null && logsArray.length() > 0) {
                reportData.setLogs(logsArray);
            }
            reportData.setSerial(PrefsHelper.getString(StringDecoder.decode(""), ""));
            reportData.setToken(SimOperatorInfo.getInstance(context).getSimOperatorCode());
            DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + reportData.toJson());
            // toJson builds a new object on each call; this second copy is the one uploaded.
            init(context, reportData.toJson(), config);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Must be called before the upload path runs, because postLogs and postRequest read
     * this.config. The send happens on a ThreadUtils task, so reportError returns before any
     * network work.
     */
    public void init(final Context context, final JSONObject jsonObject, SdkConfig config) {
        this.config = config;
        this.context = context;
        ThreadUtils.execute(new ThreadUtils.SafeTask() {

            @Override
            public void doWork() {
                postLog(jsonObject);
            }
        });

    }

    /**
     * Logs the request, then hands the serialised entity to HttpRequestSender. A parsed reply is
     * passed straight to authCallback; a failure or an unreadable reply goes through
     * onCompleteWithTime.
     */
    private <T extends BaseParams> void postRequest(final String path, T requestEntity, final AuthCallback authCallback) {
        String errorLog = StringDecoder.decode("") + path + StringDecoder.decode("") + requestEntity.toJson().toString();
        DebugLog.logError(StringDecoder.decode(""), errorLog);
        HttpRequestSender httpRequestSender = new HttpRequestSender();
        HttpRequestSender.ResultCallback callback = new HttpRequestSender.ResultCallback() {
            @Override
            public void onComplete(String result, String timeCost) {
                String successLog = StringDecoder.decode("") + path + StringDecoder.decode("") + result;
                DebugLog.logError(StringDecoder.decode(""), successLog);
                // Any completed response first resets a stored int to 0. If the body is not JSON,
                // onCompleteWithTime then runs and counts one failure.
                SharedPreferences.Editor sp = PrefsHelper.beginEdit();
                sp.putInt(StringDecoder.decode(""), 0);
                sp.commit();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.optString(StringDecoder.decode(""));
                    String msg = jsonObject.optString(StringDecoder.decode(""));
                    authCallback.onResult(resultCode, msg, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    onCompleteWithTime(StringDecoder.decode(""), StringDecoder.decode(""), timeCost);
                }
            }

            @Override
            public void onCompleteWithTime(String resultCode, String msg, String timeCost) {
                // Counting happens only when both the mode and the retry count are non-zero. With
                // a retry count of 3 and a stored count of 1, this failure stores 2. The next
                // failure reaches 3, which resets the count to 0 and stores the current time.
                AuthConfig authConfig = ErrorReporter.this.config.getAuthConfig();
                if (authConfig.getMode() != 0) {
                    if (authConfig.getRetryCount() != 0) {
                        // 第N次失败
                        int retryCurrent = PrefsHelper.getInt(StringDecoder.decode(""), 0) + 1;
                        SharedPreferences.Editor sp = PrefsHelper.beginEdit();
                        if (retryCurrent >= authConfig.getRetryCount()) {
                            sp.putInt(StringDecoder.decode(""), 0);
                            long currentFailureTime = System.currentTimeMillis();
                            sp.putLong(StringDecoder.decode(""), currentFailureTime);
                        } else {
                            sp.putInt(StringDecoder.decode(""), retryCurrent);
                        }
                        sp.commit();
                    }
                }
                // The reply passed to the callback is rebuilt from just the code and message; a
                // null callback is skipped here.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), resultCode);
                    jsonObject.put(StringDecoder.decode(""), msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String resultLog = StringDecoder.decode("") + path + StringDecoder.decode("") + jsonObject.toString();

                DebugLog.logError(StringDecoder.decode(""), resultLog);
                if (authCallback != null) {
                    authCallback.onResult(resultCode, msg, jsonObject);
                }
            }
        };

        // The app id falls back to "" when the config has none.
        String appId = this.config.getString(StringDecoder.decode(""), "");
        SdkConfig config = this.config;
        httpRequestSender.send(path,
                requestEntity, false, callback, StringDecoder.decode(""), appId, config);
    }


    private void postLogs(JSONArray jsonArray, AuthCallback authCallback) {
        BatchRequest batchRequest = new BatchRequest();
        BatchRequest.JsonArrayHolder holder = new BatchRequest.JsonArrayHolder();
        BatchRequest.HeaderInfo info = new BatchRequest.HeaderInfo();
        // The header gets a fresh compact UUID and the current time, and computeSign is called
        // last, after the other four setters.
        info.setToken(AppUtils.generateCompactUuid());
        info.setNonce(TimeUtils.getCurrentTime());
        info.setTimestamp(config.getString(StringDecoder.decode(""), ""));
        info.setPhone(StringDecoder.decode(""));
        info.setAppId(info.computeSign());

        // A null array is sent as an empty batch rather than failing.
        JSONArray array = jsonArray == null ? new JSONArray() : jsonArray;
        holder.setItems(array);
        batchRequest.setArrays(holder);
        batchRequest.setHeader(info);

        AuthConfig authConfig = config.getAuthConfig();
        String signNum = authConfig.getSign();
        // The path is the auth config's sign value placed between two constant pieces.
        String path = StringDecoder.decode("") + signNum + StringDecoder.decode("");

        postRequest(path, batchRequest, authCallback);
    }

    /**
     * Sends one report as a one-element batch. The callback does nothing, so the server's reply is
     * dropped after postRequest logs it.
     */
    private void postLog(JSONObject jsonObject) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);
        postLogs(jsonArray, new AuthCallback() {

            @Override
            public void onResult(String resultCode, String msg, JSONObject jsonObject) {
            }
        });

    }
}
