/*
 * Subclass of RedEnvelopeSendDialog that inflates dialog_red_envelope_send into itself, binds the
 * annotated fields by id and wires the click handlers. Each instance registers itself with its own
 * injector in the constructor. A later onFinishInflate inflates once and fires that injector,
 * which runs onViewChanged and then setupViews. Until onFinishInflate runs, every view field is
 * null, so code that creates the panel itself should use build().
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedEnvelopeSendDialog_ extends RedEnvelopeSendDialog
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls skip the inflation and field binding.
     */
    private boolean viewsInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    public RedEnvelopeSendDialog_(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Installs this instance's injector as the current notifier just long enough to register
        // on it, then puts back the previous one, so only this injector will call onViewChanged.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * The attrs argument is passed on to the constructor. onFinishInflate is called directly
     * because no layout inflater will call it.
     */
    public static RedEnvelopeSendDialog build(Context context, AttributeSet attrs) {
        RedEnvelopeSendDialog_ instance_ = new RedEnvelopeSendDialog_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public final void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // Passing this as the root attaches the layout's children directly to this view.
            inflate(getContext(), R.layout.dialog_red_envelope_send, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {

        // The fields are assigned before any listener is set and before setupViews, which uses
        // them without null checks.
        cashInput = (EditText) viewFinder.internalFindViewById(R.id.red_envelope_cash_input);
        numInput = (EditText) viewFinder.internalFindViewById(R.id.red_envelope_num_input);
        cashText = (TextView) viewFinder.internalFindViewById(R.id.red_envelope_cash);
        sendSwitch = (CheckBox) viewFinder.internalFindViewById(R.id.red_envelope_send_switch);
        balanceText = (TextView) viewFinder.internalFindViewById(R.id.nice_coin_balance);
        delayText = (TextView) viewFinder.internalFindViewById(R.id.red_envelope_send_delay);
        sendNowText = (TextView) viewFinder.internalFindViewById(R.id.red_envelope_send_now);
        cashTip = (TextView) viewFinder.internalFindViewById(R.id.red_envelope_cash_tip);
        numTip = (TextView) viewFinder.internalFindViewById(R.id.red_envelope_num_tip);
        ruleText = (TextView) viewFinder.internalFindViewById(R.id.red_envelope_rule);
        animLayout = viewFinder.internalFindViewById(R.id.red_envelope_anim_layout);
        inputContainer = (RedEnvelopeInputContainer) viewFinder.internalFindViewById(
                R.id.red_envelope_input_container);
        View red_envelope_cash_layout = viewFinder.internalFindViewById(R.id.red_envelope_cash_layout);
        View red_envelope_num_layout = viewFinder.internalFindViewById(R.id.red_envelope_num_layout);
        View red_envelope_rule_icon = viewFinder.internalFindViewById(R.id.red_envelope_rule_icon);
        View red_envelope_send_btn = viewFinder.internalFindViewById(R.id.red_envelope_send_btn);
        View red_envelope_dialog_layout = viewFinder.internalFindViewById(R.id.red_envelope_dialog_layout);

        // Each clickable view is wired only if the layout contains it. A missing id just leaves
        // that action unbound.
        if (red_envelope_cash_layout != null) {
            red_envelope_cash_layout.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RedEnvelopeSendDialog_.this.onCashClick(view);
                        }
                    });
        }

        // The cash layout and the input share onCashClick, which compares the view against
        // cashInput to decide whether to move focus.
        if (cashInput != null) {
            cashInput.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RedEnvelopeSendDialog_.this.onCashClick(view);
                        }
                    });
        }

        if (red_envelope_num_layout != null) {
            red_envelope_num_layout.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RedEnvelopeSendDialog_.this.onNumClick(view);
                        }
                    });
        }

        if (numInput != null) {
            numInput.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RedEnvelopeSendDialog_.this.onNumClick(view);
                        }
                    });
        }

        // The rule icon and inputContainer touches both reach toggleAnimation.
        if (red_envelope_rule_icon != null) {
            red_envelope_rule_icon.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RedEnvelopeSendDialog_.this.toggleAnimation();
                        }
                    });
        }

        if (red_envelope_send_btn != null) {
            red_envelope_send_btn.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RedEnvelopeSendDialog_.this.onSendClick();
                        }
                    });
        }

        if (red_envelope_dialog_layout != null) {
            // The empty listener makes this layout clickable, so taps inside the panel are
            // consumed here and do not reach the background listener that hides it.
            red_envelope_dialog_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // Called last, after every field and click handler is in place.
        setupViews();
    }
}
