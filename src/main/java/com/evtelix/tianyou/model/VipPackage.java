/*
 * A VIP plan as Gson fills it; originalPrice next to price gives the figure before the discount.
 */
package com.evtelix.tianyou.model;

/** 会员套餐, prices in yuan. */
public class VipPackage {
    private String name;
    private int price, originalPrice;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }
}
