/*
 * Models the home screen reply as an ordered list of sections. Each section carries a title, a
 * layout code, a group id, a more flag and lists of books and rankings; a list stays null when the
 * reply omits it. Ranking groups a titled, iconed list of books inside a section.
 */
package com.evtelix.tianyou.model;

import java.util.List;

/** 首页数据 */
public class HomeData {
    private List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }

    public static class Section {
        private String title;
        /**
         * An int code that the section view reads to choose its form; its values are set by the
         * server.
         */
        private int layout;
        private long groupId;
        private boolean hasMore;
        private List<Book> books;
        private List<Ranking> rankings;

        public String getTitle() {
            return title;
        }

        public int getLayout() {
            return layout;
        }

        public long getGroupId() {
            return groupId;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public List<Book> getBooks() {
            return books;
        }

        /**
         * Lets a section's book list be replaced in place, so a new batch can show without
         * rebuilding the section.
         */
        public void setBooks(List<Book> books) {
            this.books = books;
        }

        public List<Ranking> getRankings() {
            return rankings;
        }
    }

    public static class Ranking {
        private String title, icon;
        private List<Book> books;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<Book> getBooks() {
            return books;
        }
    }
}
