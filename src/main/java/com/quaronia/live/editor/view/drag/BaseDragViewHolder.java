/*
 * Base RecyclerView holder whose subclasses report, through canDrag, whether their row may be
 * dragged.
 */
package com.quaronia.live.editor.view.drag;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDragViewHolder extends RecyclerView.ViewHolder{
    /**
     * 子类取消拖动就重写该方法 返回false
     * */
    public abstract boolean canDrag();

    public BaseDragViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
