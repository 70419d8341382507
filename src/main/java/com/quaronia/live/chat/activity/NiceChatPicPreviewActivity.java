/*
 * Full-screen preview of a picture passed in as the picUri extra, where the user can go back or
 * confirm. Confirming returns the same URI to the caller as the result data with RESULT_OK.
 */
package com.quaronia.live.chat.activity;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_chat_pic_preview)
public class NiceChatPicPreviewActivity extends BaseActivity {

    @Extra
    public Uri picUri;

    @ViewById(R.id.v_pic)
    public RemoteDraweeView picView;

    @AfterViews
    public void initViews() {
        // A missing URI leaves the view empty instead of failing, and confirming then returns a
        // result whose data is null.
        if (picUri != null) {
            picView.loadUri(picUri, true);
        }
    }

    @Click(R.id.iv_back)
    public void onBackClicked() {
        // Behaves like system back, so no result is set here and the caller gets the default
        // cancelled result.
        onBackPressed();
    }

    @Click(R.id.btn_done)
    public void confirmPicture() {
        Intent resultIntent = new Intent();
        resultIntent.setData(picUri);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

}
