/*
 * Text-only tag header item for the subcategory strip; setData copies the subcategory title into
 * nameText, which the generated subclass injects.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.discovery.data.DiscoverDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverSubCategoryTagHeaderView extends RelativeLayout {
    @ViewById
    protected TextView nameText;

    public DiscoverSubCategoryTagHeaderView(Context context) {
        super(context);
    }

    public void setData(DiscoverDetail.SubCategory subCategory) {
        // A null subcategory leaves the previous text in place.
        if (subCategory == null) {
            return;
        }
        this.nameText.setText(subCategory.title);
    }
}
