/*
 * Lists comprehensive education scores, one row per course with a term label, the course name and
 * the score. The term label is built from the comprehensive_edu_score_time string resource, and
 * rows are recycled through a ComprehensiveEduScoreViewHolder kept in the view's tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ComprehensiveEduScoreData;

/**
 * 综合教育成绩
 */
public final class ComprehensiveEduScoreAdapter extends ReplaceableListAdapter<ComprehensiveEduScoreData> {

    /**
     * 应用上下文对象引用
     */
    private Context context;

    /**
     * @param context 应用上下文对象引用
     */
    public ComprehensiveEduScoreAdapter(Context context) {
        // The context is also kept in this class's own field, and getView reads the format string
        // through it.
        super(context, null);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ComprehensiveEduScoreViewHolder holder;
        // The holder is created only for a new view; a recycled view returns it from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comprehensive_edu_score, null);
            holder = new ComprehensiveEduScoreViewHolder(this);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.courseView = (TextView) convertView.findViewById(R.id.tv_course_name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (ComprehensiveEduScoreViewHolder) convertView.getTag();
        }

        // Year and term are passed in that order, so the format string's first placeholder gets
        // the year and the second gets the term.
        ComprehensiveEduScoreData data = items.get(position);
        holder.timeView.setText(String.format(context.getText(R.string.comprehensive_edu_score_time).toString(),
                data.getYear(), data.getTerm()));
        holder.courseView.setText(data.getCourseName());
        holder.scoreView.setText(data.getScore());

        return convertView;
    }

}
