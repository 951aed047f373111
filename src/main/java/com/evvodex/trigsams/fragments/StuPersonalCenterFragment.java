/*
 * Shows the signed-in student's name, avatar and earned credits on the personal-centre screen.
 * onCreateView finds the views, and onActivityCreated prepares the image options, loader and
 * StudentDao before calling bindStudentInfo. When the DAO has no current student, it posts a
 * student-info request if the network is available, handing this fragment to
 * StudentInfoResponseHandler; otherwise it shows a disconnect toast. bindStudentInfo is
 * package-private and final, so classes in this package can call it to refill the views.
 */
package com.evvodex.trigsams.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.util.FadeInImageListener;
import com.developer.util.HttpHelper;
import com.developer.util.ImageDisplayer;
import com.developer.util.NetworkUtils;
import com.developer.util.RequestPacketBuilder;
import com.developer.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigsams.DefaultFragmentActivity;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.dao.StudentDao;
import com.evvodex.trigsams.entity.StudentData;

public class StuPersonalCenterFragment extends Fragment {
    DefaultFragmentActivity activity;
    StudentDao studentManager;
    protected ImageLoader imageLoader;
    /**
     * Absolute avatar URL, rebuilt each time bindStudentInfo finds a student.
     */
    private String avatarUrl;
    private TextView nameView, compulsoryCreditView, limitCreditView, optionalCreditView;
    private ImageView avatarView;
    private ImageLoadingListener loadingListener;
    private DisplayImageOptions displayOptions;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a DefaultFragmentActivity.
        this.activity = (DefaultFragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it is not attached to the container at this
        // point.
        View view = inflater.inflate(R.layout.fragment_stu_personal_center, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.navigation_personal_center);
        nameView= (TextView) view.findViewById(R.id.tv_name);
        avatarView= (ImageView) view.findViewById(R.id.iv_person);
        compulsoryCreditView= (TextView) view.findViewById(R.id.tv_hasCompulsory);
        limitCreditView= (TextView) view.findViewById(R.id.tv_hasLimit);
        optionalCreditView= (TextView) view.findViewById(R.id.tv_hasOptional);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The DAO, image options, listener and loader must all be set before bindStudentInfo runs
        // below, because it uses every one of them.
        studentManager = StudentDao.getInstance(activity);
        // The same default drawable covers loading, empty URIs and failures, and results are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default)
                .showImageForEmptyUri(R.drawable.ic_default)
                .showImageOnFail(R.drawable.ic_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new ImageDisplayer((byte) 0))
                .build();
        loadingListener = new FadeInImageListener();
        imageLoader = ImageLoader.getInstance();
        // A null return means no student is stored locally, so only then is the server asked.
        if (bindStudentInfo() == null) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, R.string.network_disconnect);
            } else {
                RequestParams params = new RequestParams();
                // The packet is built from pack number "900201" with no extra data.
                params.put("requestData", RequestPacketBuilder.buildRequestPacket(
                        activity, "900201", null));
                HttpHelper.post(activity, "http://203.0.113.10:8080/TrigSAMS-update/appStudent_getStudentInfo.t", params,
                        new StudentInfoResponseHandler(this, activity));
            }
        }
    }

    /**
     * Returns the DAO's current student, or null; the views are only touched when a student is
     * found.
     */
    final StudentData bindStudentInfo(){
        StudentData studentData = studentManager.getCurrentStudent();
        if (studentData!=null){
            // The name is shown with the user id in full-width brackets, for example "A（1001）".
            nameView.setText(studentData.getRealName()+"（"+studentData.getUserId()+"）");
            // getPic() is appended directly to the server base path, so it must carry its own
            // leading separator.
            avatarUrl = "http://203.0.113.10:8080/TrigSAMS-update"+studentData.getPic();
            imageLoader.displayImage(avatarUrl, avatarView, displayOptions, loadingListener);
            // Each credit view shows the number on one line and its label (compulsory,
            // limited-elective or free-elective credits earned) on the next.
            compulsoryCreditView.setText(studentData.getHasCompulsory()+"\n"+"已获必修学分");
            limitCreditView.setText(studentData.getHasLimit()+"\n"+"已获限选学分");
            optionalCreditView.setText(studentData.getHasOptional()+"\n"+"已获任选学分");
        }
        return studentData;
    }
}
