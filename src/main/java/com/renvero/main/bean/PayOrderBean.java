/*
 * Order id, title, items and price, all held as strings, price included.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
    public String order_id;
    public String order_title;
    public String pay_items;
    public String pay_price;
}
