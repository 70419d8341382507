/*
 * Drives long-press drag reordering through ItemTouchHelper and adds a delete zone that sits below
 * the list. Each drag follows a fixed sequence: onSelectedChanged resets overDelete, hasSwap and
 * released and applies dragScale; onMove reports swaps; onChildDraw checks the tile's position
 * against deleteView on every frame while the finger is down; and clearView restores the views
 * when the drag ends. The three flags carry the state of a single drag between these callbacks.
 * They are reset only when a new drag starts.
 */
package com.quaronia.live.editor.view.drag;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a list of BaseDragViewHolder tiles, with a delete zone (deleteView): a tile
 * dropped over it is hidden and reported through DragListener.onDelete. A dragged tile is scaled
 * by dragScale, and by dropScale while it is over the delete zone.
 */
public class DragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Its selected state mirrors overDelete while a drag is active, and clearView turns it off.
     */
    private final View deleteView;
    private float dragScale = 1.0f;
    private float dropScale = 1.0f;
    private DragListener dragListener;
    /**
     * Set on each active frame from window positions; read at release and in clearView.
     */
    private boolean overDelete;
    private boolean hasSwap;
    /**
     * Keeps the release handling in onChildDraw from running more than once, because drawing
     * continues after the finger lifts.
     */
    private boolean released;

    public interface DragListener {
        void onDragStart();

        void onDragEnd(boolean isDelete);

        void onSwap(int fromPosition, int toPosition);

        void onDelete(int position);

        void onDragRelease(boolean overDelete, boolean hasSwap);
    }

    public DragHelperCallback(View deleteView) {
        this.deleteView = deleteView;
    }

    public void setDragScale(float dragScale) {
        this.dragScale = dragScale;
    }

    public void setDropScale(float dropScale) {
        this.dropScale = dropScale;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Holders that are not BaseDragViewHolder, or whose canDrag() is false, get no flags, so a
        // long press cannot pick them up.
        if (viewHolder instanceof BaseDragViewHolder && ((BaseDragViewHolder) viewHolder).canDrag()) {
            // All four directions are allowed, so a tile can move across both rows and columns.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // The add tile and other fixed tiles cannot be swapped with.
        if (!(target instanceof BaseDragViewHolder) || !((BaseDragViewHolder) target).canDrag()) {
            return false;
        }
        // Set before the listener call, so onDragRelease reports true once any swap was accepted
        // during this drag.
        hasSwap = true;
        if (dragListener != null) {
            // Returning true tells ItemTouchHelper that the item moved; nothing in this class
            // moves adapter data, so that is left to onSwap.
            dragListener.onSwap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /** Swiping is off (no swipe flags), so nothing is ever swiped away. */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        throw new IllegalStateException("swipe is not enabled");
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The helper also calls this with a null holder when the selection ends, so the flags are
        // reset only when a drag begins.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            overDelete = false;
            hasSwap = false;
            released = false;
            viewHolder.itemView.setScaleX(dragScale);
            viewHolder.itemView.setScaleY(dragScale);
            if (dragListener != null) {
                dragListener.onDragStart();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // After release, the helper keeps drawing while it animates the tile back; released stops
        // those frames from reporting again.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || released) {
            return;
        }
        View itemView = viewHolder.itemView;
        if (isCurrentlyActive) {
            int[] itemLocation = new int[2];
            itemView.getLocationInWindow(itemLocation);
            int[] deleteLocation = new int[2];
            deleteView.getLocationInWindow(deleteLocation);
            // Only vertical positions count; for example, a tile whose top is at 800 with height
            // 200 at scale 1.2 reaches 1040, which is at or past a zone starting at 1000, so
            // overDelete becomes true.
            overDelete = itemLocation[1] + itemView.getHeight() * itemView.getScaleY() >= deleteLocation[1];
            float scale = overDelete ? dropScale : dragScale;
            itemView.setScaleX(scale);
            itemView.setScaleY(scale);
            deleteView.setSelected(overDelete);
            return;
        }
        // The finger was lifted: report the drop once, and delete a tile dropped on the zone.
        released = true;
        if (dragListener != null) {
            dragListener.onDragRelease(overDelete, hasSwap);
        }
        if (overDelete) {
            // Hiding the tile keeps it from being seen settling back into the list before the
            // listener removes it.
            itemView.setVisibility(View.INVISIBLE);
            if (dragListener != null) {
                dragListener.onDelete(viewHolder.getAdapterPosition());
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Scale and the zone's highlight are restored on every drag end, whether or not the tile
        // was deleted.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        deleteView.setSelected(false);
        if (dragListener != null) {
            // Reports the overDelete value from the last active frame, and then clears it for the
            // next drag.
            dragListener.onDragEnd(overDelete);
        }
        overDelete = false;
    }
}
