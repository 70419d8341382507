/*
 * Fills a RecyclerView with BrandAccountRecommendDetailView rows, binding each AdapterItem through
 * the base class and giving every row it creates the one stored single-click listener.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.profile.BrandAccountRecommendDetailView;
import com.quaronia.live.views.profile.BrandAccountRecommendDetailView_;

import java.lang.ref.WeakReference;

import unnamed.AdapterItem;

public class BrandAccountRecommendDetailsAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {

    /**
     * Held weakly so the adapter does not keep the context alive; once the context has been
     * cleared, get() returns null and that null is what create receives.
     */
    public WeakReference<Context> contextRef;

    public BrandAccountRecommendDetailView.OnSingleClickListener listener;

    public BrandAccountRecommendDetailsAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BrandAccountRecommendDetailView view = BrandAccountRecommendDetailView_.create(contextRef.get());
        // Only views created after setOnSingleClickListener receive the listener; rows already
        // created keep the listener they had, or none.
        if (listener != null) {
            view.setOnSingleClickListener(listener);
        }
        return view;
    }

    public void setOnSingleClickListener(BrandAccountRecommendDetailView.OnSingleClickListener listener) {
        this.listener = listener;
    }
}
