/*
 * Settings and profile screen that shows login state (avatar, nickname) and a VIP row, and sends
 * taps to back, purchase, agreement pages, account and further settings. It registers itself with
 * the VIP service as a purchase callback in setupListeners and removes itself in onDestroy. The
 * VIP row is redrawn on every onResume through updateLoginState and whenever the service reports a
 * purchase result through onResult. All view access goes through the inherited binding field.
 */
package chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import appkit.core.base.app.DrawableIds;
import appkit.core.base.app.ViewIds;
import appkit.core.base.app.databinding.ActivitySettingsBinding;
import app.base.common.service.ResultCallback;
import appkit.core.base.manager.UserManager;
import app.base.common.service.VipServiceHolder;
import app.base.common.service.ChannelInfoProvider;
import framework.core.app.impl.StringDecoder;

import appkit.ui.common.base.BindingActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.blankj.utilcode.util.TimeUtils;

public class SettingsActivity extends BindingActivity<ActivitySettingsBinding> implements View.OnClickListener, ResultCallback {

    @Override
    public ActivitySettingsBinding inflateBinding(LayoutInflater inflater) {
        return ActivitySettingsBinding.inflate(inflater);
    }

    @Override
    public void afterBindingReady() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        // The ImmersionBar settings are gathered on one builder and only applied when init() runs.
        statusBarHelper.titleBar(ViewIds.titleBar);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public void onBindingReady(ActivitySettingsBinding binding, Bundle savedInstanceState) {
        setupListeners();
    }

    public final void setupListeners() {
        binding.btnBack.setOnClickListener(this);
        binding.layoutVip.setOnClickListener(this);
        binding.itemUserAgreement.setOnClickListener(this);
        binding.itemPrivacyPolicy.setOnClickListener(this);
        binding.itemAccount.setOnClickListener(this);
        binding.itemSetting.setOnClickListener(this);
        // Paired with removeCallback in onDestroy so this activity stops receiving onResult once
        // it is destroyed.
        VipServiceHolder.getInstance().addPurchaseCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so coming back from the account or purchase
        // screens shows current login and VIP state.
        updateLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VipServiceHolder.getInstance().removeCallback(this);
    }

    /**
     * Dispatches on the clicked view's id; ids not matched by the chain are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btnBack) {
            finish();
        } else if (view.getId() == ViewIds.layoutVip) {
            VipServiceHolder.getInstance().openPurchasePage(this, StringDecoder.decode(""));
        } else if (view.getId() == ViewIds.itemUserAgreement) {
            ChatWebActivity.start(this, ChannelInfoProvider.INSTANCE.get().getPackageName(this), null);
        } else if (view.getId() == ViewIds.itemPrivacyPolicy) {
            ChatWebActivity.start(this, ChannelInfoProvider.INSTANCE.get().getAgreementUrl(this), null);
        } else if (view.getId() == ViewIds.itemAccount) {
            AccountActivity.companion.start(this);
        } else if (view.getId() == ViewIds.itemSetting) {
            SettingActivity.Companion.start(this, StringDecoder.decode(""));
        }
    }

    /**
     * Logged-in users get the signed-in avatar and their nickname; otherwise the nickname is
     * cleared and the signed-out avatar shown. In both cases the VIP row follows, with whether VIP
     * is active passed as the timed flag.
     */
    public final void updateLoginState() {
        if (UserManager.getInstance().isLoggedIn()) {
            binding.ivAvatar.setImageResource(DrawableIds.avatarSignedIn);
            binding.tvNickname.setText(UserManager.getInstance().getNickname());
        } else {
            binding.tvNickname.setText("");
            binding.ivAvatar.setImageResource(DrawableIds.avatarSignedOut);
        }
        updateCreditRow(VipServiceHolder.getInstance().isVipActive(this));
    }

    /**
     * When timed is true, the badge gets the timed icon and the info text is a decoded prefix plus
     * the remaining millis formatted by millis2String with its default pattern. When false, the
     * credits icon and text are only set if remaining millis is positive, and both views end up
     * invisible.
     */
    public final void updateCreditRow(boolean timed) {
        ImageView credit = binding.ivVipBadge;
        long credits = VipServiceHolder.getInstance().getRemainingMillis();
        if (timed) {
            binding.ivVipBadge.setVisibility(View.VISIBLE);
            binding.ivVipBadge.setImageResource(DrawableIds.iconVipTimed);
            binding.tvVipInfo.setVisibility(View.VISIBLE);
            binding.tvVipInfo.setText(StringDecoder.decode("") + TimeUtils.millis2String(credits));
        } else {
            if (credits > 0) {
                credit.setVisibility(View.VISIBLE);
                binding.ivVipBadge.setImageResource(DrawableIds.iconVipCredits);
                binding.tvVipInfo.setText(StringDecoder.decode(""));
            } else {
                credit.setVisibility(View.INVISIBLE);
            }
            binding.ivVipBadge.setVisibility(View.INVISIBLE);
            binding.tvVipInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Purchase result from the VIP service; the boolean is passed straight on as the timed flag.
     */
    @Override
    public void onResult(boolean signed) {
        updateCreditRow(signed);
    }
}
