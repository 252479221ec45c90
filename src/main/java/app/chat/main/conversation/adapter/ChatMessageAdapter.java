/*
 * Binds chat records to three row layouts keyed by item type. Types 0 and -1 fill the question
 * text, and type 1 fills the answer text and may show a waiting indicator with an avatar. Records
 * reach the ChatSession callback through saveRecord: one at a time on removal, or all at once
 * through removeAllRecords. The adapter also declares the library's load-more and up-fetch
 * modules, and load-more can be switched on or off from outside.
 */
package app.chat.main.conversation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;

import app.chat.main.base.LayoutIds;
import app.chat.main.base.ViewIds;
import app.chat.core.feature.conversation.ChatSession;
import app.client.core.main.util.IconResolver;

public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatRecord, BaseViewHolder> implements UpFetchModule, LoadMoreModule {
    public ChatSession callback;
    public String avatarUrl;

    public ChatMessageAdapter(List<ChatRecord> data, String avatarUrl, String nickName, ChatSession callback) {
        super(data);
        this.callback = callback;
        this.avatarUrl = avatarUrl;
        // Each registered type maps a record's getItemType() value to a row layout, and convert()
        // switches on the same three values.
        addItemType(0, LayoutIds.itemChatQuestion);
        addItemType(1, LayoutIds.itemChatAnswer);
        addItemType(-1, LayoutIds.itemChatPrompt);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        getLoadMoreModule().setEnableLoadMore(enabled);
    }

    public void clearLastWaitAnswer() {
        if (getData() != null && getData().size() > 0) {
            getData().get(getData().size() - 1).setWaitAnswer(false);
            // The header count is added because notifyItemChanged takes an adapter position, and
            // adapter positions count header rows before the data; with one header, the last of 5
            // records is position 5.
            notifyItemChanged(getData().size() - 1 + getHeaderLayoutCount());
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ChatRecord item) {
        // This is the record's index in the data list, compared below with the last index so only
        // the newest row can show the waiting dots.
        int position = getItemPosition(item);
        switch (item.getItemType()) {
            case -1:
            case 0:
                holder.setText(ViewIds.questionText, item.content);
                IconResolver.resolve(getContext(), item.chatId);
                break;
            case 1:
                holder.setText(ViewIds.answerText, item.content);
                //如果处于等待状态，只有最后一条消息可以出现等待跳动的小点点。
                if (item.isWaitAnswer && position == getData().size() - 1) {
                    holder.setVisible(ViewIds.waitingView, true);
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        // Glide loads the avatar into the waiting image only when a URL was given.
                        Glide.with(getContext()).load(avatarUrl).into((ImageView) holder.getView(ViewIds.waitingImage));
                    }
                } else {
                    // The view is hidden explicitly in the else branch because rows are reused,
                    // and a recycled row could still be showing it.
                    holder.getView(ViewIds.waitingView).setVisibility(View.GONE);
                }
                break;
        }

    }


    /**
     * Passes each record to callback.saveRecord in list order; the 1-based loop reads index i - 1,
     * so 3 records visit indexes 0, 1 and 2. The list itself is not changed here.
     */
    public void removeAllRecords() {
        for (int i = 1; i <= getData().size(); i++) {
            callback.saveRecord(getData().get(i - 1));
        }
    }

    /**
     * Removes the row at pos from the adapter, then passes the record to the callback, so the
     * caller must give a pos that matches the record.
     */
    public void removeRecord(ChatRecord record, int pos){
        removeAt(pos);
        callback.saveRecord(record);
    }
}
