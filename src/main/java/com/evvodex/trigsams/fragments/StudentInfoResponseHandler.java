/*
 * Handles the JSON reply to a student personal-info request for a StuPersonalCenterFragment.
 * onStart shows a progress indicator. onSuccess merges the rows1 profile fields and the rows2
 * credit fields into one StudentData and saves it through the fragment's studentManager. onFinish
 * calls the fragment's bindStudentInfo and hides the progress one second later through
 * StudentInfoFinishRunnable. onRelogin wipes stored preferences and swaps the personal-center
 * layout to an UnLoginFragment.
 */
package com.evvodex.trigsams.fragments;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.developer.config.Scope;
import com.developer.util.JsonResponseHandler;
import com.developer.util.LogUtils;
import com.developer.util.PreferenceStore;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.StudentData;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class StudentInfoResponseHandler extends JsonResponseHandler {

	final StuPersonalCenterFragment fragment;
    /**
     * Holds the last successful reply body; stays null until onSuccess sees isSuccess() true.
     */
    JSONObject response = null;

    StudentInfoResponseHandler(StuPersonalCenterFragment fragment, Context context) {
    	super(context);
    	this.fragment = fragment;
	}
    
    @Override
    public final void onRelogin() {
		// Wipes the activity's stored preferences before the logged-out view is shown.
		PreferenceStore.clearAll(this.fragment.activity);
    	//跳转到登录界面
    	final FragmentManager fm = this.fragment.activity.getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		UnLoginFragment unLoginFragment = new UnLoginFragment();//实例化一个Fragment
		ft.replace(R.id.layout_personal_center, unLoginFragment);
		// commitAllowingStateLoss lets the swap go through even after the activity has saved its
		// state; the change may then be lost if that state is restored.
		ft.commitAllowingStateLoss();
    }
    
    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
    	LogUtils.logInfo(TAG, "personInfo", "onFailure");
    	// Only adds a log line; the failure itself is handled by the base handler.
    	super.onFailure(statusCode, headers, errorResponse, e);
    }
    
    @Override
    public final void onFinish() {
    	LogUtils.logInfo(TAG, "personInfo", "onFinish");
    	// bindStudentInfo runs here without checking whether the request succeeded, so it binds
    	// whatever the fragment currently has.
    	super.onFinish();

    	//绑定数据
    	this.fragment.bindStudentInfo();

		// new Handler() binds to the calling thread's Looper, so onFinish must run on a thread
		// that has one. The progress is hidden 1000 ms later, not at once.
		Handler handler = new Handler();
		handler.postDelayed(new StudentInfoFinishRunnable(this), 1000);
    }

	@Override
	public final void onStart() {
		LogUtils.logInfo(TAG, "personInfo", "onStart");
		// The progress indicator is shown before the base onStart runs.
		this.fragment.activity.showProgress(R.string.logining);
		super.onStart();
	}

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    	LogUtils.logInfo(TAG, "personInfo", "onSuccess");
    	super.onSuccess(statusCode, headers, responseBody);
    	// isSuccess and getResponseData rely on the base onSuccess having run first. When
    	// isSuccess is false, nothing is parsed or stored.
    	if (isSuccess()) {

			this.response = getResponseData();
    		// One StudentData collects fields from both arrays. It is built even when the reply
    		// has no items, but it is saved only if a user id was found.
    		StudentData studentData = new StudentData();
    		if (ValueChecks.hasItems(response)) {
    			JSONArray dataArray = response.optJSONArray("rows1");
                if(ValueChecks.hasItems(dataArray)){
                	// Every pass writes the same fields, so if rows1 holds several objects only
                	// the last one survives. optString gives an empty string for a missing key.
                	for(int i = 0;i < dataArray.length();i++){
                		JSONObject dataObj = dataArray.optJSONObject(i);
                		// The role comes from the saved cur_user_role preference, not from the
                		// reply, and defaults to an empty string.
                		studentData.setUserRole(PreferenceStore.getString(Scope.User, this.fragment.activity, "cur_user_role", ""));
                		studentData.setUserId(dataObj.optString("Student_no"));
                		studentData.setRealName(dataObj.optString("Student_name"));
                		studentData.setDepartment(dataObj.optString("Student_dept"));
                		studentData.setMajor(dataObj.optString("Student_major"));
                		studentData.setDirection(dataObj.optString("Student_subject"));
                		studentData.setStuType(dataObj.optString("Student_type"));
                		studentData.setGradeName(dataObj.optString("Student_grade"));
                		studentData.setClassName(dataObj.optString("Student_class"));
                		studentData.setCardType(dataObj.optString("Student_certificateType"));
                		studentData.setCardNo(dataObj.optString("Student_certificateNo"));
                		studentData.setEmail(dataObj.optString("Student_email"));
                		studentData.setPhone(dataObj.optString("Student_phone"));
                		studentData.setAddress(dataObj.optString("Student_address"));
                		studentData.setCode(dataObj.optString("Student_zipCode"));
                		studentData.setPic(dataObj.optString("Student_pic"));
                		studentData.setStuid(dataObj.optString("Student_id"));
                		studentData.setClassid(dataObj.optString("Student_classId"));
                	}
                }

                // rows2 fills the four credit fields of the same StudentData. As with rows1, the
                // last row wins.
                dataArray = response.optJSONArray("rows2");
                if(ValueChecks.hasItems(dataArray)){
                	for(int i = 0;i < dataArray.length();i++){
                		JSONObject dataObj = dataArray.optJSONObject(i);
                		studentData.setTeachPlan(dataObj.optString("Credit_request"));
                		studentData.setHasCompulsory(dataObj.optString("Credit_ac"));
                		studentData.setHasLimit(dataObj.optString("Credit_lc"));
                		studentData.setHasOptional(dataObj.optString("Credit_rc"));
                	}
                }
                Log.i("studentData1.getUserId()",studentData.getUserId());
                // 已有缓存则更新，否则新增
    			if (ValueChecks.hasText(studentData.getUserId())) {
    				// Only whether anything is cached is checked, not whose record it is. For
    				// example, a query returning one row leads to update(studentData), while a
    				// null or empty result leads to insert(studentData).
    				List<StudentData> students = this.fragment.studentManager.query();
    				if (students != null && students.size() > 0) {
    					this.fragment.studentManager.update(studentData);
    				} else {
    					this.fragment.studentManager.insert(studentData);
    				}
    			}
    		}
    	}
    }
}
