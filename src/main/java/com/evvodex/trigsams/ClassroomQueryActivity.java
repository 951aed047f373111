/*
 * Lets the user set campus, building and classroom type on picker pages and then search for free
 * or occupied classrooms. Opening the page posts an init request whose response handler receives
 * this activity, and a search is refused until searchData is set. Each search copies the
 * conditions into this activity's intent and swaps in a new ClassroomQueryListFragment to show the
 * results.
 */
package com.evvodex.trigsams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.developer.model.TextItem;
import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.entity.InitSearchData;
import com.evvodex.trigsams.fragments.ClassroomQueryFragment;
import com.evvodex.trigsams.fragments.ClassroomQueryListFragment;

/**
 * 教室查询：按当前教学时间查询空闲或占用的教室
 */
public class ClassroomQueryActivity extends DefaultFragmentActivity {

	/** 当前教学时间（周次、星期、节次），由初始化请求得到 */
	InitSearchData searchData;

	/** 当前教学时间 */
	TextView currentTimeText;

	/** 查询空闲教室 */
	Button freeButton;

	/** 查询占用教室 */
	Button useButton;

	/** 校区 */
	TextView campusText;

	/** 教学楼 */
	TextView buildingText;

	/** 教室类型 */
	TextView classroomTypeText;

	/** 所选校区（由 ClassroomCampusPickListener 写入） */
	TextItem campusOption;

	/** 所选教学楼（由 ClassroomBuildingPickListener 写入） */
	TextItem buildingOption;

	/** 所选教室类型 */
	TextItem classroomTypeOption;

	/** 校区id，空串表示全部 */
	String campus = "";

	/** 教学楼id，空串表示全部 */
	String building = "";

	/** 教室类型id，空串表示全部 */
	String classroomType = "";

	/** 教室名称输入框所在的Fragment */
	private ClassroomQueryFragment nameFragment;

	/**
	 * 获取当前教学时间
	 */
	private void loadSearchInit() {
		// Without a network the request is skipped, so searchData stays null and every search
		// shows cannot_search_room until a later call succeeds.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		// The packet from RequestPacketBuilder is sent as the single form field requestData.
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(activity,
				"900301", null));
		HttpHelper
				.post(activity,
						"http://203.0.113.10:8080/campus-update/appLife_initCourseArrange.t",
						params, new SearchInitResponseHandler(this, activity));
	}

	/**
	 * 按所选条件查询教室，结果列表显示在按钮下方
	 * 
	 * @param type
	 *            0 空闲教室，1 占用教室
	 */
	private void searchClassroom(String type) {
		// 打开时无网络、或初始化应答未到时还没有当前教学时间
		if (searchData == null) {
			ToastUtils.showToast(activity, R.string.cannot_search_room);
			return;
		}
		// 隐藏软键盘
		ActivityUtils.hideKeyboard(activity);
		// 查询条件放在本页的Intent中，由ClassroomQueryListFragment读取
		getIntent().putExtra("request_data", searchData)
				.putExtra("campus", campus)
				.putExtra("building", building)
				.putExtra("classroomType", classroomType)
				.putExtra("classroomName",
						nameFragment.searchBox.getText().toString().trim())
				.putExtra("type", type);
		// 每次查询换一个新的列表，显示后自动加载第一页
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_result, new ClassroomQueryListFragment())
				.commit();
	}

	/**
	 * 生成选择页的Intent，选项由两个字符串数组资源给出
	 */
	private Intent choiceIntent(int idsRes, int namesRes) {
		// Passes the arrays under the keys ChooseKeywordActivity reads, so the picker lists these
		// options instead of its default keywords; the two arrays pair by index.
		return new Intent(activity, ChooseKeywordActivity.class)
				.putExtra("item_names", getResources().getStringArray(idsRes))
				.putExtra("item_descriptions",
						getResources().getStringArray(namesRes));
	}

	@Override
	public final void loadData() {
		// Runs again when handleSessionFail reloads the page after a re-login, which repeats the
		// init request.
		loadSearchInit();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		// Campus and building use their own picker pages, while classroom type reuses
		// ChooseKeywordActivity with resource arrays; each listener gets this activity.
		case R.id.layout_campus:
			startForResult(new Intent(activity, ChooseCampusActivity.class),
					new ClassroomCampusPickListener(this));
			break;
		case R.id.layout_building:
			startForResult(new Intent(activity, ChooseBuildingActivity.class),
					new ClassroomBuildingPickListener(this));
			break;
		case R.id.layout_classroom_type:
			startForResult(choiceIntent(R.array.classroom_type_id_str_array,
					R.array.classroom_type_name_str_array),
					new ClassroomTypePickListener(this));
			break;
		case R.id.btn_free:
			// The type string is passed through to the list as is: "0" for free rooms, "1" for
			// occupied ones.
			searchClassroom("0");
			break;
		case R.id.btn_use:
			searchClassroom("1");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_query);
		ActivityUtils.showTitleRes(activity, true, R.string.life_class_query);

		// 初始化视图控件
		currentTimeText = (TextView) findViewById(R.id.tv_current_time);
		campusText = (TextView) findViewById(R.id.tv_campus);
		buildingText = (TextView) findViewById(R.id.tv_building);
		classroomTypeText = (TextView) findViewById(R.id.tv_classroom_type);
		freeButton = (Button) findViewById(R.id.btn_free);
		useButton = (Button) findViewById(R.id.btn_use);
		// searchClassroom reads this fragment's name box, so the layout must declare
		// fragment_classroom_name or a search fails.
		nameFragment = (ClassroomQueryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_classroom_name);

		// The init request starts here directly; loadData only repeats it later.
		loadSearchInit();
	}
}
