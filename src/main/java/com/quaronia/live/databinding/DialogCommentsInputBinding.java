/*
 * Wraps the dialog_comments_input layout as one object that holds its LinearLayout root and
 * fifteen child views. These include an input field, a content container, a panel container, an
 * emoji panel and a panel switching layout, all taken from the panel library and the app's own
 * views. The inflate overloads create the tree and call bind. bind searches for every child in a
 * fixed order and throws, naming the first one missing. The layout and every ID resolve through
 * the R class imported above, not through the app package's R. bind only locates these views; it
 * does not connect the panel pieces to each other.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.quaronia.live.show.view.EmojiPanelView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogCommentsInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView firstImageView;

    /**
     * The container and panel types below come from the imported panel library. Each field holds
     * the view found at its ID, cast to the declared type.
     */
    @NonNull
    public final LinearContentContainer contentContainer;

    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final PanelContainer panelContainer;

    @NonNull
    public final EmojiPanelView emojiPanelView;

    @NonNull
    public final PanelSwitchLayout panelSwitchLayout;

    /**
     * Both this field and temp are typed as plain View, so the layout may use any view type at
     * those IDs.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView sendTextView;

    @NonNull
    public final TextView atBtn;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivEmoji;

    @NonNull
    public final View temp;

    @NonNull
    public final TextView tvSend;

    /**
     * Stores the sixteen views without checks, in the same order bind finds them. bind passes the
     * tree's top view as rootLayout.
     */
    public DialogCommentsInputBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView firstImageView, @NonNull LinearContentContainer contentContainer, @NonNull EditText inputEditText, @NonNull ImageView secondImageView, @NonNull FrameLayout frameLayout, @NonNull PanelContainer panelContainer, @NonNull EmojiPanelView emojiPanelView, @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull View divider, @NonNull TextView sendTextView, @NonNull TextView atBtn, @NonNull EditText etInput, @NonNull ImageView ivEmoji, @NonNull View temp, @NonNull TextView tvSend) {
        this.rootLayout = rootLayout;
        this.firstImageView = firstImageView;
        this.contentContainer = contentContainer;
        this.inputEditText = inputEditText;
        this.secondImageView = secondImageView;
        this.frameLayout = frameLayout;
        this.panelContainer = panelContainer;
        this.emojiPanelView = emojiPanelView;
        this.panelSwitchLayout = panelSwitchLayout;
        this.divider = divider;
        this.sendTextView = sendTextView;
        this.atBtn = atBtn;
        this.etInput = etInput;
        this.ivEmoji = ivEmoji;
        this.temp = temp;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogCommentsInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentsInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the imported R class's layout ID without attaching. When attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_comments_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogCommentsInputBinding bind(@NonNull View rootView) {
        int id;
        // The first ten lookups each store their ID in id before searching, so after the break id
        // names the first missing view. For example, if the first seven views exist but the panel
        // switching layout is absent, id holds that eighth ID, and the divider, send view and the
        // five later lookups never run.
        missingId: {
            id = 2131361924;
            ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView != null) {
                // Unlike its neighbours, this step takes its ID from the R class constant rather
                // than a literal. It is still recorded in id, so a missing content view is
                // reported like the others.
                id = R.id.content_view;
                LinearContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
                if (contentContainer != null) {
                    id = 2131362350;
                    EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                    if (inputEditText != null) {
                        id = 2131362369;
                        ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                        if (secondImageView != null) {
                            id = 2131362459;
                            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                            if (frameLayout != null) {
                                id = 2131363626;
                                PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
                                if (panelContainer != null) {
                                    id = 2131363627;
                                    EmojiPanelView emojiPanelView = ViewBindings.findChildViewById(rootView, id);
                                    if (emojiPanelView != null) {
                                        id = 2131363628;
                                        PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (panelSwitchLayout != null) {
                                            id = 2131364210;
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                id = 2131364742;
                                                TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
                                                if (sendTextView != null) {
                                                    // From here on each lookup bypasses id and throws at
                                                    // once with its own resource name. If et_input is
                                                    // missing, at_btn has already passed, and iv_emoji,
                                                    // temp and tv_send are never searched.
                                                    TextView atBtn = ViewBindings.findChildViewById(rootView, R.id.at_btn);
                                                    if (atBtn == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.at_btn)));
                                                    }
                                                    EditText etInput = ViewBindings.findChildViewById(rootView, R.id.et_input);
                                                    if (etInput == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.et_input)));
                                                    }
                                                    ImageView ivEmoji = ViewBindings.findChildViewById(rootView, R.id.iv_emoji);
                                                    if (ivEmoji == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.iv_emoji)));
                                                    }
                                                    View temp = ViewBindings.findChildViewById(rootView, R.id.temp);
                                                    if (temp == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.temp)));
                                                    }
                                                    TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
                                                    if (tvSend == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.tv_send)));
                                                    }
                                                    // Reached only after all fifteen children are found.
                                                    // Each findChildViewById result is cast to its
                                                    // variable's declared type, and the root cast throws
                                                    // ClassCastException if the top view is not a
                                                    // LinearLayout.
                                                    return new DialogCommentsInputBinding((LinearLayout) rootView, firstImageView, contentContainer, inputEditText, secondImageView, frameLayout, panelContainer, emojiPanelView, panelSwitchLayout, divider, sendTextView, atBtn, etInput, ivEmoji, temp, tvSend);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Looks up the name through the root's own Resources, so it reports the name for id as
        // that Resources object resolves it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
