package app.base.base.main;

import android.content.Context;
import android.content.Intent;

import auth.model.result.LoginResult;

import common.Unit;
import common.func.callbacks.BooleanCallback;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.LoginHandler;

/**
 * 默认登录处理器（占位实现）
 */
public final class DefaultLoginHandler implements LoginHandler {

	/**
	 * 单例实例
	 */
	public static final DefaultLoginHandler INSTANCE = new DefaultLoginHandler();

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public LoginResult getLoginResult() {
		return null;
	}

	@Override
	public String getUserName() {
		return StringDecoder.decode("");
	}

	@Override
	public Integer getRequestCode() {
		return LoginHandler.LoginHandlerDefaults.getRequestCode(this);
	}

	@Override
	public void startLogin(Context context, BooleanCallback<? super Intent, Unit> initIntent) {
		ActivityLauncher.startTarget(context, initIntent);
	}
}
