/*
 * Shows a bottom sheet with a seven-slot weekly strip and a pager of per-day pages, all built from
 * one LiveStarGift that must be supplied through setLiveStarGift before the view is created.
 * onViewCreated first fills the parallel per-slot lists and the pager adapter. It then draws the
 * status badge, the description and today's label, and wires the listeners last. Taps on a day
 * icon or label and pager swipes all go through selectDay, which restyles the strip through
 * updateDayViews and moves the pager. Only slots from the first day up to today are enabled, and
 * the pager holds pages for those slots alone.
 */
package com.quaronia.live.live.dialog;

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
import com.quaronia.live.base.vp.BasePagerAdapter;
import com.quaronia.live.databinding.DialogLiveStarInfoBinding;
import com.quaronia.live.live.data.LiveStarGift;
import com.quaronia.live.live.view.LiveStarDayItemView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Router;

public final class LiveStarInfoDialog extends KtBaseVBDialogFragment<DialogLiveStarInfoBinding> implements View.OnClickListener {
    /**
     * dayIcons, dayTexts, dayMarks and dayStatuses share one index per day slot, 0 to 6, in the
     * order initDayViews adds them; slot 0 pairs dayView1, dayText1, dayIcon1 and the monday
     * status.
     */
    @NotNull
    public ArrayList<TextView> dayTexts = new ArrayList<>();

    @NotNull
    public ArrayList<ImageView> dayIcons = new ArrayList<>();

    @NotNull
    public ArrayList<ImageView> dayMarks = new ArrayList<>();

    /**
     * Entries may be null when the matching day is absent from the status list, so updateDayViews
     * checks each entry before reading finished.
     */
    @NotNull
    public ArrayList<LiveStarGift.DayStatus> dayStatuses = new ArrayList<>();

    /**
     * Shared by every method here and passed to the pager adapter; it is read with no null check.
     */
    public LiveStarGift liveStarGift;

    /**
     * Any exception here, such as today's index falling outside dayTexts, is printed and the
     * remaining steps are skipped, so the strip and pager can stay unstyled.
     */
    public void initViews() {
        try {
            getBinding().statusIcon.setImageDrawable(getStatusDrawable());
            if (!TextUtils.isEmpty(liveStarGift.desc)) {
                getBinding().descriptionText.setText(liveStarGift.desc);
            }
            int today = LiveStarGift.weekdayIndex(liveStarGift.today);
            // Today's slot gets a fixed label from resources, and then the strip and the pager
            // both start on today.
            dayTexts.get(today).setText(getString(2131822424));

            updateDayViews(today);
            setPagerItem(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public DialogLiveStarInfoBinding initBinding(@NotNull View view) {
        DialogLiveStarInfoBinding bind = DialogLiveStarInfoBinding.bind(view);
        return bind;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_star_info;
    }

    /**
     * Scrolls smoothly. ViewPager clamps the index to its last page, and the pager only has pages
     * up to today, so picking a later slot lands on today's page.
     */
    public void setPagerItem(int item) {
        getBinding().viewPager.setCurrentItem(item, true);
    }

    public void setListeners() {
        // Each day's icon and its label are routed to the same slot index in onClick.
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

        // Swipes also go through selectDay, which keeps the strip on the page being shown.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDay(position);
            }
        });
    }

    /**
     * When the pager actually changes page, onPageSelected calls back into selectDay with the page
     * it landed on, and that call restyles the strip again for that page.
     */
    public void selectDay(int day) {
        updateDayViews(day);
        setPagerItem(day);
    }

