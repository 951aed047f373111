/*
 * Handles the JSON reply to a teacher personal-info request for a TeaPersonalCenterFragment.
 * onStart shows a progress indicator. onSuccess copies the rows array into one TeacherData and
 * saves it through the fragment's teacherManager. onFinish calls bindTeacherInfo and hides the
 * progress one second later through TeacherInfoFinishRunnable. onRelogin wipes stored preferences
 * and replaces the personal-center layout with an UnLoginFragment.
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
import com.evvodex.trigsams.entity.TeacherData;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class TeacherInfoResponseHandler extends JsonResponseHandler {

	final TeaPersonalCenterFragment fragment;
    /**
     * Holds the last successful reply body; stays null until onSuccess sees isSuccess() true.
     */
    JSONObject response = null;

    TeacherInfoResponseHandler(TeaPersonalCenterFragment fragment, Context context) {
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
    	// bindTeacherInfo runs here without checking whether the request succeeded.
    	super.onFinish();

    	//绑定数据
    	this.fragment.bindTeacherInfo();

		// new Handler() needs a Looper on the calling thread. The progress is hidden 1000 ms after
		// onFinish, not at once.
		Handler handler = new Handler();
		handler.postDelayed(new TeacherInfoFinishRunnable(this), 1000);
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
    	// When isSuccess is false after the base onSuccess, nothing is parsed or saved.
    	if (isSuccess()) {

			this.response = getResponseData();
    		// A TeacherData is built even for an empty reply, but it is saved only if a user id
    		// was found.
    		TeacherData teacherData = new TeacherData();
    		if (ValueChecks.hasItems(response)) {
    			JSONArray dataArray = response.optJSONArray("rows");
                if(ValueChecks.hasItems(dataArray)){
                	// Every pass overwrites the same fields, so with several rows only the last
                	// survives. Missing keys become empty strings through optString.
                	for(int i = 0;i < dataArray.length();i++){
                		JSONObject dataObj = dataArray.optJSONObject(i);
                		// The role comes from the saved cur_user_role preference, not from the
                		// reply.
                		teacherData.setUserRole(PreferenceStore.getString(Scope.User, this.fragment.activity, "cur_user_role", ""));
                		teacherData.setUserId(dataObj.optString("Teacher_userName"));
                		teacherData.setRealName(dataObj.optString("Teacher_name"));
                		teacherData.setDepartment(dataObj.optString("Teacher_dept"));
                		teacherData.setTeachGroup(dataObj.optString("Teacher_group"));
                		teacherData.setNation(dataObj.optString("Teacher_nationality"));
                		teacherData.setPolitical(dataObj.optString("Teacher_politic"));
                		teacherData.setPostName(dataObj.optString("Teacher_titleName"));
                		teacherData.setPost(dataObj.optString("Teacher_title"));
                		teacherData.setEmail(dataObj.optString("Teacher_email"));
                		teacherData.setPhone(dataObj.optString("Teacher_phone"));
                		teacherData.setAddress(dataObj.optString("Teacher_address"));
                		teacherData.setZipCode(dataObj.optString("Teacher_zipCode"));
                		teacherData.setPic(dataObj.optString("Teacher_pic"));
                		teacherData.setTeaid(dataObj.optString("Teacher_id"));

                	}
                }


                Log.i("teacherData1.getUserId()",teacherData.getUserId());
                // 已有缓存则更新，否则新增
    			if (ValueChecks.hasText(teacherData.getUserId())) {
    				// Any cached row leads to update, and a null or empty query result leads to
    				// insert. The check does not compare user ids.
    				List<TeacherData> teachers = this.fragment.teacherManager.query();
    				if (teachers != null && teachers.size() > 0) {
    					this.fragment.teacherManager.update(teacherData);
    				} else {
    					this.fragment.teacherManager.insert(teacherData);
    				}
    			}
    		}
    	}
    }
    
   
}
