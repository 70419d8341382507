/*
 * Shows the coupons of one live session in a vertical list, fetched whenever the host calls
 * reload. The live id arrives under the "lid" argument written by newInstance and is read back in
 * onCreate, where the adapter is also built so it exists before any view does. onViewCreated looks
 * up the views and initViews wires the close button, row spacing, layout manager and adapter.
 * reload needs the view to exist first, because showData writes straight into those views. The
 * close button reports page 0 to the select listener, if one was set.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.CouponItemData;
import com.quaronia.live.live.data.CouponListData;
import com.quaronia.live.live.view.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.OnPageSelectListener;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.ShopApi;

public class LiveCouponListFragment extends BaseFragment implements ReloadableFragment {

    public String liveId;
    public OnPageSelectListener selectListener;
    public AppCompatImageView closeButton;
    public AppCompatTextView titleView;
    public AppCompatTextView emptyView;
    public RecyclerView recyclerView;
    public CouponListAdapter adapter;

    /**
     * Reused across loads: showData clears it and refills it, wrapping each coupon with type 0,
     * before handing it to the adapter.
     */
    public List<AdapterItem> items = new ArrayList<>();
    /**
     * Puts 20dp above every row except adapter position 0 and no other margin; with three coupons
     * the top offsets are 0, 20dp and 20dp.
     */
    public RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getAdapter() == null) {
                return;
            }
            // An empty adapter has no rows to space, so the offsets stay as the base call left
            // them.
            if (parent.getAdapter().getItemCount() == 0) {
                return;
            }
            int spacing = 0;

            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view being
            // removed; that is not 0, so such a view also gets the spacing.
            int childLayoutPosition = parent.getChildAdapterPosition(view);
            if (childLayoutPosition != 0) {
                spacing = DensityUtils.dp2px(20.0f);
            }
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = spacing;
            outRect.bottom = 0;

        }
    };

    /**
     * Stores the live id under the same "lid" key that onCreate reads back.
     */
    public static LiveCouponListFragment newInstance(String liveId) {
        LiveCouponListFragment fragment = new LiveCouponListFragment();
        Bundle arg = new Bundle();
        arg.putString("lid", liveId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_coupon_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments liveId stays null, and that null is still passed to the coupon request
        // in reload.
        if (getArguments() != null) {
            liveId = getArguments().getString("lid");
        }
        // The adapter belongs to the fragment rather than the view, so initViews can attach it and
        // showData can fill it across view recreations.
        adapter = new CouponListAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        closeButton = view.findViewById(R.id.btn_close);
        titleView = view.findViewById(R.id.txt_title);
        emptyView = view.findViewById(R.id.txt_empty);
        initViews();
    }

    public void setSelectListener(OnPageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public final void initViews() {
        // Reports page 0 to the listener; if setSelectListener was never called the click does
        // nothing.
        closeButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (selectListener != null) {
                    selectListener.onPageSelected(0);
                }
            }
        });
        // With no item animator, updates redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        // initViews runs on each onViewCreated and adds the decoration to that view's new
        // RecyclerView.
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // The subscription is handed to the base fragment through addSubscription and passes
        // through RxTransformers.applySchedulers before showData touches the views.
        addSubscription(ShopApi.getCouponList(liveId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(couponList -> showData(couponList)));
    }

    /**
     * A null result leaves the screen as it was. Otherwise the title gets the count, and an absent
     * or empty coupon list hides the list, shows the empty text and clears the adapter.
     */
    private void showData(CouponListData couponList) throws Exception {
        if (couponList == null) {
            return;
        }
        titleView.setText(couponList.getCount());
        if (couponList.getCouponItems() == null || couponList.getCouponItems().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Only the adapter is cleared here; items keeps its old contents until the next
            // non-empty load rebuilds it.
            adapter.clear();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            items.clear();
            for (CouponItemData item : couponList.getCouponItems()) {
                items.add(new AdapterItem(0, item));
            }
            adapter.update(items);
        }
    }
}
