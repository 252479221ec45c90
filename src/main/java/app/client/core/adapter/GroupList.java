package app.client.core.adapter;

import java.util.ArrayList;

import nrttw6azm.mm.d877mdtae.m7d;

import wn6.zmn6na.at4.a8wt;

public final class GroupList {
    public static final Companion Companion = new Companion(null);
    public ArrayList<OptionGroup> groups;

    public GroupList() {
        this.groups = new ArrayList<>();
    }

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

    public final String toJson() {
        return new a8wt().easn4w(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(m7d marker) {
            this();
        }

        public final GroupList fromJson(String str) {
            return new a8wt().atas(str, GroupList.class);
        }
    }
}
