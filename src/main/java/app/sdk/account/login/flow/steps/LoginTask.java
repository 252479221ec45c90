/*
 * Runs a login step for an account SDK, choosing between three requests that MessageSender sends
 * and reporting progress to a LoginListener. restoreState keeps the saved Bundle in savedArgs, and
 * startLogin later reads it to pick either a media login (account plus token) or a code login
 * (code plus a flag). onNotice starts a separate code request for a given account using the cached
 * session. Each request's Callback maps onStart, onResult and onError onto the listener's
 * onPreLogin, onPrepareFinish, onLoginSuccess and onLoginFailed calls.
 */
package app.sdk.account.login.flow.steps;

import android.os.Bundle;
import android.text.TextUtils;

import accountkit.sdk.base.account.model.Account;
import framework.core.app.impl.StringDecoder;
import sdk.account.login.core.task.BaseLoginHandler;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.account.lib.core.store.AccountStore;
import sdk.core.client.account.service.message.MessageSender;
import sdk.core.client.network.http.Callback;
import sdk.guard.check.HashVerifier;

/**
 * Its state is shared across calls: savedArgs must be set through restoreState before startLogin
 * can start a login, and session is filled either from AccountStore or by a successful media
 * login.
 */
public class LoginTask extends BaseLoginHandler {
	
	// Decoded once when the class is loaded; the result is not kept
	static {
		StringDecoder.decode("");
	}
	
	/**
	 * Set only by restoreState; while it is null, startLogin finishes at once without sending a
	 * request.
	 */
	public Bundle savedArgs;
	/**
	 * Loaded lazily in loginInternal and replaced by loginByMedia's result, so a later
	 * loginInternal call sends that account instead of reading AccountStore again.
	 */
	public Account session;
	
	public LoginTask(ContextProvider contextProvider, int requestCode) {
		super(contextProvider, requestCode);
	}
	
