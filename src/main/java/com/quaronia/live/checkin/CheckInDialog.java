/*
 * A dialog fragment that shows the daily check-in offer and lets the user check in. onViewCreated
 * reads a CheckInBonusData from the arguments and dismisses at once if there is none. Otherwise
 * bindData fills the labels, the day strip and the button state, and wires up the clicks. The
 * sign-in button logs an analytics event and calls requestCheckIn. On success, requestCheckIn
 * toasts the server's message, disables the button, marks the day in the strip and posts a
 * CheckInEvent. bonusData is the state shared between binding and that callback.
 */
package com.quaronia.live.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.CheckInBonusData;
import com.quaronia.live.data.enumerable.CheckInRespData;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.FragmentCheckinBinding;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.CheckInEvent;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.PrivacyDialogBuilder;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.UserRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckInDialog extends KtBaseVBDialogFragment<FragmentCheckinBinding> {

    @NotNull
    public static final Companion companion = new Companion(null);

    @Nullable
    public CheckInBonusData bonusData;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static helper called by the close lambda. dismissAllowingStateLoss avoids the
     * IllegalStateException a plain dismiss throws once the host has saved its state.
     */
    public static final void onCloseClick(CheckInDialog checkInDialog, View view) {
        Intrinsics.checkNotNullParameter(checkInDialog, "this$0");
        checkInDialog.logClick("close_sign_windows");
        checkInDialog.dismissAllowingStateLoss();
    }

    public static final void onSignInClick(CheckInDialog checkInDialog, View view) {
        Intrinsics.checkNotNullParameter(checkInDialog, "this$0");
        checkInDialog.logClick("windows_sign_in");
        checkInDialog.requestCheckIn();
    }

    public final void requestCheckIn() {
        // Only onSuccess is overridden, so a failed request falls to ApiCallback's default
        // handling and the dialog stays unchanged.
        UserRepository.getInstance().getCheckInResp().as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<CheckInRespData>() {
            @Override
            public void onSuccess(@Nullable CheckInRespData checkInRespData) {
                String str;
                String str2;
                if (checkInRespData != null) {
                    // The toast is shown whenever the response carries text, before isSuccess is
                    // checked, so a refused check-in still shows the server's message.
                    StringWithLan stringWithLan = checkInRespData.toast;
                    if (stringWithLan != null && (str = stringWithLan.getStr()) != null) {
                        Toaster.show(str);
                    }
                }
                // A null response, or one with isSuccess false, stops here.
                if (checkInRespData == null || !checkInRespData.isSuccess) {
                    return;
                }
                TextView textView = CheckInDialog.this.getBinding().firstTextView;
                StringWithLan stringWithLan2 = checkInRespData != null ? checkInRespData.checkInText : null;
                if (stringWithLan2 != null) {
                    str = stringWithLan2.getStr();
                } else {
                    str = null;
                }
                textView.setText(str);
                // After a successful check-in the button takes the response's text and is
                // disabled, so it cannot be tapped again from this dialog.
                CheckInDialog.this.getBinding().firstTextView.setEnabled(false);
                TextView textView2 = CheckInDialog.this.getBinding().secondLabel;
                StringWithLan stringWithLan3 = checkInRespData != null ? checkInRespData.title : null;
                if (stringWithLan3 != null) {
                    str2 = stringWithLan3.getStr();
                } else {
                    str2 = null;
                }
                textView2.setText(str2);
                // The day to mark comes from the bonusData the dialog was opened with, not from
                // the response. A null bonusData or checkDay leaves the strip as it is.
                CheckInBonusData bonusData = CheckInDialog.this.bonusData;
                if (bonusData != null) {
                    String checkDay = bonusData.checkDay;
                    if (checkDay != null) {
                        CheckInDialog.this.getBinding().checkInView.markDayChecked(checkDay);
                    }
                }
                // The posted event carries the stored KEY_SHOW_CHECK_IN flag (false when unset)
                // and false. The dot preference is then cleared.
                boolean e = PreferenceUtils.getBoolean("KEY_SHOW_CHECK_IN", false);
                EventBus.getDefault().post(new CheckInEvent(e, false));
                PreferenceUtils.putBoolean("KEY_SHOW_CHECK_IN_DOT", false);
            }
        });
    }

    public final void setupSpannableText() {
        // The second string is highlighted inside the first in the given colour. This runs in
        // onViewCreated before the arguments are read, so it happens even when the dialog is about
        // to dismiss.
        String string = getString(2131821678);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(2131821182);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        SpannableString spannable = PrivacyDialogBuilder.createHighlightSpan(string, string2, ContextCompat.getColor(requireContext(), 2131099834));
        FragmentCheckinBinding binding = getBinding();
        binding.secondTextView.setText(spannable);
    }

    public final void logClick(String str) {
        Map<String, String> hashMap = new HashMap<>(4);
        // Each tap sends one sign_in_click action event, with the tapped function's name stored
        // under function_tapped.
        hashMap.put("function_tapped", str);
        NiceLogAgent.onActionEvent(getContext(), "sign_in_click", hashMap);
    }

    public final void bindData() {
        CheckInDialog dialog = this;
        FragmentCheckinBinding binding = getBinding();
        binding.imageView.setOnClickListener(view -> onCloseClick(dialog, view));
        TextView textView = binding.secondLabel;
        CheckInBonusData checkInBonusData = this.bonusData;
        String str = null;
        StringWithLan title;
        String titleText;
        // Each label reads its text through bonusData and its StringWithLan field, and gets null
        // text when either is missing.
        if (checkInBonusData != null && (title = checkInBonusData.title) != null) {
            titleText = title.getStr();
        } else {
            titleText = null;
        }
        textView.setText(titleText);
        TextView textView2 = binding.firstLabel;
        CheckInBonusData checkInBonusData2 = this.bonusData;
        StringWithLan tip;
        String tipText;
        if (checkInBonusData2 != null && (tip = checkInBonusData2.tip) != null) {
            tipText = tip.getStr();
        } else {
            tipText = null;
        }
        textView2.setText(tipText);
        TextView textView3 = binding.firstTextView;
        CheckInBonusData checkInBonusData3 = this.bonusData;
        StringWithLan checkInText;
        String checkInTextStr;
        if (checkInBonusData3 != null && (checkInText = checkInBonusData3.checkInText) != null) {
            checkInTextStr = checkInText.getStr();
        } else {
            checkInTextStr = null;
        }
        textView3.setText(checkInTextStr);
        CheckInBonusData checkInBonusData4 = this.bonusData;
        if (checkInBonusData4 != null) {
            // The width handed to checkInView is the screen width minus 120. For example, a 1080
            // px screen gives 960. This writes into the shared bonusData object itself.
            checkInBonusData4.totalWidth = DensityUtils.getScreenSize(getContext()).x - 120;
            binding.checkInView.setData(checkInBonusData4);
        }
        CheckInBonusData checkInBonusData5 = this.bonusData;
        // The button is disabled and shows checkedText if the user already checked in today;
        // otherwise it is enabled and shows checkInText. str starts as null, so a missing text
        // clears the button label.
        if (checkInBonusData5 != null && checkInBonusData5.isCheckedToday) {
            binding.firstTextView.setEnabled(false);
            TextView button = binding.firstTextView;
            CheckInBonusData checkInBonusData6 = this.bonusData;
            if (checkInBonusData6 != null) {
                StringWithLan checkedText = checkInBonusData6.checkedText;
                if (checkedText != null) {
                    str = checkedText.getStr();
                }
            }
            button.setText(str);
        } else {
            binding.firstTextView.setEnabled(true);
            TextView button = binding.firstTextView;
            CheckInBonusData checkInBonusData6 = this.bonusData;
            if (checkInBonusData6 != null) {
                StringWithLan checkInText2 = checkInBonusData6.checkInText;
                if (checkInText2 != null) {
                    str = checkInText2.getStr();
                }
            }
            button.setText(str);
        }
        binding.firstTextView.setOnClickListener(view -> onSignInClick(dialog, view));
        // Tapping the highlighted text opens CheckInCenterActivity.
        binding.secondTextView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                CheckInDialog.this.startActivity(new Intent(CheckInDialog.this.getContext(),
                        CheckInCenterActivity.class));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Both sizes are -1, the value of ViewGroup.LayoutParams.MATCH_PARENT.
        setSize(-1, -1);
        setAnimStyle(2131886882);
        setOutCancel(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupSpannableText();
        Bundle arguments = getArguments();
        CheckInBonusData checkInBonusData = null;
        if (arguments != null) {
            checkInBonusData = (CheckInBonusData) arguments.getParcelable("config_data");
        }
        this.bonusData = checkInBonusData;
        // With no data the dialog dismisses before bindData runs, so no click listeners are ever
        // attached.
        if (checkInBonusData == null) {
            dismissAllowingStateLoss();
        } else {
            bindData();
        }
    }

    @Override
    @NotNull
    public FragmentCheckinBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds the view inflated from getLayoutId to the check-in binding class.
        FragmentCheckinBinding a = FragmentCheckinBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(a, "bind(...)");
        return a;
    }

    @Override
    public int getLayoutId() {
        return 2131558744;
    }
}
