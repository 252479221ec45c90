/*
 * Keeps the option groups as one JSON string under a single key, in a preference file named after
 * the SDK prefix. appendGroup and saveNewItem read the stored list, add one group and write it
 * back. saveAll replaces the stored list with the groups found in a flat list. loadGroupList and
 * loadFlatList read it back; loadFlatList lays groups and their options out in one list for
 * display, with all checks cleared.
 */
package app.client.core.adapter;

import java.util.ArrayList;

import app.base.common.service.SdkApi;
import framework.core.app.impl.StringDecoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.blankj.utilcode.util.SPUtils;

public final class GroupStore {
    public static final GroupStore INSTANCE = new GroupStore();
    public static final String PREFS_KEY = StringDecoder.decode("");

    public final void saveNewItem(String str) {
        // Wraps the single new item in its own group; its value 0 is replaced with its group's
        // flat position when loaded.
        appendGroup(new OptionGroup(StringDecoder.decode(""), StringDecoder.decode(""), CollectionsKt.arrayListOf(new OptionItem(str, StringDecoder.decode(""), 0))));
    }

    public final void appendGroup(OptionGroup group) {
        GroupList groupList;
        SPUtils prefs = SPUtils.getInstance(getPrefsName());
        String stored = prefs.getString(PREFS_KEY);
        // When nothing is stored yet, a fresh list is started rather than parsing an empty string.
        if (stored == null || stored.length() == 0) {
            groupList = new GroupList(new ArrayList<>());
        } else {
            GroupList fromJson = GroupList.Companion.fromJson(stored);
            groupList = fromJson;
        }
        groupList.addGroup(group);
        SPUtils prefs2 = SPUtils.getInstance(getPrefsName());
        String json = groupList.toJson();
        prefs2.put(PREFS_KEY, json);
    }

    // Flattens groups and their options into one list; each option keeps the position of its group
    public final ArrayList<CheckableItem> loadFlatList() {
        GroupList loadGroupList = loadGroupList();
        if (loadGroupList == null) {
            return null;
        }
        ArrayList<CheckableItem> arrayList = new ArrayList<>();
        int i = 0;
        for (Object obj : loadGroupList.getGroups()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            OptionGroup group = (OptionGroup) obj;
            int size = arrayList.size();
            group.setChecked(false);
            arrayList.add(group);
            for (OptionItem optionItem : group.getChildren()) {
                optionItem.setChecked(false);
                // size is read before the group is added, so it is the group's own index: with
                // groups of two and one options, the first group sits at 0 and the second at 3,
                // and their options get 0 and 3.
                optionItem.setValue(size);
                arrayList.add(optionItem);
            }
            i = i2;
        }
        return arrayList;
    }

    public final void saveAll(ArrayList<CheckableItem> flatList) {
        GroupList groupList = new GroupList(new ArrayList<>());
        // Only groups are kept; options are saved through their group's children list, and the
        // order of groups follows the flat list.
        for (CheckableItem item : flatList) {
            if (item instanceof OptionGroup) {
                groupList.getGroups().add((OptionGroup) item);
            }
        }
        SPUtils prefs = SPUtils.getInstance(getPrefsName());
        String json = groupList.toJson();
        prefs.put(PREFS_KEY, json);
    }

    public final GroupList loadGroupList() {
        SPUtils prefs = SPUtils.getInstance(getPrefsName());
        String stored = prefs.getString(PREFS_KEY);
        boolean z = true;
        if (stored == null || stored.length() == 0) {
            z = false;
        }
        if (z) {
            return GroupList.Companion.fromJson(stored);
        }
        return null;
    }

    public final String getPrefsName() {
        return Intrinsics.stringPlus(SdkApi.Companion.getInstance().getPrefix(), StringDecoder.decode(""));
    }
}
