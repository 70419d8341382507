/*
 * Subclass that AndroidAnnotations instantiates in place of OverWithdrawDialog. In onCreate it
 * registers with its own view notifier and reads the withdrawResult argument. onCreateView
 * inflates the dialog layout if the base class returns no view. onViewCreated fires onViewChanged,
 * which binds the eight views by id and then calls initViews. The Builder puts the Parcelable
 * under the key that loadArguments reads.
 */
package com.quaronia.live.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.coin.data.WithdrawResult;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverWithdrawDialog_ extends OverWithdrawDialog implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        // Swaps this instance's notifier in while registering, then restores the previous notifier
        // so other fragments are not affected.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        initListenerAndArgs(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with attach set to false, because the dialog attaches the returned view itself.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.live_layout_over_withdraw_dialog, viewGroup, false);
        }
        return this.rootView;
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.confirmButton);
        this.cancelButton = (Button) hasViews.internalFindViewById(R.id.cancelButton);
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.amountView);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.nameView);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.titleView);
        this.accountView = (TextView) hasViews.internalFindViewById(R.id.accountView);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.timeView);
        this.remarkView = (TextView) hasViews.internalFindViewById(R.id.remarkView);
        initViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged now that rootView can be searched.
        this.viewNotifier.notifyViewChanged(this);
    }

    public final void initListenerAndArgs(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public final void loadArguments() {
        Bundle arguments = getArguments();
        // If the key is missing, withdrawResult stays null.
        if (arguments != null && arguments.containsKey("withdrawResult")) {
            this.withdrawResult = (WithdrawResult) arguments.getParcelable("withdrawResult");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    /**
     * Both setters write the same "withdrawResult" key, so whichever is called last wins. build
     * attaches the arguments to a new OverWithdrawDialog_.
     */
    public static class Builder extends FragmentBuilder<Builder, OverWithdrawDialog> {
        @Override // com.quaronia.live.coin.fragments.Builder
        public OverWithdrawDialog build() {
            OverWithdrawDialog_ overWithdrawDialog_ = new OverWithdrawDialog_();
            overWithdrawDialog_.setArguments(this.args);
            return overWithdrawDialog_;
        }

        public Builder setWithdrawResult(WithdrawResult withdrawResult) {
            this.args.putParcelable("withdrawResult", withdrawResult);
            return this;
        }

        public OverWithdrawDialog_.Builder withdrawResult(WithdrawResult withdrawResult) {
            args.putParcelable("withdrawResult", withdrawResult);
            return this;
        }
    }
}
