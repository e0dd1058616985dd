/*
 * Generic response envelope: status and message wrap a payload of type T.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public String status;
    public String msg;
    public T data;
}
