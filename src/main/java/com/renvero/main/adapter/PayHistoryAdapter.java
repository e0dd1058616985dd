/*
 * Binds spending-history records to rows that show a remark, the amount spent, the balance
 * afterwards and the creation time. Long remarks and balances are shortened before display so they
 * fit the row.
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

public class PayHistoryAdapter extends BaseRecyclerAdapter<PayHistoryAdapter.PayHistoryViewHolder> {

    List<RechListBean.History> histories;

    public PayHistoryAdapter(Context context, ItemResultCallback listener, List<RechListBean.History> histories) {
        super(context, listener);
        this.histories = histories;
    }

    @Override
    public PayHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_of_activity_payhistory, parent, false));
    }

    @Override
    public void onBindViewHolder(PayHistoryViewHolder holder, int position) {
        RechListBean.History history = histories.get(position);
        String typeStr = history.cost_remark;
        // A remark over 13 characters keeps its first 13 and gains "...", so a 20-character remark
        // shows as 16 characters. A remark of exactly 13 is left whole, and a null remark would
        // throw here.
        if(typeStr.length()>13){
            typeStr = typeStr.substring(0, 13) + "...";
        }
        holder.typeText.setText(typeStr);
        String balanceStr = history.wallet_excess;
        // The balance gets the same cut at 8 characters: "12345.678" (9 characters) shows as
        // "12345.67...". The spent amount is shown whole.
        if(balanceStr.length()>8){
            balanceStr = balanceStr.substring(0, 8) + "...";
        }
        holder.typeText.setText(typeStr);
        holder.moneyText.setText(history.wallet_cost);
        holder.balanceText.setText(balanceStr);
        holder.timeText.setText(history.CreateTime);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    class PayHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView moneyText;
        TextView balanceText;
        TextView timeText;

        public PayHistoryViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.item_of_activity_payhistory_type_tv);
            moneyText = (TextView) itemView.findViewById(R.id.item_of_activity_payhistory_money_tv);
            balanceText = (TextView) itemView.findViewById(R.id.item_of_activity_payhistort_balance_tv);
            timeText = (TextView) itemView.findViewById(R.id.item_of_activity_payhistory_time_tv);

        }
    }
}
