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
 * Shows recharge amounts as buttons. selectedItem is the chosen amount and selectedButton the
 * button that shows it (null while it is scrolled away), and the listener hears about each change
 * of choice.
 */
public class RechargeAmountAdapter extends BaseRecyclerAdapter<RechargeAmountAdapter.RechargeItemViewHolder> {

    private RechargeClickListener clickListener;

    /**
     * Stays true until item 0 has been selected once. Later binds of position 0 then leave the
     * selection alone, so scrolling back does not re-select it.
     */
    private boolean selectPending = true;

    private TextView selectedButton;

    private RechItemBean.Item selectedItem;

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
            selectedItem = items.get(0);
            selectPending = false;
        }
        RechItemBean.Item item = items.get(position);
        // Holders are reused, so each bind styles the button for the amount it now shows.
        boolean selected = item == selectedItem;
        holder.button.setBackgroundResource(selected ? R.drawable.fillet_btn : R.drawable.activity_login_rebtn_border);
        holder.button.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.black));
        if (selected) {
            selectedButton = holder.button;
        } else if (selectedButton == holder.button) {
            selectedButton = null;
        }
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
                selectedItem = (RechItemBean.Item) v.getTag();
                listener.onItemResult((RechItemBean.Item) v.getTag(), 0);
            }
        }
    }
}