    /**
     * Does nothing when the status list is missing or when day is outside 0 to 6. Example: with
     * today at index 2 and day 1, slots 0 to 2 are enabled, label 1 gets the select colour and
     * labels 0 and 2 the default colour, slots 3 to 6 are disabled, and only mark 1 is visible.
     */
    public void updateDayViews(int day) {
        if (liveStarGift.list != null && day >= 0 && day <= 6) {
            int today = LiveStarGift.weekdayIndex(liveStarGift.today);
            int selectColor = ContextCompat.getColor(requireContext(), 2131099834);
            int defaultColor = ContextCompat.getColor(requireContext(), 2131099827);
            // Loops over dayIcons, so nothing is drawn until initDayViews has filled the lists;
            // with a non-null list, dayStatuses then holds one entry per slot.
            int size = dayIcons.size();
            for (int i = 0; i < size; i++) {
                ImageView dayIcon = dayIcons.get(i);
                TextView dayText = dayTexts.get(i);
                ImageView dayMark = dayMarks.get(i);
                if (isDayUnlocked(today, i)) {
                    dayIcon.setEnabled(true);
                    dayIcon.setSelected(dayStatuses.get(i) != null && dayStatuses.get(i).finished);
                    dayText.setTextColor(i == day ? selectColor : defaultColor);

                } else {
                    // Locked slots are only disabled, so their label keeps whatever colour it had
                    // before.
                    dayIcon.setEnabled(false);
                }
                // The mark follows the chosen slot even when that slot is locked.
                dayMark.setVisibility(i == day ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    // Days from the start of the week up to today are unlocked.
    public boolean isDayUnlocked(int today, int i) {
        return i >= 0 && i <= today;
    }

    /**
     * A missing status list leaves dayStatuses empty.
     */
    public void initDayViews() {
        // Views are added in slot order, and the per-slot index used everywhere else depends on
        // that order.
        dayIcons.add(getBinding().dayView1);
        dayIcons.add(getBinding().dayView2);
        dayIcons.add(getBinding().dayView3);
        dayIcons.add(getBinding().dayView4);
        dayIcons.add(getBinding().dayView5);
        dayIcons.add(getBinding().dayView6);
        dayIcons.add(getBinding().dayView7);

        dayTexts.add(getBinding().dayText1);
        dayTexts.add(getBinding().dayText2);
        dayTexts.add(getBinding().dayText3);
        dayTexts.add(getBinding().dayText4);
        dayTexts.add(getBinding().dayText5);
        dayTexts.add(getBinding().dayText6);
        dayTexts.add(getBinding().dayText7);

        dayMarks.add(getBinding().dayIcon1);
        dayMarks.add(getBinding().dayIcon2);
        dayMarks.add(getBinding().dayIcon3);
        dayMarks.add(getBinding().dayIcon4);
        dayMarks.add(getBinding().dayIcon5);
        dayMarks.add(getBinding().dayIcon6);
        dayMarks.add(getBinding().dayIcon7);

        LiveStarGift.Status list = liveStarGift.list;

        if (list != null) {
            dayStatuses.add(list.monday);
            dayStatuses.add(list.tuesday);
            dayStatuses.add(list.wednesday);
            dayStatuses.add(list.thursday);
            dayStatuses.add(list.friday);
            dayStatuses.add(list.saturday);
            dayStatuses.add(list.sunday);
        }

        // The adapter reads the gift itself, and it is attached here so the pager has pages before
        // initViews asks for today's page.
        DayPagerAdapter adapter = new DayPagerAdapter(requireContext(), liveStarGift);
        getBinding().viewPager.setAdapter(adapter);
    }


    // Picks the badge drawable for the current numerator value ("0" and unknown values use the default).
    public Drawable getStatusDrawable() {
        String numerator = liveStarGift.numerator;
        // A null numerator also keeps this default.
        int resource = 2131231796;
        if (numerator != null) {
            switch (numerator) {
                case "0":
                    break;
                case "1":
                    resource = 2131231797;
                    break;
                case "2":
                    resource = 2131231798;
                    break;
                case "3":
                    resource = 2131231799;
                    break;
                case "4":
                    resource = 2131231800;
                    break;
                case "5":
                    resource = 2131231801;
                    break;
            }
        }
        return ContextCompat.getDrawable(requireContext(), resource);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDimAmount(0);
        setShowBottom(true);
        setAnimStyle(2131886883);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initDayViews fills the lists and the adapter that initViews uses, and
        // setListeners comes after initViews, so the pager's first move does not re-enter
        // selectDay.
        initDayViews();
        initViews();
        setListeners();
    }

    @Override
    public void onClick(@NotNull View v) {
        try {
            // Icon and label ids for the same day map to one slot index. Exceptions, including any
            // from opening the rule link, are printed rather than rethrown.
            switch (v.getId()) {
                case R.id.day_view1:
                case R.id.day_text1:
                    selectDay(0);
                    break;
                case R.id.day_view2:
                case R.id.day_text2:
                    selectDay(1);
                    break;
                case R.id.day_view3:
                case R.id.day_text3:
                    selectDay(2);
                    break;
                case R.id.day_view4:
                case R.id.day_text4:
                    selectDay(3);
                    break;
                case R.id.day_view5:
                case R.id.day_text5:
                    selectDay(4);
                    break;
                case R.id.day_view6:
                case R.id.day_text6:
                    selectDay(5);
                    break;
                case R.id.day_view7:
                case R.id.day_text7:
                    selectDay(6);
                    break;
                case R.id.detail_layout:
                    Context context = getContext();
                    // Skipped when the fragment is no longer attached, because getContext then
                    // returns null.
                    if (context != null) {
                        Router.routeUriWithContext(Uri.parse(liveStarGift.ruleUrl), context);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the view is created, because initDayViews reads the gift's list with
     * no null check.
     */
    public void setLiveStarGift(@NotNull LiveStarGift liveStarGift) {
        this.liveStarGift = liveStarGift;
    }

    /**
     * Holds one page per day, from Monday through today. A missing day gets an empty DayStatus, so
     * every page binds a non-null item. With no list there are no pages. Example: weekday index 3
     * gives subList(0, 4), which is four pages, Monday to Thursday.
     */
    public static final class DayPagerAdapter extends BasePagerAdapter<LiveStarGift.DayStatus> {
        @NotNull
        public final LiveStarGift gift;

        public DayPagerAdapter(@NotNull Context context, @NotNull LiveStarGift gift) {
            super(context);
            this.gift = gift;

            // Nulls are replaced here so every page has an item, unlike dayStatuses, which keeps
            // the null entries.
            List<LiveStarGift.DayStatus> days = new ArrayList<>();
            LiveStarGift.Status list = gift.list;
            if (list != null) {
                days.add(list.monday != null ? list.monday : new LiveStarGift.DayStatus());
                days.add(list.tuesday != null ? list.tuesday : new LiveStarGift.DayStatus());
                days.add(list.wednesday != null ? list.wednesday : new LiveStarGift.DayStatus());
                days.add(list.thursday != null ? list.thursday : new LiveStarGift.DayStatus());
                days.add(list.friday != null ? list.friday : new LiveStarGift.DayStatus());
                days.add(list.saturday != null ? list.saturday : new LiveStarGift.DayStatus());
                days.add(list.sunday != null ? list.sunday : new LiveStarGift.DayStatus());
            }
            // Only pages up to and including today are shown.
            List<LiveStarGift.DayStatus> subDays = days.subList(0, Math.min(days.size(), LiveStarGift.weekdayIndex(gift.today) + 1));
            getData().addAll(subDays);
        }

        @Override
        @NotNull
        public View createView(int position) {
            // Page position equals the day slot, because the page list always starts at the first
            // slot.
            LiveStarDayItemView view = new LiveStarDayItemView(getContext2());
            view.bind(position, gift, getItem(position));
            return view;
        }
    }
}
