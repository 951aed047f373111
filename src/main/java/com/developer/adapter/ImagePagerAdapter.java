package com.developer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.LayoutIds;
import com.developer.ViewIds;
import com.developer.activity.DeveloperApplication;
import com.developer.model.NewsItem;
import com.developer.util.DisplayOptionsFactory;
import com.developer.util.FadeInImageListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The image pager adapter.
 *
 * @param <T> The item type.
 */
public final class ImagePagerAdapter<T extends NewsItem> extends PagerAdapter {

	/** The items. */
	private List<T> items;

	/** The display options. */
	private DisplayImageOptions displayOptions;

	/** The image loader. */
	protected ImageLoader imageLoader;

	/** The context. */
	protected Context context;

	/** The listener for image click */
	ItemSelectListener listener;

	/** The listener for image loading. */
	private ImageLoadingListener loadingListener;


	/**
	 * The constructor.
	 *
	 * @param context The context
	 * @param items   The items
	 */
	public ImagePagerAdapter(final Context context, final List<T> items) {
		this.context = context;

		// A null list becomes an empty list so the count is zero rather than a failure.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<T>();
		}
		// The options are built from the application instance, so the application must be created
		// before any adapter.
		displayOptions = DisplayOptionsFactory.create(DeveloperApplication.getInstance());
		loadingListener = new FadeInImageListener();
		imageLoader = ImageLoader.getInstance();
	}


	/**
	 * Gets the items list.
	 *
	 * @return the list of items
	 */
	public List<T> getItems() {
		// Returns the backing list itself; changing it without notifying the pager desyncs the
		// pages.
		return items;
	}

	/**
	 * Sets the item select listener.
	 *
	 * @param listener the listener to be called on item click
	 */
	public void setItemSelectListener(final ItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int i, final Object view) {
		// The object passed in is the view returned by instantiateItem, so it can be removed
		// directly.
		container.removeView((View) view);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(final Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Inflated with the application context and no parent; the page is added to the container
		// further down.
		final View imageLayout = View.inflate(DeveloperApplication.getInstance(), LayoutIds.PAGER_ITEM, null);
		final ImageView imageView = (ImageView) imageLayout.findViewById(ViewIds.PAGER_IMAGE);
		final TextView textView = (TextView) imageLayout.findViewById(ViewIds.PAGER_TITLE);
		final NewsItem item = items.get(position);

		textView.setText(item.getNewsTitle());

		imageLoader.displayImage(item.getPictureUrl(), imageView, displayOptions, loadingListener);
		// The click handler is attached only if a listener was set before the page was built;
		// setting one later does not affect pages already shown.
		if (listener != null) {
			imageView.setOnClickListener(new ImageClickListener(this, imageView, position));
		}
		// The page must be added to the container before it is returned, or the pager shows
		// nothing.
		container.addView(imageLayout);

		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object obj) {
		// Pages are keyed by their own root view, matching what instantiateItem returns.
		return view == obj;
	}


}
