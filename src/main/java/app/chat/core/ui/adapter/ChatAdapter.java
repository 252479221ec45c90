package app.chat.core.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import nrttw6azm.dmaznaa.wn6_2;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import app.chat.core.ui.LayoutIds;
import app.base.base.main.ResourceIds;

public final class ChatAdapter extends wn6.z7smr.ezdes7.at4.ezdes7.wwaszwtn<ChatRecord, BaseViewHolder> {
    public ChatAdapter() {
        super(LayoutIds.chatRecordItem, null, 2, null);
    }

    @Override
    public void r44s4z6nd(BaseViewHolder baseViewHolder, ChatRecord model, List<? extends Object> payloads) {
        super.r44s4z6nd(baseViewHolder, model, payloads);
        baseViewHolder.setText(ResourceIds.messageContent, model.content);
    }

    public final void addRecord(ChatRecord chatRecord) {
        if (!wdrz().isEmpty() && chatRecord != null) {
            wn6_2.wte4(wdrz());
            wdrz().add(0,chatRecord);
            darm(0);
        }
    }

    @Override
    public void nmsn(BaseViewHolder helper, ChatRecord item) {
        if (item.isWaitAnswer) {
            helper.setVisible(ResourceIds.loadingView, true).setVisible(ResourceIds.waitingHint, true).setVisible(ResourceIds.answeredView, false).setText(ResourceIds.messageContent, "");
        } else {
            helper.setText(ResourceIds.messageContent, item.content);
            helper.setVisible(ResourceIds.loadingView, false).setVisible(ResourceIds.answeredView, true).setVisible(ResourceIds.waitingHint, false);
        }
    }
}
