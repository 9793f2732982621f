/*
 * Carries a comic as Gson fills it from the server's JSON, setting the private fields directly;
 * keys missing from a reply leave 0, false or null.
 */
package com.evtelix.tianyou.model;

import java.util.List;

/** 漫画; favorite, chapterIndex and chapterList come with the detail only. */
public class Book {
    private long id;
    private String name, author, coverImg, intro;
    private List<String> tags;
    /**
     * chapterIndex counts from 1, and the detail screen reads chapter chapterIndex - 1 of
     * chapterList.
     */
    private int views, chapterIndex;
    private boolean favorite;
    private List<Chapter> chapterList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getViews() {
        return views;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Set by BookDetailActivity from the shelf toggle's reply, so the object stays in step without
     * a refetch.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }
}
