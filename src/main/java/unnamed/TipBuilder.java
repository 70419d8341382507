package unnamed;

import android.view.View;

/**
 * Describes a small floating tip: its content view, size, where it sits on screen (window
 * coordinates of its top-left corner, moved down by offset) and how it reacts to touches.
 */
public class TipBuilder {
    public int positionX;
    public int positionY;
    public View contentView;
    public int offset;
    public boolean focusable;
    public boolean outsideTouchable;
    /** Touches outside the tip close it. */
    public boolean autoDismiss;
    public int width;
    public int height;
    public View anchorView;
    public TipStyle.Background background;

    public TipBuilder setPositionX(int positionX) {
        this.positionX = positionX;
        return this;
    }

    public TipBuilder setPositionY(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public TipBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public TipBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public TipBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public TipBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public TipBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public TipBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public TipBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public TipBuilder setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public TipBuilder setBackground(TipStyle.Background background) {
        this.background = background;
        return this;
    }
}
