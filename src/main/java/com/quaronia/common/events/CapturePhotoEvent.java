/*
 * Carries a single photo Uri as a plain event object.
 */
package com.quaronia.common.events;

import android.net.Uri;

public class CapturePhotoEvent {
    public Uri photoUri;

    public CapturePhotoEvent(Uri photoUri) {
        this.photoUri = photoUri;
    }
}
