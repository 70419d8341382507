/*
 * Renders one day of a star-gift task. bind stores the gift and its day status, and refresh
 * redraws the award icon and up to four progress rows (liveLong, vitality, pkWin, starGift) from
 * that status, each turning a numerator/denominator pair into a percentage capped at 100. A tap on
 * the icon tries to claim the award through LiveApi2; success flips the status to achieved and
 * redraws only the icon. A tap on the avatar posts a ViewUserInfoEvent, and a tap on the info text
 * shows a toast.
 */
package com.quaronia.live.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.databinding.ViewLiveStarDayItemBinding;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.event.ViewUserInfoEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.LiveApi2;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import kotlin.text.StringsKt;
import kotlin.Unit;
import io.reactivex.Single;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class LiveStarDayItemView extends RelativeLayout {
    /**
     * Inflated and attached to this layout in initViews, which every constructor calls, so the
     * child views exist before bind runs.
     */
    public ViewLiveStarDayItemBinding binding;

    public int position;

    /**
     * Both gift and dayStatus must be non-null for refresh to draw anything; bind sets them
     * together.
     */
    @Nullable
    public LiveStarGift gift;
    @Nullable
    public LiveStarGift.DayStatus dayStatus;

    public LiveStarDayItemView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initViews(context);
    }

    public LiveStarDayItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initViews(context);
    }

    public LiveStarDayItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initViews(context);
    }

    /**
     * Routes each of the three taps through a static handle* helper to an instance method, so
     * every tap reads gift and dayStatus as they are at tap time, not as they were at inflation.
     */
    public final void initViews(Context context) {
        binding = ViewLiveStarDayItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.iconImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveStarDayItemView.handleClaimClick(LiveStarDayItemView.this);
            }
        });

        binding.textView9.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveStarDayItemView.handleInfoClick(LiveStarDayItemView.this);
            }
        });

        binding.avatarView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LiveStarDayItemView.handleUserClick(LiveStarDayItemView.this);
            }
        });
    }

    public final void showToast() {
        Toaster.show(2131821558);
    }

    /**
     * Only a day whose awardStatus is exactly "available" sends a request; any other status, or a
     * null dayStatus, makes the tap a no-op. CheckResult is suppressed because the subscription
     * handle is discarded.
     */
    @SuppressLint("CheckResult")
    public final void claimReward() {
        LiveStarGift.DayStatus dayStatus = this.dayStatus;
        if (dayStatus != null) {
            Intrinsics.checkNotNull(dayStatus);
            if (TextUtils.equals(dayStatus.awardStatus, "available")) {
                // The request is composed with the shared default transformer before subscribing;
                // the Boolean it emits says whether the award was granted.
                final Single observable = LiveApi2.achieveAward().compose(RxTransformers.defaultTransformer());
                final class ClaimResultHandler extends Lambda implements Function1 {
                    public ClaimResultHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        handleResult((Boolean) value);
                        return Unit.INSTANCE;
                    }

                    /**
                     * On true, the day status is changed in place to "achieved" and only the
                     * status icon is redrawn, so no new bind is needed; the progress rows stay as
                     * they were. On false, the same toast as the error path is shown.
                     */
                    public final void handleResult(boolean success) {
                        if (success) {
                            // dayStatus is read again when the callback runs, so if bind replaced
                            // it in the meantime, the new status is the one marked; checkNotNull
                            // throws if it was set to null.
                            LiveStarGift.DayStatus status = LiveStarDayItemView.getDayStatus(LiveStarDayItemView.this);
                            Intrinsics.checkNotNull(status);
                            status.awardStatus = "achieved";
                            LiveStarDayItemView.handleStatusRefresh(LiveStarDayItemView.this);
                        } else {
                            Toaster.show(2131821739);
                        }
                    }
                }
                Function1 delegate = new ClaimResultHandler();

                // Success values reach ClaimResultHandler and any error reaches the shared
                // ErrorHandler; both pass through the static adapter helpers.
                observable.subscribe(o -> LiveStarDayItemView.subscribeOnNext(delegate, o), o -> LiveStarDayItemView.subscribeOnError(LiveStarDayItemView$ErrorHandler.INSTANCE, o));
            }
        }
    }

    /**
     * Posts a ViewUserInfoEvent on the default EventBus with a null first argument and the
     * starGift's user. Nothing is posted when dayStatus, its starGift or that user is null.
     */
    public final void showUserInfo() {
        LiveStarGift.DayStatus dayStatus = this.dayStatus;
        if (dayStatus != null) {
            Intrinsics.checkNotNull(dayStatus);
            if (dayStatus.starGift != null) {
                LiveStarGift.DayStatus dayStatus2 = this.dayStatus;
                Intrinsics.checkNotNull(dayStatus2);
                if (dayStatus2.starGift.getUser() != null) {
                    EventBus.getDefault().post(new ViewUserInfoEvent(null, dayStatus.starGift.getUser()));
                }
            }
        }
    }

    /**
     * Replaces all bound state and redraws at once; a null gift or dayStatus leaves the views
     * showing whatever they showed before, because refresh then does nothing.
     */
    public final void bind(int position, @Nullable LiveStarGift gift, @Nullable LiveStarGift.DayStatus dayStatus) {
        this.position = position;
        this.gift = gift;
        this.dayStatus = dayStatus;
        this.refresh();
    }

    /**
     * The steps do not depend on each other: each update method reads dayStatus (updateStatusIcon
     * also reads gift.awardDesc) and writes only its own views.
     */
    public final void refresh() {
        if (this.gift != null && this.dayStatus != null) {
            updateStatusIcon();
            updateDistanceProgress();
            updateCountProgress();
            updateTaskProgress();
            updateGiftValueProgress();
        }
    }

    /**
     * Maps awardStatus to one of four drawables and shows it with the gift's awardDesc beside it.
     * "hide" instead hides both views and returns before the shared show step.
     */
    public final void updateStatusIcon() {
        if (this.dayStatus == null) {
            return;
        }

        try {
            // Stays -1 when the status is null or matches none of the listed cases.
            int bkg = -1;
            Intrinsics.checkNotNull(this.dayStatus);
            String statusValue = this.dayStatus.awardStatus;
            if (statusValue != null) {
                switch (statusValue){
                case "available":
                    bkg = 2131231803;
                    break;
                case "unavailable":
                    bkg = 2131231805;
                    break;
                case "achieved":
                    bkg = 2131231804;
                    break;
                case "expired":
                    bkg = 2131231802;
                    break;
                case "hide":
                    binding.textView2.setVisibility(View.GONE);
                    binding.iconImage.setVisibility(View.GONE);
                    return;
                }
            }
            binding.iconImage.setImageResource(bkg);
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.textView2.setText(this.gift.awardDesc);
            binding.textView2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses liveLong's numerator and denominator as floats, falling back to 1.0 for either side
     * that does not parse, so two bad values give 1 >= 1 and a full bar.
     */
    public final void updateDistanceProgress() {
        LiveStarGift.DayStatus dayStatus = this.dayStatus;
        if (dayStatus != null) {
            Intrinsics.checkNotNull(this.dayStatus);
            if (this.dayStatus.liveLong != null) {
                Intrinsics.checkNotNull(this.dayStatus);
                LiveStarGift.BaseValue liveLong = this.dayStatus.liveLong;
                String numeratorText = liveLong.numerator;
                Intrinsics.checkNotNullExpressionValue(numeratorText, "numerator");
                float numerator;
                Float parsedNumerator = StringsKt.toFloatOrNull(numeratorText);
                if (parsedNumerator == null) {
                    numerator = 1.0f;
                } else {
                    numerator = parsedNumerator;
                }

                String denominatorText = liveLong.denominator;
                Intrinsics.checkNotNullExpressionValue(denominatorText, "denominator");
                Float parsedDenominator = StringsKt.toFloatOrNull(denominatorText);
                float denominator;
                if (parsedDenominator == null) {
                    denominator = 1.0f;
                } else {
                    denominator = parsedDenominator;
                }

                // Division only happens when numerator < denominator, so a zero denominator with a
                // non-negative numerator gives 100 instead of dividing. Example: "45" of "60"
                // gives 45 / 60 * 100 = 75.
                if (numerator >= denominator) {
                    binding.progressBar2.setProgress(100);
                } else {
                    binding.progressBar2.setProgress(MathKt.roundToInt(numerator * 1.0F / denominator * 100));
                }
                TextView liveLongText = binding.textView6;
                StringCompanionObject formatCompanion = StringCompanionObject.INSTANCE;

                String s = this.getContext().getResources().getString(2131821555);
                Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
                // The label shows the raw numerator and denominator strings, not the parsed
                // values, inserted into a format string resource, for example "45/60".
                String result = String.format(s, Arrays.copyOf(new Object[]{liveLong.numerator + "/" + liveLong.denominator}, 1));
                Intrinsics.checkNotNullExpressionValue(result, "format(...)");
                liveLongText.setText(result);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateCountProgress() {
        LiveStarGift.DayStatus dayStatus = this.dayStatus;
        if (dayStatus != null) {
            Intrinsics.checkNotNull(dayStatus);
            if (this.dayStatus.vitality != null) {
                Intrinsics.checkNotNull(dayStatus);
                LiveStarGift.BaseValue vitality = this.dayStatus.vitality;

                String numeratorText = vitality.numerator;
                Intrinsics.checkNotNullExpressionValue(numeratorText, "numerator");
                int numerator;
                Integer parsedNumerator = StringsKt.toIntOrNull(numeratorText);
                if (parsedNumerator != null) {
                    numerator = parsedNumerator;
                } else {
                    numerator = -1;
                }

                String denominatorText = vitality.denominator;
                Intrinsics.checkNotNullExpressionValue(denominatorText, "denominator");
                Integer parsedDenominator = StringsKt.toIntOrNull(denominatorText);
                int denominator = -1;
                if (parsedDenominator == null) {
                    denominator = -1;
                } else {
                    denominator = parsedDenominator;
                }

                if (numerator >= denominator) {
                    binding.progressBar1.setProgress(100);
                } else {
                    // The operands are cast to float, so 3 of 12 gives 0.25 * 100 = 25 instead of
                    // integer division to 0.
                    binding.progressBar1.setProgress(MathKt.roundToInt((float)numerator * 1.0F / (float)denominator * 100));
                }

                // Writes the raw strings directly, without a format resource.
                binding.textView4.setText(vitality.numerator + "/" + vitality.denominator);
            }
        }
    }

    /**
     * The starGift numerator and denominator are already ints, so no parsing is needed. Reaching
     * the goal fills the bar, shows the user in the avatar view and swaps the caption string.
     * Otherwise the avatar is hidden and the bar shows the rounded percentage; for example, 30 of
     * 120 gives 25.
     */
    public final void updateGiftValueProgress() {
        LiveStarGift.DayStatus status = this.dayStatus;
        if (status != null) {
            Intrinsics.checkNotNull(dayStatus);
            if (dayStatus.starGift != null) {
                Intrinsics.checkNotNull(dayStatus);
                LiveStarGift.GiftValue giftValue = dayStatus.starGift;
                int giftValueFinished = giftValue.numerator;
                int giftValueGoal = giftValue.denominator;

                if (giftValueFinished >= giftValueGoal) {
                    binding.progressBar4.setProgress(100);
                    // finished
                    binding.avatarView.setData(giftValue.getUser());
                    binding.avatarView.setVisibility(View.VISIBLE);
                    binding.textView10.setText(this.getContext().getResources().getString(2131821557));
                } else {
                    int value = MathKt.roundToInt(giftValueFinished * 1.0F / giftValueGoal * 100);
                    binding.progressBar4.setProgress(value);

                    binding.avatarView.setVisibility(View.GONE);

                    binding.textView10.setText(this.getContext().getResources().getString(2131821562));
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateTaskProgress() {
        LiveStarGift.DayStatus dayStatus = this.dayStatus;
        if (dayStatus != null) {
            Intrinsics.checkNotNull(dayStatus);
            if (dayStatus.pkWin != null) {
                binding.itemLayout3.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNull(dayStatus);
                LiveStarGift.BaseValue pkWin = dayStatus.pkWin;

                String numeratorText = pkWin.numerator;
                Intrinsics.checkNotNullExpressionValue(numeratorText, "numerator");
                int numerator;
                Integer parsedNumerator = StringsKt.toIntOrNull(numeratorText);
                if (parsedNumerator != null) {
                    numerator = parsedNumerator;
                } else {
                    numerator = -1;
                }

                String denominatorText = pkWin.denominator;
                Intrinsics.checkNotNullExpressionValue(denominatorText, "denominator");
                Integer parsedDenominator = StringsKt.toIntOrNull(denominatorText);
                int denominator = -1;
                if (parsedDenominator == null) {
                    denominator = -1;
                } else {
                    denominator = parsedDenominator;
                }

                if (numerator >= denominator) {
                    binding.progressBar3.setProgress(100);
                } else {
                    binding.progressBar3.setProgress(MathKt.roundToInt((float)numerator * 1.0F / (float)denominator * 100));
                }

                binding.textView7.setText(pkWin.numerator + "/" + pkWin.denominator);
                // Returning here skips the GONE below, which is reached only when there is no
                // pkWin data.
                return;
            }
        }

        binding.itemLayout3.setVisibility(View.GONE);
    }

    /**
     * Static forwarders used by the anonymous click listeners and the claim handler; each calls
     * the matching instance method on the given view.
     */
    public static final void handleUserClick(LiveStarDayItemView $this) {
        $this.showUserInfo();
    }

    public static final void handleClaimClick(LiveStarDayItemView $this) {
        $this.claimReward();
    }

    public static final void handleInfoClick(LiveStarDayItemView $this) {
        $this.showToast();
    }

    public static final void handleStatusRefresh(LiveStarDayItemView $this) {
        $this.updateStatusIcon();
    }

    /**
     * Adapts a Kotlin Function1 to an Rx callback; the not-null check throws if no function is
     * given.
     */
    public static final void subscribeOnNext(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public static final void subscribeOnError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Lets ClaimResultHandler read the current dayStatus when its callback runs.
     */
    public static final LiveStarGift.DayStatus getDayStatus(LiveStarDayItemView self) {
        return self.dayStatus;
    }
}
