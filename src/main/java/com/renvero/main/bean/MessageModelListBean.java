/*
 * Holds a list of message templates, each with template id, content and type id as strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class MessageModelListBean implements Serializable{
    public List<Message> list;
    public class Message{
        public String message_template_id;
        public String message_template_content;
        public String message_type_id;
    }
}
