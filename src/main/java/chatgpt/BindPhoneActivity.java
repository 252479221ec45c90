/*
 * Drives a screen where the user enters a phone number, requests a verification code and submits
 * it to bind the number, with a third-party login as a second path. setupViews stores the
 * binding's views in fields and attaches all listeners; the send, bind and third-party actions
 * each first check the agreed flag, which the checkbox image and the terms label toggle.
 * validateAndSendCode starts a 60-second countdown and calls sendVerificationCode, whose success
 * enables the bind button that in turn calls bindPhone with the typed code. The requesting and
 * countingDown flags and the lazily created loadingDialog keep the asynchronous SDK callbacks in
 * step with the buttons' enabled states.
 */
package chatgpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

import app.sdk.core.SdkFacade;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import appkit.ui.common.base.BindingActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.blankj.utilcode.util.KeyboardUtils;

import app.main.common.ui.track.EventTracker;
import app.main.common.ui.helper.DialogUtil;
import app.main.common.ui.dialog.DialogHelper;
import app.platform.core.vendor.events.EventBuilder;
import app.platform.core.vendor.events.ClickEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.base.common.service.VipService;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.SdkApi;
import app.base.base.main.StringResourceIds;
import app.core.common.ui.databinding.FormHeaderBinding;

public final class BindPhoneActivity extends BindingActivity<FormHeaderBinding> {

    public static final Companion Companion;

    static {
        StringDecoder.decode("");
        Companion = new Companion(null);
    }

    /**
     * Terms-accepted flag, flipped by the toggle listener in setupViews; validateAndSendCode,
     * bindPhone and loginWithThirdParty each show a toast and stop while it is false.
     */
    public boolean agreed;
    /**
     * Created on demand by showLoadingDialog and set back to null by dismissLoadingDialog, so at
     * most one helper is held and the next show builds a new one.
     */
    public DialogHelper loadingDialog;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView bindButton;
    /**
     * Set when a send request starts and cleared only in the timer's onFinish; while set, the
     * phone watcher keeps the send button disabled even when 11 characters are typed.
     */
    public boolean countingDown;
    /**
     * Set for the length of a send-code request and cleared in both its callbacks, so
     * sendVerificationCode ignores repeat calls until the first one answers.
     */
    public boolean requesting;

    /**
     * Called from the SDK callbacks; clearing the field means the next showLoadingDialog creates a
     * fresh helper.
     */
    public final void dismissLoadingDialog() {
        DialogUtil.dismiss(loadingDialog);
        loadingDialog = null;
    }

    public final void onRequestFinished() {
    }

    /**
     * Runs after a code was sent successfully; setupViews starts the bind button disabled and
     * nothing else enables it, so binding is only possible after this has run.
     */
    public final void enableSubmitButton() {
        if (bindButton != null) {
            bindButton.setSelected(true);
        }
        if (bindButton != null) {
            bindButton.setEnabled(true);
        }
    }

    // Sixty-second cooldown before another verification code can be requested.
    public final CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {

        // Appends whole seconds left to the resend label; integer division truncates, so 45,600 ms
        // remaining shows 45.
        @Override
        public void onTick(long l) {
            if (sendCodeButton != null) {
                sendCodeButton.setText(getString(StringResourceIds.resendIn) + (l / 1000) + "");
            }
        }

        // Restores the plain label and re-enables the button, then clears countingDown so the
        // phone watcher controls the button again.
        @Override
        public void onFinish() {
            if (sendCodeButton != null) {
                sendCodeButton.setText(getString(StringResourceIds.resendIn));
            }
            if (sendCodeButton != null) {
                sendCodeButton.setEnabled(true);
            }
            if (sendCodeButton != null) {
                sendCodeButton.setSelected(false);
            }
            countingDown = false;
        }
    };

