package app.chat.main.conversation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import wn6.m7d.ezdes7.wwaszwtn;
import wn6.z7smr.ezdes7.at4.ezdes7.ezdes7;
import wn6.z7smr.ezdes7.at4.ezdes7.z7smr.tt8e8tzm;

import app.chat.main.base.LayoutIds;
import app.chat.main.base.ViewIds;
import app.chat.core.feature.conversation.ChatSession;
import app.client.core.main.util.IconResolver;

public class ChatMessageAdapter extends ezdes7<ChatRecord, BaseViewHolder> implements tt8e8tzm {
    public ChatSession callback;
    public String avatarUrl;

    public ChatMessageAdapter(List<ChatRecord> data, String avatarUrl, String nickName, ChatSession callback) {
        super(data);
        this.callback = callback;
        this.avatarUrl = avatarUrl;
        sda(0, LayoutIds.itemChatQuestion);
        sda(1, LayoutIds.itemChatAnswer);
        sda(-1, LayoutIds.itemChatPrompt);
    }

    public void clearLastWaitAnswer() {
        if (wdrz() != null && wdrz().size() > 0) {
            wdrz().get(wdrz().size() - 1).setWaitAnswer(false);
            darm(wdrz().size() - 1 + satmrs());
        }
    }

    @Override
    public void nmsn(BaseViewHolder holder, ChatRecord item) {
        int position = m46(item);
        switch (item.getItemType()) {
            case -1:
            case 0:
                holder.setText(ViewIds.questionText, item.content);
                IconResolver.resolve(dnrtsn(), item.chatId);
                break;
            case 1:
                holder.setText(ViewIds.answerText, item.content);
                //如果处于等待状态，只有最后一条消息可以出现等待跳动的小点点。
                if (item.isWaitAnswer && position == wdrz().size() - 1) {
                    holder.setVisible(ViewIds.waitingView, true);
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        wwaszwtn.wdn(dnrtsn()).easn4w(avatarUrl).nrm((ImageView) holder.getView(ViewIds.waitingImage));
                    }
                } else {
                    holder.getView(ViewIds.waitingView).setVisibility(View.GONE);
                }
                break;
        }

    }


    public void removeAllRecords() {
        for (int i = 1; i <= wdrz().size(); i++) {
            callback.saveRecord(wdrz().get(i - 1));
        }
    }

    public void removeRecord(ChatRecord record, int pos){
        sez4744(pos);
        callback.saveRecord(record);
    }
}
