/*
 * Holds a list of Item records, each with goods and sku ids, number, status, price and creation
 * and update times, all as strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class RechItemBean implements Serializable{
    public List<Item> list;
    public class Item{
        public String goods_id;
        public String number;
        public String sku_status;
        public String sku_id;
        public String sku_price;
        public String CreateTime;
        public String UpdateTime;
    }
}
