/*
 * Handles the reply to one product-page request for ProductManageListFragment. The cursor it was
 * built with decides how the reply is used: an empty or null cursor replaces the list, and any
 * other cursor appends a next page. On success it writes the cursor, list, refresh-layout state
 * and view visibility back through the fragment's static accessors. On failure it only finishes
 * the matching refresh or load-more indicator as failed. onAfter clears the loading flag that
 * loadProducts set, so later requests are not dropped.
 */
package com.quaronia.live.shop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.shop.adapter.ProductManageListAdapter;
import com.quaronia.live.shop.data.ProductManageData;
import com.quaronia.live.shop.data.ProductManageItem;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class LoadCallback extends ApiCallback<ProductManageData> {
    private final String cursor;
    private final ProductManageListFragment fragment;

    public LoadCallback(String cursor, ProductManageListFragment productManageListFragment) {
        this.cursor = cursor;
        this.fragment = productManageListFragment;
    }

    @Override
    public void onAfter() {
        ProductManageListFragment.setLoading(fragment, false);
    }

    @Override
    public void onSuccess(@NotNull ProductManageData productManageData) {
        Intrinsics.checkNotNullParameter(productManageData, "data");
        // A null or zero-length nextKey counts as empty.
        boolean keyEmpty = true;
        if (productManageData.nextKey != null && productManageData.nextKey.length() != 0) {
            keyEmpty = false;
        }
        // no more pages unless both the next key and the page are non-empty
        boolean noMore = true;
        if (!keyEmpty && (productManageData.products != null && !productManageData.products.isEmpty())) {
            noMore = false;
        }
        CharSequence charSequence = this.cursor;
        // No cursor means this reply is for a refresh or first load, so the whole list is
        // replaced. For example, with a null cursor, nextKey "k2" and ten products, the cursor
        // becomes "k2" and load-more is enabled.
        if (charSequence == null || charSequence.length() == 0) {
            ProductManageListFragment.setCursor(this.fragment, productManageData.nextKey);
            ProductManageListFragment.getAdapter(this.fragment).setList(productManageData.products);
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.finishRefresh();
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.setNoMoreData(noMore);
            // Load-more is switched off when there is nothing more, so pulling up starts no
            // request.
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.setEnableLoadMore(!noMore);
            View emptyLayout = ProductManageListFragment.getBinding(this.fragment).containerLayout;
            Intrinsics.checkNotNullExpressionValue(emptyLayout, "emptyLayout");
            // The empty view shows when the first page has a null or empty product list.
            emptyLayout.setVisibility((productManageData.products != null && !productManageData.products.isEmpty() ? false : true) ? View.VISIBLE : View.GONE);
            RelativeLayout relativeLayout = ProductManageListFragment.getBinding(this.fragment).rlAddProduct;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlAddProduct");
            relativeLayout.setVisibility(!productManageData.showAddProduct ? View.GONE : View.VISIBLE);
            ProductManageListFragment.scrollToTopOf(this.fragment);
            ProductManageListFragment.DataListener listener = ProductManageListFragment.getListener(this.fragment);
            if (listener != null) {
                // Tables reach the listener only from a first-page reply, never from an appended
                // page.
                listener.onProductsLoaded(productManageData.tables);
                return;
            }
            return;
        }
        // An empty or null next page adds nothing to the adapter.
        if (productManageData.products != null && !productManageData.products.isEmpty()) {
            ProductManageListAdapter adapter = ProductManageListFragment.getAdapter(this.fragment);
            List<ProductManageItem> list = productManageData.products;
            Intrinsics.checkNotNullExpressionValue(list, "list");
            adapter.addData((Collection) list);
        }
        // When there is no more data the old cursor is kept instead of being overwritten with an
        // empty key.
        if (!noMore) {
            ProductManageListFragment.setCursor(this.fragment, productManageData.nextKey);
        }
        if (noMore) {
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailed(@NotNull ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "e");
        // Uses the same empty-cursor test as onSuccess to pick which indicator to stop.
        if (TextUtils.isEmpty(this.cursor)) {
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.finishRefresh(false);
        } else {
            ProductManageListFragment.getBinding(this.fragment).refreshLayout.finishLoadMore(false);
        }
    }
}
