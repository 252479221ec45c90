/*
 * Binds each VipOrder to a list row. The name, price, pay time, validity range and order id are
 * shown as text, with times formatted from milliseconds. A status icon is picked from the order
 * status and the current time, and a button copies the order id to the clipboard. BaseQuickAdapter
 * calls convert each time a row is bound, and the adapter implements LoadMoreModule.
 */
package app.client.core.vip.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import trade.chatgpt.matrix.base.bean.VipOrder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import framework.core.app.impl.StringDecoder;
import app.client.core.base.DrawableIds;
import app.base.base.main.ResourceIds;
import app.client.core.clock.TimeKeeper;

public class VipOrderAdapter extends BaseQuickAdapter<VipOrder, BaseViewHolder> implements LoadMoreModule {

    public VipOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, VipOrder vipOrder) {
        // Each date is formatted from epoch millis with a pattern taken from a decoded string. The
        // price and the id are joined between decoded prefix and suffix texts.
        holder.setText(ResourceIds.goodsName, vipOrder.getGoodsName())
                .setText(ResourceIds.price, StringDecoder.decode("")  + vipOrder.getPrice() + StringDecoder.decode(""))
                .setText(ResourceIds.payTime, TimeUtils.millis2String(vipOrder.getPayTime(), TimeUtils.getSafeDateFormat(StringDecoder.decode(""))) + StringDecoder.decode(""))
                .setText(ResourceIds.validPeriod,StringDecoder.decode("") + TimeUtils.millis2String(vipOrder.getStartTime(), TimeUtils.getSafeDateFormat(StringDecoder.decode(""))) + StringDecoder.decode("") + TimeUtils.millis2String(vipOrder.getEndTime(), TimeUtils.getSafeDateFormat(StringDecoder.decode(""))))
                .setText(ResourceIds.orderId, StringDecoder.decode("") + vipOrder.getOrderId());
        if (vipOrder.getOrderStatus() == 1){
            // Status 1: the icon depends on whether the period has already ended
            if (TimeKeeper.INSTANCE.getTimeSource().currentTime() > vipOrder.getEndTime()){
                holder.setImageResource(ResourceIds.statusIcon , DrawableIds.orderExpired);
            }else {
                holder.setImageResource(ResourceIds.statusIcon , DrawableIds.orderActive);
            }
            holder.setVisible(ResourceIds.statusIcon , true);
        }else if (vipOrder.getOrderStatus() == 5){
            holder.setVisible(ResourceIds.statusIcon , true);
            holder.setImageResource(ResourceIds.statusIcon , DrawableIds.orderStatus5);
        }else {
            // Rows are recycled, so any status other than 1 or 5 must hide the icon, or a previous
            // order's icon would stay visible.
            holder.setVisible(ResourceIds.statusIcon , false);
        }
        // The listener is replaced on every bind and captures this row's vipOrder, so a recycled
        // view copies the order it currently shows.
        holder.getView(ResourceIds.copyOrderId).setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(StringDecoder.decode(""));
            // The clip label is the app's package name, and the clip text is the order id.
            ClipData clipData = ClipData.newPlainText(Utils.getApp().getPackageName(),vipOrder.getOrderId());
            cm.setPrimaryClip(clipData);
            ToastUtils.showShort(StringDecoder.decode(""));
        });
    }
}
