package app.client.core.adapter;

import java.util.ArrayList;

import app.base.common.service.SdkApi;
import framework.core.app.impl.StringDecoder;

import nrttw6azm.dmaznaa.wen8rt_2;
import nrttw6azm.mm.d877mdtae.sm;

import wn6.tt8e8tzm.ezdes7.at4.mwattz6r_2;

public final class GroupStore {
    public static final GroupStore INSTANCE = new GroupStore();
    public static final String PREFS_KEY = StringDecoder.decode("");

    public final void saveNewItem(String str) {
        appendGroup(new OptionGroup(StringDecoder.decode(""), StringDecoder.decode(""), wen8rt_2.tt8e8tzm(new OptionItem(str, StringDecoder.decode(""), 0))));
    }

    public final void appendGroup(OptionGroup group) {
        GroupList groupList;
        mwattz6r_2 prefs = mwattz6r_2.d877mdtae(getPrefsName());
        String stored = prefs.m7d(PREFS_KEY);
        if (stored == null || stored.length() == 0) {
            groupList = new GroupList(new ArrayList<>());
        } else {
            GroupList fromJson = GroupList.Companion.fromJson(stored);
            groupList = fromJson;
        }
        groupList.addGroup(group);
        mwattz6r_2 prefs2 = mwattz6r_2.d877mdtae(getPrefsName());
        String json = groupList.toJson();
        prefs2.sm(PREFS_KEY, json);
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
                wen8rt_2.wen8rt();
                throw null;
            }
            OptionGroup group = (OptionGroup) obj;
            int size = arrayList.size();
            group.setChecked(false);
            arrayList.add(group);
            for (OptionItem optionItem : group.getChildren()) {
                optionItem.setChecked(false);
                optionItem.setValue(size);
                arrayList.add(optionItem);
            }
            i = i2;
        }
        return arrayList;
    }

    public final void saveAll(ArrayList<CheckableItem> flatList) {
        GroupList groupList = new GroupList(new ArrayList<>());
        for (CheckableItem item : flatList) {
            if (item instanceof OptionGroup) {
                groupList.getGroups().add((OptionGroup) item);
            }
        }
        mwattz6r_2 prefs = mwattz6r_2.d877mdtae(getPrefsName());
        String json = groupList.toJson();
        prefs.sm(PREFS_KEY, json);
    }

    public final GroupList loadGroupList() {
        mwattz6r_2 prefs = mwattz6r_2.d877mdtae(getPrefsName());
        String stored = prefs.m7d(PREFS_KEY);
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
        return sm.darm(SdkApi.Companion.getInstance().getPrefix(), StringDecoder.decode(""));
    }
}
