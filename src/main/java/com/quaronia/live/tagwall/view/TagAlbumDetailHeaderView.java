/*
 * Header item view that shows a tag's cover image and display name. updateViews reads the bound
 * item as a TagV2 and fills the photo and title views, which the AndroidAnnotations subclass binds
 * after inflation.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagwall.bean.TagV2;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131559101)
public class TagAlbumDetailHeaderView extends BaseItemView {
    @ViewById(2131364185)
    public RemoteDraweeView photo;
    @ViewById(2131364186)
    public NiceEmojiTextView title;

    public TagV2 tag;

    public TagAlbumDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // The cast sits outside the try, so an item of another type throws to the caller. A null
        // item passes the cast and then fails inside the try, where the exception is printed.
        tag = (TagV2) data.getData();
        try {
            // An empty cover or name skips the update, so the view keeps whatever image or text it
            // already shows.
            if (!TextUtils.isEmpty(tag.cover)) {
                photo.setUri(Uri.parse(tag.cover));
            }
            String name = TagV2.getDisplayName(this.tag);
            if (!TextUtils.isEmpty(name)) {
                title.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
