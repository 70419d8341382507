/*
 * A list-item view for one related user. Every constructor reaches the three-argument one, which
 * inflates the item layout into this view and keeps its binding. setData only hands the data to
 * the embedded RelevanceUserInfoView, which does all the binding work.
 */
package com.quaronia.live.prop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.data.enumerable.SearchRelevanceUserData;
import com.quaronia.live.databinding.ItemSearchRelevanceUserInfoBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RelevanceUserItemView extends RelativeLayout {
    public ItemSearchRelevanceUserInfoBinding binding;

    public RelevanceUserItemView(@NotNull Context context) {
        this(context, null);
    }

    public final void initBinding() {
        ItemSearchRelevanceUserInfoBinding inflate = ItemSearchRelevanceUserInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    public RelevanceUserItemView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void setData(@Nullable SearchRelevanceUserData.RelevanceUserInfo relevanceUserInfo) {
        ItemSearchRelevanceUserInfoBinding itemSearchRelevanceUserInfoBinding = this.binding;
        // binding is a public field set in the constructor, so this throw fires only if it was
        // cleared later; the assignment after the throw is never reached.
        if (itemSearchRelevanceUserInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemSearchRelevanceUserInfoBinding = null;
        }
        itemSearchRelevanceUserInfoBinding.userInfoView.setData(relevanceUserInfo);
    }

    public RelevanceUserItemView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        initBinding();
    }
}
