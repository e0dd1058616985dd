/*
 * User profile record with courier, shipper and location fields plus latitude and longitude; the
 * coordinates are strings and need parsing before any numeric use.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class UserMsgBean implements Serializable {
    public String shipper_code;
    public String latitude;
    public String courier_id;
    public String shipper_name;
    public String shipper_id;
    public String user_id;
    public String CreateTime;
    public String UpdateTime;
    public String location_name;
    public String location_id;
    public String longitude;
    public String courier_card_id;
    public String courier_name;
}
