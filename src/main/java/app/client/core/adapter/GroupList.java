/*
 * Persisted form of the option groups: a list of OptionGroup that Gson writes to and reads from
 * JSON, used by GroupStore as its preference value.
 */
package app.client.core.adapter;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;

public final class GroupList {
    public static final Companion Companion = new Companion(null);
    public ArrayList<OptionGroup> groups;

    public GroupList() {
        this.groups = new ArrayList<>();
    }

    /**
     * The given list replaces the empty default and is held as is, not copied.
     */
    public GroupList(ArrayList<OptionGroup> list) {
        this();
        this.groups = list;
    }

    public final ArrayList<OptionGroup> getGroups() {
        return this.groups;
    }

    public final void addGroup(OptionGroup group) {
        this.groups.add(group);
    }

    /**
     * Gson writes the groups field with each group's fields, children and checked flags; the
     * static companion is skipped.
     */
    public final String toJson() {
        return new Gson().toJson(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GroupList fromJson(String str) {
            return new Gson().fromJson(str, GroupList.class);
        }
    }
}
