/*
 * Login handler that always reports the user as logged out and offers no login dialog. It takes
 * its request code from the interface defaults and sends login requests straight to
 * ActivityLauncher.startTarget.
 */
package app.base.base.main;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
	public boolean isLoggedIn() {
		return false;
	}

	@Override
	public DialogFragment getLoginResult() {
		return null;
	}

	@Override
	public String getUserName() {
		return StringDecoder.decode("");
	}

	@Override
	public Integer getRequestCode() {
		// Delegates to the interface's shared default implementation and passes in this handler.
		return LoginHandler.LoginHandlerDefaults.getRequestCode(this);
	}

	@Override
	public void startLogin(Context context, Function1<? super Intent, Unit> initIntent) {
		// Throws unchecked if the target class cannot be resolved or no activity matches it.
		ActivityLauncher.startTarget(context, initIntent);
	}
}
