/*
 * Holds a list of History records; each carries wallet save, cost and excess amounts with their
 * remarks, an id and a creation time, all as strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;
import java.util.List;

public class RechListBean implements Serializable{
    public List<History> list;
    public class History{
        public String cost_id;
        public String cost_remark;
        public String wallet_cost;
        public String save_remark;
        public String wallet_excess;
        public String CreateTime;
        public String wallet_save;
    }
}
