package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping of a card stack laid out by SwipeCardLayoutManager: only the top card moves, left or
 * right. While it is dragged it tilts up to maxRotation degrees and the cards below grow towards
 * the next place in the stack; past swipeThreshold pixels it is swiped. swipe() throws the top
 * card out as a button does.
 */
public class SwipeCardTouchCallback extends ItemTouchHelper.Callback {

    /**
     * The stack's per-card scale and offset, as SwipeCardLayoutManager lays the cards out.
     */
    private static final float SCALE_STEP = 0.05f;
    private static final int TRANSLATION_STEP = DensityUtils.dp2px(16.0F);

    public static class Builder {
        public final RecyclerView recyclerView;
        public int visibleCount = 3;
        public int maxRotation = 15;
        /**
         * Pixels the top card must travel to count as swiped; 0 uses half the card's width.
         */
        public int swipeThreshold;
        public SwipeListener listener;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    private final RecyclerView recyclerView;
    private final int visibleCount;
    private final int maxRotation;
    private final int swipeThreshold;
    private final SwipeListener listener;
    private boolean animating;

    public SwipeCardTouchCallback(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.visibleCount = builder.visibleCount;
        this.maxRotation = builder.maxRotation;
        this.swipeThreshold = builder.swipeThreshold;
        this.listener = builder.listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the top card (position 0) can be dragged, and only sideways.
        if (animating || viewHolder.getAdapterPosition() != 0) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        int width = viewHolder.itemView.getWidth();
        if (swipeThreshold <= 0 || width <= 0) {
            return super.getSwipeThreshold(viewHolder);
        }
        return Math.min(1f, swipeThreshold / (float) width);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        dispatchSwiped(viewHolder, direction, 0);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            onDrag(viewHolder.itemView, dX);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }

    /**
     * Throws the top card out to the side of direction (ItemTouchHelper.LEFT or RIGHT) over
     * durationMs, then reports it swiped with source 1. Nothing happens without a card or while a
     * throw is running.
     */
    public void swipe(final int direction, int durationMs) {
        int count = recyclerView.getChildCount();
        if (animating || count == 0) {
            return;
        }
        // The layout manager adds the top card last.
        final View top = recyclerView.getChildAt(count - 1);
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(top);
        if (holder == null || holder.getAdapterPosition() != 0) {
            return;
        }
        animating = true;
        float sign = direction == ItemTouchHelper.LEFT ? -1f : 1f;
        final float distance = sign * recyclerView.getWidth();
        top.animate()
                .translationX(distance)
                .rotation(sign * maxRotation)
                .setDuration(durationMs)
                .setUpdateListener(animation -> onDrag(top, top.getTranslationX()))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null).setUpdateListener(null);
                        top.setTranslationX(0f);
                        top.setRotation(0f);
                        animating = false;
                        dispatchSwiped(holder, direction, 1);
                    }
                })
                .start();
    }

    /**
     * Tilts the dragged card and moves the cards below towards their next place; ratio is the
     * share of the threshold travelled (0 to 1).
     */
    private void onDrag(View card, float dX) {
        float threshold = swipeThreshold > 0 ? swipeThreshold : card.getWidth() / 2f;
        float ratio = threshold <= 0 ? 0f : Math.min(1f, Math.abs(dX) / threshold);
        card.setRotation(Math.signum(dX) * ratio * maxRotation);
        int count = recyclerView.getChildCount();
        for (int level = 1; level < visibleCount && level < count; level++) {
            View below = recyclerView.getChildAt(count - 1 - level);
            float scale = 1 - level * SCALE_STEP + ratio * SCALE_STEP;
            below.setScaleX(scale);
            below.setScaleY(scale);
            below.setTranslationY(level * TRANSLATION_STEP - ratio * TRANSLATION_STEP);
        }
        if (listener != null) {
            listener.onSwiping(ratio, dX);
        }
    }

    private void dispatchSwiped(RecyclerView.ViewHolder holder, int direction, int source) {
        holder.itemView.setRotation(0f);
        if (listener == null) {
            return;
        }
        listener.onSwiped(holder.getAdapterPosition(), direction, source);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        listener.onRemainingCountChanged(adapter == null ? 0 : adapter.getItemCount());
    }
}
