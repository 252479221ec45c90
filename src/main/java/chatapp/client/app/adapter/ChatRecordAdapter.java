package chatapp.client.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nrttw6azm.wn6_2;
import nrttw6azm.mm.at4.sm;

import trade.chatgpt.matrix.chat.CustomAttachPopup;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

import wn6.z7smr.ezdes7.at4.ezdes7.z7smr.tt8e8tzm;

import app.platform.core.vendor.events.ClickEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.chat.core.feature.conversation.ChatSession;
import app.base.base.main.ResourceIds;
import app.base.base.main.ResourceIds2;

/**
 * Multi-type chat record adapter with a selection mode and a long-press menu
 * (copy, delete, select).
 */
public final class ChatRecordAdapter
        extends wn6.z7smr.ezdes7.at4.ezdes7.ezdes7<ChatRecord, BaseViewHolder>
        implements tt8e8tzm {

    public final ChatSession actionListener;
    public int currentPosition;
    public final HashMap<Integer, CheckState> checkStates;
    public final HashMap<Integer, Boolean> loadingStates;
    public final nrttw6azm.mm.at4.ezdes7<wn6_2> cancelCallback;
    public final int iconResId;
    public boolean selectMode;

    public ChatRecordAdapter(ChatSession actionListener, nrttw6azm.mm.at4.ezdes7<wn6_2> cancelCallback, sm<? super ChatRecord, wn6_2> callback, int iconResId) {
        this.actionListener = actionListener;
        this.cancelCallback = cancelCallback;
        this.iconResId = iconResId;
        this.currentPosition = -1;
        this.checkStates = new HashMap<>();
        this.loadingStates = new HashMap<>();
        this.sda(0, ResourceIds2.itemChatSend);
        this.sda(1, ResourceIds2.itemChatReply);
        this.sda(2, ResourceIds2.itemChatPlain);
        this.sda(4, ResourceIds2.itemChatWaiting);
    }


    public static final class CheckState {
        public final ChatRecord record;
        public boolean checked;

        public CheckState(ChatRecord record, boolean checked, int position) {
            this.record=record;
            this.checked=checked;
        }

        public final void setChecked(boolean checked){
            this.checked=checked;
        }

        public final boolean isChecked(){
            return this.checked;
        }

        public final ChatRecord getRecord(){
            return record;
        }
    }




    @Override
    public void nmsn(BaseViewHolder holder, ChatRecord item) {
        switch (item.getItemType()) {
            case 0: {
                // 用户消息
                holder.setText(ResourceIds.contentId, item.content);
                CheckBox cb = holder.getView(ResourceIds.checkBoxSelfId);
                ImageView icon = holder.getView(ResourceIds.userIconId);
                icon.setImageResource(iconResId);
                // 长按内容区域显示菜单
                holder.getView(ResourceIds.contentId).setOnLongClickListener(v -> showAttachMenu(item, holder, v, cb));
                // 选择模式逻辑
                if (selectMode) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                // 保存每条记录的选中状态
                cb.setOnCheckedChangeListener((v, isChecked) -> onRecordCheckChanged(holder, item, v, isChecked));

                // 恢复之前的选中状态
                CheckState state = checkStates.get(holder.getLayoutPosition());
                cb.setChecked(state != null && state.isChecked());

                LottieAnimationView loadingView = holder.getView(ResourceIds.loadingAnimId);
                Boolean isLoading = loadingStates.get(holder.getLayoutPosition());

                if (isLoading != null && isLoading) {
                    // 显示加载动画，隐藏终止图标
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.wdn(); // 开始播放Lottie
                    ImageView terminateView = holder.getView(ResourceIds.stopIconId);
                    terminateView.setVisibility(View.GONE);
                } else {
                    // 隐藏加载动画，显示终止图标
                    loadingView.setVisibility(View.GONE);
                    loadingView.t84wt6da(); // 停止Lottie
                    ImageView terminateView = holder.getView(ResourceIds.stopIconId);
                    terminateView.setVisibility(View.VISIBLE);
                }
                if (item.status==1) {
                    holder.setVisible(ResourceIds.statusId, false);
                } else {
                    holder.setVisible(ResourceIds.statusId, true);
                }
                break;
            }
            case 1: {
                // AI 回复
                holder.setText(ResourceIds.contentId, item.content);
                CheckBox cb = holder.getView(ResourceIds.checkBoxId);
                ImageView icon = holder.getView(ResourceIds.iconId);
                icon.setImageResource(iconResId);
                // 长按内容区域显示菜单
                holder.getView(ResourceIds.contentId).setOnLongClickListener(v -> showAttachMenuSelect(item, holder,v,cb));
                if (item.isWaitAnswer && holder.getLayoutPosition() == wdrz().size() - 1) {
                    holder.setVisible(ResourceIds.waitId, true);
                    holder.setVisible(ResourceIds.iconId, true);
                } else {
                    holder.getView(ResourceIds.waitId).setVisibility(View.GONE);
                    holder.getView(ResourceIds.iconId).setVisibility(View.GONE);
                }
                // 选择模式逻辑
                if (selectMode) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                // 保存每条记录的选中状态
                cb.setOnCheckedChangeListener((v, isChecked) -> onCheckedChanged(holder, item, v, isChecked));

                // 恢复之前的选中状态
                CheckState state = checkStates.get(holder.getLayoutPosition());
                cb.setChecked(state != null && state.isChecked());
                break;
            }
            case 4: {
                if (item.isWaitAnswer && holder.getLayoutPosition() == wdrz().size() - 1) {
                    holder.setVisible(ResourceIds.waitId, true);
                    holder.setVisible(ResourceIds.iconId, true);
                } else {
                    holder.getView(ResourceIds.waitId).setVisibility(View.GONE);
                    holder.getView(ResourceIds.iconId).setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    public final void markLoading(int position) {
        loadingStates.put(position, true);
        currentPosition = position;
        darm(position); // 刷新 item
    }

    @Override
    public void r44s4z6nd(BaseViewHolder holder, ChatRecord item, List<?> payloads) {
        super.r44s4z6nd(holder, item, payloads);
        if (item.getItemType() == 0) {
            holder.setText(ResourceIds.contentId, item.content);
            if (item.status==1) {
                holder.setVisible(ResourceIds.statusId, false);
            } else {
                holder.setVisible(ResourceIds.statusId, true);
            }
            }
    }


    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public final void exitSelectMode() {
        selectMode = false;
        refreshAfterSelectChange();
        if (Build.VERSION.SDK_INT >= 24) {

            for (Map.Entry<Integer, CheckState> entry : checkStates.entrySet())
                entry.getValue().setChecked(false);
        }

    }

    public final void refreshAfterSelectChange() {
        n4m();
    }

    public final HashMap<Integer, ChatRecord> getCheckedRecords() {
        HashMap<Integer, ChatRecord> result = new HashMap<>();
        for (Map.Entry<Integer, CheckState> entry : checkStates.entrySet()) {
            if (entry.getValue().isChecked()) {
                result.put(entry.getKey(), entry.getValue().getRecord());
            }
        }
        return result;
    }

    public final void copyToClipboard(Context context, CharSequence value) {
        Object systemService = context.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(value, value));
    }

    // 清除当前位置的加载状态
    public final void clearLoadingState() {
        if (currentPosition == -1) return;
        loadingStates.put(currentPosition, false);
        darm(currentPosition);
        currentPosition = -1;
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void meltazo(BaseViewHolder holder) {
        super.meltazo(holder);
        try {
            int pos = holder.getLayoutPosition();
            if (pos >= 0 && pos < wdrz().size()) {
                ChatRecord record = det(pos);
                // 默认记录展示时上报事件
                if (record.isDefault) {
                    ClickEventBuilder builder = new ClickEventBuilder();
                    builder.setLabel(StringDecoder.decode(""));
                    builder.setTargetId(String.valueOf(pos));
                    builder.build().send();
                }
            }
        } catch (Exception ignored) {
        }
    }



    public final nrttw6azm.mm.at4.ezdes7<wn6_2> getCancelCallback() {
        return cancelCallback;
    }

    public final void clearLastWaitAnswer() {
        if (wdrz().size() > 0) {
            wdrz().get(wdrz().size() - 1).setWaitAnswer(false);
            darm(wdrz().size() - 1 + satmrs());
        }
    }

    public final void removeRecord(ChatRecord record, int position) {

        CheckState checkState = checkStates.get(position);
        if (checkState != null) {
            checkState.setChecked(false);
        }
        this.sez4744(position);
        if (actionListener != null) {
            actionListener.saveRecord(record);
        }
    }

    private boolean showAttachMenu(ChatRecord record, BaseViewHolder holder, View anchor, final CheckBox checkBox) {
        if (record.getItemType() != -1) {
            showAttachPopup(dnrtsn(), anchor, record, record.content, holder.getLayoutPosition(),false,() -> {
                cancelCallback.invoke();
                checkBox.setChecked(true);
                return wn6_2.ezdes7;
            });
        }
        return true;
    }

    private boolean showAttachMenuSelect(ChatRecord record, BaseViewHolder holder, View anchor, final CheckBox checkBox) {
        if (record.getItemType() != -1) {
            showAttachPopup(dnrtsn(), anchor, record, record.content, holder.getLayoutPosition(),true,() -> {
                cancelCallback.invoke();
                checkBox.setChecked(true);
                return wn6_2.ezdes7;
            });
        }
        return true;
    }

    public final void showAttachPopup(Context context, View anchor, ChatRecord record, String content, int position,boolean isSelect,nrttw6azm.mm.at4.ezdes7<wn6_2> selectCallback) {
        CustomAttachPopup menu = new CustomAttachPopup(context, isSelect);
        menu.setMenuClickListener(new CustomAttachPopup.MenuClickListener() {
            @Override
            public void onSelect() {
                copyToClipboard(context, content);
                ToastUtils.t84wt6da(StringDecoder.decode(""));
            }


            @Override
            public void onCopy() {
                removeRecord(record, position);
            }

            @Override
            public void onDelete() {
                selectMode = true;
                checkStates.put(position, new CheckState(record, true, position));
                selectCallback.invoke();
                refreshAfterSelectChange();
            }



        });
        wn6.zw.wwaszwtn.tt8e8tzm.tt8e8tzm(Color.parseColor(StringDecoder.decode("")));
        wn6.zw.wwaszwtn.tt8e8tzm.ezdes7 popupInfo = new wn6.zw.wwaszwtn.tt8e8tzm.ezdes7(context);
        popupInfo.at4(Boolean.FALSE);
        popupInfo.d877mdtae(false);
        popupInfo.wwaszwtn(anchor);
        popupInfo.a8wt(wn6.zw.wwaszwtn.atas.d877mdtae.Top);
        popupInfo.ezdes7(menu);
        menu.sw();
    }

    private final void onCheckedChanged(BaseViewHolder holder, ChatRecord record, CompoundButton v, boolean isChecked) {
        int position = holder.getLayoutPosition();
        checkStates.put(position, new CheckState(record, isChecked, position));
    }

    private final void onRecordCheckChanged(BaseViewHolder holder, ChatRecord record, CompoundButton buttonView, boolean isChecked) {
        int position = holder.getLayoutPosition();
        checkStates.put(position, new CheckState(record, isChecked, position));
    }


}
