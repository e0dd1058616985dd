/*
 * Pairs a sign string with a user id, both kept as strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class DefaultSignBean implements Serializable{
    public String sign;
    public String user_id;
}