    /**
     * Builds the terms label with two clickable ranges: the secondaryText substring opens the URL
     * from getAgreementUrl and the serviceAgreementText substring opens the value from
     * getPackageName. Does nothing if either argument is null; LinkMovementMethod is needed for
     * the spans to receive taps.
     */
    public final void setupTermsSpan(Context context, TextView label) {
        if (context != null && label != null) {
            String rawText = context.getString(StringResourceIds.primaryText);
            String privacyUrl = ChannelInfoProvider.INSTANCE.get().getAgreementUrl(context);
            String agreementUrl = ChannelInfoProvider.INSTANCE.get().getPackageName(context);
            SpannableStringBuilder spannable = new SpannableStringBuilder(rawText);
            String agreementTitle = context.getString(StringResourceIds.serviceAgreementText);

            applySpan(spannable, rawText, context.getString(StringResourceIds.secondaryText), new PrivacyPolicySpan(context, privacyUrl));
            applySpan(spannable, rawText, agreementTitle, new ServiceAgreementSpan(context, agreementUrl));

            label.setText(spannable);
            label.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Links the first case-sensitive occurrence of linked within full; e.g. full "Read A and B"
     * with linked "B" gives start 11 and end 12. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
     * text inserted at either edge is not linked. linked must occur in full, otherwise indexOf
     * returns -1 and setSpan gets an invalid range.
     */
    public final void applySpan(SpannableStringBuilder spannable, String full, String linked, ClickableSpan span) {
        int start = StringsKt.indexOf(full, linked, 0, false);
        spannable.setSpan(span, start, linked.length() + start, 33);
    }

    /**
     * Hides the soft keyboard for the focused view's window; with no focused view a null token is
     * passed. A null service lookup throws NullPointerException instead of returning.
     */
    public final void hideKeyboard() {
        Object systemService = getSystemService(StringDecoder.decode(""));
        if (systemService != null) {
            InputMethodManager imm = (InputMethodManager) systemService;
            View view = getCurrentFocus();
            imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * Returns true only when PackageManager finds the package; null or empty names return false
     * without a lookup, and NameNotFoundException is logged and counted as not installed.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean z = false;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            z = true;
        }
        return z;
    }

    /**
     * Checks agreement, then that the required package is installed, then asks the SDK through
     * requestPermission; no loading dialog is shown here, though both callbacks dismiss it.
     */
    public final void loginWithThirdParty() {
        if (!agreed) {
            ToastUtils.showShort(getString(StringResourceIds.pleaseAgree));
        } else if (!isPackageInstalled(StringDecoder.decode(""))) {
            ToastUtils.showShort(getString(StringResourceIds.wechatNotInstalled));
        } else {
            SdkApi.Companion.get().requestPermission(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Clears the VIP cache when the SDK status is non-empty; after the event and
                    // toast it is cleared once more and the activity finishes.
                    SdkApi sdk = SdkApi.Companion.get();
                    CharSequence status = sdk.getStatus();
                    Boolean bool = null;
                    if (status != null) {
                        bool = status.length() > 0;
                    }
                    if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        VipService.Companion.get().clearCache();
                    }
                    dismissLoadingDialog();
                    EventBuilder anEvent2 = new EventBuilder();
                    anEvent2.setCategory(StringDecoder.decode(""));
                    anEvent2.build().send();
                    ToastUtils.showShort(BindPhoneActivity.this.getString(StringResourceIds.success));
                    VipService.Companion.get().clearCache();
                    finish();
                    return Unit.INSTANCE;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String str) {
                    // Failure only closes the dialog and sends an event; the screen stays open for
                    // another attempt.
                    dismissLoadingDialog();
                    EventBuilder anEvent = new EventBuilder();
                    anEvent.setCategory(StringDecoder.decode(""));
                    anEvent.build().send();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Submits the typed code through the SDK's purchaseItem call. A null code shows the
     * bind-failed toast and is then sent as an empty string; success reports a masked phone and
     * closes the screen, failure clears the code field.
     */
    public final void bindPhone(String code) {
        if (!agreed) {
            ToastUtils.showShort(getString(StringResourceIds.pleaseAgree));
            return;
        }
        if (code == null) {
            ToastUtils.showShort(getString(StringResourceIds.bindFailed));
        }
        showLoadingDialog(this, "");
        SdkApi.Companion.get().purchaseItem(this, code == null ? "" : code, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EventBuilder anEvent = new EventBuilder();
                anEvent.setCategory(StringDecoder.decode(""));
                anEvent.build().send();
                ToastUtils.showShort(BindPhoneActivity.this.getString(StringResourceIds.success));
                dismissLoadingDialog();
                EditText editText = phoneInput;
                // Spaces are removed before the length check, so a 13-character entry holding two
                // spaces counts as 11; any other length leaves maskedPhone empty.
                String phone = StringsKt.replace(String.valueOf(editText == null ? null : editText.getText()), " ", "", false);
                String maskedPhone = "";
                if (phone.length() == 11) {
                    // Keep the first three and last four digits, masking the middle.
                    String prefix = phone.substring(0, 3);
                    String middle = StringDecoder.decode("");
                    String suffix = phone.substring(7, 11);
                    maskedPhone = prefix + middle + suffix;
                }
                VipService.Companion.get().clearCache();
                // The masked number is tracked together with the current user id.
                EventTracker.trackEvent(EventTracker.EVENT_CATEGORY, SdkFacade.getUserId(), EventTracker.EVENT_NAME, maskedPhone);
                finish();
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                EventBuilder anEvent = new EventBuilder();
                anEvent.setCategory(StringDecoder.decode(""));
                anEvent.build().send();
                dismissLoadingDialog();
                // Clearing the code makes the user type a fresh one before retrying.
                EditText editText = codeInput;
                if (editText != null) {
                    editText.setText("");
                }
                ToastUtils.showShort(BindPhoneActivity.this.getString(StringResourceIds.bindFailed));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reuses the existing helper when there is one and updates its message on each call, so
     * repeated calls share one helper instead of creating another.
     */
    public final void showLoadingDialog(Activity activity, String message) {
        if (this.loadingDialog == null) {
            DialogHelper obj = new DialogHelper(activity);
            this.loadingDialog = obj;
        }
        if (this.loadingDialog != null) {
            DialogHelper dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.setMessage(message);
            }
        }
        DialogUtil.show(this.loadingDialog);
    }

    /**
     * Validates the phone field before requesting a code: an empty field does nothing, fewer than
     * 11 characters shows invalidPhone, exactly 11 requires the first character to equal the value
     * from StringDecoder.decode, and more than 11 does nothing. On success the send button is
     * disabled and the countdown starts before the request goes out.
     */
    public final void validateAndSendCode() {
        if (!agreed) {
            ToastUtils.showShort(getString(StringResourceIds.pleaseAgree));
        } else if (((FormHeaderBinding) getBinding()).secondInput.length() != 0) {
            // The length check above ensures at least one character, so substring(0, 1) has a
            // character to take.
            String firstDigit = ((FormHeaderBinding) getBinding()).secondInput.getText().toString().substring(0, 1);
            if (((FormHeaderBinding) getBinding()).secondInput.length() < 11) {
                ToastUtils.showShort(getString(StringResourceIds.invalidPhone));
            } else if (((FormHeaderBinding) getBinding()).secondInput.length() == 11) {
                if (!Intrinsics.areEqual(firstDigit, StringDecoder.decode(""))) {
                    ToastUtils.showShort(getString(StringResourceIds.invalidPhone));
                    return;
                }
                if (sendCodeButton != null) {
                    sendCodeButton.setSelected(true);
                }
                if (sendCodeButton != null) {
                    sendCodeButton.setEnabled(false);
                }
                countDownTimer.start();
                // Spaces are stripped from the number before it is sent.
                String phone = StringsKt.replace(((FormHeaderBinding) getBinding()).secondInput.getText().toString(), " ", "", false);
                sendVerificationCode(phone);
            }
        }
    }

    /**
     * Returns at once while a request is in flight; countingDown is set here and cleared only in
     * the timer's onFinish.
     */
    public final void sendVerificationCode(String phone) {
        if (requesting) {
            return;
        }
        requesting = true;
        countingDown = true;
        showLoadingDialog(this, "");
        SdkApi.Companion.get().consumePurchase(this, phone, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Success clears the guard and enables the bind button so the received code can be
                // submitted.
                requesting = false;
                dismissLoadingDialog();
                enableSubmitButton();
                return Unit.INSTANCE;
            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
                requesting = false;
                dismissLoadingDialog();
                onRequestFinished();
                // Error codes reported by the server for the send-code request.
                if (code == 40022 || code == 20002) {
                    ToastUtils.showShort(getString(StringResourceIds.rateLimited));
                } else if (code == 40023) {
                    ToastUtils.showShort(getString(StringResourceIds.rateLimited));
                    ToastUtils.showShort(getString(StringResourceIds.accountLimited));
                } else {
                    ToastUtils.showShort(getString(StringResourceIds.sendCodeFailed));
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public FormHeaderBinding inflateBinding(LayoutInflater inflater) {
        return FormHeaderBinding.inflate(inflater);
    }

    /**
     * Wires the binding's views: firstImage finishes the screen, secondText requests a code,
     * thirdImage starts the third-party path, and secondImage and thirdText both toggle agreement.
     * It also stores the four views used elsewhere and starts both buttons disabled.
     */
    public final void setupViews(FormHeaderBinding binding) {
        binding.firstImage.setOnClickListener(view -> finish());
        binding.secondText.setOnClickListener(view -> validateAndSendCode());

        // Shared by the checkbox image and the terms label, so a tap on either flips agreed and
        // mirrors it in the image's selected state.
        View.OnClickListener toggleListener = view -> {
            agreed = !agreed;
            binding.secondImage.setSelected(agreed);
        };

        binding.secondImage.setOnClickListener(toggleListener);
        binding.thirdText.setOnClickListener(toggleListener);
        binding.thirdImage.setOnClickListener(view -> loginWithThirdParty());
        phoneInput = binding.secondInput;

        bindButton = binding.fourthText;
        codeInput = binding.firstInput;
        sendCodeButton = binding.secondText;

        if (bindButton != null) {
            // The code is read at click time; a null field or null text reaches bindPhone as null.
            bindButton.setOnClickListener(view -> bindPhone(codeInput != null && codeInput.getText() != null ? codeInput.getText().toString() : null));
        }
        if (bindButton != null) {
            bindButton.setEnabled(false);
        }

        if (phoneInput != null) {
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Enables sending only at exactly 11 characters and outside a countdown; every
                    // other edit disables it, e.g. deleting one character from 11 leaves 10 and
                    // turns the button off.
                    Integer length = s == null ? null : s.length();
                    if (length != null && length == 11 && !countingDown) {
                        if (sendCodeButton != null) {
                            sendCodeButton.setSelected(true);
                        }
                        if (sendCodeButton != null) {
                            sendCodeButton.setEnabled(true);
                        }
                        // Sent on each edit that leaves exactly 11 characters outside a countdown,
                        // not just the first.
                        ClickEventBuilder clickEvent = new ClickEventBuilder();
                        clickEvent.setScreenName(StringDecoder.decode(""));
                        clickEvent.build().send();
                    } else {
                        if (sendCodeButton != null) {
                            sendCodeButton.setSelected(false);
                        }
                        if (sendCodeButton != null) {
                            sendCodeButton.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Starts disabled until the watcher sees 11 characters.
        if (sendCodeButton != null) {
            sendCodeButton.setSelected(false);
        }
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(false);
        }
        setupTermsSpan(this, binding.thirdText);
    }

    @Override
    public void onBindingReady(FormHeaderBinding binding, Bundle state) {
        // Makes the status bar translucent in dark mode before wiring views, then calls the SDK's
        // openSettings and sends two screen events.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setupViews(binding);
        SdkApi.Companion.get().openSettings(this);
        ClickEventBuilder clickEvent2 = new ClickEventBuilder();
        clickEvent2.setScreenName(StringDecoder.decode(""));
        clickEvent2.build().send();
        ClickEventBuilder clickEvent3 = new ClickEventBuilder();
        clickEvent3.setScreenName(StringDecoder.decode(""));
        clickEvent3.build().send();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the keyboard leak workaround after the base back handling.
        KeyboardUtils.fixSoftInputLeaks(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching views after the activity is
        // destroyed.
        countDownTimer.cancel();
        SdkApi.Companion.get().clearSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        ClickEventBuilder clickEvent = new ClickEventBuilder();
        clickEvent.setScreenName(StringDecoder.decode(""));
        clickEvent.build().send();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard each time the screen leaves the foreground.
        hideKeyboard();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Default-argument bridge: bit 2 of i marks str as omitted, so i = 2 starts with a null
         * promoId and i = 0 passes str through; obj is not used.
         */
        public static void startDefault(Companion companion, Context context, String str, int i, Object obj) {
            companion.start(context, (i & 2) != 0 ? null : str);
        }

        public final void start(Context context, String promoId) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            // promoId is stored as the extra even when it is null.
            intent.putExtra(StringDecoder.decode(""), promoId);
            if (!(context instanceof Activity)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
                // context is not an Activity.
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }
    }
}
