/*
 * Callback bound to a newly added classic tag view. When editing fires, it installs a do-nothing
 * rotate/scale controller on the view. For a user-type brand, it schedules the user-connect panel
 * after a delay of 450. It then adds the view to the fragment's tag list.
 */
package com.quaronia.live.fragments;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.live.views.TagEditView;

import unnamed.WorkerPool;

public class TagAvatarFragment$TagAddedCallback implements TagEditView.TagEditCallback {

    public final TagAvatarFragment fragment;
    public final TagClassicEditView view;
    public final ClassicTag tag;

    public TagAvatarFragment$TagAddedCallback(TagAvatarFragment avatarFragment, TagClassicEditView tagClassicEditView, ClassicTag tag) {
        this.fragment = avatarFragment;
        this.view = tagClassicEditView;
        this.tag = tag;
    }

    @Override
    public void onEdit() {
        this.view.setRotateScaleLayoutController(new TagAvatarFragment$TagAddedCallback$EmptyRotateScaleListener(this));
        if (this.tag.brand.type == Brand.PoiType.USER) {
            // 关联用户
            WorkerPool.postDelayed(new TagAvatarFragment$TagAddedCallback$DelayedUserConnectRunnable(this), 450);
        }
        // Appending here is what makes the view count toward MAX_TAG_NUM, the drag overlap checks,
        // the connect event handlers and submitTags.
        this.fragment.getTagViews().add(this.view);
    }
}
