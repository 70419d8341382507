/*
 * Renders a list of PrivacyCollectEntry rows with one of two layouts, chosen by each entry's item
 * type and registered in the constructor. The base adapter calls convert for each visible row, and
 * convert dispatches on getItemType to bindIntroItem or bindNormalItem. Each of those builds a
 * view binding over the recycled holder's item view and fills it from the entry. Normal rows show
 * or hide each labelled section depending on whether the matching CollectItem string is null or
 * empty. An exception thrown while binding is printed instead of propagated, so that row may be
 * left partly filled.
 */
package com.quaronia.live.privacy.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemPrivacyCollectionIntroBinding;
import com.quaronia.live.databinding.ItemPrivacyCollectionNormalBinding;
import com.quaronia.live.privacy.bean.PrivacyCollectEntry;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * The item type returned by each entry's getItemType must be one of the two types registered
 * below; for any other type, convert binds nothing.
 */
public final class PrivacyCollectionAdapter extends BaseMultiItemQuickAdapter<PrivacyCollectEntry, BaseViewHolder> {
    public PrivacyCollectionAdapter() {
        super();
        // type 0: intro text, type 1: collected data entry
        addItemType(0, R.layout.item_privacy_collection_intro);
        addItemType(1, R.layout.item_privacy_collection_normal);
    }

    /**
     * Binds a type 0 row by copying the entry's text into the intro text view; it reads no
     * CollectItem.
     */
    public final void bindIntroItem(BaseViewHolder holder, PrivacyCollectEntry entry) {
        // The binding is rebuilt over the holder's existing item view on every bind, so no binding
        // object is cached per holder.
        ItemPrivacyCollectionIntroBinding itemPrivacyCollectionIntroBinding = ItemPrivacyCollectionIntroBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(itemPrivacyCollectionIntroBinding, "bind(...)");
        itemPrivacyCollectionIntroBinding.tvIntro.setText(entry.text);
    }

    /**
     * Binds a type 1 row and needs entry.collectItem to be non-null, which holds for entries built
     * by the CollectItem constructors. Every section is set both ways, GONE or VISIBLE, because
     * the item view is recycled: a view that showed a section for an earlier item must hide it
     * when the new item has no value for it.
     */
    public final void bindNormalItem(BaseViewHolder holder, PrivacyCollectEntry entry) {
        ItemPrivacyCollectionNormalBinding dataBinding = ItemPrivacyCollectionNormalBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "bind(...)");
        // A null or empty category title hides the header; for example, an entry built with the
        // single-argument CollectItem constructor has a null title, so its header is GONE.
        boolean bl = entry.categoryTitle == null || entry.categoryTitle.length() == 0;
        if (bl) {
            View view = dataBinding.tvCategoryTitle;
            Intrinsics.checkNotNullExpressionValue(view, "tvCategoryTitle");
            view.setVisibility(View.GONE);
        } else {
            View view2 = dataBinding.tvCategoryTitle;
            Intrinsics.checkNotNullExpressionValue(view2, "tvCategoryTitle");
            view2.setVisibility(View.VISIBLE);
            dataBinding.tvCategoryTitle.setText(entry.categoryTitle);
        }
        // Read as a CharSequence only for the null-or-length check. The same empty-means-hidden
        // rule applies to purpose, scene, collect and content below.
        CharSequence range = entry.collectItem.range;
        bl = range == null || range.length() == 0;
        if (bl) {
            View view3 = dataBinding.llCollectionRange;
            Intrinsics.checkNotNullExpressionValue(view3, "llCollectionRange");
            view3.setVisibility(View.GONE);
        } else {
            View view4 = dataBinding.llCollectionRange;
            Intrinsics.checkNotNullExpressionValue(view4, "llCollectionRange");
            view4.setVisibility(View.VISIBLE);
            dataBinding.tvCollectionRange.setText(entry.collectItem.range);
        }
        bl = (entry.collectItem.purpose == null || entry.collectItem.purpose.length() == 0);
        if (bl) {
            View view5 = dataBinding.llObjective;
            Intrinsics.checkNotNullExpressionValue(view5, "llObjective");
            view5.setVisibility(View.GONE);
        } else {
            View view6 = dataBinding.llObjective;
            Intrinsics.checkNotNullExpressionValue(view6, "llObjective");
            view6.setVisibility(View.VISIBLE);
            dataBinding.tvPurpose.setText(entry.collectItem.purpose);
        }
        bl = (entry.collectItem.scene == null || entry.collectItem.scene.length() == 0);
        if (bl) {
            View view7 = dataBinding.llScene;
            Intrinsics.checkNotNullExpressionValue(view7, "llScene");
            view7.setVisibility(View.GONE);
        } else {
            View view8 = dataBinding.llScene;
            Intrinsics.checkNotNullExpressionValue(view8, "llScene");
            view8.setVisibility(View.VISIBLE);
            dataBinding.tvScene.setText(entry.collectItem.scene);
        }
        bl = (entry.collectItem.collect == null || entry.collectItem.collect.length() == 0);
        if (bl) {
            View view9 = dataBinding.llSituation;
            Intrinsics.checkNotNullExpressionValue(view9, "llSituation");
            view9.setVisibility(View.GONE);
        } else {
            View view10 = dataBinding.llSituation;
            Intrinsics.checkNotNullExpressionValue(view10, "llSituation");
            view10.setVisibility(View.VISIBLE);
            dataBinding.tvSituation.setText(entry.collectItem.collect);
        }
        // The details section is shown only when content is non-empty; link is checked only inside
        // this branch.
        bl = (entry.collectItem.content == null || entry.collectItem.content.length() == 0);
        if (bl) {
            View view11 = dataBinding.llDetails;
            Intrinsics.checkNotNullExpressionValue(view11, "llDetails");
            view11.setVisibility(View.GONE);
        } else {
            View view12 = dataBinding.llDetails;
            Intrinsics.checkNotNullExpressionValue(view12, "llDetails");
            view12.setVisibility(View.VISIBLE);
            dataBinding.tvDetails.setText(entry.collectItem.content);
            // Link only picks which of two colour resources the details text uses; the link value
            // itself is never displayed or made clickable here.
            bl = (entry.collectItem.link == null || entry.collectItem.link.length() == 0);
            if (bl) {
                dataBinding.tvDetails.setTextColor(ContextCompat.getColor(getContext(), 2131099834));
            } else {
                dataBinding.tvDetails.setTextColor(ContextCompat.getColor(getContext(), 2131099926));
            }
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull PrivacyCollectEntry policyCollectEntry) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(policyCollectEntry, "item");
        // Any exception from binding is caught below, so one malformed entry does not stop the
        // rest of the list from binding.
        try {
            switch (policyCollectEntry.getItemType()) {
                case 0: {
                    this.bindIntroItem(baseViewHolder, policyCollectEntry);
                    break;
                }
                case 1: {
                    this.bindNormalItem(baseViewHolder, policyCollectEntry);
                    break;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
