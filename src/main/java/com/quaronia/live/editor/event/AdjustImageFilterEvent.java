/*
 * Event holding the ImageFilter to adjust; its single field is public and can be changed.
 */
package com.quaronia.live.editor.event;

import unnamed.ImageFilter;

public class AdjustImageFilterEvent {
    public ImageFilter filter;
    public AdjustImageFilterEvent(ImageFilter filter){
        this.filter = filter;
    }
}
