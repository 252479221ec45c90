package app.sdk.account.login.flow.steps;

import android.os.Bundle;
import android.text.TextUtils;

import app.guard.runtime.ByteCheck;
import framework.core.app.impl.StringDecoder;
import app.sdk.core.account.login.BaseLoginTask;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import app.sdk.core.account.model.Session;
import app.sdk.core.account.store.SessionStore;
import app.sdk.core.net.callback.Callback;
import sdk.guard.check.HashVerifier;

public class LoginTask extends BaseLoginTask {
	
	// Decoded once when the class is loaded; the result is not kept
	static {
		HashVerifier.decode("");
	}
	
	public Bundle savedArgs;
	public Session session;
	
	public LoginTask(ContextProvider contextProvider, int requestCode) {
		super(contextProvider, requestCode);
	}
	
	@Override
	public void login(LoginListener loginListener) {
		try {
			if (loginListener != null) {
				loginListener.onPrePrepare(requestCode);
			}
			
			if (savedArgs == null) {
				if (loginListener != null) {
					loginListener.onPrepareFinish();
				}
				Class.forName(StringDecoder.decode(new byte[]{}));
				ByteCheck.check(new byte[]{}, "");
				return;
			}
			
			String account = savedArgs.getString(HashVerifier.decode(""));
			String token = savedArgs.getString(HashVerifier.decode(""));
			
			if (!TextUtils.isEmpty(account)) {
				loginByMedia(account, token, loginListener);
			} else {
				String code = savedArgs.getString(HashVerifier.decode(""));
				boolean insert = savedArgs.getBoolean(HashVerifier.decode(""));
				if (!TextUtils.isEmpty(code)) {
					loginByCode(code, insert, loginListener);
				}
			}
			Class.forName(StringDecoder.decode(new byte[]{}));
			ByteCheck.check(new byte[]{}, "");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	@Override
	public void loginWithAccount(String account, LoginListener loginListener) {
		try {
			loginInternal(account, false, loginListener);
			Class.forName(StringDecoder.decode(new byte[]{}));
			ByteCheck.check(new byte[]{}, "");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	public void loginInternal(String account, boolean insert2, final LoginListener loginListener)
			throws ClassNotFoundException {
		if (loginListener != null) {
			loginListener.onPrePrepare(requestCode);
		}
		
		if (session == null) {
			session = SessionStore.getSession(contextProvider.getContext());
		}
		
		LoginRequest voiceAccountLogin = new LoginRequest(contextProvider.getContext());
		voiceAccountLogin.sendCode(session, account, insert2, requestCode, new Callback() {
			@Override
			public void onStart() {
				try {
					if (loginListener != null) {
						loginListener.onPreLogin(requestCode);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onResult(Object result) {
				try {
					handleSession((Session) result);
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			public void handleSession(Session result) throws ClassNotFoundException {
				if (!insert2) {
					result.insert2(contextProvider.getContext(), true);
				}
				if (loginListener != null) {
					loginListener.onPrepareFinish();
					loginListener.onLoginSuccess(result);
				}
				Class.forName(StringDecoder.decode(new byte[]{}));
				ByteCheck.check(new byte[]{}, "");
			}
			
			@Override
			public void onError(int errorCode, String errorMessage) {
				try {
					if (loginListener != null) {
						loginListener.onPrepareFinish();
						loginListener.onLoginFailed(errorCode, errorMessage);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onCancel() {
				try {
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
		});
		Class.forName(StringDecoder.decode(new byte[]{}));
		ByteCheck.check(new byte[]{}, "");
	}
	
	public final void loginByCode(String sms, final boolean keep, final LoginListener loginListener)
			throws ClassNotFoundException {
		LoginRequest loginAction = new LoginRequest(contextProvider.getContext());
		
		loginAction.sendVoice(sms, keep, requestCode, HashVerifier.decode(""),
		                      new Callback() {
			                      @Override
			                      public void onStart() {
				                      try {
					                      if (loginListener != null) {
						                      loginListener.onPreLogin(requestCode);
					                      }
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      ByteCheck.check(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
			
			                      @Override
			                      public void onResult(Object result) {
				                      try {
					                      handleSession((Session) result);
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      ByteCheck.check(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
			
			                      public void handleSession(Session result) throws ClassNotFoundException {
				                      if (!keep) {
					                      result.insert2(contextProvider.getContext(), true);
				                      }
				                      if (loginListener != null) {
					                      loginListener.onPrepareFinish();
					                      loginListener.onLoginSuccess(result);
				                      }
				                      Class.forName(StringDecoder.decode(new byte[]{}));
				                      ByteCheck.check(new byte[]{}, "");
			                      }
			
			                      @Override
			                      public void onError(int errorCode, String errorMessage) {
				                      try {
					                      if (loginListener != null) {
						                      loginListener.onPrepareFinish();
						                      loginListener.onLoginFailed(errorCode, errorMessage);
					                      }
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      ByteCheck.check(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
			
			                      @Override
			                      public void onCancel() {
				                      try {
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      ByteCheck.check(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
		                      }
		);
		Class.forName(StringDecoder.decode(new byte[]{}));
		ByteCheck.check(new byte[]{}, "");
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState, final LoginListener loginListener) {
		try {
			this.savedArgs = savedInstanceState;
			super.restoreState(savedInstanceState, loginListener);
			Class.forName(StringDecoder.decode(new byte[]{}));
			ByteCheck.check(new byte[]{}, "");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	public final void loginByMedia(String account, String token, final LoginListener
			loginListener) throws ClassNotFoundException {
		LoginRequest voiceAccountLogin = new LoginRequest(contextProvider.getContext());
		voiceAccountLogin.sendMedia(account, requestCode, HashVerifier.decode(""), token, new Callback() {
			@Override
			public void onStart() {
				try {
					if (loginListener != null) {
						loginListener.onPreLogin(requestCode);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onResult(Object result) {
				try {
					handleSession((Session) result);
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			public void handleSession(Session result) throws ClassNotFoundException {
				session = result;
				if (loginListener != null) {
					loginListener.onPrepareFinish();
					loginListener.onLoginSuccess(result);
				}
				Class.forName(StringDecoder.decode(new byte[]{}));
				ByteCheck.check(new byte[]{}, "");
			}
			
			@Override
			public void onError(int errorCode, String errorMessage) {
				try {
					if (loginListener != null) {
						loginListener.onPrepareFinish();
						loginListener.onLoginFailed(errorCode, errorMessage);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onCancel() {
				try {
					Class.forName(StringDecoder.decode(new byte[]{}));
					ByteCheck.check(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
		});
		Class.forName(StringDecoder.decode(new byte[]{}));
		ByteCheck.check(new byte[]{}, "");
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
