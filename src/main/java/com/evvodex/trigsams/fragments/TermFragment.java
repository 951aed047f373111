/*
 * Lists the current student's courses grouped by term and opens a group's courses when it is
 * tapped. onAttach sets the adapter, pack number, endpoint and StudentDao. fillRequest adds the
 * student and class ids. onResponse turns the "rows2" array into one TermClassGroupData per term,
 * each with its parsed course list, and replaces the adapter contents in a single step. Taps pass
 * the term group to ClassGroupListActivity.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.adapter.TermGroupAdapter;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.ClassGroupDetailData;
import com.evvodex.trigsams.entity.StudentData;
import com.evvodex.trigsams.entity.TermClassGroupData;
import com.evvodex.trigsams.student.ClassGroupListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermFragment extends DefaultRefreshFragment<TermClassGroupData> {
    /**
     * Set in onAttach; fillRequest reads the current student through it, so attachment must come
     * first.
     */
    private StudentDao studentManager;

    @Override
    public final void fillRequest(JSONObject resultJSON) throws JSONException {
        StudentData studentData = studentManager.getCurrentStudent();
        // With no current student, the request goes out without studentId or classId.
        if (studentData != null) {
            resultJSON.put("studentId", studentData.getStuid());
            resultJSON.put("classId", studentData.getClassid());
        }
    }

    @Override
    public final void onResponse(JSONObject result) {
        // The adapter changes only if both the result and "rows2" pass hasItems; otherwise neither
        // replaceItems nor onRefreshComplete is called here.
        if (ValueChecks.hasItems(result)) {
            List<TermClassGroupData> termClassGroupDatas = new ArrayList<TermClassGroupData>();
            TermClassGroupData termClassGroupData;
            List<ClassGroupDetailData> classGroupDetailDatas;
            ClassGroupDetailData classGroupDetailData;
            JSONArray resultJSONArray = result.optJSONArray("rows2");
            if (ValueChecks.hasItems(resultJSONArray)) {
                for (int i = 0; i < resultJSONArray.length(); i++) {
                    termClassGroupData = new TermClassGroupData();
                    JSONObject jsonObjectParent = resultJSONArray.optJSONObject(i);
                    termClassGroupData.setTerm(jsonObjectParent.optString("Term_name"));
                    // Each term object holds its name and a "Term_courses" array that is parsed
                    // into course details.
                    JSONArray childrenArray = jsonObjectParent.optJSONArray("Term_courses");
                    // A new list is created for every term, so terms never share course lists.
                    classGroupDetailDatas = new ArrayList<ClassGroupDetailData>();
                    if (ValueChecks.hasItems(childrenArray)) {
                        for (int j = 0; j < childrenArray.length(); j++) {
                            classGroupDetailData = new ClassGroupDetailData();
                            JSONObject jsonObject = childrenArray.optJSONObject(j);
                            // Course_term is read twice, once as the time and once as the term;
                            // missing keys become "".
                            classGroupDetailData.setTime(jsonObject.optString("Course_term"));
                            classGroupDetailData.setCourseNo(jsonObject.optString("Course_no"));
                            classGroupDetailData.setCourseName(jsonObject.optString("Course_name"));
                            classGroupDetailData.setExamType(jsonObject.optString("Course_examType"));
                            classGroupDetailData.setCredit(jsonObject.optString("Course_credit"));
                            classGroupDetailData.setHours(jsonObject.optString("Course_hours"));
                            classGroupDetailData.setClassHours(jsonObject.optString("Course_classHours"));
                            classGroupDetailData.setExperHour(jsonObject.optString("Course_experHours"));
                            classGroupDetailData.setPcHours(jsonObject.optString("Course_pcHours"));
                            classGroupDetailData.setDiscuseHour(jsonObject.optString("Course_discuseHours"));
                            classGroupDetailData.setActionHours(jsonObject.optString("Course_actionHours"));
                            classGroupDetailData.setAddHours(jsonObject.optString("Course_addHours"));
                            classGroupDetailData.setType(jsonObject.optString("Course_type"));
                            classGroupDetailData.setTerm(jsonObject.optString("Course_term"));
                            classGroupDetailData.setPass(jsonObject.optString("Course_pass"));
                            classGroupDetailDatas.add(classGroupDetailData);
                        }
                        // setCourses is called only when the course array passes hasItems, so a
                        // term without courses is added without it.
                        termClassGroupData.setCourses(classGroupDetailDatas);
                    }
                    termClassGroupDatas.add(termClassGroupData);
                }
                System.out.println("termClassGroupDatas.size():" + termClassGroupDatas.size());
                // The whole list is replaced at once, not appended, so a refresh shows only the
                // latest response.
                adapter.replaceItems(termClassGroupDatas);
                listView.onRefreshComplete();
            }

        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.progress_term;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        adapter = new TermGroupAdapter(getActivity());
        pageInfo.setPackNo("900211");
        pageInfo.setUrl("http://203.0.113.10:8080/TrigSAMS-update/appStudent_findGroupCourseByTerm.t");
        // This reads the inherited activity field rather than the activity parameter.
        studentManager = StudentDao.getInstance(this.activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped term group is sent as request_data together with request_flag 3; putExtra
        // needs TermClassGroupData to be Serializable or Parcelable.
        startActivity(new Intent(getActivity(), ClassGroupListActivity.class)
                .putExtra("request_data", (TermClassGroupData) adapterView.getAdapter().getItem(position))
                .putExtra("request_flag", 3));
    }
}
