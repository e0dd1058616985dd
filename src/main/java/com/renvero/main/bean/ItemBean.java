/*
 * Pairs a sku id with a number; both are given at construction and kept as strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
    public String sku_id;
    public String number;

    public ItemBean(String sku_id, String number) {
        this.sku_id = sku_id;
        this.number = number;
    }
}
