/*
 * Shows a screen for writing a text message to one user and sending it. startActivity opens
 * ChatDialogActivity_, which fills in user and the view fields and then calls initView to set up
 * the header, the delayed keyboard and the send button's enabled state. onSendClick trims the
 * text, checks BlockHelper, builds a ChatMsgData.Msg and hands it to sendTag, which lets only one
 * request run at a time through the sending flag. Either result shows a toast and closes the
 * screen; only success posts RefreshChatListEvent.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.views.avatars.AvatarView;

import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BaseApiObserver;
import unnamed.BlockHelper;
import unnamed.ChatRepository;
import unnamed.Logger;
import unnamed.RxTransformers;

@EActivity(R.layout.activity_dialog_chat)
public class ChatDialogActivity extends BaseActivity {

    @ViewById(R.id.avatar_view)
    public AvatarView avatarView;

    @ViewById(R.id.name_text)
    public NiceEmojiTextView nameText;

    @ViewById(R.id.edit_comment)
    public NiceEmojiEditText commentEdit;

    @ViewById(R.id.btn_send)
    public Button sendButton;

    @ViewById(R.id.root_layout)
    public LinearLayout rootLayout;

    @Extra
    public User user;

    public static void startActivity(Activity fromActivity,
                                     User user) {
        // Starts the subclass ChatDialogActivity_ rather than this class, since it reads the user
        // extra and binds the views; overridePendingTransition only takes effect when called right
        // after startActivity, as it is here.
        fromActivity.startActivity(ChatDialogActivity_
                .intent(fromActivity)
                .withUser(user)
                .get());
        fromActivity.overridePendingTransition(R.anim.fake_anim_that_none_equival, R.anim.activity_dialog_custom_slide_to_top);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing so it does not stay open over the screen shown
        // next.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
        // Called after super.finish as Android requires; 0 gives the screen underneath no enter
        // animation.
        overridePendingTransition(0, R.anim.activity_dialog_bottom_slide_out);
    }

    @AfterViews
    public void initView() {
        setupWhiteStatusBar(rootLayout);
        if (user != null) {
            avatarView.setData(user);
            nameText.setText(user.getName());
        }
        // The Handler is created on the main thread during initView, so the delayed Runnable also
        // runs there.
        showKeyboardDelayed(new Handler(), 450);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so whitespace-only text enables the button and
                // onSendClick then returns without sending.
                sendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher only reacts to later edits, so the button starts disabled for the empty
        // field.
        sendButton.setEnabled(false);
    }

    public static final String TAG = ChatDialogActivity.class.getSimpleName();

    /**
     * Set by sendTag before the request and cleared in both callbacks; a call while it is true is
     * dropped.
     */
    public boolean sending = false;

    public void sendTag(ChatMsgData.Msg msg) {
        if (sending) {
            return;
        }
        sending = true;
        msg.setType("text");
        Random rand = new Random();
        // nextInt(300) yields 0 to 299 and nextInt(400) yields 0 to 399.
        msg.setPic_x(rand.nextInt(300));
        msg.setPic_y(rand.nextInt(400));
        JSONObject params = ChatRepository.toJson(msg);
        ChatRepository.getInstance().sendParams(params)
                .compose(RxTransformers.bindActivity(this))
                .subscribe(new BaseApiObserver() {
                    @Override
                    public void onFailure(@NonNull ApiException e) {
                        sending = false;
                        hideProgressDialog();
                        String msg = e.getMsg();
                        // Known error codes get a local message, others keep the server's message
                        switch (e.getCode()) {
                            case -1:
                                msg = getString(R.string.unknow_error);
                                break;
                            case 200200:
                                msg = getString(R.string.puk_send_myself_tips);
                                break;
                            case 100304:
                                msg = getString(R.string.have_sensitive);
                                break;
                            case 100305:
                                msg = getString(R.string.request_toofast);
                                break;
                            case 100303:
                                msg = getString(R.string.puk_send_myself_tips);
                                break;
                            case 200204:
                                msg = getString(R.string.avchat_close);
                                break;
                            case 200201:
                                msg = getString(R.string.only_own_anchor);
                                break;
                            case 200202:
                            case 200203:
                                msg = getString(R.string.unknow_error);
                                break;
                            case 200205:
                                msg = getString(R.string.unknow_error);
                                break;
                            default:
                                break;
                        }

                        // Every failure also closes the screen, so the typed text is not kept for
                        // another try.
                        Toaster.show(msg);
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull String json) {
                        sending = false;
                        hideProgressDialog();
                        Toaster.show(R.string.chat_send_successfully);
                        finish();
                        // Posted only on success; subscribers to RefreshChatListEvent hear nothing
                        // when sending fails.
                        EventBus.getDefault().post(new RefreshChatListEvent());
                    }
                });
    }

    @Click(R.id.btn_send)
    public void onSendClick() {
        // The trimmed text is what gets checked and sent, so surrounding spaces never reach the
        // request.
        String comment = commentEdit.getText().toString().trim();

        Logger.info(TAG, "comment is: " + comment);
        if (TextUtils.isEmpty(comment)) return;
        // A blocked user sees the tip and no request is made; the button stays enabled.
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedTip(this);
        } else {
            // Disabled before the request and not re-enabled in either callback, because both end
            // by finishing the screen.
            sendButton.setEnabled(false);
            showProgressDialog();
            ChatMsgData.Msg msg = new ChatMsgData.Msg();
            msg.setReceiverId((int) user.uid);
            msg.setPid(0L);
            msg.setSenderId((int) Me.getCurrentUser().uid);
            msg.setContent(comment);
            sendTag(msg);
        }
    }

    @Click(R.id.icon_close)
    public void onCloseClick() {
        finish();
    }

    public final void showKeyboardDelayed(Handler handler, int delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) ChatDialogActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden; focusing the edit field
                // gives typing a target.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentEdit.requestFocus();
            }
        }, delayMillis);
    }
}
