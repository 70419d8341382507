/*
 * Carries an edited avatar's Uri and its tags; the one-argument constructor starts with an empty
 * tag list, and the other keeps the caller's list as is.
 */
package com.quaronia.live.data.enumerable;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class EditedAvatarEvent {
    public Uri uri;
    public List<Tag> tagList = new ArrayList<>();

    public EditedAvatarEvent(Uri uri) {
        this.uri = uri;
    }

    public EditedAvatarEvent(Uri uri, List<Tag> tags) {
        this.uri = uri;
        this.tagList = tags;
    }
}
