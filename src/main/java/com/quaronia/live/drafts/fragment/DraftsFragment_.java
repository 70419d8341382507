/*
 * Subclass of DraftsFragment that supplies its layout and its view binding. onCreate installs this
 * fragment's OnViewChangedNotifier and registers the fragment on it around the parent onCreate,
 * then restores the previous notifier. onCreateView inflates fragment_drafts when the parent
 * returns no view. onViewCreated fires the notifier, which calls onViewChanged to look up the list
 * and empty-state views and then runs initViews. Builder creates instances carrying the collected
 * arguments.
 */
package com.quaronia.live.drafts.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftsFragment_ extends DraftsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in only for super.onCreate ties the listener registration to this
        // fragment's holder, and restoring it afterwards leaves the outer notifier as it was.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has set rootView.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = onCreateView;
        // The parent's view takes precedence. The layout is inflated only when the parent returns
        // null, and it is not attached to the container because the fragment manager adds it.
        if (onCreateView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_drafts, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.holder.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_drafts_list);
        this.emptyView = (TextView) hasViews.internalFindViewById(R.id.tv_draft_no_data);
        // initViews runs only after both views are assigned, because it configures recyclerView.
        initViews();
    }

    public static final class Builder extends FragmentBuilder<Builder, DraftsFragment> {
        @Override
        public final DraftsFragment build() {
            return createFragment();
        }

        public final DraftsFragment createFragment() {
            DraftsFragment_ fragment = new DraftsFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
