package chatgpt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.client.core.adapter.CheckableItem;
import app.client.core.adapter.GroupStore;
import app.client.core.adapter.SelectableAdapter;
import app.core.common.ui.databinding.LinearRecyclerBinding;

/**
 * The list page opened from the painting tab and the prompt screen: the user's finished paintings, as
 * GroupStore keeps them, shown by SelectableAdapter (a tap opens the picture).
 */
public class ChatListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearRecyclerBinding binding = LinearRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SelectableAdapter adapter = new SelectableAdapter();
        ArrayList<CheckableItem> paintings = GroupStore.INSTANCE.loadFlatList();
        if (paintings != null) {
            adapter.addItems(paintings);
        }
        binding.recyclerView.setAdapter(adapter);
    }
}
