/*
 * A bottom dialog showing a week of star-gift progress: seven day tabs, each with a view, a text
 * and an icon, above a ViewPager of day pages. setLiveStarGift must be called before the view is
 * created, because every read of liveStarGift throws when it is unset. onViewCreated builds the
 * tab lists and the pager adapter, then labels today and scrolls to it, then attaches listeners.
 * Tab clicks and page swipes both lead to selectDay, which restyles the tabs and moves the pager
 * so the two stay in step.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLiveStarInfoBinding;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.base.vp.BasePagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Router;

public final class LiveStarInfoDialog extends KtBaseVBDialogFragment<DialogLiveStarInfoBinding> implements View.OnClickListener {

    /**
     * dayIcons, dayViews, dayTexts and dayStatuses are parallel lists indexed by weekday, 0 for
     * Monday through 6 for Sunday, filled in that order by initDayViews.
     */
    @NotNull
    public final ArrayList<ImageView> dayIcons = new ArrayList<>();
    @NotNull
    public final ArrayList<ImageView> dayViews = new ArrayList<>();
    /**
     * Set through setLiveStarGift. While it is unset, reads throw
     * UninitializedPropertyAccessException; initViews and onClick catch and print it, and other
     * methods let it escape.
     */
    public LiveStarGift liveStarGift;
    @NotNull
    public final ArrayList<LiveStarGift.DayStatus> dayStatuses = new ArrayList<>();
    @NotNull
    public final ArrayList<TextView> dayTexts = new ArrayList<>();

    /**
     * A pager adapter with one DayStatus page per day, from Monday up to today.
     */
    public static final class LiveStarDayAdapter extends BasePagerAdapter<LiveStarGift.DayStatus> {
        @NotNull
        public final LiveStarGift gift;

        public LiveStarDayAdapter(@NotNull Context context, @NotNull LiveStarGift gift) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(gift, "starGift");
            this.gift = gift;
            // A missing day becomes an empty DayStatus, so when the list exists every weekday
            // position has a non-null item.
            ArrayList arrayList = new ArrayList();
            LiveStarGift.Status status = gift.list;
            if (status != null) {
                LiveStarGift.DayStatus dayStatus = status.monday;
                if (dayStatus == null) {
                    dayStatus = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus);
                arrayList.add(dayStatus);
                LiveStarGift.DayStatus dayStatus2 = status.tuesday;
                if (dayStatus2 == null) {
                    dayStatus2 = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus2);
                arrayList.add(dayStatus2);
                LiveStarGift.DayStatus dayStatus3 = status.wednesday;
                if (dayStatus3 == null) {
                    dayStatus3 = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus3);
                arrayList.add(dayStatus3);
                LiveStarGift.DayStatus dayStatus4 = status.thursday;
                if (dayStatus4 == null) {
                    dayStatus4 = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus4);
                arrayList.add(dayStatus4);
                LiveStarGift.DayStatus dayStatus5 = status.friday;
                if (dayStatus5 == null) {
                    dayStatus5 = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus5);
                arrayList.add(dayStatus5);
                LiveStarGift.DayStatus dayStatus6 = status.saturday;
                if (dayStatus6 == null) {
                    dayStatus6 = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus6);
                arrayList.add(dayStatus6);
                LiveStarGift.DayStatus dayStatus7 = status.sunday;
                if (dayStatus7 == null) {
                    dayStatus7 = new LiveStarGift.DayStatus();
                }
                Intrinsics.checkNotNull(dayStatus7);
                arrayList.add(dayStatus7);
            }
            // Only pages up to today are kept: if weekdayIndex returns 2, items 0 to 2 remain. min
            // keeps the cut inside the list, and a gift with no list gives an empty adapter.
            replaceData(arrayList.subList(0, Math.min(arrayList.size(), LiveStarGift.weekdayIndex(gift.today) + 1)));
        }

        @Override
        @NotNull
        public View createView(int position) {
            // Each page is a new LiveStarDayItemView bound to its position, the whole gift and
            // that day's status.
            LiveStarDayItemView liveStarDayItemView = new LiveStarDayItemView(getContext2());
            liveStarDayItemView.bind(position, gift, getItem(position));
            return liveStarDayItemView;
        }
    }

    /**
     * Shared by tab clicks and page swipes. After a swipe this is reached from onPageSelected and
     * asks the pager for the page it is already on.
     */
    public final void selectDay(int day) {
        updateDayViews(day);
        scrollToDay(day);
    }

    public final Drawable getStatusIcon() {
        LiveStarGift liveStarGift = this.liveStarGift;
        if (liveStarGift == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
            liveStarGift = null;
        }
        // The first icon is the default, and stays the result for a null numerator or any value
        // other than "0" to "5".
        int resId = R.drawable.ic_001_status_icon;
        String str = liveStarGift.numerator;
        if (str != null) {
            // A string switch: hashCode selects the case and equals confirms it. "0" to "5" map to
            // the first through sixth icons, so a numerator of "3" gives ic_004_status_icon.
            switch (str.hashCode()) {
                case 48:
                    if (str.equals("0")) {
                        resId = R.drawable.ic_001_status_icon;
                        break;
                    }
                    break;
                case 49:
                    if (str.equals("1")) {
                        resId = R.drawable.ic_002_status_icon;
                        break;
                    }
                    break;
                case 50:
                    if (str.equals("2")) {
                        resId = R.drawable.ic_003_status_icon;
                        break;
                    }
                    break;
                case 51:
                    if (str.equals("3")) {
                        resId = R.drawable.ic_004_status_icon;
                        break;
                    }
                    break;
                case 52:
                    if (str.equals("4")) {
                        resId = R.drawable.ic_005_status_icon;
                        break;
                    }
                    break;
                case 53:
                    if (str.equals("5")) {
                        resId = R.drawable.ic_006_status_icon;
                        break;
                    }
                    break;
            }
        }
        return ContextCompat.getDrawable(requireContext(), resId);
    }

    public final void initDayViews() {
        // Order matters: index i in each list must be the same day as pager page i and as the id
        // mapping in onClick.
        dayViews.add(getBinding().dayView1);
        dayViews.add(getBinding().dayView2);
        dayViews.add(getBinding().dayView3);
        dayViews.add(getBinding().dayView4);
        dayViews.add(getBinding().dayView5);
        dayViews.add(getBinding().dayView6);
        dayViews.add(getBinding().dayView7);
        dayTexts.add(getBinding().dayText1);
        dayTexts.add(getBinding().dayText2);
        dayTexts.add(getBinding().dayText3);
        dayTexts.add(getBinding().dayText4);
        dayTexts.add(getBinding().dayText5);
        dayTexts.add(getBinding().dayText6);
        dayTexts.add(getBinding().dayText7);
        dayIcons.add(getBinding().dayIcon1);
        dayIcons.add(getBinding().dayIcon2);
        dayIcons.add(getBinding().dayIcon3);
        dayIcons.add(getBinding().dayIcon4);
        dayIcons.add(getBinding().dayIcon5);
        dayIcons.add(getBinding().dayIcon6);
        dayIcons.add(getBinding().dayIcon7);
        ArrayList<LiveStarGift.DayStatus> arrayList = dayStatuses;
        LiveStarGift liveStarGift = this.liveStarGift;
        LiveStarGift liveStarGift2 = null;

        if (liveStarGift == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
            liveStarGift = null;
        }
        // Statuses are added as they are, nulls included, unlike in the adapter; updateDayViews
        // treats a null status as not finished.
        LiveStarGift.Status status = liveStarGift.list;
        if (status != null) {
            arrayList.add(status.monday);
            dayStatuses.add(status.tuesday);
            dayStatuses.add(status.wednesday);
            dayStatuses.add(status.thursday);
            dayStatuses.add(status.friday);
            dayStatuses.add(status.saturday);
            dayStatuses.add(status.sunday);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        LiveStarGift liveStarGift3 = this.liveStarGift;
        if (liveStarGift3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
        } else {
            liveStarGift2 = liveStarGift3;
        }
        // The adapter gets the same gift, so it pages only up to today while the tabs show all
        // seven days.
        LiveStarDayAdapter liveStarDayAdapter = new LiveStarDayAdapter(requireContext, liveStarGift2);
        getBinding().viewPager.setAdapter(liveStarDayAdapter);
    }

    public final boolean isDayUnlocked(int currentDay, int targetDay) {
        // A day is unlocked from index 0 up to and including today; with today at 3, days 0 to 3
        // are unlocked and 4 to 6 are not.
        return targetDay >= 0 && targetDay <= currentDay;
    }

    /**
     * Runs after initViews, so the first scroll to today happens before the page listener exists
     * and does not go through selectDay.
     */
    public final void setListeners() {
        getBinding().detailLayout.setOnClickListener(this);
        getBinding().dayView1.setOnClickListener(this);
        getBinding().dayText1.setOnClickListener(this);
        getBinding().dayView2.setOnClickListener(this);
        getBinding().dayText2.setOnClickListener(this);
        getBinding().dayView3.setOnClickListener(this);
        getBinding().dayText3.setOnClickListener(this);
        getBinding().dayView4.setOnClickListener(this);
        getBinding().dayText4.setOnClickListener(this);
        getBinding().dayView5.setOnClickListener(this);
        getBinding().dayText5.setOnClickListener(this);
        getBinding().dayView6.setOnClickListener(this);
        getBinding().dayText6.setOnClickListener(this);
        getBinding().dayView7.setOnClickListener(this);
        getBinding().dayText7.setOnClickListener(this);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LiveStarInfoDialog.this.selectDay(position);
            }
        });
    }

    public final void updateDayViews(int day) {
        LiveStarGift liveStarGift = this.liveStarGift;
        if (liveStarGift == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
            liveStarGift = null;
        }
        // Leaves the tabs untouched when the gift has no list or the day is outside 0 to 6.
        // Because dayStatuses is filled only when the list exists, this also keeps the get calls
        // below from running on an empty list.
        if (liveStarGift.list == null || day < 0 || day > 6) {
            return;
        }
        LiveStarGift liveStarGift2 = this.liveStarGift;
        if (liveStarGift2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
            liveStarGift2 = null;
        }
        int currentDay = LiveStarGift.weekdayIndex(liveStarGift2.today);
        int selectedColor = ContextCompat.getColor(requireContext(), R.color.white);
        int defaultColor = ContextCompat.getColor(requireContext(), R.color.white_ff80);
        int size = this.dayViews.size();
        // With today 2 and day 1 chosen, tabs 0 to 2 are enabled and tabs 3 to 6 disabled; only
        // tab 1 gets white text and a visible icon. Locked tabs only change their enabled state,
        // so their selected state and text color stay as they were.
        for (int i = 0; i < size; i++) {
            Object obj = this.dayViews.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            ImageView dayLayout = (ImageView) obj;
            Object obj2 = this.dayTexts.get(i);
            Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
            TextView dayText = (TextView) obj2;
            Object obj3 = this.dayIcons.get(i);
            Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
            ImageView iconView = (ImageView) obj3;
            if (isDayUnlocked(currentDay, i)) {
                dayLayout.setEnabled(true);
                LiveStarGift.DayStatus dayStatus = this.dayStatuses.get(i);
                // The selected state shows completion, not the current choice: it is set only when
                // that day's status is non-null and finished.
                dayLayout.setSelected(dayStatus != null && dayStatus.finished);
                dayText.setTextColor(i == day ? selectedColor : defaultColor);
            } else {
                dayLayout.setEnabled(false);
            }
            // The icon follows the chosen day even on a locked tab. INVISIBLE keeps each icon's
            // space in the layout.
            iconView.setVisibility(i == day ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void initViews() {
        // Any failure, such as an unset gift or a today index with no matching tab, is printed,
        // and the remaining steps in this block are skipped.
        try {
            getBinding().statusIcon.setImageDrawable(getStatusIcon());
            LiveStarGift liveStarGift = this.liveStarGift;
            if (liveStarGift == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
                liveStarGift = null;
            }
            if (!TextUtils.isEmpty(liveStarGift.desc)) {
                TextView textView = getBinding().descriptionText;
                LiveStarGift liveStarGift2 = this.liveStarGift;
                if (liveStarGift2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
                    liveStarGift2 = null;
                }
                textView.setText(liveStarGift2.desc);
            }
            LiveStarGift liveStarGift3 = this.liveStarGift;
            if (liveStarGift3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
                liveStarGift3 = null;
            }
            int currentDay = LiveStarGift.weekdayIndex(liveStarGift3.today);
            // Only today's tab is relabelled; the other day texts keep their layout text.
            this.dayTexts.get(currentDay).setText(getString(R.string.today));
            updateDayViews(currentDay);
            scrollToDay(currentDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scrollToDay(int day) {
        // An animated scroll; the pager clamps an index past its last page to that page, so
        // picking a locked day leaves the pager on the latest unlocked day.
        getBinding().viewPager.setCurrentItem(day, true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the lists and adapter must exist before initViews indexes dayTexts and
        // scrolls the pager, and listeners come last.
        initDayViews();
        initViews();
        setListeners();
    }

    public final void setLiveStarGift(@NotNull LiveStarGift liveStarGift) {
        Intrinsics.checkNotNullParameter(liveStarGift, "liveStarGift");
        this.liveStarGift = liveStarGift;
    }

    @Override
    @NotNull
    public DialogLiveStarInfoBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogLiveStarInfoBinding binding = DialogLiveStarInfoBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        return binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_star_info;
    }

    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        try {
            // -1 means the click chose no day, as with the detail link, which opens the gift's
            // ruleUrl through Router instead.
            int targetDay = -1;

            switch (view.getId()) {
                case R.id.day_view1:
                case R.id.day_text1:
                    targetDay = 0;
                    break;
                case R.id.day_view2:
                case R.id.day_text2:
                    targetDay = 1;
                    break;
                case R.id.day_view3:
                case R.id.day_text3:
                    targetDay = 2;
                    break;
                case R.id.day_view4:
                case R.id.day_text4:
                    targetDay = 3;
                    break;
                case R.id.day_view5:
                case R.id.day_text5:
                    targetDay = 4;
                    break;
                case R.id.day_view6:
                case R.id.day_text6:
                    targetDay = 5;
                    break;
                case R.id.day_view7:
                case R.id.day_text7:
                    targetDay = 6;
                    break;
                case R.id.detail_layout:
                    // getContext returns null once the fragment is detached, and the link tap is
                    // then ignored.
                    Context context = getContext();
                    if (context != null) {
                        LiveStarGift liveStarGift = this.liveStarGift;
                        if (liveStarGift == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("liveStarGift");
                            liveStarGift = null;
                        }
                        Router.routeUri(Uri.parse(liveStarGift.ruleUrl), context);
                    }
                    break;
            }
            // Locked days are not filtered here; the tabs mark the chosen day while the pager
            // stays within the unlocked pages.
            if (targetDay != -1) {
                selectDay(targetDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off background dimming and sets the bottom placement and the DialogPushAnim style
        // through the base dialog.
        setDimAmount(0.0f);
        setShowBottom(true);
        setAnimStyle(R.style.DialogPushAnim);
    }
}
