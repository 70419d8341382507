/*
 * One row of the privacy list: either intro text (type 0) or a CollectItem with an optional
 * category title (type 1), with the type fixed by the constructor used.
 */
package com.quaronia.live.privacy.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ExposableItem;

public class PrivacyCollectEntry implements ExposableItem {
    @Nullable
    public String categoryTitle = "";
    public String text = "";
    public PolicyCollectList.CollectItem collectItem;
    public final int itemType;

    /**
     * Leaves collectItem null and categoryTitle empty, so this entry must only be bound as an
     * intro row.
     */
    public PrivacyCollectEntry(@NonNull String text) {
        this.itemType = 0;
        this.text = text;
    }

    public PrivacyCollectEntry(@NonNull PolicyCollectList.CollectItem collectItem) {
        this(null, collectItem);
    }

    /**
     * A null or empty category title makes the adapter hide the row's header.
     */
    public PrivacyCollectEntry(@Nullable String categoryTitle, @NonNull PolicyCollectList.CollectItem collectItem) {
        this.itemType = 1;
        this.categoryTitle = categoryTitle;
        this.collectItem = collectItem;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
