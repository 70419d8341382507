/*
 * Shows the products of one status in a paged, pull-to-refresh list, and lets the user add, edit,
 * move to top or delete products. The status comes from the argument set by Companion.newInstance
 * and read in onCreate. loadProducts sends the status and a cursor to the shop API, and
 * LoadCallback writes the results back through the static accessors. Refresh and the lazy first
 * load use a null cursor, while load-more uses the stored one. A loading flag drops any request
 * made while another is in flight. Add and edit open activities for result, and onActivityResult
 * reports to DataListener or reloads.
 */
package com.quaronia.live.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.databinding.FragmentProductManageListBinding;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.shop.activity.ProductAddActivity;
import com.quaronia.live.shop.activity.ProductEditActivity;
import com.quaronia.live.shop.adapter.ProductManageListAdapter;
import com.quaronia.live.shop.data.ProductManageItem;
import com.quaronia.live.shop.data.ProductManageTable;
import com.quaronia.live.views.dialog.NiceListBottomDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorHandler2;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;
import unnamed.ShopApi2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductManageListFragment extends KtLazyVBFragment<FragmentProductManageListBinding> implements ReloadableFragment {

    /**
     * Shared with LoadCallback, which replaces or appends its rows.
     */
    @NotNull
    public final ProductManageListAdapter adapter;
    /**
     * Next-page key from the last successful reply; null until a first page arrives.
     */
    @Nullable
    public String cursor;
    /**
     * Item menu, cached and reused until its destroy listener sets this back to null.
     */
    @Nullable
    public NiceListBottomDialog dialog;
    @Nullable
    public DataListener listener;
    /**
     * True from loadProducts until LoadCallback.onAfter; while set, new load requests return at
     * once.
     */
    public boolean loading;
    /**
     * Product status for this list, read from the arguments in onCreate.
     */
    @Nullable
    public String status;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ProductManageListFragment newInstance(@NotNull String status) {
            Intrinsics.checkNotNullParameter(status, "status");
            Bundle bundle = new Bundle();
            bundle.putString("status", status);
            ProductManageListFragment productManageListFragment = new ProductManageListFragment();
            productManageListFragment.setArguments(bundle);
            return productManageListFragment;
        }
    }

    /**
     * Callbacks to the owner. onProductAdded fires after the add screen returns OK.
     * onProductOffShelf fires when an edit moves a product to status "3" from a list of another
     * status. onProductsLoaded receives the tables of each first page.
     */
    public interface DataListener {
        void onProductAdded();

        void onProductOffShelf();

        void onProductsLoaded(@Nullable List<? extends ProductManageTable> list);
    }

    public ProductManageListFragment() {
        super(R.layout.fragment_product_manage_list);
        this.adapter = new ProductManageListAdapter();
    }

    /**
     * Does nothing when the list is empty. Otherwise it closes any open header or footer, then
     * scrolls to the first row after a 500 ms lifecycle-bound timer.
     */
    public final void scrollToTop() {
        if (this.adapter.getItemCount() <= 0) {
            return;
        }
        requireBinding().refreshLayout.closeHeaderOrFooter();
        // scroll back to the first item once the list has settled
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(tick -> scrollToTopOnTick(this, tick));
    }

    /**
     * On success it shows a toast and reloads from the first page; if a load is already running,
     * the loading flag drops that reload.
     */
    public final void deleteProduct(ProductManageItem productManageItem) {
        ShopApi2.getInstance().cancelOrder(productManageItem.id).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData data) {
                Toaster.show(R.string.delete_success);
                loadProducts(null);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * Request code 101 is the one onActivityResult treats as "product added".
     */
    public final void openAddProduct() {
        Intent intent = new Intent(getContext(), ProductAddActivity.class);
        intent.putExtra("from", 2);
        startActivityForResult(intent, 101);
    }

    /**
     * Request code 102 is the one onActivityResult treats as "product edited".
     */
    public final void openEditProduct(ProductManageItem productManageItem) {
        Intent intent = new Intent(getContext(), ProductEditActivity.class);
        intent.putExtra("product_id", productManageItem.id);
        startActivityForResult(intent, 102);
    }

    /**
     * After the server call succeeds, moves the row with this id to the top of the adapter without
     * a reload.
     */
    public final void moveItemToTop(ProductManageItem productManageItem) {
        ShopApi2.getInstance().getProductDetail(productManageItem.id).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData data) {
                Toaster.show(R.string.delete_success);
                Iterator<ProductManageItem> it = adapter.getData().iterator();
                // Linear search by id; the index becomes -1 when no row matches.
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    ProductManageItem next = it.next();
                    int nextIndex = index + 1;
                    if (TextUtils.equals(next.id, productManageItem.id)) {
                        break;
                    }
                    index = nextIndex;
                }
                // Nothing moves when the item is already first (0) or was not found (-1).
                if (index <= 0) {
                    return;
                }
                // Example: a match at index 3 is removed, the menu's item is inserted at 0, the
                // move from 3 to 0 is notified, and rows 0 to 3 (four rows) are rebound.
                adapter.getData().remove(index);
                adapter.getData().add(0, productManageItem);
                adapter.notifyItemMoved(index, 0);
                adapter.notifyItemRangeChanged(0, index + 1);
                requireBinding().recyclerView.scrollToPosition(0);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ErrorHandler2.handle(e);
            }
        });
    }

    /**
     * A null nextKey asks for the first page; LoadCallback uses the same key to tell replacement
     * from append.
     */
    public final void loadProducts(String nextKey) {
        if (loading) {
            return;
        }
        loading = true;
        ShopApi2.getInstance().queryProducts(status, nextKey).as(RxTransformers.bindLifecycle(this)).subscribe(new LoadCallback(nextKey, this));
    }

    /**
     * The dialog is built once with two entries, but its listener is set on every call so the
     * choice applies to the item tapped this time.
     */
    public final void showItemMenu(final ProductManageItem productManageItem) {
        if (this.dialog == null) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(getString(R.string.product_item_menu_up));
            arrayList.add(getString(R.string.button_delete));
            NiceListBottomDialog.Companion companion = NiceListBottomDialog.Companion;
            this.dialog = companion.newInstance(arrayList);
            Intrinsics.checkNotNull(this.dialog);
            this.dialog.setOnDestroyListener(() -> clearDialog(this));
        }
        NiceListBottomDialog niceListBottomDialog = this.dialog;
        if (niceListBottomDialog != null) {
            niceListBottomDialog.setListener(new NiceListBottomDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(@NotNull String item, int index) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // Entry 0 moves the item to the top and entry 1 deletes it; any other index is
                    // ignored.
                    if (index == 0) {
                        moveItemToTop(productManageItem);
                    } else if (index != 1) {
                    } else {
                        deleteProduct(productManageItem);
                    }
                }
            });
        }
        BaseDialogFragment baseDialogFragment = this.dialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.show(getChildFragmentManager(), "NiceListBottomDialog");
        }
    }

    /**
     * Only RESULT_OK is handled. Code 101 only notifies the listener. Code 102 may notify the
     * listener and then always reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            DataListener dataListener;
            if (requestCode != 101) {
                if (requestCode != 102) {
                    return;
                }
                // The off-shelf callback fires only when the edit returned status "3" and this
                // list is not the status "3" list itself.
                if (TextUtils.equals("3", data != null ? data.getStringExtra("status") : null) && !TextUtils.equals("3", status)) {
                    DataListener dataListener2 = listener;
                    if (dataListener2 != null) {
                        dataListener2.onProductOffShelf();
                    }
                }
                reload();
                return;
            }
            dataListener = listener;
            if (dataListener == null) {
                return;
            }
            dataListener.onProductAdded();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.status = arguments != null ? arguments.getString("status") : null;
    }

    /**
     * Wires refresh to a first-page load and load-more to a load from the stored cursor.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        requireBinding().refreshHeader.setColorSchemeResources(R.color.color_191919);
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                loadProducts(cursor);
            }

            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                loadProducts(null);
            }
        });
        // Load-more stays off until LoadCallback sees a first page with more data.
        requireBinding().refreshLayout.setEnableLoadMore(false);
        requireBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        requireBinding().recyclerView.setItemAnimator(null);
        requireBinding().recyclerView.setAdapter(this.adapter);
        // Only these two child views report clicks to onItemChildClick.
        this.adapter.addChildClickViewIds(R.id.iv_more, R.id.btn_edit);
        this.adapter.setOnItemChildClickListener((quickAdapter, clickView, position) -> onItemChildClick(this, quickAdapter, clickView, position));
        RelativeLayout relativeLayout = requireBinding().rlAddProduct;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlAddProduct");
        // Wraps openAddProduct as a Kotlin one-argument function; invoke casts its argument to
        // View and returns Unit.
        final class AddButtonListener extends Lambda implements Function1 {
            public AddButtonListener() {
                super(1);
            }

            public final void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                openAddProduct();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(relativeLayout, 0, new AddButtonListener(), 1, null);
    }

    /**
     * The edit button opens the edit screen and the more icon opens the item menu; other view ids
     * do nothing.
     */
    public static final void onItemChildClick(ProductManageListFragment fragment, BaseQuickAdapter adapter, View clickView, int position) {
        ProductManageItem item = fragment.adapter.getItem(position);
        int id = clickView.getId();
        if (id != R.id.btn_edit) {
            if (id == R.id.iv_more) {
                fragment.showItemMenu(item);
            }
        } else {
            fragment.openEditProduct(item);
        }
    }

    /**
     * These static accessors let LoadCallback and the lambdas above read and set the fragment's
     * binding, adapter, listener, cursor and loading flag.
     */
    public static final FragmentProductManageListBinding getBinding(ProductManageListFragment fragment) {
        return fragment.requireBinding();
    }

    public static final ProductManageListAdapter getAdapter(ProductManageListFragment fragment) {
        return fragment.adapter;
    }

    public static final DataListener getListener(ProductManageListFragment fragment) {
        return fragment.listener;
    }

    public static final void scrollToTopOf(ProductManageListFragment fragment) {
        fragment.scrollToTop();
    }

    public static final void setLoading(ProductManageListFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static final void setCursor(ProductManageListFragment fragment, String cursor) {
        fragment.cursor = cursor;
    }

    /**
     * The timer value is ignored; only the scroll to row 0 matters.
     */
    public static final void scrollToTopOnTick(ProductManageListFragment fragment, Long tick) {
        fragment.requireBinding().recyclerView.scrollToPosition(0);
    }

    public static final void clearDialog(ProductManageListFragment fragment) {
        fragment.dialog = null;
    }

    @Override
    @NotNull
    public FragmentProductManageListBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentProductManageListBinding binding = FragmentProductManageListBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    /**
     * The first visible load asks for page one.
     */
    @Override
    public void onLazyLoad() {
        loadProducts(null);
    }

    /**
     * Starts the refresh animation, which calls the onRefresh listener set in onViewCreated and so
     * loads from a null cursor.
     */
    @Override
    public void reload() {
        requireBinding().refreshLayout.autoRefresh();
    }

    public final void setListener(@Nullable DataListener dataListener) {
        this.listener = dataListener;
    }
}
