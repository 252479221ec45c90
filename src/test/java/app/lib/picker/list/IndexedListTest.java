/*
 * Checks the picker list's letter indexing and its adapter under Robolectric. Indexers map a name
 * to the letter it is listed under, and ItemAdapter binds header rows and name rows and tracks
 * which rows were tapped.
 */
package app.lib.picker.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lib.picker.list.adapter.ItemAdapter;
import app.lib.picker.list.adapter.PickerItem;
import app.lib.picker.list.index.IndexerHelper;
import app.lib.picker.list.index.StandardIndexer;
import app.lib.picker.list.index.ThaiIndexer;

@RunWith(RobolectricTestRunner.class)
public class IndexedListTest {

    @Test
    public void namesGoUnderTheirLetterAndATappedRowIsSelected() {
        Context context = ApplicationProvider.getApplicationContext();
        StandardIndexer indexer = new StandardIndexer(context);
        // Leading spaces are skipped and a lower-case first letter is indexed in upper case; a
        // name that starts with a digit goes under #.
        assertEquals(Character.valueOf('B'), indexer.indexFor("  banana"));
        assertEquals(Character.valueOf('Z'), indexer.indexFor("Zoe"));
        assertEquals(Character.valueOf('#'), indexer.indexFor("42 apples"));
        // a Thai leading vowel alone, with no consonant after it to index
        assertEquals(Character.valueOf('#'), new ThaiIndexer(context).indexFor("\u0e40"));
        assertEquals(Character.valueOf('B'), IndexerHelper.getIndexChar(context, "banana"));

        List<PickerItem> items = new ArrayList<>();
        // A one-character name becomes a header row (view type 1) and longer names become item
        // rows (view type 0), so position 0 is the B header above banana and berry.
        for (String name : Arrays.asList("B", "banana", "berry")) {
            PickerItem item = new PickerItem();
            item.viewType = name.length() == 1 ? 1 : 0;
            item.name = name;
            items.add(item);
        }
        ItemAdapter adapter = new ItemAdapter();
        adapter.setItems(items);
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder header = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(header, 0);
        assertEquals("B", ((ItemAdapter.TextHolder) header).getTextView().getText().toString());

        ItemAdapter.ItemHolder row = (ItemAdapter.ItemHolder) adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        assertEquals("berry", row.getNameView().getText().toString());
        // Clicking the row's container marks its selection view and adds the item to the selected
        // list; indexOfName then finds berry at position 2.
        row.getContainer().performClick();
        assertTrue(row.getSelectionView().isSelected());
        assertEquals(Arrays.asList(items.get(2)), adapter.getSelectedItems());
        assertEquals(2, adapter.indexOfName("berry"));
    }
}
