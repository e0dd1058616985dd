/*
 * Holds a list of Pkg records, each a flat set of string fields for one entry: codes, phone,
 * addresses, status codes with their names, template and reply text, and timestamps.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class PutListBean implements Serializable{
    public List<Pkg> list;
    /**
     * Pkg is a non-static inner class, so each instance keeps a reference to the enclosing
     * PutListBean.
     */
    public class Pkg{
        public String order_put_id;
        public String order_stage_code;
        public String order_code;
        public String shipper_code;
        public String order_name;
        public String order_put_phone;
        public String order_put_code;
        public String stage_address;
        /**
         * CreateTime and UpdateTime are plain strings; nothing in this class parses or orders
         * them.
         */
        public String CreateTime;
        public String location_id;
        public String order_address;
        public String order_remark;
        public String stage_id;
        public String message_template_id;
        public String push_status_code;
        public String put_out_type_code;
        public String settlement_status_code;
        public String put_status_code_name;
        public String put_level_code;
        public String UpdateTime;
        public String message_reply_content;
        public String put_out_type_content;
        public String put_status_code;
        public String shipper_name;
    }
}
