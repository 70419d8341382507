/*
 * Lists PK props in two horizontal scrollers: items flagged as the current anchor's go in the left
 * container and the rest go in the right. `setData` rebuilds a side from a full list,
 * `addPropItem` inserts or refreshes a single item, and `clearItems` empties both sides and shows
 * their empty hints. Each container also holds spacer views, so `updateEmptyHints` treats more
 * than one child as non-empty. `anchorMode` picks which left empty view is toggled and is read on
 * every clear and hint update.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.PkPropItem;
import com.quaronia.live.data.enumerable.PkPropListData;
import com.quaronia.live.views.AddViewOnLayoutLLView;

import unnamed.DensityUtils;

public class LivePkPropView extends RelativeLayout {
    public static final String TAG = LivePkPropView.class.getSimpleName();

    public HorizontalScrollView leftScroll;
    public HorizontalScrollView rightScroll;

    public AddViewOnLayoutLLView leftContainer;
    public AddViewOnLayoutLLView rightContainer;

    public LinearLayout leftEmptyLayout;
    // 主播端左侧为空时的文案
    public TextView leftEmptyHint;
    // 出现在右侧的文案
    public TextView rightEmptyHint;
    // 左侧列表最前面的占位
    public View leftStartSpacer;
    // 左侧列表最后面的占位
    public View leftEndSpacer;
    // 右侧列表最后面的占位
    public View rightSpacer;

    /**
     * Only ever set to true; chooses `leftEmptyHint` over `leftEmptyLayout` for the left side's
     * empty state.
     */
    public boolean anchorMode;

    public OnPropClickListener propClickListener;

    public LivePkPropView(Context context) {
        super(context);
        initViews(context);
    }

    public LivePkPropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePkPropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.pk_prop_layout, this);
        leftScroll = view.findViewById(R.id.left_scroll);
        rightScroll = view.findViewById(R.id.right_scroll);
        leftContainer = view.findViewById(R.id.left_layout);
        rightContainer = view.findViewById(R.id.right_layout);
        leftEmptyLayout = view.findViewById(R.id.left_empty_layout);
        leftEmptyHint = view.findViewById(R.id.left_empty_hint);
        rightEmptyHint = view.findViewById(R.id.right_empty_hint);

        // Spacers are made once and reused. They are always removed before being re-added, because
        // a view with a parent cannot be added again.
        leftStartSpacer = new View(context);
        leftStartSpacer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(11.0f), 1));
        leftEndSpacer = new View(context);
        leftEndSpacer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(6.0f), 1));
        rightSpacer = new View(context);
        rightSpacer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(11.0f), 1));

        // Only the left container reports clicks to the listener.
        leftContainer.setOnClickListener(this::onContainerClick);
    }

    private void onContainerClick(View view) {
        if (propClickListener != null) {
            propClickListener.onPropClick();
        }
    }

    public void clearItems() {
        // Removes the spacers as well as the items; later adds put the spacers back.
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
        if (anchorMode) {
            leftEmptyHint.setVisibility(VISIBLE);
        } else {
            leftEmptyLayout.setVisibility(VISIBLE);
        }
        rightEmptyHint.setVisibility(VISIBLE);
    }

    public void addPropItem(PkPropItem item) {
        if (item == null) {
            return;
        }
        // Scans the left side's children for an equal item. The `instanceof` check skips the
        // spacers.
        if (item.isCurrentAnchor()) {
            boolean isExist = false;
            for (int i = 0; i < leftContainer.getChildCount(); i++) {
                View itemView = leftContainer.getChildAt(i);
                if (itemView instanceof LivePkPropItemView) {
                    LivePkPropItemView propView = (LivePkPropItemView) itemView;
                    if (propView.isSameItem(item)) {
                        propView.setData(item);
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                LivePkPropItemView propView = new LivePkPropItemView(getContext());
                propView.setData(item);
                // new items go to the front, behind the start spacer
                leftContainer.removeView(leftStartSpacer);
                leftContainer.addView(propView, 0);
                leftContainer.addView(leftStartSpacer, 0);
            }
        } else {
            boolean isExist = false;
            for (int i = 0; i < rightContainer.getChildCount(); i++) {
                View itemView = rightContainer.getChildAt(i);
                if (itemView instanceof LivePkPropItemView) {
                    LivePkPropItemView propView = (LivePkPropItemView) itemView;
                    if (propView.isSameItem(item)) {
                        propView.setData(item);
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                // The right side appends new items. The spacer is moved so it stays last; for
                // example, [A, R] becomes [A, B, R].
                rightContainer.removeView(rightSpacer);
                LivePkPropItemView propView = new LivePkPropItemView(getContext());
                propView.setData(item);
                rightContainer.addView(propView);
                rightContainer.addView(rightSpacer);
            }
        }
        updateEmptyHints();
    }

    public final void updateEmptyHints() {
        // A single child can be just a spacer, so more than one child means at least one item.
        // This method only hides hints; `clearItems` is what shows them again.
        if (leftContainer.getChildCount() > 1) {
            if (anchorMode) {
                leftEmptyHint.setVisibility(GONE);
            } else {
                leftEmptyLayout.setVisibility(GONE);
            }
        }
        if (rightContainer.getChildCount() > 1) {
            rightEmptyHint.setVisibility(GONE);
        }
    }

    public void setData(PkPropListData props) {
        if (props == null) {
            return;
        }
        if (props.leftList != null && !props.leftList.isEmpty()) {
            // The container is detached from its scroller while it is rebuilt and attached again
            // afterwards.
            leftScroll.removeView(leftContainer);
            leftContainer.removeAllViews();
            leftContainer.addView(leftStartSpacer);
            // The list is walked from the end, so the last element is shown first after the start
            // spacer. For example, [a, b, c] gives [S, c, b, a, E]. Each item passed in is also
            // marked as the current anchor's.
            for (int i = props.leftList.size() - 1; i >= 0; i--) {
                PkPropItem item = props.leftList.get(i);
                item.setCurrentAnchor(true);
                LivePkPropItemView itemView = new LivePkPropItemView(getContext());
                itemView.setData(item);
                leftContainer.addChildView(itemView);
            }
            leftContainer.addView(leftEndSpacer);
            leftScroll.addView(leftContainer);
        }
        // A null or empty list leaves that side unchanged, for both sides.
        if (props.rightList != null && !props.rightList.isEmpty()) {
            rightScroll.removeView(rightContainer);
            rightContainer.removeAllViews();
            for (PkPropItem item : props.rightList) {
                // Marks each right-side item as not the current anchor's, so `addPropItem` and the
                // badge colour treat it as audience-side.
                item.setCurrentAnchor(false);
                LivePkPropItemView itemView = new LivePkPropItemView(getContext());
                itemView.setData(item);
                rightContainer.addChildView(itemView);
            }
            rightContainer.addView(rightSpacer);
            rightScroll.addView(rightContainer);
            // Posting defers the scroll until the re-added container has been laid out, so
            // `fullScroll` reaches its real end.
            rightScroll.post(this::scrollRightToEnd);
        }

        updateEmptyHints();
    }

    private void scrollRightToEnd() {
        rightScroll.fullScroll(View.FOCUS_RIGHT);
    }

    public void setAnchorMode() {
        anchorMode = true;
    }

    public void setOnPropClickListener(OnPropClickListener listener) {
        propClickListener = listener;
    }

    public interface OnPropClickListener {
        void onPropClick();
    }
}
