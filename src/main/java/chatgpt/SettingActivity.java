/*
 * A settings screen that shows five rows in a RecyclerView and turns row taps into dialogs that
 * clear chat records, change a stored preference, or run an ad-gated account flow. setupViews
 * builds the list and the click handler. Each dialog button calls one method of this class:
 * clearDatabase, logout, clearData or showChoiceDialog. logout and clearData share the clearing
 * and dataCleared flags, so only one ad flow can run at a time. Both show the loading view while
 * their SDK call is pending and hide it in either callback.
 */
package chatgpt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import typedlist.recycler.core.MenuAdapter;

import trade.chatgpt.matrix.main.datebase.AppDatabase;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import appkit.ui.common.base.BindingActivity;

import framework.core.app.impl.StringDecoder;
import app.client.core.dialog.ListDialog;
import app.client.core.dialog.MessageDialog;
import app.base.common.items.ListItem;
import app.base.common.items.ListItemAdapter;
import app.base.common.service.VipService;
import app.base.common.service.SdkApi;
import app.base.base.main.StringResourceIds;
import app.chat.core.feature.conversation.ChatRecordDao;
import matrix.chat.core.app.databinding.ActivitySettingBinding;

public final class SettingActivity extends BindingActivity<ActivitySettingBinding> {

    public static final Companion Companion;

    static {
        StringDecoder.decode("");
        Companion = new Companion(null);
    }

    /**
     * The login row's third value is the SDK status, read once when the activity is constructed;
     * nothing in this class refreshes it afterwards.
     */
    public final ListItem loginItem = new ListItem(StringDecoder.decode(""), false, SdkApi.Companion.getInstance().getStatus());
    public final ListItem cacheItem = new ListItem(StringDecoder.decode(""), true, null);
    public final ListItem clearCacheItem = new ListItem(StringDecoder.decode(""), true, null);
    public final ListItem clearDataItem = new ListItem(StringDecoder.decode(""), true, null);
    public final ListItem logoutItem = new ListItem(StringDecoder.decode(""), true, null);
    /**
     * Row order matters, because setupViews, the click handler and showChoiceDialog all treat
     * index 1 as the cache row; inserting a row before it would shift that slot.
     */
    public final ArrayList<ListItem> items = CollectionsKt.arrayListOf(new ListItem[]{loginItem, cacheItem, clearCacheItem, clearDataItem, logoutItem});

