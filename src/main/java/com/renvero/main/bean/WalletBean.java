/*
 * Wallet record for one user: id, save, cost and excess amounts as strings.
 */
package com.renvero.main.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {
    public String wallet_save;
    public String user_id;
    public String wallet_cost;
    public String wallet_excess;
    public String wallet_id;
}
