/*
 * Holds one error report as public mutable fields, each written by a matching setter. toJson
 * serialises them into one flat JSONObject under constant keys, with logs and extra nested as JSON
 * values. Most fields start null; salt starts as a decoded constant, and remark and message start
 * as empty strings. The static exceptions list is a queue of throwables that
 * ErrorReporter.reportError copies into the logs array and then clears.
 */
package com.cmic.sso.sdk.report;

import com.cmic.sso.sdk.f.request.BaseParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

/**
 * Overrides BaseParams.toJson; ErrorReporter uses only that method and the setters.
 */
public class ReportInfo extends BaseParams {
    public String appId = null;
    public String carrier = null;
    public String channel = null;
    public String deviceModel = null;
    public String imsi = null;
    public String operator = null;
    public String appKey = null;
    public String deviceId = null;
    public String brand = null;
    public String ipAddress = null;
    public String platform = null;
    public String manufacturer = null;
    public String model = null;
    public String networkStatus = null;
    public String sdkVersion = null;
    /**
     * Holds one object per throwable, each with its toString text and newline-joined stack frames.
     * It stays null when a report carries no errors.
     */
    public JSONArray logs = null;
    public String packageName = null;
    public String screen = null;
    public String locale = null;
    public String time = null;
    public String osName = null;
    public String mac = null;
    public String osVersion = null;
    public String networkType = null;
    /**
     * Nested as a JSON object under its own key; it stays null unless setExtra is called.
     */
    public JSONObject extra = null;
    public String region = null;
    public String status = null;
    public String resultCode = null;
    public String serial = null;
    public String token = null;
    /**
     * These three defaults are non-null, so their keys appear in the JSON even when their setters
     * are never called, unlike the null-initialised fields.
     */
    public String salt = StringDecoder.decode("");
    public String remark = "";
    public String message = "";
    /**
     * Has no initializer, so it is null until setEventType runs.
     */
    public String eventType;

    /**
     * Static, so every instance and caller shares one queue. Entries stay until the next
     * reportError call drains them.
     */
    public static ArrayList<Throwable> exceptions = new ArrayList<>();

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLogs(JSONArray logs) {
        this.logs = logs;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * ErrorReporter calls this twice per report, and only the later elapsed-time value is kept.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Returns a fresh object on each call. JSONObject.put with a null value removes the key, so
     * any field still null is left out rather than written as null. If a put throws JSONException,
     * the trace is printed and the object is returned with only the keys added before the failure.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), appId);
            jsonObject.put(StringDecoder.decode(""), appKey);
            jsonObject.put(StringDecoder.decode(""), deviceId);
            jsonObject.put(StringDecoder.decode(""), ipAddress);
            jsonObject.put(StringDecoder.decode(""), sdkVersion);
            jsonObject.put(StringDecoder.decode(""), deviceModel);
            jsonObject.put(StringDecoder.decode(""), screen);
            jsonObject.put(StringDecoder.decode(""), locale);
            jsonObject.put(StringDecoder.decode(""), osName);
            jsonObject.put(StringDecoder.decode(""), mac);
            jsonObject.put(StringDecoder.decode(""), packageName);
            jsonObject.put(StringDecoder.decode(""), osVersion);
            // Nested as an array value; the key is omitted when no errors were captured.
            jsonObject.put(StringDecoder.decode(""), logs);
            jsonObject.put(StringDecoder.decode(""), carrier);
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), manufacturer);
            jsonObject.put(StringDecoder.decode(""), platform);
            jsonObject.put(StringDecoder.decode(""), model);
            jsonObject.put(StringDecoder.decode(""), extra);
            jsonObject.put(StringDecoder.decode(""), region);
            jsonObject.put(StringDecoder.decode(""), time);
            jsonObject.put(StringDecoder.decode(""), networkType);
            jsonObject.put(StringDecoder.decode(""), status);
            jsonObject.put(StringDecoder.decode(""), resultCode);
            jsonObject.put(StringDecoder.decode(""), brand);
            jsonObject.put(StringDecoder.decode(""), networkStatus);
            jsonObject.put(StringDecoder.decode(""), imsi);
            jsonObject.put(StringDecoder.decode(""), operator);
            jsonObject.put(StringDecoder.decode(""), eventType);
            jsonObject.put(StringDecoder.decode(""), serial);
            jsonObject.put(StringDecoder.decode(""), token);
            // salt, remark and message are always present unless a setter replaced them with null.
            jsonObject.put(StringDecoder.decode(""), salt);
            jsonObject.put(StringDecoder.decode(""), remark);
            jsonObject.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
