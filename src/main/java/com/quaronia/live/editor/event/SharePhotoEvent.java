/*
 * Carries a Show and a target string, both stored exactly as given.
 */
package com.quaronia.live.editor.event;

import com.quaronia.live.data.enumerable.Show;

public class SharePhotoEvent {
    public Show show;
    public String target;

    public SharePhotoEvent(Show show, String target) {
        this.show = show;
        this.target = target;
    }
}
