/*
 * Month view of the school calendar with swipe and button navigation. The constructor fixes
 * today's date into year, month and day. Every navigation path changes those fields, then calls
 * loadCalendar, which posts request "900313" with the year and month; SchoolCalendarHandler
 * handles the reply along with this activity. Horizontal flings reach onFling through the gesture
 * detector that onTouchEvent feeds. The detail button opens SchoolCalendarDescActivity for the
 * same year and month.
 */
package com.evvodex.trigsams;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.developer.util.ActivityUtils;
import com.developer.util.HttpHelper;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigsams.adapter.SchoolCalendarAdapter;
import com.evvodex.trigsams.entity.SchoolCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SchoolCalendarActivity extends DefaultFragmentActivity 
	implements GestureDetector.OnGestureListener{	
	
	/**
	 * Created in onCreate with this activity as its listener, and fed by onTouchEvent.
	 */
	GestureDetector gestureDetector = null;
    SchoolCalendarAdapter adapter = null;
    GridView calendarGrid = null;
    TextView monthView = null;
    private String today="";
    /**
     * Shown year, 1-based month and day. Each month step wraps 1 and 12 into the adjacent year, so
     * month stays in 1 to 12.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    String[] rowLabels = new String[6];
    int dayNumbers[];
    List<SchoolCalendar> calendarList;
    
	/**
	 * Runs before onCreate. The current date is formatted without zero padding, so month 3 appears
	 * as "3", and split on "-" into the three fields. today keeps that string for the today
	 * button.
	 */
	public SchoolCalendarActivity(){
		Date date = new Date();
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	    today = sdf.format(date);
	    year = Integer.parseInt(today.split("-")[0]);
	    month = Integer.parseInt(today.split("-")[1]);
	    day = Integer.parseInt(today.split("-")[2]);
	}

	/**
	 * Writes "<year>年<month>月" plus a tab, in white bold. It reads the fields at call time.
	 */
	public final void showYearMonth(final TextView monthText){
	     StringBuffer str=new StringBuffer();
	     str.append(year).append("年").append(this.month).append("月\t");
	     monthText.setText(str);
	     monthText.setTextColor(Color.WHITE);
	     monthText.setTypeface(Typeface.DEFAULT_BOLD);
	}
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_detail:
			// Sent as strings, matching the getStringExtra calls in SchoolCalendarDescActivity.
			startActivity(new Intent(activity,SchoolCalendarDescActivity.class)
							.putExtra("year", year + "")
							.putExtra("month",month+""));
			break;
		case R.id.tv_choose_date:
			// DatePickerDialog takes a 0-based month, hence month-1. CalendarDateSetListener
			// receives the chosen date.
			new DatePickerDialog(activity,new CalendarDateSetListener(this), year,month-1,day)
					.show();
			break;
		case R.id.btn_today:
			// Restores the date captured at construction, not a freshly read one.
			year = Integer.parseInt(today.split("-")[0]);
		    month = Integer.parseInt(today.split("-")[1]);
		    day = Integer.parseInt(today.split("-")[2]);
		    loadCalendar();
			break;
		case R.id.btn_prev_year:
			// Year steps leave month and day unchanged.
			year--;
			loadCalendar();
			break;
		case R.id.btn_prev_month:
			// Stepping back from month 1 gives month 12 of the previous year. Day is not adjusted
			// by month steps.
			month--;
	         if (month <= 0) {
                 month=12;
                 year--;
             }
	         loadCalendar();
			break;
		case R.id.btn_next_month:
			 month++;
	            if (month>12) {
	                month=1;
	                year++;
	            }
	            loadCalendar();
			break;
		case R.id.btn_next_year:
			year++;
			loadCalendar();
			break;
		default:
			break;
		}
	}
	/**
	 * Sends the current year and month under request code "900313". When offline, a toast is shown
	 * and nothing is sent, but any field the caller already changed keeps its new value.
	 */
	public final void loadCalendar(){
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		JSONObject obj = new JSONObject();
		// JSONObject.put declares JSONException, hence the catch. It only prints the trace.
		try {
			obj.put("year", year+"");
			obj.put("month", month+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("requestData", RequestPacketBuilder.buildRequestPacket(
				activity, "900313", obj.toString()));
		HttpHelper.post(activity,
				"http://203.0.113.10:8080/campus-update/appLife_seachCalendar.t", params,
				new SchoolCalendarHandler(this, activity));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_calendar);
		ActivityUtils.showTitleRes(activity, true, R.string.life_school_calendar);
		monthView = (TextView) findViewById(R.id.tv_month);
		calendarGrid = (GridView) findViewById(R.id.gridview);
		// Touches not consumed by a view reach onTouchEvent and then this detector. The grid has
		// its own touch listener.
		gestureDetector = new GestureDetector(this);
		calendarGrid.setOnTouchListener(new CalendarTouchListener(this));
		calendarGrid.setOnItemClickListener(new CalendarItemClickListener(this));
		// First load, for the month fixed at construction.
		loadCalendar();
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only the start-minus-end x distance is tested; velocity and vertical movement are
		// ignored. For example, start 400 and end 250 gives 150, which is over 120, so the view
		// moves to the next month. Below -120 it moves to the previous month.
		if (e1.getX() - e2.getX() > 120) {
            month++;
            if(month>=13)
            {
                month=1;
                year++;
            }
            loadCalendar();
            return true;
        }
        else if (e1.getX() - e2.getX() < -120) {
            month--;
            if(month<=0)
            {
                month=12;
                year--;
            }
            loadCalendar();
            return true;
        }
          // Swipes of 120 pixels or less either way are left unconsumed.
          return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
			return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
    @Override
     public boolean onTouchEvent(MotionEvent ev) {
       // Returns the detector's result, so the event counts as consumed only when a callback such
       // as onFling returns true.
       return gestureDetector.onTouchEvent(ev);
    }
}
