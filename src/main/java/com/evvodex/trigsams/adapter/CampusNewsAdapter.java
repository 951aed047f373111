/*
 * Feeds a list view with campus news rows, each showing a title, a trimmed publication time, an
 * introduction and one image loaded through Universal Image Loader. The constructor prepares the
 * shared loader, display options and fade-in listener once, and getView reuses them for every row.
 * Rows are recycled through a CampusNewsViewHolder kept in each view's tag, and data comes from
 * the items list held by ReplaceableListAdapter.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.adapter.ReplaceableListAdapter;
import com.developer.util.DisplayOptionsFactory;
import com.developer.util.FadeInImageListener;
import com.developer.util.ValueChecks;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvodex.trigsams.R;
import com.evvodex.trigsams.entity.CampusNewsData;

/**
 * 校园新闻
 */
public final class CampusNewsAdapter extends ReplaceableListAdapter<CampusNewsData> {

    /**
     * image loader
     */
    protected ImageLoader imageLoader;
    /**
     * 应用上下文对象引用
     */
    private Context context;
    /**
     * display options
     */
    private DisplayImageOptions displayOptions;

    /**
     * image loading listener
     */
    private ImageLoadingListener loadingListener;

    /**
     * @param context 应用上下文对象引用
     */
    public CampusNewsAdapter(Context context) {
        // No starting list is passed. The display options below are built from the base class's
        // context, not from this class's own field.
        super(context, null);
        this.context = context;
        displayOptions = DisplayOptionsFactory.create(super.context);
        loadingListener = new FadeInImageListener();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Ids are positions, so a row's id shifts when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampusNewsViewHolder holder;
        // A new view is inflated and its child views are looked up once. The holder is then stored
        // as the tag, so a recycled view skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_campus_news, null);
            holder = new CampusNewsViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_pub_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_pub_time);
            holder.introView = (TextView) convertView.findViewById(R.id.tv_pub_intro);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (CampusNewsViewHolder) convertView.getTag();
        }

        CampusNewsData data = items.get(position);
        String imageUrl = data.getImegeUrl();//获取图片连接地址
        // When the field lists several addresses separated by semicolons, only the first is
        // loaded, e.g. "a.jpg;b.jpg" becomes "a.jpg". A value without text goes to the loader
        // unchanged.
        if (ValueChecks.hasText(imageUrl)) {
            imageUrl = imageUrl.split(";")[0];
        }
        // This runs on every bind, recycled views included, so the image view is pointed at this
        // row's address each time.
        imageLoader.displayImage(imageUrl, holder.image, displayOptions, loadingListener);
        holder.titleView.setText(data.getPubTitle());
        // Shows only the first 10 characters. A shorter or null time shows nothing.
        if (data.getPubTime() != null && data.getPubTime().length() >= 10) {//只显示年月日
            holder.timeView.setText(data.getPubTime().substring(0, 10));
        } else {
            holder.timeView.setText("");
        }
        holder.introView.setText(data.getPubIntroduce());
        return convertView;
    }

}
