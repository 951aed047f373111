/*
 * Lists class groups in a list view, one text line per group, and recycles rows through a
 * ClassGroupViewHolder kept in each view's tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ClassGroupData;

/**
 * 班群名称
 */
public final class ClassGroupAdapter extends ReplaceableListAdapter<ClassGroupData> {

    /**
     * Starts with no list. The items, inflater and context used below come from
     * ReplaceableListAdapter.
     */
    public ClassGroupAdapter(Context context) {
        super(context, null);
    }

    /**
     * Ids are plain positions, so they shift when earlier items change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassGroupViewHolder holder;
        // The layout is inflated and the holder is built only for a new view; a recycled view
        // already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_group, null);
            holder = new ClassGroupViewHolder(this);
            holder.courseView = (TextView) convertView.findViewById(R.id.tv_course_name);
            convertView.setTag(holder);
        } else {
            holder = (ClassGroupViewHolder) convertView.getTag();
        }

        ClassGroupData data = items.get(position);
        // A null or empty description shows the course name alone. Otherwise both fill the
        // course_and_desc string resource, course name first and description second.
        if (data.getDescription() == null || "".equals(data.getDescription())) {
            holder.courseView.setText(data.getCourseName());
        } else {
            holder.courseView.setText(String.format(context.getText(R.string.course_and_desc).toString(),
                    data.getCourseName(), data.getDescription()));
        }

        return convertView;
    }

}
