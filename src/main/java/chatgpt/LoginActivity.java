/*
 * Drives a phone-number login screen with two paths. One is a one-step captcha flow through
 * AuthManager. In the other, requestCode validates the number and starts a 60-second countdown,
 * and requestVerificationCode creates a LoginHandler that sends an SMS code; loginWithCode then
 * verifies the typed code with that same handler. All three entry points first require the
 * agreement box to be toggled on, and setAgreementText makes the agreement text link to both
 * documents. A shared loading dialog wraps the network steps, views are wired once in bindViews,
 * and the timer and captcha verifier are released in onDestroy.
 */
package chatgpt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.platform.core.login.StringIds;
import app.main.common.core.VerifyManager;
import app.main.common.core.databinding.LoginBinding;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.VipService;
import app.main.common.ui.dialog.DialogHelper;
import app.main.common.ui.helper.DialogUtil;
import app.main.common.ui.track.EventTracker;
import framework.core.app.impl.StringDecoder;

import appkit.ui.common.base.BindingActivity;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.sdk.core.SdkFacade;
import sdk.account.login.core.task.LoginHandler;
import sdk.account.login.core.task.LoginListener;
import com.sdk.network.auth.exception.CodedException;
import accountkit.sdk.base.account.model.Account;
import sdk.login.core.verify.AuthManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public final class LoginActivity extends BindingActivity<LoginBinding> {

    /**
     * Created lazily on the first captcha attempt and reused for later ones; released in
     * onDestroy.
     */
    public AuthManager captchaVerifier;
    public EditText codeInput;
    public TextView getCodeButton;
    public TextView loginButton;
    public EditText phoneInput;
    /**
     * Flipped by taps on the agreement container; verifyCaptcha, requestCode and loginWithCode all
     * stop with a toast while it is false.
     */
    public boolean agreed;
    public boolean countingDown;
    public DialogHelper dialogHelper;
    /**
     * Created by requestVerificationCode and kept so loginWithCode verifies the code with the same
     * handler that sent it; loginWithCode does nothing while it is null.
     */
    public LoginHandler loginClient;
    /**
     * Blocks overlapping code requests. It is set before the handler is created and cleared if
     * creation throws, or by the listener's prepare-finish, failure or success callback.
     */
    public boolean sendingCode;
    /**
     * Runs 60 seconds with one-second ticks, turning the get-code button into a countdown.
     * requestCode starts it, and onDestroy cancels it so its callbacks stop touching the views.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onFinish() {
            // Restores the plain label, re-enables the button and clears its selected state,
            // undoing what requestCode set when the countdown began.
            TextView codeButtonView = LoginActivity.this.getCodeButton;
            if (codeButtonView != null) {
                codeButtonView.setText(LoginActivity.this.getString(StringIds.getCodeLabel));
            }
            TextView codeButtonView2 = LoginActivity.this.getCodeButton;
            if (codeButtonView2 != null) {
                codeButtonView2.setEnabled(true);
            }
            TextView codeButtonView3 = LoginActivity.this.getCodeButton;
            if (codeButtonView3 != null) {
                codeButtonView3.setSelected(false);
            }
            LoginActivity.this.countingDown = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView codeButtonView = LoginActivity.this.getCodeButton;
            if (codeButtonView != null) {
                // Appends the whole seconds left by integer division; for example, 42700 ms left
                // gives the label followed by 42.
                codeButtonView.setText(LoginActivity.this.getString(StringIds.getCodeLabel) + (millisUntilFinished / 1000) + "");
            }
        }
    };

    @Override
    public LoginBinding inflateBinding(LayoutInflater inflater) {
        return LoginBinding.inflate(inflater);
    }

    @Override
    public void onBindingReady(LoginBinding binding, Bundle savedInstanceState) {
        // The status bar is made translucent with dark-mode styling before the views are wired.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        bindViews(binding);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.countDownTimer.cancel();
        AuthManager authManager = this.captchaVerifier;
        if (authManager != null) {
            authManager.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    public final void bindViews(final LoginBinding binding) {
        // Tapping the avatar closes the screen. The title view doubles as the get-code button, and
        // the badge starts the captcha flow.
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginActivity.this.finish();
            }
        });
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginActivity.this.requestCode();
            }
        });
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each tap flips consent and mirrors it in the agreement checkbox's selected
                // state.
                LoginActivity.this.agreed = !LoginActivity.this.agreed;
                binding.agreeBox.setSelected(LoginActivity.this.agreed);
            }
        });
        // The binding's subtitle serves as the login button and nameInput as the code field. These
        // fields must be assigned before the listener and watcher setup below, which reads them.
        this.phoneInput = binding.phoneInput;
        this.loginButton = binding.subtitle;
        this.codeInput = binding.nameInput;
        this.getCodeButton = binding.title;
        binding.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginActivity.this.verifyCaptcha();
            }
        });
        TextView textView = this.loginButton;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Reads the code field at tap time; a missing field or text passes null to
                    // loginWithCode.
                    EditText codeInputView = LoginActivity.this.codeInput;
                    Editable editableText = codeInputView != null ? codeInputView.getText() : null;
                    LoginActivity codeString = LoginActivity.this;
                    codeString.loginWithCode(editableText != null ? editableText.toString() : null);
                }
            });
        }
        TextView textView2 = this.loginButton;
        if (textView2 != null) {
            // Login stays disabled until a code has been sent successfully, when enableLoginButton
            // turns it on.
            textView2.setEnabled(false);
        }
        EditText editText = this.phoneInput;
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only a length of exactly 11 characters, spaces included, unlocks the
                    // get-code button; other lengths leave its state unchanged.
                    if ((s == null ? null : Integer.valueOf(s.length())) != null && (s != null ? Integer.valueOf(s.length()) : null).intValue() == 11) {
                        TextView codeButtonView = LoginActivity.this.getCodeButton;
                        if (codeButtonView != null) {
                            codeButtonView.setSelected(false);
                        }
                        TextView codeButtonView2 = LoginActivity.this.getCodeButton;
                        if (codeButtonView2 != null) {
                            codeButtonView2.setEnabled(true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView textView3 = this.getCodeButton;
        if (textView3 != null) {
            // The get-code button starts selected and disabled until the watcher above sees 11
            // characters.
            textView3.setSelected(true);
        }
        TextView textView4 = this.getCodeButton;
        if (textView4 != null) {
            textView4.setEnabled(false);
        }
        TextView agreementView = binding.agreementView;
        setAgreementText(this, agreementView);
    }

    public final void verifyCaptcha() {
        // Consent is checked first; then a package named by a decoded string must be installed
        // before the captcha starts.
        if (!this.agreed) {
            ToastUtils.showShort(getString(StringIds.agreeFirst));
            return;
        }
        if (!isPackageInstalled(StringDecoder.decode(""))) {
            ToastUtils.showShort(getString(StringIds.appNotInstalled));
            return;
        }
        if (this.captchaVerifier == null) {
            this.captchaVerifier = new AuthManager(this);
        }
        AuthManager authManager = this.captchaVerifier;
        if (authManager != null) {
            authManager.startCaptcha(new LoginListener() {
                @Override
                public void onLoginSuccess(Account bean) {
                    // The VIP cache is cleared only when VerifyManager holds a result with a
                    // non-empty username; the toast and finish happen either way.
                    Account verifyResult = VerifyManager.INSTANCE.getVerifyResult();
                    if (verifyResult != null && verifyResult.username.length() > 0) {
                        VipService.Companion.get().clearCache();
                    }
                    LoginActivity.this.dismissLoadingDialog();
                    ToastUtils.showShort(LoginActivity.this.getString(StringIds.loginSuccess));
                    LoginActivity.this.finish();
                }

                @Override
                public void onLoginFailed(int errorCode, String errorMessage) {
                    LoginActivity.this.dismissLoadingDialog();
                    ToastUtils.showShort(LoginActivity.this.getString(StringIds.verifyFailed));
                }

                @Override
                public void onPreLogin(int mode) {
                }

                @Override
                public void onPrepareFinish() {
                }

                @Override
                public void onPrePrepare(int stage) {
                    // The loading dialog appears at the prepare stage and is dismissed in both the
                    // success and failure callbacks.
                    LoginActivity.this.showLoadingDialog(LoginActivity.this, "");
                }
            });
        }
    }

    public final void requestCode() {
        if (!this.agreed) {
            ToastUtils.showShort(getString(StringIds.agreeFirst));
            return;
        }
        EditText phoneInput = getBinding().phoneInput;
        // An empty field is ignored without a toast. The first character is read only after this
        // check, because substring(0, 1) would throw on empty text.
        if (phoneInput.length() == 0) {
            return;
        }
        String substring = phoneInput.getText().toString().substring(0, 1);
        // Lengths include spaces and are checked in this order: under 11 gives an invalid-phone
        // toast, and exactly 11 proceeds only if the first character matches a decoded string.
        // Over 11 does nothing.
        if (phoneInput.length() < 11) {
            ToastUtils.showShort(getString(StringIds.invalidPhone));
            return;
        }
        if (phoneInput.length() == 11) {
            if (!Intrinsics.areEqual(substring, StringDecoder.decode(""))) {
                ToastUtils.showShort(getString(StringIds.invalidPhone));
                return;
            }
            // The button is locked and the countdown started before the request is sent, so the
            // countdown runs even if sending fails.
            TextView textView = this.getCodeButton;
            if (textView != null) {
                textView.setSelected(true);
            }
            TextView textView2 = this.getCodeButton;
            if (textView2 != null) {
                textView2.setEnabled(false);
            }
            this.countDownTimer.start();
            // Spaces are stripped from the number that is sent, though the length checks above
            // counted them.
            requestVerificationCode(StringsKt.replace(phoneInput.getText().toString(), " ", "", false));
        }
    }

    public final void requestVerificationCode(String phone) {
        if (this.sendingCode) {
            return;
        }
        // The flag and dialog are set before the handler is created; the catch undoes both if
        // creation throws a CodedException.
        this.sendingCode = true;
        showLoadingDialog(this, "");
        try {
            this.loginClient = LoginHandler.TaskFactory.create(this, 8);
        } catch (CodedException e) {
            e.printStackTrace();
            this.sendingCode = false;
            dismissLoadingDialog();
        }
        if (this.loginClient != null) {
            // The request bundle carries the phone under one decoded key and a decoded value under
            // another.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), phone);
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            LoginHandler loginClient = this.loginClient;
            if (loginClient != null) {
                loginClient.sendCode(bundle, new LoginListener() {
                    @Override
                    public void onPrePrepare(int code) {
                    }

                    @Override
                    public void onPrepareFinish() {
                        LoginActivity.this.sendingCode = false;
                    }

                    @Override
                    public void onPreLogin(int code) {
                    }

                    @Override
                    public void onLoginFailed(int mineCode, String codeMsg) {
                        LoginActivity.this.sendingCode = false;
                        LoginActivity.this.dismissLoadingDialog();
                        LoginActivity.this.handleAuthError();
                        // Codes 40022 and 20002 show one send-error toast, 40023 shows that toast
                        // plus a hint toast, and any other code shows a generic send-failed toast.
                        if (mineCode != 40022 && mineCode != 20002) {
                            if (mineCode == 40023) {
                                ToastUtils.showShort(LoginActivity.this.getString(StringIds.sendCodeError));
                                ToastUtils.showShort(LoginActivity.this.getString(StringIds.sendCodeErrorHint));
                                return;
                            }
                            ToastUtils.showShort(LoginActivity.this.getString(StringIds.sendCodeFailed));
                            return;
                        }
                        ToastUtils.showShort(LoginActivity.this.getString(StringIds.sendCodeError));
                    }

                    @Override
                    public void onLoginSuccess(Account userInfo) {
                        LoginActivity.this.sendingCode = false;
                        LoginActivity.this.dismissLoadingDialog();
                        // On success the login button becomes usable, and the returned account is
                        // passed to insert2 with this activity.
                        LoginActivity.this.enableLoginButton();
                        userInfo.insert2(LoginActivity.this, true);
                    }
                });
            }
        }
    }

    public final void loginWithCode(String verifyCode) {
        if (!this.agreed) {
            ToastUtils.showShort(getString(StringIds.agreeFirst));
            return;
        }
        if (verifyCode == null) {
            ToastUtils.showShort(getString(StringIds.codeError));
        }
        // Nothing happens here unless requestVerificationCode has already created a handler.
        if (this.loginClient != null) {
            showLoadingDialog(this, "");
            LoginHandler loginClient = this.loginClient;
            loginClient.verifyCode(verifyCode, new LoginListener() {
                @Override
                public void onPrepareFinish() {
                }

                @Override
                public void onPrePrepare(int stage) {
                }

                @Override
                public void onPreLogin(int mode) {
                }

                @Override
                public void onLoginFailed(int mineCode, String codeMsg) {
                    // On failure the entered code is cleared so a new one can be typed.
                    LoginActivity.this.dismissLoadingDialog();
                    EditText codeInput = LoginActivity.this.codeInput;
                    if (codeInput != null) {
                        codeInput.setText("");
                    }
                    ToastUtils.showShort(LoginActivity.this.getString(StringIds.codeError));
                }

                @Override
                public void onLoginSuccess(Account userInfo) {
                    ToastUtils.showShort(LoginActivity.this.getString(StringIds.loginSuccess));
                    LoginActivity.this.dismissLoadingDialog();
                    EditText phoneInput = LoginActivity.this.phoneInput;
                    Editable text = phoneInput != null ? phoneInput.getText() : null;
                    // String.valueOf turns a missing text into the literal null, which is not 11
                    // characters, so mobile stays empty. For example, 12345678901 becomes 123,
                    // then the decoded middle, then 8901.
                    String phone = StringsKt.replace(String.valueOf(text), " ", "", false);
                    String str = "";
                    // Only the first three and last four digits of the number are reported
                    if (phone.length() == 11) {
                        String substring = phone.substring(0, 3);
                        String middle = StringDecoder.decode("");
                        String substring2 = phone.substring(7, 11);
                        str = substring + middle + substring2;
                    }
                    String mobile = str;
                    // Every successful code login clears the VIP cache. The event is then sent
                    // with the SDK user id and the masked number before the screen closes.
                    VipService.Companion.get().clearCache();
                    String str2 = EventTracker.EVENT_CATEGORY;
                    String userId = SdkFacade.getUserId();
                    String eventName = EventTracker.EVENT_NAME;
                    EventTracker.trackEvent(str2, userId, eventName, mobile);
                    LoginActivity.this.finish();
                }
            });
        }
    }

    // Called when requesting a code fails; does nothing.
    public final void handleAuthError() {
    }

    public final void showLoadingDialog(Activity activity, String message) {
        // The helper is created lazily for the given activity, given the message, and then shown
        // through DialogUtil.
        if (this.dialogHelper == null) {
            this.dialogHelper = new DialogHelper(activity);
        }
        DialogHelper dialogHelper = this.dialogHelper;
        if (dialogHelper != null) {
            dialogHelper.show(message);
        }
        DialogUtil.show(this.dialogHelper);
    }

    public final void dismissLoadingDialog() {
        DialogUtil.dismiss(this.dialogHelper);
        // Nulling the helper after dismissal makes the next showLoadingDialog build a fresh one.
        this.dialogHelper = null;
    }

    public final void enableLoginButton() {
        TextView textView = this.loginButton;
        if (textView != null) {
            // Setting selected and enabled together switches the login button into its active
            // state.
            textView.setSelected(true);
        }
        TextView textView2 = this.loginButton;
        if (textView2 != null) {
            textView2.setEnabled(true);
        }
    }

    public final void setAgreementText(Context context, TextView agreementView) {
        // Returns without changes if either argument is null.
        if (context == null || agreementView == null) {
            return;
        }
        String fullText = context.getString(StringIds.agreementText);
        // The user-agreement phrase links to the value from getPackageName and the privacy-policy
        // phrase to getAgreementUrl, each through its own span class.
        String packageName = ChannelInfoProvider.INSTANCE.get().getPackageName(context);
        String agreementTxtUrl = ChannelInfoProvider.INSTANCE.get().getAgreementUrl(context);
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        String str = fullText;
        String policySubText = context.getString(StringIds.privacyPolicy);
        String accountSubText = context.getString(StringIds.userAgreement);
        setClickableSpan(spannable, str, accountSubText, new AgreementLinkSpan(context, packageName));
        setClickableSpan(spannable, str, policySubText, new PolicyLinkSpan(context, agreementTxtUrl));
        agreementView.setText(spannable);
        // LinkMovementMethod is needed for taps on the spans to reach their onClick handlers.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setClickableSpan(SpannableStringBuilder builder, String string, String subString, ClickableSpan clickableSpan) {
        // Only the first case-sensitive occurrence gets the span. The sub-string must occur in the
        // text, because indexOf yields -1 otherwise and the span range would be invalid.
        int startIndex = StringsKt.indexOf((CharSequence) string, subString, 0, false);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // pulled into the span.
        builder.setSpan(clickableSpan, startIndex, subString.length() + startIndex, 33);
    }

    public final void hideKeyboard() {
        // The service is looked up by a decoded name and cast to InputMethodManager; with no
        // focused view, a null token is passed.
        Object systemService = getSystemService(StringDecoder.decode(""));
        InputMethodManager imm = (InputMethodManager) systemService;
        View currentFocus = getCurrentFocus();
        imm.hideSoftInputFromWindow(currentFocus == null ? null : currentFocus.getWindowToken(), 0);
    }

    public final boolean isPackageInstalled(String packageName) {
        boolean isInstalled = false;
        // An empty name and a NameNotFoundException both yield false; the result is true only when
        // package info is returned.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                isInstalled = getPackageManager().getPackageInfo(packageName, 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return isInstalled;
    }

    static {
        StringDecoder.decode("");
    }
}
