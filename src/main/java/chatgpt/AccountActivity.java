package chatgpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import easn4w.atas.a8wt.ezdes7;

import kotlin.jvm.internal.DefaultConstructorMarker;

import wn6.ammrae.z7smr;
import wn6.ar7erze6e.ezdes7.easn4w.atas;
import wn6.tt8e8tzm.ezdes7.at4.tt8e8tzm;
import wn6.tt8e8tzm.ezdes7.at4.wdn_2;
import wn6.tt8e8tzm.ezdes7.at4.wn6_2;

import assistant.app.main.chat.StringIds;
import assistant.app.main.chat.databinding.ActivityAccountBinding;
import assistant.app.main.manager.AppInfoManager;
import assistant.app.main.manager.LinkManager;
import assistant.app.main.res.Colors;
import assistant.app.main.res.Drawables;
import framework.core.app.impl.StringDecoder;

import appkit.ui.common.base.BindingActivity;

public final class AccountActivity extends BindingActivity<ActivityAccountBinding> {
    public static final Companion companion = new Companion(null);

    @Override
    public ActivityAccountBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityAccountBinding.inflate(layoutInflater);
    }

    @Override
    public void onBindingReady(ActivityAccountBinding binding, Bundle savedInstanceState) {
        atas.wen8rt(this);
        atas.n4m(this);
        QMUITopBar qMUITopBar = binding.topBar;
        wn6.ar7erze6e.ezdes7.rs6.d877mdtae titleView = qMUITopBar.easn4w(wn6.tt8e8tzm.ezdes7.at4.d877mdtae.at4());
        titleView.setTextColor(ezdes7.wwaszwtn(this, Colors.title_text));
        titleView.setTextSize(wdn_2.wwaszwtn(19.0f));
        qMUITopBar.setTitleGravity(16);
        wn6.ar7erze6e.ezdes7.z6rts.d877mdtae backButton = qMUITopBar.a8wt();
        backButton.setImageResource(Drawables.ic_back);
        backButton.setOnClickListener(new tt8e8tzm() {
            @Override
            public void at4(View view) {
                AccountActivity.this.finish();
            }
        });


        binding.iconImage.setImageDrawable(wn6.tt8e8tzm.ezdes7.at4.d877mdtae.ezdes7());
        binding.appNameText.setText(wn6.tt8e8tzm.ezdes7.at4.d877mdtae.at4());

        TextView textView = binding.versionText;
        StringBuilder sb = new StringBuilder();
        AppInfoManager appInfo = AppInfoManager.Companion.getInstance();
        sb.append(appInfo.getVersionName(getApplication()));
        sb.append("");
        sb.append(appInfo.getVersionCode(getApplication()));
        textView.setText(sb.toString());
        wn6_2 agreementSpan = wn6_2.darm(binding.agreementText);
        agreementSpan.ezdes7(getString(StringIds.user_agreement));
        agreementSpan.tt8e8tzm(ezdes7.wwaszwtn(this, Colors.link_text), false, new View.OnClickListener() {
            public final void onClick(View view) {
                AccountActivity.onFirstItemClicked(AccountActivity.this, view);
            }
        });
        agreementSpan.z7smr(13, true);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(" ");
        sb2.append(getString(StringIds.conjunction_and));
        sb2.append(" ");
        agreementSpan.ezdes7(sb2.toString());
        agreementSpan.atas(ezdes7.wwaszwtn(this, Colors.link_text));
        agreementSpan.z7smr(13, true);
        agreementSpan.ezdes7(getString(StringIds.privacy_policy));
        agreementSpan.tt8e8tzm(ezdes7.wwaszwtn(this, Colors.link_text), false, new View.OnClickListener() {
            public final void onClick(View view) {
                AccountActivity.onSecondItemClicked(AccountActivity.this, view);
            }
        });
        agreementSpan.z7smr(13, true);
        agreementSpan.a8wt();
        binding.footerText.setText(getString(StringIds.footer_format, AppInfoManager.Companion.getInstance().getFooterText(this)));
        wn6_2 logoutSpan = wn6_2.darm(binding.logoutText);
        logoutSpan.ezdes7(StringDecoder.decode(""));
        logoutSpan.tt8e8tzm(ezdes7.wwaszwtn(this, Colors.action_text), true, new View.OnClickListener() {
            public final void onClick(View view) {
                AccountActivity.onLogoutClicked(AccountActivity.this, view);
            }
        });
        logoutSpan.z7smr(15, true);
        logoutSpan.a8wt();
    }

    public static final void onLogoutClicked(AccountActivity this$0, View it) {
        AccountActivity accountActivity = this$0;
        z7smr.wwaszwtn(accountActivity);
    }

    public static final void onFirstItemClicked(AccountActivity this$0, View it) {
        ChatWebActivity.Companion companion2 = ChatWebActivity.companion;
        ChatWebActivity.Companion.start$default(companion2, this$0, LinkManager.Companion.getInstance().getUserAgreementUrl(this$0), null, 4, null);
    }

    public static final void onSecondItemClicked(AccountActivity this$0, View it) {
        ChatWebActivity.Companion companion2 = ChatWebActivity.companion;
        ChatWebActivity.Companion.start$default(companion2, this$0, LinkManager.Companion.getInstance().getPrivacyPolicyUrl(this$0), null, 4, null);
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, AccountActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
