/*
 * Runnable that TagAddedCallback posts with a delay; when it runs, it opens the user-connect panel
 * in the callback's fragment for the callback's tag.
 */
package com.quaronia.live.fragments;

public class TagAvatarFragment$TagAddedCallback$DelayedUserConnectRunnable implements Runnable {

    public final TagAvatarFragment$TagAddedCallback parent;

    public TagAvatarFragment$TagAddedCallback$DelayedUserConnectRunnable(TagAvatarFragment$TagAddedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.openUserConnect(parent.tag);
    }

}
