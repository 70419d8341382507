/*
 * Pairs a Show with a local photo path, so both travel together as one share event.
 */
package com.quaronia.live.publish.event;

import com.quaronia.live.data.enumerable.Show;

public class SharePhotoEvent {
    public Show show;
    public String photoPath;

    public SharePhotoEvent(Show sh, String path) {
        show = sh;
        photoPath = path;
    }
}
