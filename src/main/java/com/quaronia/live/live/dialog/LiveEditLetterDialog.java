/*
 * Slide-up panel view for writing a short message and sending it with a letter item chosen from a
 * list that is loaded on each show. show stores the room, host and receiver ids, clears the input
 * and the list, requests the contents and plays the slide-in animation; the first loaded item is
 * preselected, and taps on items move the single selection. The send button checks the text and
 * the selection, then passes the ids, the item id and the text to GiftSender; on success it
 * dismisses, stores the returned balance and posts a DisplaySendGiftEvent. The idle flag gates
 * show and dismiss so each only runs from the opposite state, and the end of the hide animation
 * hides the view and calls the dismiss listener.
 */
package com.quaronia.live.live.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.live.data.LiveLetterContent;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.view.LiveLetterItemView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppVersionUtils;
import unnamed.CommonDialog;
import unnamed.GiftSender;
import unnamed.LiveApi2;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;

public class LiveEditLetterDialog extends RelativeLayout {
    public final Animation showAnimation;
    public final Animation hideAnimation;
    public TextView counterView;
    public EditText editText;
    public RecyclerView recyclerView;
    public LetterContentAdapter adapter;
    /**
     * Field initialisers run before the constructor body, so this lambda is already set when
     * initViews creates the adapter, and every item view it builds forwards taps to selectItem.
     */
    public LetterItemListener itemListener = item -> selectItem(item);
    /**
     * True while hidden or hiding; show sets it to false and dismiss back to true, so a repeated
     * call of the same one does nothing.
     */
    public boolean idle = true;
    public long roomId;
    public long hostId;
    public long receiverId;
    public DismissListener dismissListener;
    public static final int smallSpacing = DensityUtils.dp2px(8.0F);
    public static final int largeSpacing = DensityUtils.dp2px(24.0F);
    /**
     * The one selected item, also marked by its own selected flag; dismiss drops this reference.
     */
    public LiveLetterContent.LiveLetterItem selectedItem;

