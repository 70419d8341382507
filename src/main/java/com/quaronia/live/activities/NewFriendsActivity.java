/*
 * Inbox screen. The default noticeId of -1 shows the inbox title and any other value shows the
 * chat-invites title. The id is passed to the NewFriendsFragment placed in R.id.content.
 */
package com.quaronia.live.activities;

import com.quaronia.live.R;
import com.quaronia.live.fragments.NewFriendsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_new_friends)
public class NewFriendsActivity extends TitledActivity {

    @Extra
    public int noticeId = -1;

    @AfterViews
    public void initViews() {
        if (this.noticeId == -1) {
            setCenterTitleRes(R.string.inbox);
        } else {
            setCenterTitleRes(R.string.contacts_chat_invites);
        }
        NewFriendsFragment newFriendsFragment = new NewFriendsFragment();
        newFriendsFragment.setNoticeId(this.noticeId);
        replaceFragment(R.id.content, newFriendsFragment);
    }
}