    /**
     * Either flag being true makes both logout and clearData return at once. clearing covers the
     * preloadAd flow and dataCleared covers the showAd flow.
     */
    public boolean clearing;
    public boolean dataCleared;
    /**
     * Assigned at the end of setupViews; until then showLoading and hideLoading do nothing because
     * of their null checks.
     */
    public QMUILoadingView loadingView;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }

        /**
         * When the context is not an Activity, such as an application or service context, Android
         * requires FLAG_ACTIVITY_NEW_TASK to start an activity from it, so the flag is added only
         * in that case.
         */
        public final void start(Context context, String tab) {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.putExtra(StringDecoder.decode(""), tab);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public ActivitySettingBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivitySettingBinding.inflate(layoutInflater);
    }

    @Override
    public void onBindingReady(ActivitySettingBinding activitySettingBinding, Bundle bundle) {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setupViews(activitySettingBinding);
    }

    public final void setupViews(ActivitySettingBinding activitySettingBinding) {
        activitySettingBinding.icon.setOnClickListener(view -> onBackClick(this, view));
        // Slot 1 is replaced before the adapter is built, so the first render already shows the
        // stored preference rather than the placeholder cacheItem.
        items.set(1, buildCacheItem());
        RecyclerView recyclerView = activitySettingBinding.recyclerView;
        MenuAdapter menuAdapter = new MenuAdapter(items);


        menuAdapter.register(ListItem.class, new ListItemAdapter() {
            @Override
            public void onItemSelected(ListItem listItem) {
                // Taps on the login row are ignored.
                if (Intrinsics.areEqual(listItem, loginItem)) {
                    return;
                }
                // Slot 1 is swapped for a new ListItem each time buildCacheItem runs, so the tap
                // is compared with the current element rather than the cacheItem field.
                if (Intrinsics.areEqual(listItem, items.get(1))) {
                    showChoiceDialog();
                    return;
                }
                MessageDialog.Builder builder;
                String strDecode;
                DialogInterface.OnClickListener onClickListener;
                if (Intrinsics.areEqual(listItem, clearCacheItem)) {
                    builder = new MessageDialog.Builder(SettingActivity.this);
                    builder.setTitle(StringDecoder.decode(""));
                    builder.setMessage(StringDecoder.decode(""));
                    // This is the Kotlin default-argument helper, and mask 2 marks the second
                    // parameter (the listener) as defaulted, so the null passed there is not used.
                    MessageDialog.Builder.setNegativeButtonOptional(builder, StringDecoder.decode(""), null, 2, null);
                    strDecode = StringDecoder.decode("");
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The dialog is dismissed before the deletion starts, so the dialog is
                            // not left open while the toast appears.
                            clearDatabase();
                        }
                    };
                    builder.setNegative(strDecode, onClickListener);
                } else {
                    // The clear-data row leads to logout(), not clearData(); the handlers are tied
                    // to rows as written here.
                    if (Intrinsics.areEqual(listItem, clearDataItem)) {
                        builder = new MessageDialog.Builder(SettingActivity.this);
                        builder.setTitle(StringDecoder.decode(""));
                        MessageDialog.Builder.setNegativeButtonOptional(builder, StringDecoder.decode(""), null, 2, null);
                        strDecode = StringDecoder.decode("");
                        onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                logout();
                            }
                        };
                        builder.setNegative(strDecode, onClickListener);
                    } else {
                        // Any item not matched above, which can only be the login or cache row
                        // already handled, returns without showing a dialog.
                        if (!Intrinsics.areEqual(listItem, logoutItem)) {
                            return;
                        }
                        builder = new MessageDialog.Builder(SettingActivity.this);
                        builder.setTitle(StringDecoder.decode(""));
                        builder.setMessage(getString(StringResourceIds.message));
                        builder.setPositive(getString(StringResourceIds.positiveText), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The logout row's confirm button runs clearData, which deletes
                                // the user's chat records after the ad callback.
                                clearData();
                            }
                        });
                        MessageDialog.Builder.setPositiveButtonOptional(builder, getString(StringResourceIds.negativeText), null, 2, null);
                    }
                }
                // Every branch that reaches this line has assigned builder, so exactly one dialog
                // is shown per tap.
                builder.show();
            }
        });

        recyclerView.setAdapter(menuAdapter);
        loadingView = activitySettingBinding.loadingView;
    }


    public final ListItem buildCacheItem() {
        String str;

        // SPUtils.getBoolean returns false when the key was never written, so a fresh install
        // takes the else branch.
        boolean autonomous = SPUtils.getInstance(StringDecoder.decode("")).getBoolean(StringDecoder.decode(""));

        if (autonomous) {
            str = StringDecoder.decode("");
        } else {
            str = StringDecoder.decode("");
        }
        return new ListItem(StringDecoder.decode(""), true, str);
    }

    public static final void onBackClick(SettingActivity settingActivity, View view) {
        settingActivity.finish();
    }


    public final void showChoiceDialog() {
        List list = CollectionsKt.listOf(new String[]{StringDecoder.decode(""), StringDecoder.decode("")});
        new ListDialog(this, list, new Function2<DialogInterface, Integer, Unit>() {
            @Override
            public Unit invoke(DialogInterface dialogInterface, Integer i) {
                dialogInterface.dismiss();
                // Choosing index 1 stores true and any other index stores false. For example,
                // tapping the first entry (index 0) writes false, and buildCacheItem then picks
                // its else-branch text.
                if (i == 1) {
                    SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), true);
                } else {
                    SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), false);
                }
                // Slot 1 is rebuilt from the value just written, and only that row is redrawn. The
                // adapter is null-checked because the binding's RecyclerView may not have one.
                items.set(1, buildCacheItem());
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(1);
                }
                return Unit.INSTANCE;
            }
        }).show();
    }


    public final void logout() {
        // Returning early while either flow is pending stops repeated taps from starting a second
        // ad request.
        if (this.clearing || this.dataCleared) {
            return;
        }
        // When the SDK is disabled, only a token is saved; neither flag is set and the activity
        // stays open.
        if (SdkApi.Companion.getInstance().isEnabled()) {
            this.clearing = true;
            showLoading();


            // The first callback resets the VIP state, requests consent and closes the screen. The
            // second only clears the flag and hides the loading view, so the user can try again.
            SdkApi.Companion.getInstance().preloadAd(this, () -> {
                clearing = false;
                hideLoading();
                VipService.Companion.getInstance().reset();
                openPolicy(this);
                finish();
                return Unit.INSTANCE;
            }, () -> {
                clearing = false;
                hideLoading();
                return Unit.INSTANCE;
            });
        } else {
            SdkApi.Companion.getInstance().saveToken(this, StringDecoder.decode(""));

        }
    }

    public final void clearData() {
        if (this.clearing || this.dataCleared) {
            return;
        }
        // The flag is set before the ad is requested, so a second tap during loading is ignored.
        this.dataCleared = true;
        showLoading();
        // the account is gone when the callback runs: its records are found by the id it had
        String userId = SdkApi.Companion.getInstance().getStatus();

        // As in logout, the first callback finishes the screen and the second only restores the
        // idle state.
        SdkApi.Companion.getInstance().showAd(this, () -> {
            VipService.Companion.getInstance().reset();
            dataCleared = false;
            hideLoading();
            // Records are removed off the main thread
            new Thread(() -> AppDatabase.getInstance(this).chatDao()
                    .deleteByUserId(userId)).start();
            // openPolicy runs before finish so the consent request still gets this activity as its
            // context.
            openPolicy(this);
            finish();
            return Unit.INSTANCE;
        }, () -> {
            dataCleared = false;
            hideLoading();
            return Unit.INSTANCE;
        });
    }


    /**
     * Stopping the animation before hiding the view means no animation keeps running while the
     * view is gone.
     */
    public final void hideLoading() {
        QMUILoadingView qMUILoadingView = this.loadingView;
        if (qMUILoadingView != null) {
            qMUILoadingView.stop();
            qMUILoadingView.setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        QMUILoadingView qMUILoadingView = this.loadingView;
        if (qMUILoadingView != null) {
            qMUILoadingView.setVisibility(View.VISIBLE);
            qMUILoadingView.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flags are cleared here so a pending SDK callback does not leave the guard set. Any
        // callback that still arrives only resets the flags again and calls the null-safe
        // hideLoading.
        hideLoading();

        this.clearing = false;
        this.dataCleared = false;
    }


    public final void clearDatabase() {
        AppDatabase instance = AppDatabase.getInstance(this);
        ChatRecordDao chatRecordDao = instance.chatDao();
        try {
            // The deletion runs on the io scheduler. The try block catches only exceptions thrown
            // while subscribing; errors from the deletion itself go to the Rx stream.
            chatRecordDao.deleteAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toast appears right after subscribing, which may be before the asynchronous delete
        // has finished.
        ToastUtils.showShort(StringDecoder.decode(""));

    }


    public final void openPolicy(Context context) {
        // The two shared singletons are passed as the consent callbacks: the first clears the VIP
        // cache and the second does nothing.
        SdkApi.Companion.getInstance().requestConsent(context, ClearCacheAction.instance, EmptyAction.instance);
    }


}
