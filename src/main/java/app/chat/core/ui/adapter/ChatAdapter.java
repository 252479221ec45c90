/*
 * Shows ChatRecord rows in a BaseQuickAdapter list built from the chatRecordItem layout. A row
 * that is still waiting for an answer shows the loading and hint views with empty text. An
 * answered row shows the record's content. addRecord keeps the item count unchanged by dropping
 * the last row and putting the new record at the top.
 */
package app.chat.core.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import app.chat.core.ui.LayoutIds;
import app.base.base.main.ResourceIds;

public final class ChatAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ChatRecord, BaseViewHolder> {
    public ChatAdapter() {
        super(LayoutIds.chatRecordItem);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ChatRecord model, List<? extends Object> payloads) {
        // Payload updates refresh only the message text and leave the loading and answered
        // visibility as it was.
        super.convert(baseViewHolder, model, payloads);
        baseViewHolder.setText(ResourceIds.messageContent, model.content);
    }

    public final void addRecord(ChatRecord chatRecord) {
        // Nothing happens when the list is empty or the record is null, so this method can't add
        // the very first row.
        if (!getData().isEmpty() && chatRecord != null) {
            CollectionsKt.removeLast(getData());
            // After the removal, size() equals the old last index. For example, with 5 rows the
            // last one sat at 4 and the size is now 4.
            notifyItemRemoved(getData().size());
            getData().add(0,chatRecord);
            notifyItemInserted(0);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ChatRecord item) {
        // A waiting row clears the message text so that a recycled row doesn't keep showing the
        // old content.
        if (item.isWaitAnswer) {
            helper.setVisible(ResourceIds.loadingView, true).setVisible(ResourceIds.waitingHint, true).setVisible(ResourceIds.answeredView, false).setText(ResourceIds.messageContent, "");
        } else {
            helper.setText(ResourceIds.messageContent, item.content);
            helper.setVisible(ResourceIds.loadingView, false).setVisible(ResourceIds.answeredView, true).setVisible(ResourceIds.waitingHint, false);
        }
    }
}
