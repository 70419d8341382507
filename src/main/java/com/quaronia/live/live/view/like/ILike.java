/*
 * Contract for a drawable like sprite that a pool can recycle.
 */
package com.quaronia.live.live.view.like;

import android.graphics.Canvas;

public interface ILike {
    @interface Type {
    }

    void draw(Canvas canvas);

    void recycle();

    @Type
    int getType();

    boolean isActive();
}
