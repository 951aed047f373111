/*
 * Shows free-classroom query results, one row per classroom with campus, building, room number and
 * room type. The first bind inflates the layout and stores a ClassroomQueryViewHolder in the tag,
 * and later binds reuse that holder.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ClassroomQueryData;

/**
 * 空教室查询
 */
public final class ClassroomQueryAdapter extends ReplaceableListAdapter<ClassroomQueryData> {

    /**
     * No list is supplied here; rows are read from the items field of ReplaceableListAdapter.
     */
    public ClassroomQueryAdapter(Context context) {
        super(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassroomQueryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classroom_query, null);
            holder = new ClassroomQueryViewHolder(this);
            holder.campusView = (TextView) convertView.findViewById(R.id.tv_campus);
            holder.buildingView = (TextView) convertView.findViewById(R.id.tv_building);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ClassroomQueryViewHolder) convertView.getTag();
        }

        // Each field is copied straight to its view with no formatting, so the entity's values are
        // shown as they are.
        ClassroomQueryData data = items.get(position);
        holder.campusView.setText(data.getCampus());
        holder.buildingView.setText(data.getBuilding());
        holder.nameView.setText(data.getName());
        holder.typeView.setText(data.getType());

        return convertView;
    }

}
