/*
 * A self-contained drop-down: the constructor inflates the layout and wires the selected label,
 * setItemsData fills the hidden list, and onClick serves both the label and every row with one
 * listener, telling them apart by identity. setOnClickListenXCDropDownListView must be called
 * before any row can be tapped, because onClick calls the callback without a null check.
 */
package com.dorvolin.sdk.app.customerFeedBack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolin.sdk.util.ResourceUtil;

import java.util.List;

/**
 * Drop-down of question subtypes: the chosen one shows; a tap on it opens the list below, and a
 * tap on an item shows that item, closes the list and tells the callback.
 */
public class XCDropDownListView extends LinearLayout implements View.OnClickListener {

    private TextView selectedView;
    private LinearLayout itemsLayout;
    private secondChooserCallback callback;

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "min77_app_dropdown_list_view"), this, true);
        selectedView = (TextView) findViewById(ResourceUtil.getId(context, "dropdown_selected_tv"));
        itemsLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "dropdown_items_ll"));
        selectedView.setOnClickListener(this);
    }

    public void setOnClickListenXCDropDownListView(secondChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * Puts the items in the list, closed, with the first one shown as chosen.
     */
    public void setItemsData(List<String> list) {
        itemsLayout.removeAllViews();
        itemsLayout.setVisibility(GONE);
        // The list must hold at least one item; an empty list makes get(0) throw before any row is
        // built.
        selectedView.setText(list.get(0));
        for (String item : list) {
            TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "min77_app_dropdown_list_item"), itemsLayout, false);
            itemView.setText(item);
            // Rows share this view's listener, so onClick treats any view other than selectedView
            // as a row.
            itemView.setOnClickListener(this);
            itemsLayout.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == selectedView) {
            // Tapping the label toggles the list: VISIBLE becomes GONE, and GONE (or INVISIBLE)
            // becomes VISIBLE.
            itemsLayout.setVisibility(itemsLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        String text = ((TextView) v).getText().toString();
        selectedView.setText(text);
        itemsLayout.setVisibility(GONE);
        callback.secondChooserClick(text);
    }
}
