/*
 * One stage entry: id, name, address and put price, each a string.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class SearchStaheBean implements Serializable {
    public String stage_id;
    public String stage_name;
    public String stage_address;
    public String put_price;
}
