package com.developer.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.developer.util.HttpHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

/**
 * The application class.
 *
 */
public class DeveloperApplication extends Application {

    /**
     * The application instance.
     */
    private static DeveloperApplication instance;

    /**
     * The tag for application.
     */
    public static final String TAG = DeveloperApplication.class.getSimpleName();

    /**
     * The list of activities.
     */
    private List<Activity> activities = new ArrayList<Activity>();


    /**
     * Gets the application instance.
     *
     * @return the application instance
     */
    public static DeveloperApplication getInstance() {
        return instance;
    }

    /**
     * Adds the activity to list of activities.
     *
     * @param activity The activity
     */
    public final void addActivity(final Activity activity) {
        // Null and duplicate activities are ignored, so each is listed at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Removes activity from list of activities.
     *
     * @param activity The activity
     */
    public final void removeActivity(final Activity activity) {
        // Null and absent activities are ignored.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else here, so code run later in onCreate can use getInstance.
        instance = this;

        // configure the loader
        final Context context = getApplicationContext();
        // The image loader has to be initialized before any ImageLoader use, such as in
        // ImagePagerAdapter.
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

        HttpHelper.getClient(this);
    }
}
