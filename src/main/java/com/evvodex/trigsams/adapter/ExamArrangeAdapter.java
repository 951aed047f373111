/*
 * Shows the exam schedule, where each row gives the course name, teacher, exam time, a
 * combined-class note and the room. The time text and the combined-class text fall back to simpler
 * forms when their fields are empty. Rows are recycled through an ExamArrangeViewHolder stored in
 * each view's tag.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.ExamArrangeData;

/**
 * 考试安排
 */
public final class ExamArrangeAdapter extends ReplaceableListAdapter<ExamArrangeData> {

    /**
     * Starts without a list; context, inflater and items are inherited from
     * ReplaceableListAdapter.
     */
    public ExamArrangeAdapter(Context context) {
        super(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamArrangeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exam_arrange, null);
            holder = new ExamArrangeViewHolder(this);
            holder.courseNameView = (TextView) convertView.findViewById(R.id.tv_course_name);
            holder.teacherView = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.examTimeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.classesView = (TextView) convertView.findViewById(R.id.tv_classes);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ExamArrangeViewHolder) convertView.getTag();
        }

        ExamArrangeData data = items.get(position);
        holder.courseNameView.setText(data.getCourseName());
        holder.teacherView.setText(data.getTeacher());
        // Without a date, only the time is shown. With one, date and time fill the
        // exam_arrange_time string resource in that order.
        if (data.getExamDate() == null || "".equals(data.getExamDate())) {
            holder.examTimeView.setText(data.getExamTime());
        } else {
            holder.examTimeView.setText(String.format(context.getText(R.string.exam_arrange_time).toString(),
                    data.getExamDate(), data.getExamTime()));
        }

        // A null or empty classes value shows a fixed placeholder text; otherwise the value is
        // shown after a fixed label.
        if (data.getClasses() == null || "".equals(data.getClasses())) {
            holder.classesView.setText("无合班信息");
        } else {
            holder.classesView.setText("合班：" + data.getClasses());
        }

        holder.addressView.setText(data.getAddress());

        return convertView;
    }

}
