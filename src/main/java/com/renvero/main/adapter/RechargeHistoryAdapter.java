/*
 * Binds recharge-history records to rows that show a remark, the amount added, the balance
 * afterwards and the creation time. Long remarks and amounts are shortened before they are shown.
 */
package com.renvero.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.main.R;
import com.renvero.main.bean.RechListBean;
import com.renvero.main.util.ItemResultCallback;

import java.util.List;

public class RechargeHistoryAdapter extends BaseRecyclerAdapter<RechargeHistoryAdapter.RechargeHistoryViewHolder> {

    private List<RechListBean.History> histories;

    public RechargeHistoryAdapter(Context context, ItemResultCallback listener, List<RechListBean.History> histories) {
        super(context, listener);
        this.histories = histories;
    }

    @Override
    public RechargeHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_of_activity_rechhistory, parent, false));
    }

    @Override
    public void onBindViewHolder(RechargeHistoryViewHolder holder, int position) {
        RechListBean.History history = histories.get(position);
        String typeStr = history.save_remark;
        // The remark limit is 13 characters. A 15-character remark shows as its first 13 plus
        // "...", 16 characters in all, and a null remark would throw.
        if (typeStr.length() > 13) {
            typeStr = typeStr.substring(0, 13) + "...";
        }
        String moneyStr = history.wallet_save;
        // Here the added amount is the value cut, at 8 characters: "100000.005" shows as
        // "100000.0...". The balance below is set in full, unlike in the spending list.
        if (moneyStr.length() > 8) {
            moneyStr = moneyStr.substring(0, 8) + "...";
        }
        holder.moneyText.setText(moneyStr);
        holder.balanceText.setText(history.wallet_excess);
        holder.typeText.setText(typeStr);
        holder.timeText.setText(history.CreateTime);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Looks up the row's views once per inflated row, so later binds only set text on them.
     */
    class RechargeHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText;
        TextView balanceText;
        TextView typeText;
        TextView timeText;
        TextView psText;

        public RechargeHistoryViewHolder(View itemView) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.item_of_activity_rechhistory_money_tv);
            balanceText = (TextView) itemView.findViewById(R.id.item_of_activity_rechhistory_balance_tv);
            typeText = (TextView) itemView.findViewById(R.id.item_of_activity_rechhistory_type_tv);
            timeText = (TextView) itemView.findViewById(R.id.item_of_activity_rechhistory_time_tv);
            psText = (TextView) itemView.findViewById(R.id.item_of_activity_rechhistory_ps_tv);
        }
    }
}
