/*
 * Event holding the ImageFilter to switch to, together with an animated flag and a list position.
 * The one-argument constructor keeps animated true and position 0.
 */
package com.quaronia.live.editor.event;

import unnamed.ImageFilter;

public class ChangeImageFilterEvent {
    public ImageFilter filter;
    public boolean animated = true;
    public int position = 0;

    public ChangeImageFilterEvent(ImageFilter filter){
        this.filter = filter;
    }

    public ChangeImageFilterEvent(ImageFilter filter, boolean animated){
        this.filter = filter;
        this.animated = false;
    }

    public ChangeImageFilterEvent(ImageFilter filter, boolean animated, int position){
        this.filter = filter;
        this.animated = false;
        this.position = position;
    }
}
