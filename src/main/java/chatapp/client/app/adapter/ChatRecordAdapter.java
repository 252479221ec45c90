/*
 * Binds chat records into a list with four registered item types (sent, reply, plain, waiting),
 * and adds a selection mode, a per-row loading animation and a long-press popup with copy, delete
 * and select actions. Selection and loading flags live in two maps keyed by layout position, and
 * convert reads them back on every bind. addData and removeRecord re-key the check map so that
 * entries stay with their records when rows shift. The popup's select action turns on selectMode,
 * stores a checked entry, runs the callbacks and redraws every row. markLoading and
 * clearLoadingState share currentPosition, so a clear only resets the row that was marked last.
 */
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

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import trade.chatgpt.matrix.chat.CustomAttachPopup;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

import com.chad.library.adapter.base.module.UpFetchModule;

import app.platform.core.vendor.events.ClickEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.chat.core.feature.conversation.ChatSession;
import app.base.base.main.ResourceIds;
import app.base.base.main.LayoutIds;

/**
 * Multi-type chat record adapter with a selection mode and a long-press menu
 * (copy, delete, select).
 */
public final class ChatRecordAdapter
        extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<ChatRecord, BaseViewHolder>
        implements UpFetchModule {

    /**
     * Gets the deleted record in removeRecord. It may be null, and then a deletion only changes
     * the list.
     */
    public final ChatSession actionListener;
    /**
     * Holds the position last passed to markLoading, or -1 when no row is marked.
     * clearLoadingState treats -1 as nothing to clear.
     */
    public int currentPosition;
    /**
     * Checkbox state per layout position. Checkbox listeners and the select action write it,
     * convert reads it, and addData and removeRecord shift its keys.
     */
    public final HashMap<Integer, CheckState> checkStates;
    /**
     * Loading flag per layout position. A missing key is read as not loading.
     */
    public final HashMap<Integer, Boolean> loadingStates;
    /**
     * Runs first when the popup's select action fires, before the row's checkbox is ticked.
     */
    public final kotlin.jvm.functions.Function0<Unit> cancelCallback;
    public final int iconResId;
    /**
     * When true, convert shows the row checkboxes. Setting it alone does not redraw anything.
     */
    public boolean selectMode;

    /**
     * Registers layouts for item types 0, 1, 2 and 4. convert has no branch for type 2, so those
     * rows show only their layout.
     */
    public ChatRecordAdapter(ChatSession actionListener, kotlin.jvm.functions.Function0<Unit> cancelCallback, Function1<? super ChatRecord, Unit> callback, int iconResId) {
        this.actionListener = actionListener;
        this.cancelCallback = cancelCallback;
        this.iconResId = iconResId;
        this.currentPosition = -1;
        this.checkStates = new HashMap<>();
        this.loadingStates = new HashMap<>();
        this.addItemType(0, LayoutIds.itemChatSend);
        this.addItemType(1, LayoutIds.itemChatReply);
        this.addItemType(2, LayoutIds.itemChatPlain);
        this.addItemType(4, LayoutIds.itemChatWaiting);
    }


    /**
     * Pairs a record with a checked flag. setChecked changes the flag in place, so exitSelectMode
     * can clear every entry without rebuilding the map.
     */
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




    /**
     * Branches on item type. Both checkbox rows restore their state from checkStates by layout
     * position, because recycled views keep the previous row's checkbox value.
     */
    @Override
    public void convert(BaseViewHolder holder, ChatRecord item) {
        switch (item.getItemType()) {
            case 0: {
                // 用户消息
                holder.setText(ResourceIds.contentId, item.content);
                // Sent rows use their own checkbox and avatar ids, which differ from the ids the
                // reply rows use.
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
                // A position with no entry shows as unchecked.
                cb.setChecked(state != null && state.isChecked());

                LottieAnimationView loadingView = holder.getView(ResourceIds.loadingAnimId);
                Boolean isLoading = loadingStates.get(holder.getLayoutPosition());

                if (isLoading != null && isLoading) {
                    // 显示加载动画，隐藏终止图标
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.playAnimation(); // 开始播放Lottie
                    // The stop icon and the loading animation are never visible together.
                    ImageView terminateView = holder.getView(ResourceIds.stopIconId);
                    terminateView.setVisibility(View.GONE);
                } else {
                    // 隐藏加载动画，显示终止图标
                    loadingView.setVisibility(View.GONE);
                    loadingView.cancelAnimation(); // 停止Lottie
                    ImageView terminateView = holder.getView(ResourceIds.stopIconId);
                    terminateView.setVisibility(View.VISIBLE);
                }
                // A status of 1 hides the status view; any other value shows it.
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
                // The wait indicator shows only on a waiting record that is the last data row. For
                // example, with 5 records only layout position 4 shows it, and every other row
                // hides it.
                if (item.isWaitAnswer && holder.getLayoutPosition() == getData().size() - 1) {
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
                // Same last-row rule as for reply rows, for records bound with the waiting layout.
                if (item.isWaitAnswer && holder.getLayoutPosition() == getData().size() - 1) {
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

    /**
     * Marks one row as loading and redraws only that row. An earlier marked row keeps its true
     * flag, because only currentPosition is overwritten.
     */
    public final void markLoading(int position) {
        loadingStates.put(position, true);
        currentPosition = position;
        notifyItemChanged(position); // 刷新 item
    }

    /**
     * Payload refresh: after the base call, it rebinds just the text and the status view of sent
     * rows and leaves checkbox and loading state untouched.
     */
    @Override
    public void convert(BaseViewHolder holder, ChatRecord item, List<?> payloads) {
        super.convert(holder, item, payloads);
        if (item.getItemType() == 0) {
            holder.setText(ResourceIds.contentId, item.content);
            if (item.status==1) {
                holder.setVisible(ResourceIds.statusId, false);
            } else {
                holder.setVisible(ResourceIds.statusId, true);
            }
            }
    }


    /**
     * Does not redraw; refreshAfterSelectChange must follow for the checkboxes to appear or hide.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public final void exitSelectMode() {
        selectMode = false;
        refreshAfterSelectChange();
        // Flags are cleared only on API 24 and above. On older versions the entries keep their
        // checked values. In both cases the entries stay in the map.
        if (Build.VERSION.SDK_INT >= 24) {

            for (Map.Entry<Integer, CheckState> entry : checkStates.entrySet())
                entry.getValue().setChecked(false);
        }

    }

    public final void refreshAfterSelectChange() {
        notifyDataSetChanged();
    }

    /**
     * Builds a new map of position to record, holding only the checked entries. It is empty when
     * nothing is checked.
     */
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
        // The system service found here is cast to ClipboardManager below. A null lookup throws
        // NullPointerException instead of copying.
        Object systemService = context.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(value, value));
    }

    // 清除当前位置的加载状态
    public final void clearLoadingState() {
        // Returns without a redraw when no row is marked.
        if (currentPosition == -1) return;
        // Stores false rather than removing the key; convert treats both the same way.
        loadingStates.put(currentPosition, false);
        notifyItemChanged(currentPosition);
        // Reset after the notify, so the redraw targets the row that was marked.
        currentPosition = -1;
    }

    /**
     * startPlaying, stopPlaying and getPlayingPosition are aliases for the loading methods and
     * currentPosition.
     */
    public final void startPlaying(int position) { markLoading(position); }

    public final void stopPlaying() { clearLoadingState(); }

    public final int getPlayingPosition() { return currentPosition; }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Sends a click event when a default record's row comes on screen. The event's target id is
     * the row position as text.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            int pos = holder.getLayoutPosition();
            // The bounds check skips holders whose layout position is -1 or past the data, such as
            // header rows.
            if (pos >= 0 && pos < getData().size()) {
                ChatRecord record = getItem(pos);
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



    public final kotlin.jvm.functions.Function0<Unit> getCancelCallback() {
        return cancelCallback;
    }

    /**
     * Clears the wait flag of the last record and redraws it. Adding the header count turns the
     * data index into an adapter position: with 3 records and 1 header, it notifies position 3. An
     * empty list does nothing.
     */
    public final void clearLastWaitAnswer() {
        if (getData().size() > 0) {
            getData().get(getData().size() - 1).setWaitAnswer(false);
            notifyItemChanged(getData().size() - 1 + getHeaderLayoutCount());
        }
    }

    @Override
    public void addData(int position, Collection<? extends ChatRecord> newData) {
        super.addData(position, newData);
        // Check states are kept by position: those from the insertion on move down with their records.
        HashMap<Integer, CheckState> shifted = new HashMap<>();
        for (Map.Entry<Integer, CheckState> entry : checkStates.entrySet()) {
            // Example: inserting 2 records at 3 moves key 3 to 5 and key 7 to 9, while key 2
            // stays.
            shifted.put(entry.getKey() >= position ? entry.getKey() + newData.size() : entry.getKey(), entry.getValue());
        }
        checkStates.clear();
        checkStates.putAll(shifted);
    }

    /**
     * Deletes a record and keeps check states lined up with the remaining rows, then passes the
     * record to actionListener.saveRecord.
     */
    public final void removeRecord(ChatRecord record, int position) {

        // The entry at the deleted position is unchecked here and then dropped from the map below.
        CheckState checkState = checkStates.get(position);
        if (checkState != null) {
            checkState.setChecked(false);
        }
        this.removeAt(position);
        // Check states are kept by position: those below the removed record move up one with their records.
        HashMap<Integer, CheckState> shifted = new HashMap<>();
        for (Map.Entry<Integer, CheckState> entry : checkStates.entrySet()) {
            if (entry.getKey() != position) {
                // Example: removing position 2 from keys {1, 2, 4} leaves keys {1, 3}.
                shifted.put(entry.getKey() > position ? entry.getKey() - 1 : entry.getKey(), entry.getValue());
            }
        }
        checkStates.clear();
        checkStates.putAll(shifted);
        if (actionListener != null) {
            actionListener.saveRecord(record);
        }
    }

    /**
     * Opens the popup without its select variant for sent rows. It returns true even for type -1
     * records, so the long press is always consumed.
     */
    private boolean showAttachMenu(ChatRecord record, BaseViewHolder holder, View anchor, final CheckBox checkBox) {
        if (record.getItemType() != -1) {
            showAttachPopup(getContext(), anchor, record, record.content, holder.getLayoutPosition(),false,() -> {
                cancelCallback.invoke();
                checkBox.setChecked(true);
                return Unit.INSTANCE;
            });
        }
        return true;
    }

    /**
     * Same as showAttachMenu but passes true for the select variant; reply rows use it.
     */
    private boolean showAttachMenuSelect(ChatRecord record, BaseViewHolder holder, View anchor, final CheckBox checkBox) {
        if (record.getItemType() != -1) {
            showAttachPopup(getContext(), anchor, record, record.content, holder.getLayoutPosition(),true,() -> {
                cancelCallback.invoke();
                checkBox.setChecked(true);
                return Unit.INSTANCE;
            });
        }
        return true;
    }

    /**
     * Builds the menu and its actions. The content and position are captured when it opens, and
     * delete and select use that position later.
     */
    public final void showAttachPopup(Context context, View anchor, ChatRecord record, String content, int position,boolean isSelect,kotlin.jvm.functions.Function0<Unit> selectCallback) {
        CustomAttachPopup menu = new CustomAttachPopup(context, isSelect);
        menu.setMenuClickListener(new CustomAttachPopup.MenuListener() {
            @Override
            public void onCopy() {
                copyToClipboard(context, content);
                // Confirms the copy with a short toast.
                ToastUtils.showShort(StringDecoder.decode(""));
            }


            @Override
            public void onDelete() {
                removeRecord(record, position);
            }

            @Override
            public void onEdit() {
                selectMode = true;
                // The checked entry is stored before the callback runs. The callback's
                // setChecked(true) then overwrites it with an equal entry through the row
                // listener, and the full redraw afterwards shows every checkbox.
                checkStates.put(position, new CheckState(record, true, position));
                selectCallback.invoke();
                refreshAfterSelectChange();
            }



        });
        com.lxj.xpopup.XPopup.setShadowBgColor(Color.parseColor(StringDecoder.decode("")));
        com.lxj.xpopup.XPopup.Builder popupInfo = new com.lxj.xpopup.XPopup.Builder(context);
        // Anchors the popup above the long-pressed view, without a shadow background and without
        // taking focus. asCustom attaches these options to the menu before show.
        popupInfo.hasShadowBg(Boolean.FALSE);
        popupInfo.isRequestFocus(false);
        popupInfo.atView(anchor);
        popupInfo.popupPosition(com.lxj.xpopup.enums.PopupPosition.Top);
        popupInfo.asCustom(menu);
        menu.show();
    }

    /**
     * Reply-row listener. It replaces the entry at the holder's current layout position with a new
     * CheckState holding the new value.
     */
    private final void onCheckedChanged(BaseViewHolder holder, ChatRecord record, CompoundButton v, boolean isChecked) {
        int position = holder.getLayoutPosition();
        checkStates.put(position, new CheckState(record, isChecked, position));
    }

    /**
     * Sent-row listener. It stores the entry the same way, so both row types share the one
     * position-keyed map.
     */
    private final void onRecordCheckChanged(BaseViewHolder holder, ChatRecord record, CompoundButton buttonView, boolean isChecked) {
        int position = holder.getLayoutPosition();
        checkStates.put(position, new CheckState(record, isChecked, position));
    }


}
