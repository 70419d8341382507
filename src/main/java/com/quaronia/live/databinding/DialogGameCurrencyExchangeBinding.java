/*
 * Wraps the dialog_game_currency_exchange layout as one object that holds its LinearLayout root,
 * an EditText, four ImageViews and six TextViews. The inflate overloads create the tree and call
 * bind. bind first searches for seven children in a chain that stops at the first one missing. It
 * then runs the four named lookups together, checks them as a group, and picks which missing ID to
 * report.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogGameCurrencyExchangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView btnExchange;

    @NonNull
    public final TextView btnExchangeUse;

    /**
     * Found through R.id.total_text_view and checked together with ivClose, btnExchange and
     * btnExchangeUse in bind's final test.
     */
    @NonNull
    public final TextView totalTextView;

    /**
     * Stores all twelve views as passed. bind supplies the tree's top view as rootLayout.
     */
    public DialogGameCurrencyExchangeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull EditText editText, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView, @NonNull TextView thirdTextView, @NonNull ImageView ivClose, @NonNull TextView btnExchange, @NonNull TextView btnExchangeUse, @NonNull TextView totalTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.editText = editText;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.thirdTextView = thirdTextView;
        this.ivClose = ivClose;
        this.btnExchange = btnExchange;
        this.btnExchangeUse = btnExchangeUse;
        this.totalTextView = totalTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogGameCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The addView below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_game_currency_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogGameCurrencyExchangeBinding bind(@NonNull View rootView) {
        int id;
        // The first seven lookups each set id before searching, so a null result followed by the
        // break leaves id naming that view, and later lookups are skipped. For example, a missing
        // EditText leaves id at the third ID.
        missingId: {
            id = 2131362065;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView != null) {
                id = 2131362066;
                TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                if (secondTextView != null) {
                    id = 2131362388;
                    EditText editText = ViewBindings.findChildViewById(rootView, id);
                    if (editText != null) {
                        id = 2131362775;
                        ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
                        if (firstImageView != null) {
                            id = 2131362826;
                            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                            if (secondImageView != null) {
                                id = 2131362955;
                                ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
                                if (thirdImageView != null) {
                                    id = 2131364422;
                                    TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdTextView != null) {
                                        // Unlike the chain above, these four lookups all run
                                        // before any result is checked. Each assignment moves id
                                        // forward, so after them id holds the total_text_view ID.
                                        id = R.id.iv_close;
                                        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.btn_exchange;
                                        TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.btn_exchange_use;
                                        TextView btnExchangeUse = ViewBindings.findChildViewById(rootView, id);
                                        id = R.id.total_text_view;
                                        TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
                                        // Picks the first missing view among these three, in
                                        // order. If ivClose is found but btnExchange is null, id
                                        // becomes the btn_exchange ID, even if later views are
                                        // also missing. If none of the three is null, id keeps the
                                        // total_text_view ID from the step above, so a missing
                                        // totalTextView alone is reported by that name.
                                        if (ivClose == null) {
                                            id = R.id.iv_close;
                                        } else if (btnExchange == null) {
                                            id = R.id.btn_exchange;
                                        } else if (btnExchangeUse == null) {
                                            id = R.id.btn_exchange_use;
                                        }
                                        // All four must be non-null to build the binding.
                                        // Otherwise control falls through to the break with id as
                                        // chosen above.
                                        if (ivClose != null && btnExchange != null && btnExchangeUse != null && totalTextView != null) {
                                            return new DialogGameCurrencyExchangeBinding((LinearLayout) rootView, firstTextView, secondTextView, editText, firstImageView, secondImageView, thirdImageView, thirdTextView, ivClose, btnExchange, btnExchangeUse, totalTextView);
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
        // Converts the chosen ID to its resource name through the root's Resources, then throws.
        // For example, with ivClose and btnExchange both null, the message names iv_close, because
        // that check comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
