/*
 * Carries an edited Uri and its tag list as one event object. The constructor replaces the default
 * empty list, so a null argument leaves tagList null.
 */
package com.quaronia.live.data.enumerable;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class ChangeAvatarTagEvent {
    public Uri editedUri;
    public List<Tag> tagList = new ArrayList();

    public ChangeAvatarTagEvent(Uri uri, List<Tag> list) {
        this.editedUri = uri;
        this.tagList = list;
    }
}
