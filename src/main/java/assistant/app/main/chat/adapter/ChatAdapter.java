/*
 * A RecyclerView adapter over a list of ChatRecord that picks one of two row layouts by each
 * record's isSend value and highlights the row at currentIndex. Callers set the layouts first,
 * then change records through addRecord or insertAt, which notify the view of each change.
 */
package assistant.app.main.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.calnofen.mindgptcts.R;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

/** 提问页的问答列表：提问(isSend=1)与回答各用一种布局。 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    public final List<ChatRecord> records = new ArrayList<>();
    /**
     * Both layout ids stay 0 until setItemLayouts runs, and inflating 0 throws, so it must be
     * called before rows are created.
     */
    public int sentLayout;
    public int receivedLayout;
    /**
     * -1 selects no row.
     */
    public int currentIndex = -1;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView content;

        public Holder(View itemView) {
            super(itemView);
            // Both row layouts must contain chat_record_content, or content is null and binding
            // throws.
            content = itemView.findViewById(R.id.chat_record_content);
        }
    }

    public List<ChatRecord> getRecords() {
        return records;
    }

    public void setItemLayouts(int sentLayout, int receivedLayout) {
        this.sentLayout = sentLayout;
        this.receivedLayout = receivedLayout;
        notifyDataSetChanged();
    }

    public void updateItem(int index, Object payload) {
        notifyItemChanged(index, payload);
    }

    /** The answer takes the place of the waiting question card, at the top. */
    public void addRecord(ChatRecord record) {
        // The size stays the same: with [A, B, C], adding R gives [R, A, B]; an empty list or a
        // null record changes nothing.
        if (!records.isEmpty() && record != null) {
            records.remove(records.size() - 1);
            records.add(0, record);
            notifyDataSetChanged();
        }
    }

    public void insertAt(int index, ChatRecord record) {
        records.add(index, record);
        notifyItemInserted(index);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return records.get(position).isSend;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 picks the sent layout; any other isSend value uses the received one.
        int layout = viewType == 1 ? sentLayout : receivedLayout;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatRecord record = records.get(position);
        holder.content.setText(record.content);
        holder.itemView.setSelected(position == currentIndex);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
