package com.developer.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.developer.LayoutIds;
import com.developer.StringIds;
import com.developer.ViewIds;
import com.developer.adapter.SingleChoiceAdapter;
import com.developer.model.TextItem;
import com.developer.util.ActivityUtils;

/**
 * The single choice activity to be extended by activity which used for value selection.
 *
 */
public abstract class AbstractSingleChoiceActivity extends AbstractFragmentActivity {

    /**
     * The content initialization.
     */
    public abstract void initContent();

    /**
     * The list view.
     */
    protected ListView listView;

    /**
     * The adapter for list view.
     */
    protected SingleChoiceAdapter<TextItem> adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the list view is looked up.
        setContentView(LayoutIds.SINGLE_CHOICE);
        ActivityUtils.showTitleRes(activity, true, StringIds.SINGLE_CHOICE_TITLE);
        listView = (ListView) findViewById(ViewIds.list_view);
        // Starts empty; initContent is called last so subclasses fill an adapter that is already
        // attached.
        adapter = new SingleChoiceAdapter<TextItem>(activity, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SingleChoiceItemClickListener(this));
        initContent();
    }
}
