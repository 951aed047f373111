/*
 * Lists school terms for selection, one row per TermData with a formatted year and a formatted
 * term. Rows are recycled through a TermViewHolder kept in each view's tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.TermData;

import java.util.List;

/**
 * TermData适配器
 */
public final class TermAdapter extends ReplaceableListAdapter<TermData> {

    /**
     * 应用上下文对象引用
     */
    public Context context;

    /**
     * The given list becomes the starting items. The context is also kept in a public field here
     * and is used for the format strings.
     */
    public TermAdapter(Context context,List<TermData> items){
        super(context,items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TermViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_choose_term, null);
            holder = new TermViewHolder(this);
            holder.yearView = (TextView) convertView.findViewById(R.id.tv_year);
            holder.termView = (TextView) convertView.findViewById(R.id.tv_term);
            convertView.setTag(holder);
        }else{
            holder = (TermViewHolder)convertView.getTag();
        }

        TermData data = items.get(position);
        // Year and term each fill the single argument of the year and term string resources.
        holder.yearView.setText(String.format(context.getText(R.string.year).toString(),data.getYear()));
        holder.termView.setText(String.format(context.getText(R.string.term).toString(),data.getTerm()));

        return convertView;
    }

}
