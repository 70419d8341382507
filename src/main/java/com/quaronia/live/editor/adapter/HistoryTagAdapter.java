/*
 * Supplies a recycler list of Brand items; creating a fresh TagItemView for each row is the only
 * behavior it adds to RecyclerViewAdapterBase.
 */
package com.quaronia.live.editor.adapter;

import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.editor.view.TagItemView;

public class HistoryTagAdapter extends RecyclerViewAdapterBase<Brand, TagItemView> {
    @Override // com.quaronia.live.data.adapters.RecyclerViewAdapterBase
    public TagItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return new TagItemView(viewGroup.getContext());
    }
}
