/*
 * Wraps an edit field, a send button and a character counter into a notice composer limited to 20
 * units, as measured by TextLengthUtils. initViews runs once the layout views are bound and
 * attaches a watcher that refreshes the counter on every edit. On deletions the watcher rewrites
 * the field with the result of LiveCommentInputView.stripMention. onSendClick checks the same
 * limit, hands the text to the registered NoticeListener and clears the field, while lastText
 * carries the previous content between watcher calls so a shrink can be told from a growth.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

import unnamed.Logger;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;

@EViewGroup(R.layout.view_live_notice_input)
public class LiveNoticeInputView extends RelativeLayout {
    public static final String TAG = LiveNoticeInputView.class.getSimpleName();
    public static final Pattern MENTION_PATTERN = Pattern.compile("(.*)@([a-zA-Z\\d]|_|-|[\u4e00-\u9fa5]){2,40}$");

    @ViewById(R.id.inputEditText)
    public EditText inputEditText;

    @ViewById(R.id.countText)
    public TextView countText;

    @ViewById(R.id.sendButton)
    public Button sendButton;

    public LiveNoticeInputView(Context context) {
        this(context, null);
    }

    public LiveNoticeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Click(R.id.primaryButton)
    public void onPrimaryClick() {
        if (isPanelShown()) {
            dismissPanel();
            showKeyboard();
        } else {
            openPanel();
        }
    }

    /**
     * Without a listener nothing happens and the text stays in the field. The limit is checked on
     * the measured length: a length of 23 gives left = 3, so the toast format receives "3" and the
     * text is kept, while a length of 20 or less is sent.
     */
    @Click(R.id.sendButton)
    public void onSendClick() {
        if (listener != null) {
            int count = getTextLength();
            int left = count - 20;
            if (left > 0) {
                Toaster.show(String.format(
                        getContext().getString(R.string.community_input_size_overflow),
                        String.valueOf(left)));
            } else {
                dismissPanel();
                String text = inputEditText.getText().toString();
                listener.onSend(text);
                // Clearing after onSend fires the watcher again, which hides the counter and
                // records an empty lastText.
                inputEditText.setText("");
            }
        }
    }

    /**
     * Shared by the counter and the send check, so both measure text with the same rule.
     */
    public final int getTextLength() {
        return TextLengthUtils.getLength(inputEditText.getText().toString());
    }

    /**
     * Content seen at the previous afterTextChanged call; it starts empty, so the first typed
     * character counts as growth.
     */
    public String lastText = "";

    @AfterViews
    public void initViews() {
        updateCountText();
        inputEditText.setFocusableInTouchMode(true);
        sendButton.setEnabled(true);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The counter is refreshed before any rewrite, and a rewrite by the posted task
                // triggers this callback again with the shorter text.
                updateCountText();
                final String val = editable.toString();
                // On a deletion, stripMention may strip more text. The field is rewritten only
                // when the length changed, so the rewrite does not repeat endlessly.
                if (val.length() < lastText.length()) {
                    // The task captures val, the text at the time of this deletion, so it compares
                    // stripMention's result with that snapshot rather than with whatever the field
                    // holds when the task runs.
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            CharSequence newstr = LiveCommentInputView.stripMention(val);
                            if (newstr.length() != val.length()) {
                                inputEditText.setText(newstr);
                                inputEditText.setSelection(inputEditText.getText().length());
                            }
                        }
                    });
                } else {
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (editable.length() > 0) {
                                    String result = editable.subSequence(editable.length() - 1, editable.length()).toString();
                                    if (result.equals("@")) {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Stored after the branch so the next call compares against this edit's text,
                // including text set by a rewrite.
                lastText = val;
            }
        });
    }

    /**
     * A touch on the main panel closes an open panel, or otherwise moves focus to the input field.
     */
    @Touch(R.id.mainPanel)
    public boolean onInputTouch(View v, MotionEvent event) {
        if (isPanelShown()) {
            dismissPanel();
        } else {
            inputEditText.requestFocus();
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch handling.
        return false;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(inputEditText);
    }

    public boolean isPanelShown() {
        return false;
    }

    public void openPanel() {

    }

    public void dismissPanel() {

    }

    /**
     * Focus is requested first so the soft keyboard attaches to the input field; the keyboard is
     * shown only when no panel is open.
     */
    public void showKeyboard() {
        inputEditText.requestFocus();
        if (!isPanelShown()) {
            KeyboardUtils.showSoftInput(inputEditText);
        }
    }

    public final void updateCountText() {
        int count = getTextLength();
        // The counter stays hidden below 20. A length of 20 shows "20/20" in one color, and 21
        // shows "21/20" in the other to mark the overflow.
        if (count > 19) {
            StringBuilder countString = new StringBuilder();
            countString.append(String.format("<font color=%s>", count > 20 ? "#e66b20" : "#d6d6d6")).append(getTextLength()).append("</font>").append('/').append(20);
            countText.setText(Html.fromHtml(countString.toString()));
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }

    public void setText(String text) {
        inputEditText.setText(text);
    }

    /**
     * Receives the text on a successful send; it is set through setNoticeListener and may stay
     * null.
     */
    public NoticeListener listener;

    public void setNoticeListener(NoticeListener listener) {
        this.listener = listener;
    }

    public interface NoticeListener {
        void onSend(String content);
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.log(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }
}
