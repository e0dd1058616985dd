/*
 * Holds a list of category Message entries, each made only of string fields.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMsgBean implements Serializable{
    public List<Message> list;
    /**
     * Message is a non-static inner class, so each instance keeps a reference to its enclosing
     * HomeMsgBean.
     */
    public class Message implements Serializable{
        public String category_id;
        public String category_number;
        public String category_name;
        public String category_title;
        public String category_native;
        public String category_url;
        public String category_thumb;
    }
}
