/*
 * Shows a tag's detail page by placing a TagDetailFragment, built from the intent extras, into
 * fragmentContainer under a title bar with back and more buttons. The fragment reference is set
 * only in initViews, so touch dispatch, getTagId, getTagName, onResume and showShareDialog all
 * check it for null. Sharing is a round trip. showShareDialog starts CommentConnectUserActivity_
 * with request code 0, and onActivityResult records the returned shareUid and sets a flag. The
 * next onResume passes shareUid to the fragment's share dialog, and onPause clears the flag.
 */
package com.quaronia.live.tagdetail.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.tagdetail.fragment.TagDetailFragment;
import com.quaronia.live.tagdetail.fragment.TagDetailFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ImageUtils2;
import unnamed.ShareDialogListener;

@EActivity(R.layout.activity_tag_detail)
public class TagDetailActivity extends BaseActivity implements ShareDialogListener {
    public static final String TAG = "TagDetailActivity";
    @Extra
    public long tagId;
    @Extra
    public String tagName;
    @Extra
    public String tagType;
    @Extra
    public String extInfo;
    @Extra
    public long imgId;
    @Extra
    public long sid;
    @Extra
    public String tagSense;
    /**
     * Stays empty when the launch intent has no preModuleId key. A present key holding null
     * replaces it with null.
     */
    @Extra
    public String preModuleId = "";
    @ViewById(R.id.ib_titleBar_rightClick)
    public ImageButton shareButton;
    @ViewById(R.id.title_bar_textview)
    public NiceEmojiTextView titleText;
    @ViewById(R.id.title_left_back)
    public ImageButton backButton;
    @ViewById(R.id.title_bar_layout)
    public RelativeLayout titleBar;
    public TagDetailFragment fragment;

    /**
     * Set by a successful share result and cleared in onPause, so onResume shows the dialog only
     * on the resume that directly follows that result.
     */
    public boolean shareResultReceived = false;
    public String shareUid;

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent motionEvent) {
        // Only ACTION_DOWN is offered to the fragment, and only while the fragment is visible. If
        // handleTouchEvent returns true, that down event is consumed here and never reaches the
        // views, while later events of the gesture still go through normal dispatch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.fragment != null && this.fragment.isVisible() && this.fragment.handleTouchEvent(motionEvent)) {
            return true;
        } else {
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    /**
     * Returns an empty string until initViews has created the fragment.
     */
    public String getTagId() {
        if (fragment != null) {
            return fragment.getTagId();
        }
        return "";
    }

    public String getTagName() {
        if (fragment != null) {
            return fragment.getTagName();
        }
        return "";
    }

    @AfterViews
    public void initViews() {
        setupWhiteStatusBar(titleBar);
        titleText.setText(tagName);
        // Extras map to builder setters as written: tagType to the type name, tagSense to the
        // source, extInfo to the icon, preModuleId to the extra, imgId to the cursor time and sid
        // to the cursor id.
        fragment = TagDetailFragment_
                .builder()
                .setTagId(tagId)
                .setTagName(tagName)
                .setTagTypeName(tagType)
                .setTagSource(tagSense)
                .setTagIcon(extInfo)
                .setTagExtra(preModuleId)
                .setCursorTime(imgId)
                .setCursorId(sid)
                .build();
        replaceFragment(R.id.fragmentContainer, fragment);


        Drawable pressedDrawable = ImageUtils2.tintResourceSrcIn(this, R.drawable.ic_titlebar_aite_white, R.color.dark);
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.ic_titlebar_aite_white);

        // A StateListDrawable uses the first state that matches, and a pressed button is also
        // enabled. The pressed entry must therefore be added first, or the tinted image would
        // never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultDrawable);
        backButton.setImageDrawable(stateListDrawable);

        Drawable pressedDrawable2 = ImageUtils2.tintResourceSrcIn(this, R.drawable.ic_more_black_white, R.color.dark);
        Drawable defaultDrawable2 = getResources().getDrawable(R.drawable.ic_more_black_white);

        StateListDrawable stateListDrawable2 = new StateListDrawable();
        stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable2);
        stateListDrawable2.addState(new int[]{android.R.attr.state_enabled}, defaultDrawable2);
        shareButton.setImageDrawable(stateListDrawable2);
    }

    @Click(R.id.title_left_back)
    public void titleBarReturnClicked() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 0 is the one showShareDialog uses. The dialog itself waits for onResume,
        // which Android runs after delivering this result.
        if (requestCode == 0 && data != null) {
            shareUid = data.getStringExtra("shareUid");
            shareResultReceived = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        shareResultReceived = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shareResultReceived && fragment != null) {
            fragment.showShareDialog(shareUid);
        }
    }

    @Override
    public void showShareDialog(Shareable item) {
        if (fragment != null) {
            // The Shareable argument is not read; the chosen user comes back through
            // onActivityResult.
            Intent intent = CommentConnectUserActivity_.intent(this).setType(3).get();
            startActivityForResult(intent, 0);
        }
    }

    public void showTitleText() {
        this.titleText.setVisibility(View.VISIBLE);
        // Fades from 0.3 to full opacity over 150 ms, whereas hideTitleText hides the title at
        // once with no fade.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(titleText, "alpha", 0.3f, 1.0f);
        alphaAnimator.setDuration(150).start();
    }

    public void hideTitleText() {
        this.titleText.setVisibility(View.GONE);
    }

    public void setSharedClickListener(View.OnClickListener clickListener) {
        // Needs the views to be bound first, since shareButton stays null until onViewChanged
        // runs. The generated subclass attaches no handler of its own to this button.
        this.shareButton.setOnClickListener(clickListener);
    }
}
