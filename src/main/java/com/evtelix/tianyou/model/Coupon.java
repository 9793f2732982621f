/*
 * A coupon as Gson fills it; the coupon list multiplies expireTime by 1000 to get the milliseconds
 * DateFormat takes.
 */
package com.evtelix.tianyou.model;

/** 优惠券: amount in yuan, expireTime in seconds. */
public class Coupon {
    private String name, condition;
    private int amount;
    private long expireTime;

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public String getCondition() {
        return condition;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
