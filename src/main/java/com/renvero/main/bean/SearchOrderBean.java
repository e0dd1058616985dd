/*
 * One search result: order stage and order codes, message content, put id, shipper name and code,
 * and creation time.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class SearchOrderBean implements Serializable{
    public String order_stage_code;
    public String order_code;
    public String message_content;
    public String order_put_id;
    public String shipper_name;
    public String shipper_code;
    public String CreateTime;
}
