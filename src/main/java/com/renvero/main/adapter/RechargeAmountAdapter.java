package com.renvero.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.main.R;
import com.renvero.main.bean.RechItemBean;
import com.renvero.main.util.ItemResultCallback;

import java.util.List;

/**
 * Shows recharge amounts as buttons. selectedButton holds the highlighted one, and the listener
 * hears about each change of choice.
 */
public class RechargeAmountAdapter extends BaseRecyclerAdapter<RechargeAmountAdapter.RechargeItemViewHolder> {

    private RechargeClickListener clickListener;

    /**
     * Stays true until item 0 has been highlighted once. Later binds of position 0 then leave the
     * highlight alone, so scrolling back does not re-select it.
     */
    private boolean selectPending = true;

    private TextView selectedButton;

    List<RechItemBean.Item> items;

    public RechargeAmountAdapter(Context context, ItemResultCallback listener, List<RechItemBean.Item> items) {
        super(context, listener);
        this.items = items;
        clickListener = new RechargeClickListener();
    }

    @Override
    public RechargeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rech_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(RechargeItemViewHolder holder, int position) {
        // the first item starts out selected
        if (position == 0 && selectPending) {
            holder.button.setBackgroundResource(R.drawable.fillet_btn);
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.white));
            selectedButton = holder.button;
            selectPending = false;
        }
        RechItemBean.Item item = items.get(position);
        holder.button.setText(item.sku_price + "元");
        // The item rides on the button's tag so the shared click listener can tell which amount
        // was tapped.
        holder.button.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RechargeItemViewHolder extends RecyclerView.ViewHolder {
        TextView button;

        public RechargeItemViewHolder(View view) {
            super(view);
            button = (TextView) view.findViewById(R.id.item_activity_recharge_btn);
            // One listener instance serves every row.
            button.setOnClickListener(clickListener);
        }
    }

    class RechargeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextView button = (TextView) v;
            button.setBackgroundResource(R.drawable.fillet_btn);
            button.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Tapping the already selected button only restyles it. Only a change of selection
            // reaches the listener, with code 0.
            if (selectedButton != button) {
                if (selectedButton != null) {
                    // The previous selection goes back to the bordered, black-text style.
                    selectedButton.setBackgroundResource(R.drawable.activity_login_rebtn_border);
                    selectedButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
                selectedButton = button;
                listener.onItemResult((RechItemBean.Item) v.getTag(), 0);
            }
        }
    }
}
