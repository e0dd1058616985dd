/*
 * Holds a list of Company records whose fields are all strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyListBean implements Serializable{
    public List<Company> list;
    /**
     * Company is a non-static inner class, so each instance is tied to an enclosing
     * CompanyListBean.
     */
    public class Company{
        public String shipper_code;
        public String shipper_spell;
        public String shipper_status;
        public String shipper_id;
        public String shipper_name;
    }
}
