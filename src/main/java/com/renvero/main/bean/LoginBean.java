/*
 * Flat record of user, role, courier, shipper and location fields, with sign and status beside
 * them, every one a string and none parsed here.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class LoginBean implements Serializable{
    public String user_id;
    public String role_id;
    public String courier_id;
    public String user_name;
    public String phone;
    public String sign;
    public String status;
    public String user_picture;
    public String shipper_id;
    public String shipper_code;
    public String location_id;
    public String courier_card_id;
    public String shipper_name;
    public String location_name;
    public String courier_name;
}
