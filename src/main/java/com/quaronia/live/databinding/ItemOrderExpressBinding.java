/*
 * Binds item_order_express, a FrameLayout root with six TextViews and a LinearLayout with id
 * ll_logistics. The TextViews are address, company, send time, status, tracking and countdown.
 * inflate creates the tree, and bind resolves the seven children in order: address_text,
 * company_text, ll_logistics, send_time_text, status_text, tracking_text, tv_count_down. bind
 * packs them with the root into final fields, and the first absent id aborts the lookup with its
 * resource name.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ItemOrderExpressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView companyText;

    /**
     * llLogistics is the only child that is not a TextView and is bound as a LinearLayout. A view
     * of another type under ll_logistics fails with ClassCastException at the lookup rather than
     * with the missing-view error.
     */
    @NonNull
    public final LinearLayout llLogistics;

    @NonNull
    public final TextView sendTimeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView trackingText;

    @NonNull
    public final TextView tvCountDown;

    /**
     * Six of the seven parameters are TextViews, so their order here must match the order bind
     * passes them in. A swapped pair still compiles and silently binds text to the wrong field.
     */
    private ItemOrderExpressBinding(@NonNull FrameLayout rootView,
            @NonNull TextView addressText,
            @NonNull TextView companyText,
            @NonNull LinearLayout llLogistics,
            @NonNull TextView sendTimeText,
            @NonNull TextView statusText,
            @NonNull TextView trackingText,
            @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.companyText = companyText;
        this.llLogistics = llLogistics;
        this.sendTimeText = sendTimeText;
        this.statusText = statusText;
        this.trackingText = trackingText;
        this.tvCountDown = tvCountDown;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderExpressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderExpressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater borrows parent only for layout params. attachToParent=true then calls
        // addView, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_order_express, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderExpressBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // For a layout lacking tracking_text, the first five lookups succeed and id ends at
        // R.id.tracking_text. tv_count_down is never tried, and the exception names tracking_text.
        missingId: {
            id = R.id.address_text;
            TextView _addressText = ViewBindings.findChildViewById(rootView, id);
            if (_addressText == null) {
                break missingId;
            }

            id = R.id.company_text;
            TextView _companyText = ViewBindings.findChildViewById(rootView, id);
            if (_companyText == null) {
                break missingId;
            }

            id = R.id.ll_logistics;
            LinearLayout _llLogistics = ViewBindings.findChildViewById(rootView, id);
            if (_llLogistics == null) {
                break missingId;
            }

            id = R.id.send_time_text;
            TextView _sendTimeText = ViewBindings.findChildViewById(rootView, id);
            if (_sendTimeText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView _statusText = ViewBindings.findChildViewById(rootView, id);
            if (_statusText == null) {
                break missingId;
            }

            id = R.id.tracking_text;
            TextView _trackingText = ViewBindings.findChildViewById(rootView, id);
            if (_trackingText == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView _tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (_tvCountDown == null) {
                break missingId;
            }

            // Reached only when all seven views were found. The cast requires the root to be a
            // FrameLayout.
            return new ItemOrderExpressBinding((FrameLayout) rootView, _addressText, _companyText, _llLogistics, _sendTimeText, _statusText, _trackingText, _tvCountDown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
