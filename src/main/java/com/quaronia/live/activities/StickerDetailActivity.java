/*
 * Hosts a StickerDetailFragment built from the "id" and "type" intent extras, and relays a share
 * target chosen in another activity back to that fragment. showShareDialog launches the picker for
 * result; onActivityResult stores the returned uid and sets a flag, onResume uses the flag to open
 * the fragment's share dialog, and onPause clears it. Type 0 shows the sticker title, and any
 * other type shows the long-picture title with the action buttons hidden.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.fragments.StickerDetailFragment;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import unnamed.ShareDialogListener;

@ActivityCenterTitleRes(R.string.sticker_detail_title)
public class StickerDetailActivity extends TitledActivity implements ShareDialogListener {
    public StickerDetailFragment fragment;

    /**
     * Set only by a successful result for request 0 and cleared on every pause, so the fragment's
     * dialog opens at most once per returned result.
     */
    public boolean shareResultReceived = false;

    public String shareUid;

    public int type;
    public Sticker sticker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 0 and non-null data is handled; every other combination
        // is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0: {
                        if (data != null) {
                            shareUid = data.getStringExtra("shareUid");
                            shareResultReceived = true;
                        }
                        break;
                    }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_detail);

        fragment = new StickerDetailFragment();

        try {
            // Missing extras default to 0, so an intent without "type" shows the sticker-detail
            // layout.
            type = this.getIntent().getIntExtra("type", 0);

            sticker = new Sticker();
            sticker.id = this.getIntent().getLongExtra("id", 0);

            Bundle bundle = new Bundle();
            bundle.putLong("id", sticker.id);
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
        } catch (Exception e) {
        }

        // The fragment is attached even when reading the extras failed, in which case it has no
        // arguments.
        replaceFragment(R.id.container, fragment);

        // This runs after setContentView has already applied the class annotation's title, so for
        // type 0 the same title is set again.
        if (type == 0) {
            setCenterTitleRes(R.string.sticker_detail_title);
        } else {
            setCenterTitleRes(R.string.LongPicture_title);
            hideAllBtnAction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        shareResultReceived = false;
    }

    /**
     * onActivityResult runs before onResume when the picker returns, so the flag is already set by
     * the time this check runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (shareResultReceived && fragment != null) {
            fragment.showShareDialog(shareUid);
        }
    }

    @Override
    public void showShareDialog(Shareable curPost) {
        if (fragment == null) {
            return;
        }

        // Request code 0 matches the case handled in onActivityResult; the picker is opened with
        // type 3.
        startActivityForResult(CommentConnectUserActivity_.intent(this).setType(3).get(), 0);
    }
}
