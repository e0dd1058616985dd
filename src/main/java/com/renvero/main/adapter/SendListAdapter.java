/*
 * Binds sent parcels to rows, and each parcel's status code picks the status label, colour and
 * buttons shown. Each holder owns one click listener, attached once to its call, resend and
 * get-back buttons. Binding hands that listener the row's parcel, and a click reports the parcel
 * to the shared callback with a code for the button: 0 resend, 1 call, 2 get back. Holders are
 * reused, so each case sets the visibility of all five optional views.
 */
package com.renvero.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvero.main.R;
import com.renvero.main.bean.PutListBean;
import com.renvero.main.util.ItemResultCallback;

import java.util.List;

public class SendListAdapter extends BaseRecyclerAdapter<SendListAdapter.SendListViewHolder> {

    private List<PutListBean.Pkg> packages;

    public SendListAdapter(Context context, ItemResultCallback listener, List<PutListBean.Pkg> packages) {
        super(context, listener);
        this.packages = packages;
    }

    @Override
    public SendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SendListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_of_activity_send_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SendListViewHolder holder, int position) {
        PutListBean.Pkg pkg = packages.get(position);
        holder.sendTimeText.setText(pkg.CreateTime);
        // A full-width colon is appended so the shipper name reads as a label before the order
        // number.
        holder.sendTypeText.setText(pkg.shipper_name + "：");
        holder.orderNumText.setText(pkg.order_code);
        holder.phoneText.setText(pkg.order_put_phone);
        holder.sendAddressText.setText(pkg.stage_address);
        // The layout's label: a reused holder may still show an awaiting parcel's signing label.
        holder.typeText.setText("投递时间：");
        // A switch on a String throws on null. Codes other than "2" to "5" match no case, so the
        // status text, colour and buttons stay as the recycled holder last had them.
        switch (pkg.put_status_code) {
            case "2":
                holder.sendStatusText.setText("待发出");
                holder.sendStatusText.setTextColor(ContextCompat.getColor(context, R.color.green_main));
                // Awaiting dispatch: no action buttons and no pick-up code are shown.
                hideViews(holder.getBackButton,holder.callButton, holder.resendButton, holder.codeText, holder.getCodeButton);
                break;

            case "3":
                // Within status "3", a level code of "2" counts as timed out and offers only the
                // get-back button. Any other level counts as awaiting signature, which shows call
                // and resend and switches the time label. put_level_code must not be null here.
                if (pkg.put_level_code.equals("2")) {
                    holder.sendStatusText.setTextColor(ContextCompat.getColor(context, R.color.colorRrimaryRed));
                    holder.sendStatusText.setText("已超时");
                    // setPkg is called only in the two status "3" branches. Those are the only
                    // states that show a button with a listener, so a click reports the parcel of
                    // the row that was tapped.
                    holder.clickListener.setPkg(pkg);
                    showViews(holder.getBackButton);
                    hideViews(holder.callButton, holder.resendButton, holder.codeText, holder.getCodeButton);
                } else {
                    holder.sendStatusText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    holder.typeText.setText("签收时间：");
                    holder.sendStatusText.setText("待签收");
                    showViews(holder.callButton, holder.resendButton);
                    holder.clickListener.setPkg(pkg);
                    hideViews(holder.getBackButton,holder.codeText, holder.getCodeButton);
                }
                break;

            case "4":
                holder.sendStatusText.setTextColor(ContextCompat.getColor(context, R.color.green_main));
                holder.sendStatusText.setText("已签收");
                hideViews(holder.getBackButton, holder.callButton, holder.resendButton, holder.codeText, holder.getCodeButton);
                break;

            case "5":
                holder.sendStatusText.setTextColor(ContextCompat.getColor(context, R.color.huise7));
                holder.sendStatusText.setText("已取回");
                // Status "5" shows the parcel's code with its button and hides all three
                // listener-bearing buttons.
                holder.codeText.setText(pkg.order_put_code);
                showViews(holder.codeText, holder.getCodeButton);
                hideViews(holder.getBackButton, holder.callButton, holder.resendButton);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    class SendListViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;//类型标签
        TextView sendTimeText;//寄件时间
        TextView sendStatusText;//寄件状态
        TextView sendTypeText;//寄件名称
        TextView orderNumText;//订单号
        TextView phoneText;//电话号码
        TextView sendAddressText;//地址
        ImageView callButton;//拨打电话按钮
        TextView resendButton;//再次发送按钮
        TextView getBackButton;//取回寄件
        TextView getCodeButton;//取货码
        TextView codeText;
        /**
         * Created with the holder and never replaced; each bind changes only the parcel it
         * carries.
         */
        final SendListClickListener clickListener = new SendListClickListener();

        public SendListViewHolder(View view) {
            super(view);
            typeText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_type_tv);
            sendTimeText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_sendtime_tv);
            sendStatusText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_sendstatus_tv);
            sendTypeText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_sendtype_tv);
            orderNumText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_ordernum_tv);
            phoneText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_phone_tv);
            sendAddressText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_sendaddress_tv);
            callButton = (ImageView) view.findViewById(R.id.item_of_activity_sendlist_call_btn);
            resendButton = (TextView) view.findViewById(R.id.item_of_activity_sendlist_resend_btn);
            getBackButton = (TextView) view.findViewById(R.id.item_of_activity_sendlist_getback_btn);
            getCodeButton = (TextView) view.findViewById(R.id.item_of_activity_sendlist_getcode_btn);
            codeText = (TextView) view.findViewById(R.id.item_of_activity_sendlist_code_tv);
            // The three buttons share one listener, which tells them apart by view ID. It is
            // attached here, not in each bind.
            callButton.setOnClickListener(clickListener);
            resendButton.setOnClickListener(clickListener);
            getBackButton.setOnClickListener(clickListener);
        }
    }

    public class SendListClickListener implements View.OnClickListener {

        private PutListBean.Pkg pkg;

        /**
         * Until the first call from a bind, pkg is null. A later bind of another parcel swaps it,
         * because the listener lives with the reused holder.
         */
        public void setPkg(PutListBean.Pkg pkg) {
            this.pkg = pkg;
        }

        @Override
        public void onClick(View view) {
            // Views other than these three buttons are ignored and never reach the callback.
            switch (view.getId()) {
                case R.id.item_of_activity_sendlist_call_btn:
                    listener.onItemResult(pkg, 1);
                    break;
                case R.id.item_of_activity_sendlist_resend_btn:
                    //再次发送
                    listener.onItemResult(pkg, 0);
                    break;
                case R.id.item_of_activity_sendlist_getback_btn:
                    listener.onItemResult(pkg, 2);
                    break;
            }
        }
    }
}
