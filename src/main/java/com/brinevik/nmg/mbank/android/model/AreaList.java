/*
 * Holds a parsed area listing as a tree: the list keeps Sections, each Section keeps Categories,
 * and each Category keeps key-value Entries. String fields start as "" and lists start empty, so
 * getters only return null if a setter was given null. Getters hand out the live lists, so a
 * caller that edits them edits the model. Paging and status fields come from PageInfo.
 */
package com.brinevik.nmg.mbank.android.model;

import java.util.ArrayList;
import java.util.List;

public final class AreaList extends PageInfo {

    private List<Category> categories = new ArrayList<Category>();
    private List<Section> sections = new ArrayList<Section>();

    public final List<Section> getSections() {
        return sections;
    }


    public final void addSection(Section section) {
        sections.add(section);
    }

    public static final class Category {
        private String title = "";
        private String subtitle = "";
        private String note = "";
        /**
         * items is package-private, so classes in this package can reach it directly as well as
         * through addItem and getItems.
         */
        List<Entry> items = new ArrayList<Entry>();

        public final String getTitle() {
            return title;
        }

        public final void addItem(Entry item) {
            items.add(item);
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final List<Entry> getItems() {
            return items;
        }

        public final void setNote(String note) {
            this.note = note;
        }
    }

    public final static class Section {
        private String name = "";
        private String code = "";
        private String summary = "";
        /**
         * entries holds Category objects, not Entry, so addEntry and getEntries work on
         * categories. Entry objects sit one level lower, inside each Category.
         */
        private List<Category> entries = new ArrayList<Category>();

        public final String getName() {
            return name;
        }

        public final void addEntry(Category entry) {
            entries.add(entry);
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getCode() {
            return code;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final List<Category> getEntries() {
            return entries;
        }

        public final void setSummary(String summary) {
            this.summary = summary;
        }
    }

    public static final class Entry {
        private String key = "";
        private String value = "";

        public final String getKey() {
            return key;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final String getValue() {
            return value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }
}
