/*
 * Carries a single photo Uri as a plain event object.
 */
package com.quaronia.common.events;

import android.net.Uri;

public class SelectedPhotoEvent {
    public SelectedPhotoEvent(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public Uri photoUri;
}
