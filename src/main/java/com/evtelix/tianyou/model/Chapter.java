/*
 * A chapter as Gson fills it; locked decides whether the detail screen's chapter row opens the
 * unlock sheet.
 */
package com.evtelix.tianyou.model;

/** 章节; locked is for the current user. */
public class Chapter {
    private long id;
    private int index, price;
    private String name;
    private boolean locked;

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getPrice() {
        return price;
    }
}
