/*
 * Binds sent-message records to rows that show the recipient, the creation time and a success or
 * failure state. A status of "0" marks a failed send. That state shows the failure label and a
 * resend button, which reports the message to the callback with code 0. Any other status shows
 * only the success label.
 */
package com.renvero.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.main.R;
import com.renvero.main.bean.MessageListBean;
import com.renvero.main.util.ItemResultCallback;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageListAdapter.MessageViewHolder> {

    List<MessageListBean.Message> messages;

    public MessageListAdapter(Context context, ItemResultCallback listener, List<MessageListBean.Message> messages) {
        super(context, listener);
        this.messages = messages;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_of_activity_msg_history, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final MessageListBean.Message message = messages.get(position);
        holder.phoneText.setText(message.message_to);
        holder.timeText.setText(message.CreateTime);
        // equals is called on message_status, so the status must not be null. The match is exact
        // text, so only "0" counts as failed; a value such as "00" falls to the success branch.
        if (message.message_status.equals("0")) {
            showViews(holder.sendFailText, holder.resendButton);
            hideViews(holder.sendSuccessText);
            // The resend listener is set only for failed rows. Its captured message is replaced on
            // each failed bind, so a reused holder resends the message it now shows.
            holder.resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemResult(message, 0);
                }
            });
        } else {
            // Both branches set the visibility of all three state views, because a recycled holder
            // may still carry the other state's layout.
            showViews(holder.sendSuccessText);
            hideViews(holder.sendFailText, holder.resendButton);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView phoneText;
        TextView timeText;
        TextView sendSuccessText;
        TextView sendFailText;
        TextView resendButton;

        public MessageViewHolder(View itemView) {
            super(itemView);
            phoneText = (TextView) itemView.findViewById(R.id.item_of_activity_msglist_phone_tv);
            timeText = (TextView) itemView.findViewById(R.id.item_of_activity_msglist_time_tv);
            sendSuccessText = (TextView) itemView.findViewById(R.id.item_of_activity_msglist_sendsuccess_tv);
            sendFailText = (TextView) itemView.findViewById(R.id.item_of_activity_msglist_sendfail_tv);
            resendButton = (TextView) itemView.findViewById(R.id.item_of_activity_msglist_resend_btn);
        }
    }
}
