/*
 * Shows the signed-in teacher's name and avatar on the personal-centre screen. Views are found in
 * onCreateView. onActivityCreated then sets up the TeacherDao, image options and loader and calls
 * bindTeacherInfo. If no teacher is stored, it posts a teacher-info request when the network is
 * up, passing this fragment to TeacherInfoResponseHandler; otherwise it shows a disconnect toast.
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
import com.evvodex.trigsams.dao.TeacherDao;
import com.evvodex.trigsams.entity.TeacherData;

public class TeaPersonalCenterFragment extends Fragment {
    DefaultFragmentActivity activity;
    TeacherDao teacherManager;
    protected ImageLoader imageLoader;
    /**
     * Absolute avatar URL, set each time bindTeacherInfo finds a teacher.
     */
    private String avatarUrl;
    private TextView nameView;
    private ImageView avatarView;
    private ImageLoadingListener loadingListener;
    private DisplayImageOptions displayOptions;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DefaultFragmentActivity; any other host makes this cast throw.
        this.activity = (DefaultFragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container is not used as this layout's root.
        View view = inflater.inflate(R.layout.fragment_tea_personal_center, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.navigation_personal_center);
        nameView= (TextView) view.findViewById(R.id.tv_name);
        avatarView= (ImageView) view.findViewById(R.id.iv_person);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything that bindTeacherInfo reads is assigned before the call at the end of this
        // method.
        teacherManager = TeacherDao.getInstance(activity);
        // A single default drawable stands in while loading, for an empty URI and on failure;
        // images are cached in memory and on disk.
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
        // The server is asked only when the DAO holds no current teacher.
        if (bindTeacherInfo() == null) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, R.string.network_disconnect);
            } else {
                RequestParams params = new RequestParams();
                // The request packet uses pack number "900235" and no extra data.
                params.put("requestData", RequestPacketBuilder.buildRequestPacket(
                        activity, "900235", null));
                HttpHelper.post(activity, "http://203.0.113.10:8080/TrigSAMS-update/appTeacher_findTeacherInfo.t", params,
                        new TeacherInfoResponseHandler(this, activity));
            }
        }
    }

    /**
     * Package-private and final; returns null without touching the views when no teacher is
     * stored.
     */
    final TeacherData bindTeacherInfo(){
        TeacherData teacherData = teacherManager.getCurrentTeacher();
        if (teacherData!=null){
            nameView.setText(teacherData.getRealName()+"（"+teacherData.getUserId()+"）");
            // The server base path and getPic() are joined without a separator, so the picture
            // path must begin with one.
            avatarUrl = "http://203.0.113.10:8080/TrigSAMS-update"+teacherData.getPic();
            imageLoader.displayImage(avatarUrl, avatarView, displayOptions, loadingListener);
        }
        return teacherData;
    }
}