    /**
     * Puts 8dp above the first adapter position and 24dp above each later one, so the list starts
     * close to its top edge.
     */
    public static class TopSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            final int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                outRect.top = smallSpacing;
            } else {
                outRect.top = largeSpacing;
            }
        }
    }

    /**
     * Each item view gets the shared itemListener and full width with wrapped height; binding data
     * to it is left to RecyclerViewAdapterBase.
     */
    public class LetterContentAdapter extends RecyclerViewAdapterBase<LiveLetterContent.LiveLetterItem, LiveLetterItemView> {
        @Override
        public LiveLetterItemView onCreateItemView(ViewGroup parent, int viewType) {
            final LiveLetterItemView itemView = new LiveLetterItemView(parent.getContext());
            itemView.setItemListener(itemListener);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
            return itemView;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface LetterItemListener {
        void onItemSelected(LiveLetterContent.LiveLetterItem item);
    }

    public LiveEditLetterDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initViews, which finds the inflated children by id.
        View.inflate(context, R.layout.component_live_edit_letter_dialog, this);
        initViews();
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        // The view stays visible while it slides out and becomes GONE only when the animation
        // ends; the dismiss listener is called after that.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public boolean isIdle() {
        return idle;
    }

    private void onSendClick(View view) {
        final String msg = editText.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            Toaster.show(2131821469);
            return;
        }
        final int length = msg.length();
        // The limit is 11 characters; a 15-character message opens a dialog reporting 15 - 11 = 4
        // characters too many, and nothing is sent.
        if (length > 11) {
            CommonDialog.builder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.common_dialog_title_send_limit))
                    .setMessage(String.format(
                            getContext().getResources().getString(R.string.common_dialog_text_send_limit),
                            length - 11
                    ))
                    .setOnPositiveClickListener(v -> {
                    }).show();
            return;
        }
        // With no selected item the send is dropped without feedback, as happens before contents
        // arrive or when the loaded list is empty.
        if (selectedItem == null) {
            return;
        }
        GiftSender.send(roomId, hostId, receiverId, selectedItem.id, msg, new GiftSender.SendCallback() {
            @Override
            public void onSuccess(LiveGift resp) {
                dismiss();
                Toaster.show(2131821473);
                // The balance arrives as text and is stored only when non-empty; Integer.parseInt
                // needs plain integer digits and throws NumberFormatException otherwise.
                final String balance = resp.remainingCoin;
                if (!TextUtils.isEmpty(balance)) {
                    PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(balance));
                }
                EventBus.getDefault().post(new DisplaySendGiftEvent(resp));
            }

            @Override
            public void onFailure(int errorCode, @Nullable LiveGift errorData) {
                // Each listed error code maps to its own toast; any other code shows nothing, and
                // the panel stays open in every failure case.
                if (errorCode == -1) {
                    Toaster.show("发送失败");
                } else if (errorCode == 203600) {
                    Toaster.show("nice币不足");
                } else if (errorCode == 203601) {
                    Toaster.show("限制发送");
                } else if (errorCode == 203602) {
                    Toaster.show(R.string.live_gift_ban_donate_to_be_heart);
                } else if (errorCode == 203609) {
                    Toaster.show(2131821472);
                }
            }
        });
    }

    private void hideKeyboard(View view) {
        if (AppVersionUtils.isKeyboardShown(editText)) {
            KeyboardUtils.hideSoftInput(editText);
            editText.clearFocus();
        }
    }

    /**
     * A tap on the root first only closes the keyboard; a tap while the keyboard is hidden
     * dismisses the panel.
     */
    private void onRootClick(View view) {
        if (AppVersionUtils.isKeyboardShown(editText)) {
            KeyboardUtils.hideSoftInput(editText);
            editText.clearFocus();
        } else {
            dismiss();
        }
    }

    /**
     * Tapping the current item changes nothing but still refreshes the list; tapping another
     * clears the old flag and marks the new one, so one item stays selected.
     */
    private void selectItem(LiveLetterContent.LiveLetterItem item) {
        if (!item.selected) {
            if (selectedItem != null) {
                selectedItem.selected = false;
            }
            item.selected = true;
            selectedItem = item;
        }
        // A full rebind, so both the old and the new item redraw their selected state.
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        editText = findViewById(R.id.dialog_letter_input);
        counterView = findViewById(R.id.dialog_letter_count);
        recyclerView = findViewById(R.id.dialog_letter_contents);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String text = s.toString();
                // The counter stays blank up to 11 characters and then shows the negative
                // overflow, e.g. 14 characters show -3.
                if (text.length() > 11) {
                    counterView.setText(String.valueOf(11 - text.length()));
                } else {
                    counterView.setText("");
                }
            }
        });
        // Returning true consumes every editor action, so the keyboard's action key neither sends
        // nor moves focus.
        editText.setOnEditorActionListener((v, actionId, event) -> {

            return true;
        });
        adapter = new LetterContentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new TopSpacingDecoration());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.dialog_letter_send).setOnClickListener((view) -> onSendClick(view));
        // Taps on the content area only close the keyboard; this listener takes the click, so it
        // does not reach the root listener that dismisses.
        findViewById(R.id.dialog_letter_content).setOnClickListener((view) -> hideKeyboard(view));
        setOnClickListener(v -> onRootClick(v));
    }

    private void onContentLoaded(LiveLetterContent content) throws Exception {
        if (content != null && content.list != null) {
            final int itemCount = content.list.size();
            if (itemCount > 0) {
                // Preselecting the first item lets a send work without any tap; a null or empty
                // list leaves the selection null.
                selectedItem = content.list.get(0);
                selectedItem.selected = true;
                adapter.update(content.list);
            }
        }
    }

    public void dismiss() {
        if (idle) {
            return;
        }
        idle = true;
        // With the selection cleared, a send click after dismiss passes the text checks and then
        // returns early.
        selectedItem = null;
        startAnimation(hideAnimation);
    }

    /**
     * This is ignored while already showing. Target ids, text and list are reset before the
     * content request, so nothing from the previous session remains. Load errors are logged, shown
     * as a toast, and leave the list empty.
     */
    public void show(long roomId, long hostId, long receiverId) {
        if (!idle) {
            return;
        }
        idle = false;
        this.roomId = roomId;
        this.hostId = hostId;
        this.receiverId = receiverId;
        editText.setText("");
        adapter.clear();
        // The panel becomes visible and animates in right after subscribing, without waiting for
        // the contents.
        LiveApi2.getPaperContents().subscribe(
                content -> onContentLoaded(content),
                err -> {
                    err.printStackTrace();
                    Toaster.show(R.string.data_load_failure);
                }
        );
        setVisibility(VISIBLE);
        startAnimation(showAnimation);
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}
