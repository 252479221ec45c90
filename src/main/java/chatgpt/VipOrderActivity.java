/*
 * Shows the user's VIP orders in a paged list under a header with nickname and expiry, plus a
 * restore button and a contact dialog. OrdersTask fetches ten orders per page off the main thread,
 * and appendOrders adds each page to orders, advancing pageNumber only when the result's flag is
 * set. The adapter's load-more module asks for the next page when the list reaches its end. The
 * activity is a timer listener between onBindingReady and onDestroy: onTimed restarts at page 1,
 * clears and reloads the list, and refreshes the expiry line.
 */
package chatgpt;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import trade.chatgpt.matrix.base.bean.VipOrder;

import appkit.core.base.app.LayoutIds;
import app.base.base.main.StringResourceIds;
import app.base.base.main.ThemeColors;
import sdk.feature.core.vip.ViewIds;
import appkit.core.base.app.databinding.ActivityVipOrderBinding;
import app.client.core.feature.model.ListHolder;
import appkit.core.base.manager.UserManager;
import app.base.common.service.VipServiceHolder;
import app.base.common.service.TimerListener;
import app.client.core.vip.adapter.VipOrderAdapter;
import framework.core.app.impl.StringDecoder;
import appkit.core.base.widget.ContentDialog;

import appkit.ui.common.base.BindingActivity;

import common.ui.widget.dialog.base.BaseDialog;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.gyf.immersionbar.ImmersionBar;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.TimeUtils;

public class VipOrderActivity extends BindingActivity<ActivityVipOrderBinding> implements TimerListener {

    /**
     * 1-based page to request next; only incremented in appendOrders after a page with its flag
     * set, and reset to 1 in onTimed.
     */
    public int pageNumber = 1;
    public VipOrderAdapter adapter;
    /**
     * Accumulates every loaded page; the adapter is reset to this whole list after each page
     * arrives.
     */
    public List<VipOrder> orders = new ArrayList<>();
    public BaseLoadMoreModule paginator;

    @Override
    public ActivityVipOrderBinding inflateBinding(LayoutInflater inflater) {
        return ActivityVipOrderBinding.inflate(inflater);
    }

    @Override
    public void afterBindingReady() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarColor(ThemeColors.statusBarBackground);
        statusBarHelper.statusBarDarkFont(false);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.init();
    }

    @Override
    public void onBindingReady(ActivityVipOrderBinding binding, Bundle savedInstanceState) {
        setupViews();
        loadOrders();
        VipServiceHolder.getInstance().addTimerListener(this);
    }

    public final void setupViews() {
        binding.btnBack.setOnClickListener(view -> finish());
        binding.btnRestore.setOnClickListener(v -> VipServiceHolder.getInstance().refreshStatus(this));
        binding.tvNickname.setText(UserManager.getInstance().getNickname());
        if (VipServiceHolder.getInstance().isVipActive(this)) {
            // Expiry text is a decoded prefix plus the remaining millis formatted with a pattern
            // from getSafeDateFormat.
            binding.tvExpireTime.setText(StringDecoder.decode("") + TimeUtils.millis2String(VipServiceHolder.getInstance().getRemainingMillis(), TimeUtils.getSafeDateFormat(StringDecoder.decode(""))));
        } else {
            // GONE rather than INVISIBLE so the empty line takes no space.
            binding.tvExpireTime.setVisibility(View.GONE);
        }
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipOrderAdapter(LayoutIds.itemVipOrder);
        binding.rvOrders.setAdapter(adapter);
        paginator = adapter.getLoadMoreModule();
        paginator.setAutoLoadMore(true);
        // Each load-more request reuses loadOrders, which reads the current pageNumber.
        paginator.setOnLoadMoreListener(() -> loadOrders());
        // contact dialog; the dialog is kept in the view's tag so each button can dismiss it
        binding.btnContact.setOnClickListener(v -> {
            View view = LayoutInflater.from(this).inflate(LayoutIds.dialogContact, null);
            view.findViewById(ViewIds.btnOpenContact).setOnClickListener(vv -> {
                ((BaseDialog) view.getTag()).dismiss();
                // The URL prefix and the intent action come from decoded strings; the dialog is
                // dismissed before leaving the screen.
                String url = StringDecoder.decode("") + getString(StringResourceIds.contactAccount);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(url));
                startActivity(intent);
            });
            view.findViewById(ViewIds.btnCopyContact).setOnClickListener(vv -> {
                ((BaseDialog) view.getTag()).dismiss();
                ClipboardManager clipboardManager = (ClipboardManager) Utils.getApp().getSystemService(StringDecoder.decode(""));
                ClipData data = ClipData.newPlainText(Utils.getApp().getPackageName(), getString(StringResourceIds.contactAccount));
                clipboardManager.setPrimaryClip(data);
                ToastUtils.showShort(StringDecoder.decode(""));
            });
            view.findViewById(ViewIds.btnCancel).setOnClickListener(vv -> ((BaseDialog) view.getTag()).dismiss());
            Dialog dialog = new ContentDialog(this, view);
            // Every button handler reads the dialog back from this tag, so it is set before show()
            // makes the buttons tappable.
            view.setTag(dialog);
            dialog.show();
        });
    }

    public final void loadOrders() {
        // pageNumber is copied into the task now, so later changes do not alter a request already
        // running.
        new VipOrderActivity.OrdersTask(new WeakReference<>(this), pageNumber).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VipServiceHolder.getInstance().removeTimerListener(this);
    }

    public static class OrdersTask extends AsyncTask<Void, Integer, ListHolder<VipOrder>> {
        public VipOrderActivity activity;
        public int page;

        public OrdersTask(WeakReference<VipOrderActivity> activity, int page) {
            this.activity = activity.get();
            this.page = page;
        }

        @Override
        public ListHolder<VipOrder> doInBackground(Void... voids) {
            // Runs on a background thread with a fixed page size of 10.
            return VipServiceHolder.getInstance().queryOrders(page, 10);
        }

        @Override
        public void onPostExecute(ListHolder<VipOrder> vipOrderDataWrapper) {
            super.onPostExecute(vipOrderDataWrapper);
            if (activity != null) {
                onOrdersLoaded(activity, vipOrderDataWrapper);
            }
        }

    }

    public static void onOrdersLoaded(VipOrderActivity activity, ListHolder<VipOrder> wrapper) {
        activity.appendOrders(wrapper);
    }

    public final void appendOrders(ListHolder<VipOrder> wrapper) {
        try {
            // Any exception, such as a null wrapper or item list, is caught and printed, so a
            // failed page leaves orders unchanged and load-more is neither completed nor ended.
            orders.addAll(wrapper.getItems());
            adapter.setList(orders);
            // A set flag advances the page and re-arms load-more; a clear flag calls loadMoreEnd
            // so no further pages are requested automatically.
            if (wrapper.isFlag()) {
                pageNumber++;
                paginator.loadMoreComplete();
            } else {
                paginator.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimed(boolean equity, long expiry) {
        // clear order list
        pageNumber = 1;
        orders.clear();
        // The reload comes before the visibility check so the list is refreshed even when VIP is
        // inactive; the adapter keeps its old rows until the first page returns.
        loadOrders();

        if (!equity || expiry <= System.currentTimeMillis()) {
            binding.tvExpireTime.setVisibility(View.GONE);
            return;
        }

        binding.tvExpireTime.setText(StringDecoder.decode("") + TimeUtils.millis2String(VipServiceHolder.getInstance().getRemainingMillis(), TimeUtils.getSafeDateFormat(StringDecoder.decode(""))));
        binding.tvExpireTime.setVisibility(View.VISIBLE);
    }
}
