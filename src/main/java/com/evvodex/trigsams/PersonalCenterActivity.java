/*
 * Shows the personal centre for whichever role is stored under "cur_user_role" in user-scope
 * preferences: a student or teacher fragment with that role's entry buttons, or the login fragment
 * with no entries and no logout button. A listener is registered on those preferences in onCreate
 * and removed in onDestroy. Logout goes through a confirm dialog whose positive button gets a
 * ConfirmClickListener bound to this page, and clearCurrentUser wipes the stored user data and
 * cookies before redrawing.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.developer.config.Scope;
import com.developer.custom.DialogBuilder;
import com.developer.util.PreferenceStore;
import com.evvodex.trigsams.fragments.StuPersonalCenterFragment;
import com.evvodex.trigsams.fragments.TeaPersonalCenterFragment;
import com.evvodex.trigsams.fragments.UnLoginFragment;
import com.evvodex.trigsams.student.ComprehensiveScoreActivity;
import com.evvodex.trigsams.student.ExamApplyListActivity;
import com.evvodex.trigsams.student.ExamQueryActivity;
import com.evvodex.trigsams.student.LearningProgressActivity;
import com.evvodex.trigsams.student.PersonalExamApplyActivity;
import com.evvodex.trigsams.student.ScoreQueryActivity;
import com.evvodex.trigsams.student.StuEvaluationActivity;
import com.evvodex.trigsams.student.StuPersonalInfoActivity;
import com.evvodex.trigsams.student.StuScheduleActivity;
import com.evvodex.trigsams.student.WarningStateActivity;
import com.evvodex.trigsams.teacher.TeaEduTaskActivity;
import com.evvodex.trigsams.teacher.TeaExamArrangeActivity;
import com.evvodex.trigsams.teacher.TeaPersonalInfoActivity;
import com.loopj.android.http.PersistentCookieStore;

/**
 * 个人中心：未登录时显示登录入口，登录后按角色显示学生或教师的个人中心。
 */
public class PersonalCenterActivity extends DefaultFragmentActivity {

	/**
	 * Kept as a field so the very instance registered in onCreate can be unregistered in
	 * onDestroy.
	 */
	private RoleChangeListener roleChangeListener;

	/**
	 * Shows the fragment of the stored role, and the entries of that role.
	 */
	final void loadPersonalFragment() {
		// A missing role reads as "", which, like any value other than "student" or "teacher",
		// selects the login fragment.
		String role = PreferenceStore.getString(Scope.User, activity, "cur_user_role", "");
		Fragment fragment;
		if ("student".equals(role)) {
			fragment = new StuPersonalCenterFragment();
		} else if ("teacher".equals(role)) {
			fragment = new TeaPersonalCenterFragment();
		} else {
			fragment = new UnLoginFragment();
		}
		// commitAllowingStateLoss lets the swap run even after the activity's state has been
		// saved, where commit would throw; such a change may then be lost when state is restored.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_personal_center, fragment).commitAllowingStateLoss();
		// Example: role "teacher" shows the teacher entries, hides the student ones and shows
		// logout; role "" hides both entry groups and logout.
		findViewById(R.id.layout_student_entries).setVisibility(
				"student".equals(role) ? View.VISIBLE : View.GONE);
		findViewById(R.id.layout_teacher_entries).setVisibility(
				"teacher".equals(role) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_logout).setVisibility(
				fragment instanceof UnLoginFragment ? View.GONE : View.VISIBLE);
	}

	/**
	 * Logs out: forgets the user and the session, and shows the login entry again.
	 */
	final void clearCurrentUser() {
		// User data is cleared before loadPersonalFragment runs, since that method picks the
		// fragment from the stored role.
		PreferenceStore.clearAll(activity);
		// Dropping the cookies also ends the session on this device, so the next request does not
		// go out in the old one.
		new PersistentCookieStore(activity).clear();
		loadPersonalFragment();
	}

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btn_stu_info:
			startActivity(new Intent(activity, StuPersonalInfoActivity.class));
			break;
		case R.id.btn_stu_schedule:
			startActivity(new Intent(activity, StuScheduleActivity.class));
			break;
		case R.id.btn_score_query:
			startActivity(new Intent(activity, ScoreQueryActivity.class));
			break;
		case R.id.btn_exam_query:
			startActivity(new Intent(activity, ExamQueryActivity.class));
			break;
		case R.id.btn_exam_apply:
			startActivity(new Intent(activity, ExamApplyListActivity.class));
			break;
		case R.id.btn_personal_exam_apply:
			startActivity(new Intent(activity, PersonalExamApplyActivity.class));
			break;
		case R.id.btn_evaluation:
			startActivity(new Intent(activity, StuEvaluationActivity.class));
			break;
		case R.id.btn_comprehensive_score:
			startActivity(new Intent(activity, ComprehensiveScoreActivity.class));
			break;
		case R.id.btn_learning_progress:
			startActivity(new Intent(activity, LearningProgressActivity.class));
			break;
		case R.id.btn_warning_state:
			startActivity(new Intent(activity, WarningStateActivity.class));
			break;
		// Both roles' alarm buttons open the same alarm list.
		case R.id.btn_stu_clock:
		case R.id.btn_tea_clock:
			startActivity(new Intent(activity, AllClockActivity.class));
			break;
		case R.id.btn_tea_info:
			startActivity(new Intent(activity, TeaPersonalInfoActivity.class));
			break;
		case R.id.btn_tea_task:
			startActivity(new Intent(activity, TeaEduTaskActivity.class));
			break;
		case R.id.btn_tea_exam:
			startActivity(new Intent(activity, TeaExamArrangeActivity.class));
			break;
		case R.id.btn_logout:
			// The dialog only asks; its positive and negative listeners decide what happens next.
			new DialogBuilder(activity).setDefaultTitle().setMessage(R.string.logout_confirm)
					.setPositiveButton(new ConfirmClickListener(this))
					.setNegativeButton(new DismissDialogListener(this)).create().show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		roleChangeListener = new RoleChangeListener(this);
		PreferenceStore.registerListener(Scope.User, activity, roleChangeListener);
		loadPersonalFragment();
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so preference changes no longer reach a destroyed page.
		PreferenceStore.unregisterListener(Scope.User, activity, roleChangeListener);
		super.onDestroy();
	}
}
