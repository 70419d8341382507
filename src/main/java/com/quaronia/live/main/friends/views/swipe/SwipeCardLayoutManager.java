/*
 * Lays out RecyclerView items as a stack of cards. Each pass scraps all views, then adds positions
 * from the deepest one up to 0, so position 0 is added last and drawn on top. Each card is centred
 * horizontally and either centred vertically or placed at topOffset, and each level below the top
 * is shrunk by scaleStep and shifted down by translationStep.
 */
package com.quaronia.live.main.friends.views.swipe;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Logger;
import unnamed.DensityUtils;

/**
 * 描述：堆叠LayoutManager
 */
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 16dp converted to pixels once, when the class loads; it is the downward shift per stack
     * level.
     */
    private static final int DEFAULT_OFFSET = DensityUtils.dp2px(16.0F);

    /**
     * item 顶部偏移距离
     */
    public int topOffset = 0;
    /**
     * 最大显示数
     */
    public int maxVisibleCount = 4;

    /**
     * 叠加缩放
     */
    private float scaleStep = 0.05f;


    /**
     * 叠加偏移
     */
    private int translationStep = DEFAULT_OFFSET;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Logger.e("swipecard", "onLayoutChildren() called with: recycler = [" + recycler + "], state = [" + state + "]");
        //在布局之前，将所有的子View先Detach掉，放入到Scrap缓存中
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        // With more items than maxVisibleCount, positions maxVisibleCount down to 0 are laid out,
        // one more than the visible count (10 items, count 4: positions 4..0); otherwise every
        // item is laid out.
        int bottomPosition = maxVisibleCount;
        if (itemCount <= maxVisibleCount) {
            bottomPosition = itemCount - 1;
        }
        for (int position = bottomPosition; position >= 0; position--) {
            //通过getViewForPosition(position)方法拿到的View
            //有可能是从scrap缓存中取，也有可能是RecyclerView的RecycledViewPool缓存池中拿
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            //layoutDecorated不会考虑margin

            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            // Half the leftover space is the centring offset: a 1080px parent and a 900px card
            // give a left edge of 90.
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

            //为View确定显示区域，让Item水平居中显示
            layoutDecoratedWithMargins(view, widthSpace / 2,
                    topOffset == 0 ? heightSpace / 2 : topOffset,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    topOffset == 0 ? heightSpace / 2 + getDecoratedMeasuredHeight(view) : topOffset + getDecoratedMeasuredHeight(view));

            //对非栈顶的View进行缩放和位移处理
            //最底层与上一层保持相同的缩放和位移
            if (position == maxVisibleCount) {
                // The extra bottom card copies the level above it; with count 4 it gets scale 0.85
                // and a 48dp shift, hidden behind position 3.
                view.setScaleX(1 - (position - 1) * scaleStep);
                view.setScaleY(1 - (position - 1) * scaleStep);
                view.setTranslationY((position - 1) * translationStep);
            } else if (position > 0) {
                view.setScaleX(1 - position * scaleStep);
                view.setScaleY(1 - position * scaleStep);
                view.setTranslationY(position * translationStep);
            }
            //栈顶的View，不进行缩放和位移动画
            if (position == 0) {
                // Set explicitly because a reused view may still carry a lower card's scale and
                // shift.
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
            }
        }
    }
}