	@Override
	public void startLogin(LoginListener loginListener) {
		// Class.forName throws the checked ClassNotFoundException, which this overridden method
		// does not declare, so everything is wrapped and rethrown through sneakyThrow.
		try {
			if (loginListener != null) {
				loginListener.onPrePrepare(requestCode);
			}
			
			// With no saved Bundle, the listener is told preparation is finished right after
			// onPrePrepare, and neither login path runs.
			if (savedArgs == null) {
				if (loginListener != null) {
					loginListener.onPrepareFinish();
				}
				Class.forName(StringDecoder.decode(new byte[]{}));
				HashVerifier.verify(new byte[]{}, "");
				return;
			}
			
			// Both values are read from savedArgs under decoded keys; getString yields null for a
			// missing key, and TextUtils.isEmpty treats that the same as "".
			String account = savedArgs.getString(StringDecoder.decode(""));
			String token = savedArgs.getString(StringDecoder.decode(""));
			
			// A non-empty account takes priority over any code. For example, account "" with code
			// "x" and the flag false goes to loginByCode("x", false, listener), whose success
			// handler then calls insert2.
			if (!TextUtils.isEmpty(account)) {
				loginByMedia(account, token, loginListener);
			} else {
				String code = savedArgs.getString(StringDecoder.decode(""));
				boolean insert = savedArgs.getBoolean(StringDecoder.decode(""));
				// If both the account and the code are empty, no request is sent and the listener
				// receives nothing after onPrePrepare.
				if (!TextUtils.isEmpty(code)) {
					loginByCode(code, insert, loginListener);
				}
			}
			Class.forName(StringDecoder.decode(new byte[]{}));
			HashVerifier.verify(new byte[]{}, "");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	@Override
	public void onNotice(String account, LoginListener loginListener) {
		try {
			// The flag is always false here, so a successful result on this path always gets
			// insert2 called on it.
			loginInternal(account, false, loginListener);
			Class.forName(StringDecoder.decode(new byte[]{}));
			HashVerifier.verify(new byte[]{}, "");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	public void loginInternal(String account, boolean insert2, final LoginListener loginListener)
			throws ClassNotFoundException {
		if (loginListener != null) {
			loginListener.onPrePrepare(requestCode);
		}
		
		// The stored account is fetched only once; later calls reuse the cached value.
		if (session == null) {
			session = AccountStore.getAccount(contextProvider.getContext());
		}
		
		MessageSender voiceAccountLogin = new MessageSender(contextProvider.getContext());
		// The callback methods run whenever MessageSender invokes them; onStart maps to
		// onPreLogin, while onResult and onError both call onPrepareFinish before the final
		// success or failure call.
		voiceAccountLogin.sendCode(session, account, insert2, requestCode, new Callback() {
			@Override
			public void onStart() {
				try {
					if (loginListener != null) {
						loginListener.onPreLogin(requestCode);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onResult(Object result) {
				try {
					// onResult expects an Account; any other type fails the cast, and the
					// ClassCastException is rethrown through sneakyThrow.
					handleSession((Account) result);
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			public void handleSession(Account result) throws ClassNotFoundException {
				// insert2 is called with true only when the caller's flag is false; with true the
				// result is passed to the listener without it.
				if (!insert2) {
					result.insert2(contextProvider.getContext(), true);
				}
				if (loginListener != null) {
					loginListener.onPrepareFinish();
					loginListener.onLoginSuccess(result);
				}
				Class.forName(StringDecoder.decode(new byte[]{}));
				HashVerifier.verify(new byte[]{}, "");
			}
			
			@Override
			public void onError(int errorCode, String errorMessage) {
				try {
					if (loginListener != null) {
						loginListener.onPrepareFinish();
						loginListener.onLoginFailed(errorCode, errorMessage);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onCancel() {
				// A cancelled request sends no listener callback, not even onPrepareFinish.
				try {
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
		});
		Class.forName(StringDecoder.decode(new byte[]{}));
		HashVerifier.verify(new byte[]{}, "");
	}
	
	public final void loginByCode(String sms, final boolean keep, final LoginListener loginListener)
			throws ClassNotFoundException {
		// No onPrePrepare call is made here, because startLogin already made it before dispatching
		// to this method.
		MessageSender loginAction = new MessageSender(contextProvider.getContext());
		
		// The message body is passed through unchanged, along with the keep flag and the request
		// code.
		loginAction.sendVoice(sms, keep, requestCode, StringDecoder.decode(""),
		                      new Callback() {
			                      @Override
			                      public void onStart() {
				                      try {
					                      if (loginListener != null) {
						                      loginListener.onPreLogin(requestCode);
					                      }
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      HashVerifier.verify(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
			
			                      @Override
			                      public void onResult(Object result) {
				                      try {
					                      handleSession((Account) result);
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      HashVerifier.verify(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
			
			                      public void handleSession(Account result) throws ClassNotFoundException {
				                      // Same rule as the flag in loginInternal: keep false means
				                      // insert2 is called on the result before the listener is
				                      // told.
				                      if (!keep) {
					                      result.insert2(contextProvider.getContext(), true);
				                      }
				                      if (loginListener != null) {
					                      loginListener.onPrepareFinish();
					                      loginListener.onLoginSuccess(result);
				                      }
				                      Class.forName(StringDecoder.decode(new byte[]{}));
				                      HashVerifier.verify(new byte[]{}, "");
			                      }
			
			                      @Override
			                      public void onError(int errorCode, String errorMessage) {
				                      try {
					                      if (loginListener != null) {
						                      loginListener.onPrepareFinish();
						                      loginListener.onLoginFailed(errorCode, errorMessage);
					                      }
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      HashVerifier.verify(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
			
			                      @Override
			                      public void onCancel() {
				                      try {
					                      Class.forName(StringDecoder.decode(new byte[]{}));
					                      HashVerifier.verify(new byte[]{}, "");
				                      } catch (Throwable thrown) {
					                      throw sneakyThrow(thrown);
				                      }
			                      }
		                      }
		);
		Class.forName(StringDecoder.decode(new byte[]{}));
		HashVerifier.verify(new byte[]{}, "");
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState, final LoginListener loginListener) {
		try {
			// The Bundle is stored before the superclass runs so that savedArgs is already set if
			// that call leads into startLogin.
			this.savedArgs = savedInstanceState;
			super.restoreState(savedInstanceState, loginListener);
			Class.forName(StringDecoder.decode(new byte[]{}));
			HashVerifier.verify(new byte[]{}, "");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	public final void loginByMedia(String account, String token, final LoginListener
			loginListener) throws ClassNotFoundException {
		MessageSender voiceAccountLogin = new MessageSender(contextProvider.getContext());
		// Unlike the other two requests, this one gets no flag and no session; the token is passed
		// along with the account.
		voiceAccountLogin.sendMedia(account, requestCode, StringDecoder.decode(""), token, new Callback() {
			@Override
			public void onStart() {
				try {
					if (loginListener != null) {
						loginListener.onPreLogin(requestCode);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onResult(Object result) {
				try {
					handleSession((Account) result);
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			public void handleSession(Account result) throws ClassNotFoundException {
				// The media result is cached rather than passed to insert2, so it becomes the
				// session used by loginInternal.
				session = result;
				if (loginListener != null) {
					loginListener.onPrepareFinish();
					loginListener.onLoginSuccess(result);
				}
				Class.forName(StringDecoder.decode(new byte[]{}));
				HashVerifier.verify(new byte[]{}, "");
			}
			
			@Override
			public void onError(int errorCode, String errorMessage) {
				try {
					if (loginListener != null) {
						loginListener.onPrepareFinish();
						loginListener.onLoginFailed(errorCode, errorMessage);
					}
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
			
			@Override
			public void onCancel() {
				try {
					Class.forName(StringDecoder.decode(new byte[]{}));
					HashVerifier.verify(new byte[]{}, "");
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}
		});
		Class.forName(StringDecoder.decode(new byte[]{}));
		HashVerifier.verify(new byte[]{}, "");
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because the cast to T is erased, the original Throwable is thrown unchanged; callers
		// write throw sneakyThrow(...) so the compiler accepts that the method does not return.
		throw (T) thrown;
	}
	
}
