/*
 * Helpers that launch an SDK page with an Intent built from the SdkConfig, check whether a cached
 * auth result is still inside its hour-based validity window, and make random UUID strings.
 * relaunchPage simply repeats launchPage, and generateSessionId starts from generateStandardUuid.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.content.Intent;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.config.AuthConfig;

import java.util.UUID;

import framework.core.app.impl.StringDecoder;

/**
 * 应用相关工具类，一些与sdk相关的方法放在这里
 *
 */

public class AppUtils {

	/**
	 * Copies one config value into the Intent as an extra, records an action keyed by another
	 * config value, then starts the class named by a decoded string. FLAG_ACTIVITY_NEW_TASK lets
	 * the start work from a non-Activity context such as the application context.
	 */
	public static void launchPage(Context mContext, SdkConfig mSdkConfig) {
		String uuid = mSdkConfig.getString(StringDecoder.decode(""));
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode(""), uuid);
		
		ActionRecorder.record(mSdkConfig.getString(StringDecoder.decode("")), mSdkConfig);
				
		intent.setClassName(mContext, StringDecoder.decode(""));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);

	}
	//验证缓存是否在有效期
	public static boolean isCacheValid(AuthConfig config){
		boolean isValid = false;
		if(config == null){
			return isValid;
		}
		// mode is the validity length in hours; a zero mode or a zero retry count means the cache
		// is never valid.
		if(config.getMode() == 0){
			return isValid;
		}
		if(config.getRetryCount() == 0){
			return isValid;
		}
		long current = System.currentTimeMillis();
		long expire = PrefsHelper.getLong(StringDecoder.decode(""), 0);
		// Valid up to mode hours after the stored time, e.g. mode 2 allows 2*60*60*1000 =
		// 7,200,000 ms past the saved value (0 if none was saved).
		if(current <= expire + config.getMode()*60*60*1000){
			isValid = true;
		}
		return isValid;
	}
	
	public static String generateSessionId(){
		// Removes every occurrence of a decoded substring from a fresh hyphenated UUID.
		return generateStandardUuid().replace(StringDecoder.decode(""), "");
	}
	
	public static void relaunchPage(Context mContext,SdkConfig mSdkConfig){
		launchPage(mContext,mSdkConfig);
	}

	public static String generateCompactUuid() {
		return UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
	}

	public static String generateStandardUuid() {
		//生成带-的 UUID（标准格式）
		return UUID.randomUUID().toString();
	}
}
