/*
 * Builds an account screen from a view binding: once the binding is ready it styles the status bar
 * and top bar, then fills in the app icon, name, version, footer and two span-built text rows. The
 * agreement row holds two clickable spans that open ChatWebActivity with values from
 * ChannelInfoProvider, and the logout row calls PrivacySdk.logout. Callers open the screen through
 * companion.start.
 */
package chatgpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import wn6.ammrae.PrivacySdk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;

import assistant.app.main.chat.StringIds;
import assistant.app.main.chat.databinding.ActivityAccountBinding;
import app.base.common.service.ChannelInfoProvider;
import assistant.app.main.res.Colors;
import assistant.app.main.res.Drawables;
import framework.core.app.impl.StringDecoder;

import appkit.ui.common.base.BindingActivity;

public final class AccountActivity extends BindingActivity<ActivityAccountBinding> {
    /**
     * Single holder for the static start helper, created with the marker constructor.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public ActivityAccountBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityAccountBinding.inflate(layoutInflater);
    }

    @Override
    public void onBindingReady(ActivityAccountBinding binding, Bundle savedInstanceState) {
        // The status bar is made translucent first, then switched to light mode, so the top bar's
        // look sets the status area colour.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUITopBar qMUITopBar = binding.topBar;
        com.qmuiteam.qmui.qqface.QMUIQQFaceView titleView = qMUITopBar.setTitle(com.blankj.utilcode.util.AppUtils.getAppName());
        titleView.setTextColor(ContextCompat.getColor(this, Colors.title_text));
        titleView.setTextSize(SizeUtils.sp2px(19.0f));
        // 16 is the value of Gravity.CENTER_VERTICAL.
        qMUITopBar.setTitleGravity(16);
        com.qmuiteam.qmui.alpha.QMUIAlphaImageButton backButton = qMUITopBar.addLeftBackImageButton();
        backButton.setImageResource(Drawables.ic_back);
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls finish once.
        backButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                AccountActivity.this.finish();
            }
        });


        binding.iconImage.setImageDrawable(com.blankj.utilcode.util.AppUtils.getAppIcon());
        binding.appNameText.setText(com.blankj.utilcode.util.AppUtils.getAppName());

        // The version text is the app version followed by the build number.
        TextView textView = binding.versionText;
        StringBuilder sb = new StringBuilder();
        ChannelInfoProvider appInfo = ChannelInfoProvider.INSTANCE.get();
        sb.append(appInfo.getAppVersion(getApplication()));
        sb.append("");
        sb.append(appInfo.getBuildNumber(getApplication()));
        textView.setText(sb.toString());
        // SpanUtils styles the text appended just before each set call, so every setClickSpan and
        // setFontSize must follow its own append; nothing shows until create applies the spans to
        // agreementText.
        SpanUtils agreementSpan = SpanUtils.with(binding.agreementText);
        agreementSpan.append(getString(StringIds.user_agreement));
        // Link colour and false for the underline flag; the listener forwards to
        // onFirstItemClicked.
        agreementSpan.setClickSpan(ContextCompat.getColor(this, Colors.link_text), false, new View.OnClickListener() {
            public final void onClick(View view) {
                AccountActivity.onFirstItemClicked(AccountActivity.this, view);
            }
        });
        agreementSpan.setFontSize(13, true);
        // The word between the two links is padded with spaces and coloured like a link but has no
        // click span.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(" ");
        sb2.append(getString(StringIds.conjunction_and));
        sb2.append(" ");
        agreementSpan.append(sb2.toString());
        agreementSpan.setForegroundColor(ContextCompat.getColor(this, Colors.link_text));
        agreementSpan.setFontSize(13, true);
        agreementSpan.append(getString(StringIds.privacy_policy));
        agreementSpan.setClickSpan(ContextCompat.getColor(this, Colors.link_text), false, new View.OnClickListener() {
            public final void onClick(View view) {
                AccountActivity.onSecondItemClicked(AccountActivity.this, view);
            }
        });
        agreementSpan.setFontSize(13, true);
        agreementSpan.create();
        // The footer_format string gets the provider's app name as its single format argument.
        binding.footerText.setText(getString(StringIds.footer_format, ChannelInfoProvider.INSTANCE.get().getAppName(this)));
        SpanUtils logoutSpan = SpanUtils.with(binding.logoutText);
        logoutSpan.append(StringDecoder.decode(""));
        // Unlike the agreement links, this span is underlined, uses the action colour and a 15sp
        // size.
        logoutSpan.setClickSpan(ContextCompat.getColor(this, Colors.action_text), true, new View.OnClickListener() {
            public final void onClick(View view) {
                AccountActivity.onLogoutClicked(AccountActivity.this, view);
            }
        });
        logoutSpan.setFontSize(15, true);
        logoutSpan.create();
    }

    /**
     * The view argument is unused; logout is handed to PrivacySdk with this activity as the
     * context.
     */
    public static final void onLogoutClicked(AccountActivity this$0, View it) {
        PrivacySdk.logout(this$0);
    }

    /**
     * Opens ChatWebActivity with the provider's getPackageName value as its second argument and
     * null as its third.
     */
    public static final void onFirstItemClicked(AccountActivity this$0, View it) {
        ChatWebActivity.start(this$0, ChannelInfoProvider.INSTANCE.get().getPackageName(this$0), null);
    }

    /**
     * Same call as the first link, but with the provider's agreement URL.
     */
    public static final void onSecondItemClicked(AccountActivity this$0, View it) {
        ChatWebActivity.start(this$0, ChannelInfoProvider.INSTANCE.get().getAgreementUrl(this$0), null);
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        /**
         * The intent carries no extras. From a context that is not an Activity, Android needs
         * FLAG_ACTIVITY_NEW_TASK for this call.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, AccountActivity.class));
        }

        /**
         * The marker is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
