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
import appkit.core.base.app.ViewIds;
import appkit.core.base.app.databinding.ActivityVipOrderBinding;
import appkit.core.base.data.model.PageResult;
import appkit.core.base.manager.UserManager;
import app.base.common.service.VipServiceHolder;
import appkit.core.base.manager.VipTimedListener;
import appkit.core.base.ui.adapter.VipOrderAdapter;
import framework.core.app.impl.StringDecoder;
import appkit.core.base.widget.ContentDialog;

import appkit.ui.common.base.BindingActivity;

import toolkit.dialog.core.base.app.BaseDialog;
import toolkit.recycler.core.adapter.module.loadmore.LoadMoreHelper;
import toolkit.statusbar.core.StatusBarHelper;
import toolkit.util.core.helper.AppContext;
import toolkit.util.core.helper.DateUtils;

public class VipOrderActivity extends BindingActivity<ActivityVipOrderBinding> implements VipTimedListener {

    public int pageNumber = 1;
    public VipOrderAdapter adapter;
    public List<VipOrder> orders = new ArrayList<>();
    public LoadMoreHelper paginator;

    @Override
    public ActivityVipOrderBinding inflateBinding(LayoutInflater inflater) {
        return ActivityVipOrderBinding.inflate(inflater);
    }

    @Override
    public void afterBindingReady() {
        StatusBarHelper statusBarHelper = StatusBarHelper.of(this);
        statusBarHelper.setStatusBarColor(ThemeColors.statusBarBackground);
        statusBarHelper.setDarkStatusBarText(false);
        statusBarHelper.setFitsSystemWindows(true);
        statusBarHelper.apply();
    }

    @Override
    public void onBindingReady(ActivityVipOrderBinding binding, Bundle savedInstanceState) {
        setupViews();
        loadOrders();
        VipServiceHolder.getInstance().addVipTimedListener(this);
    }

    public final void setupViews() {
        binding.btnBack.setOnClickListener(view -> finish());
        binding.btnRestore.setOnClickListener(v -> VipServiceHolder.getInstance().refreshVipState(this));
        binding.tvNickname.setText(UserManager.getInstance().getNickname());
        if (VipServiceHolder.getInstance().isVip(this)) {
            binding.tvExpireTime.setText(StringDecoder.decode("") + DateUtils.formatWithPattern(VipServiceHolder.getInstance().getVipExpireTime(), DateUtils.getDateFormat(StringDecoder.decode(""))));
        } else {
            binding.tvExpireTime.setVisibility(View.GONE);
        }
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipOrderAdapter(LayoutIds.itemVipOrder);
        binding.rvOrders.setAdapter(adapter);
        paginator = adapter.getLoadMoreHelper();
        paginator.setAutoLoadMore(true);
        paginator.setOnLoadMoreListener(() -> loadOrders());
        // contact dialog; the dialog is kept in the view's tag so each button can dismiss it
        binding.btnContact.setOnClickListener(v -> {
            View view = LayoutInflater.from(this).inflate(LayoutIds.dialogContact, null);
            view.findViewById(ViewIds.btnOpenContact).setOnClickListener(vv -> {
                ((BaseDialog) view.getTag()).dismiss();
                String url = StringDecoder.decode("") + getString(StringResourceIds.contactAccount);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(url));
                startActivity(intent);
            });
            view.findViewById(ViewIds.btnCopyContact).setOnClickListener(vv -> {
                ((BaseDialog) view.getTag()).dismiss();
                ClipboardManager clipboardManager = (ClipboardManager) AppContext.getApp().getSystemService(StringDecoder.decode(""));
                ClipData data = ClipData.newPlainText(AppContext.getApp().getPackageName(), getString(StringResourceIds.contactAccount));
                clipboardManager.setPrimaryClip(data);
                ToastUtils.mwattz6r(StringDecoder.decode(""));
            });
            view.findViewById(ViewIds.btnCancel).setOnClickListener(vv -> ((BaseDialog) view.getTag()).dismiss());
            Dialog dialog = new ContentDialog(this, view);
            view.setTag(dialog);
            dialog.show();
        });
    }

    public final void loadOrders() {
        new VipOrderActivity.OrdersTask(new WeakReference<>(this), pageNumber).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VipServiceHolder.getInstance().removeVipTimedListener(this);
    }

    public static class OrdersTask extends AsyncTask<Void, Integer, PageResult<VipOrder>> {
        public VipOrderActivity activity;
        public int page;

        public OrdersTask(WeakReference<VipOrderActivity> activity, int page) {
            this.activity = activity.get();
            this.page = page;
        }

        @Override
        public PageResult<VipOrder> doInBackground(Void... voids) {
            return VipServiceHolder.getInstance().queryOrders(page, 10);
        }

        @Override
        public void onPostExecute(PageResult<VipOrder> vipOrderDataWrapper) {
            super.onPostExecute(vipOrderDataWrapper);
            if (activity != null) {
                onOrdersLoaded(activity, vipOrderDataWrapper);
            }
        }

    }

    public static void onOrdersLoaded(VipOrderActivity activity, PageResult<VipOrder> wrapper) {
        activity.appendOrders(wrapper);
    }

    public final void appendOrders(PageResult<VipOrder> wrapper) {
        try {
            orders.addAll(wrapper.getItems());
            adapter.setItems(orders);
            if (!wrapper.isLastPage()) {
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
        loadOrders();

        if (!equity || expiry <= System.currentTimeMillis()) {
            binding.tvExpireTime.setVisibility(View.GONE);
            return;
        }

        binding.tvExpireTime.setText(StringDecoder.decode("") + DateUtils.formatWithPattern(VipServiceHolder.getInstance().getVipExpireTime(), DateUtils.getDateFormat(StringDecoder.decode(""))));
        binding.tvExpireTime.setVisibility(View.VISIBLE);
    }
}
