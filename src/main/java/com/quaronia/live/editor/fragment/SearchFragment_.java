/*
 * Subclass of SearchFragment that fills in its argument fields and view fields. onCreate copies
 * Bundle entries into the fields before the base onCreate runs, and onCreateView keeps the root
 * view. onViewCreated then notifies this fragment, so onViewChanged binds listView and progressBar
 * and calls initViews. Views are looked up in the kept root through internalFindViewById.
 */
package com.quaronia.live.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;

import java.util.ArrayList;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_ extends SearchFragment implements HasViews, OnViewChangedListener {
    /**
     * This fragment's own notifier. It is made current only during onCreate, so the registration
     * lands on this fragment.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below goes to it. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        Bundle args = this.getArguments();
        if (args != null) {
            // Each field is overwritten only if its key is present, so missing keys keep the
            // defaults from SearchFragment. brandType is read from the key type, and
            // intelligentTags from intelligentTagList.
            if (args.containsKey("type") == true) {
                this.brandType = (Brand.PoiType)args.getSerializable("type");
            }

            if (args.containsKey("longitude") == true) {
                this.longitude = args.getDouble("longitude");
            }

            if (args.containsKey("latitude") == true) {
                this.latitude = args.getDouble("latitude");
            }

            if (args.containsKey("intelligentTagList") == true) {
                this.intelligentTags = (ArrayList)args.getSerializable("intelligentTagList");
            }

            if (args.containsKey("uploadThumbUri") == true) {
                this.uploadThumbUri = args.getString("uploadThumbUri");
            }
        }

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null before onCreateView has stored the root.
        if (view == null) {
            return null;
        }
        else {
            return (T)view.findViewById(id);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after the base onViewCreated, so views are bound only once the
        // fragment's view exists.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // Binds the list_view and progressbar ids; initViews then sets up the adapter and the
        // click listener.
        listView = (ListView) view.internalFindViewById(R.id.list_view);
        progressBar = (ProgressBar) view.internalFindViewById(R.id.progressbar);
        initViews();
    }
}
