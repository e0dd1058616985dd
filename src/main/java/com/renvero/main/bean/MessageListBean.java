/*
 * Holds a list of message entries with service, status, recipient and creation time, each a
 * string.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable{
    public List<Message> list;
    public class Message{
        public String message_service;
        public String message_status;
        public String message_to;
        public String CreateTime;
    }
}
