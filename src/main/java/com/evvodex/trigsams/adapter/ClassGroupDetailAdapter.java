/*
 * Shows the details of one class group as rows of course name, credit and pass status. The initial
 * list is taken in the constructor, and rows are recycled through a ClassGroupDetailViewHolder
 * stored in each view's tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ClassGroupDetailData;

import java.util.List;

/**
 * 班级群详情
 */
public final class ClassGroupDetailAdapter extends ReplaceableListAdapter<ClassGroupDetailData> {

    /**
     * The given list becomes the adapter's starting items; getView reads rows from the inherited
     * items field.
     */
    public ClassGroupDetailAdapter(Context context, List<ClassGroupDetailData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassGroupDetailViewHolder holder;
        // Views are inflated and looked up only when no recycled view is offered; otherwise the
        // holder from the tag supplies them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_group_list, null);
            holder = new ClassGroupDetailViewHolder(this);
            holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_get_score);
            holder.passView = (TextView) convertView.findViewById(R.id.tv_pass);
            convertView.setTag(holder);
        } else {
            holder = (ClassGroupDetailViewHolder) convertView.getTag();
        }

        // Each value is copied to its view unchanged, with no formatting.
        ClassGroupDetailData data = items.get(position);
        holder.courseNameView.setText(data.getCourseName());
        holder.scoreView.setText(data.getCredit());
        holder.passView.setText(data.getPass());

        return convertView;
    }

}
