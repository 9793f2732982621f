package com.evtelix.tianyou.model;

/** 金豆记录: coins below 0 were spent; time in seconds. */
public class CoinRecord {
    private String title;
    private int coins;
    private long time;

    public String getTitle() {
        return title;
    }

    public int getCoins() {
        return coins;
    }

    public long getTime() {
        return time;
    }
}
