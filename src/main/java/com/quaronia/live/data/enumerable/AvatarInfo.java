/*
 * Holds a raw and an edited image Uri, with a tag list that starts empty rather than null.
 */
package com.quaronia.live.data.enumerable;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class AvatarInfo {
    public Uri rawImageUri;
    public Uri editedImageUri;
    public List<Tag> tags = new ArrayList<>();
}
