/*
 * Binds a list of companies to rows that each show one shipper name, and reports a tapped name to
 * the shared callback as that company with code 0. The adapter keeps the list it was given rather
 * than a copy, so the caller's later changes show once the caller notifies the adapter.
 */
package com.renvero.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.main.R;
import com.renvero.main.bean.CompanyListBean;
import com.renvero.main.util.ItemResultCallback;

import java.util.List;

public class CompanyListAdapter extends BaseRecyclerAdapter<CompanyListAdapter.CompanyViewHolder> {

    private List<CompanyListBean.Company> companies;

    public CompanyListAdapter(Context context, ItemResultCallback listener, List<CompanyListBean.Company> companies) {
        super(context, listener);
        this.companies = companies;
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_of_activity_choose_company, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {
        // Final so the click listener below can capture this row's company. A fresh listener on
        // each bind keeps a reused holder from reporting the company it showed before.
        final CompanyListBean.Company company = companies.get(position);
        holder.nameText.setText(company.shipper_name);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemResult(company, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return companies.size();
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_of_activity_companylist_name_tv);
        }
    }
}
