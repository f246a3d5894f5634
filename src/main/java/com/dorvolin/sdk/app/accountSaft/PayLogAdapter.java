/*
 * List adapter that renders each entry of PayLogFragment.logItems as a row showing its "title"
 * value. Rows are inflated from a layout found by name and cached with a PayLogViewHolder stored
 * in the row's tag, so recycled rows skip inflation and lookup. logItems is read on every call, so
 * changes to it appear once the list is told to refresh.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvolin.sdk.util.ResourceUtil;

import java.util.Map;

/**
 * Adapter 实现数据与界面绑定
 *
 */
public class PayLogAdapter extends BaseAdapter {
    final PayLogFragment fragment;
    private LayoutInflater inflater;

    public PayLogAdapter(PayLogFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        try {
            Context inflaterContext = context;
            LayoutInflater layoutInflater = LayoutInflater.from(inflaterContext);
            this.inflater = layoutInflater;
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        // The count comes straight from logItems, so that list must be non-null whenever the list
        // view asks.
        return this.fragment.logItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayLogViewHolder payLogViewHolder;
        if (convertView == null) {
            PayLogFragment holderFragment = this.fragment;
            payLogViewHolder = new PayLogViewHolder(holderFragment);

            String layoutName = "min77_app_fragment_account_pay_log_list";
            Activity layoutActivity = this.fragment.getActivity();
            int layoutId = ResourceUtil.getLayoutId(layoutActivity, layoutName);
            LayoutInflater layoutInflater = this.inflater;

            // Inflated with a null parent, so the row's root layout params are not resolved
            // against the list.
            View inflatedView = layoutInflater.inflate(layoutId, null);
            convertView = inflatedView;

            String titleName = "title";
            Activity titleActivity = this.fragment.getActivity();
            int titleId = ResourceUtil.getId(titleActivity, titleName);

            TextView titleView = (TextView) convertView.findViewById(titleId);
            payLogViewHolder.titleView = titleView;

            Object holderTag = payLogViewHolder;
            convertView.setTag(holderTag);
        } else {
            // A recycled row already carries its holder in the tag, so no lookup is repeated.
            Object holderTag = convertView.getTag();

            payLogViewHolder = (PayLogViewHolder) holderTag;
        }

        TextView holderTitleView = payLogViewHolder.titleView;

        PayLogFragment itemsFragment = this.fragment;
        // Each item must be a Map whose "title" entry is a String; any other type fails one of the
        // casts.
        Object item = itemsFragment.logItems.get(position);

        Map itemMap = (Map) item;

        String titleKey = "title";

        Object titleValue = itemMap.get(titleKey);

        String titleText = (String) titleValue;
        holderTitleView.setText(titleText);
        return convertView;
    }
}
