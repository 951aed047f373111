/*
 * Lists exam sign-up entries, one row per entry with its name, time and notice id, each copied
 * unchanged from the ExamApplyListData item. A new row inflates the layout and stores an
 * ExamApplyListViewHolder in its tag, and a recycled row reuses that holder.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ExamApplyListData;

/**
 * 报名列表
 */
public final class ExamApplyListAdapter extends ReplaceableListAdapter<ExamApplyListData> {

    /**
     * There is no starting list; items and the inflater come from ReplaceableListAdapter.
     */
    public ExamApplyListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamApplyListViewHolder holder;
        // The holder is created only for a new view; a recycled view already carries one in its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exam_apply_list, null);
            holder = new ExamApplyListViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.noticeIdView = (TextView) convertView.findViewById(R.id.tv_noticeId);
            convertView.setTag(holder);
        } else {
            holder = (ExamApplyListViewHolder) convertView.getTag();
        }

        ExamApplyListData data = items.get(position);
        holder.nameView.setText(data.getName());
        holder.timeView.setText(data.getTime());
        holder.noticeIdView.setText(data.getNoticeId());

        return convertView;
    }

}
