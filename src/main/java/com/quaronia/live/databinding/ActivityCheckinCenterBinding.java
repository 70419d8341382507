/*
 * Binds a check-in center screen rooted at a RelativeLayout: header, content, history and reward
 * sections, a task area, a reward list, seven day labels, point, score, status, time, bonus, tip
 * and title texts, a CheckInView and a sign-day frame. inflate builds the tree from a fixed layout
 * resource and passes the root to bind, which finds each required child and hands them all to the
 * constructor. The root is stored twice, as rootView and rootLayout. The first missing child ends
 * binding with a NullPointerException naming its resource.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.checkin.CheckInView;
import android.widget.FrameLayout;
import com.quaronia.live.R;

/**
 * All references are final and set once. The constructor is public, so a caller can also build an
 * instance from views obtained elsewhere, without the checks that bind makes.
 */
public final class ActivityCheckinCenterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final LinearLayout rewardLayout;

    /**
     * Holds the very same object as rootView, so either field may be used; there is no separate
     * view behind it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout taskLayout;

    @NonNull
    public final RecyclerView rewardList;

    @NonNull
    public final TextView countText;

    /**
     * The seven day labels are declared, looked up and passed in the order seven, six, five, four,
     * one, three, two, not by day number. A new field must take the same position in all three
     * places.
     */
    @NonNull
    public final TextView daySevenText;

    @NonNull
    public final TextView daySixText;

    @NonNull
    public final TextView dayFiveText;

    @NonNull
    public final TextView dayFourText;

    @NonNull
    public final TextView dayOneText;

    @NonNull
    public final TextView dayThreeText;

    @NonNull
    public final TextView dayTwoText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView bonusText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckInView checkInView;

    /**
     * The one child looked up by a named R.id constant. A miss throws from its own check instead
     * of breaking out with id set.
     */
    @NonNull
    public final FrameLayout signDayLayout;

    /**
     * Stores the arguments unchecked and in parameter order. With sixteen TextViews in a row, two
     * swapped arguments still compile and bind the wrong labels.
     */
    public ActivityCheckinCenterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout historyLayout,
            @NonNull LinearLayout rewardLayout, @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout taskLayout, @NonNull RecyclerView rewardList, @NonNull TextView countText,
            @NonNull TextView daySevenText, @NonNull TextView daySixText, @NonNull TextView dayFiveText,
            @NonNull TextView dayFourText, @NonNull TextView dayOneText, @NonNull TextView dayThreeText,
            @NonNull TextView dayTwoText, @NonNull TextView pointsText, @NonNull TextView ruleText,
            @NonNull TextView scoreText, @NonNull TextView statusText, @NonNull TextView timeText,
            @NonNull TextView bonusText, @NonNull TextView tipText, @NonNull TextView titleText,
            @NonNull CheckInView checkInView, @NonNull FrameLayout signDayLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.historyLayout = historyLayout;
        this.rewardLayout = rewardLayout;
        this.rootLayout = rootLayout;
        this.taskLayout = taskLayout;
        this.rewardList = rewardList;
        this.countText = countText;
        this.daySevenText = daySevenText;
        this.daySixText = daySixText;
        this.dayFiveText = dayFiveText;
        this.dayFourText = dayFourText;
        this.dayOneText = dayOneText;
        this.dayThreeText = dayThreeText;
        this.dayTwoText = dayTwoText;
        this.pointsText = pointsText;
        this.ruleText = ruleText;
        this.scoreText = scoreText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.bonusText = bonusText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.checkInView = checkInView;
        this.signDayLayout = signDayLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckinCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes get no LayoutParams until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent only to get LayoutParams, then adds the root itself when
     * attachToParent is true, which requires a non-null parent. Binding runs after the add.
     */
    @NonNull
    public static ActivityCheckinCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558444, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, and the first null result breaks out with that ID. For
     * example, with contentLayout and headerLayout present but historyLayout absent, the break
     * runs with id holding historyLayout's constant, and neither rewardLayout nor any later view
     * is looked up.
     */
    @NonNull
    public static ActivityCheckinCenterBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            id = 2131363223;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363272;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363358;
            LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }

            id = 2131363375;
            LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            // The root view also has an ID of its own and is bound a second time.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // A root that is not a RelativeLayout has already thrown ClassCastException at the
            // cast above. That happens after the first four lookups succeed, but before this view
            // and the later ones are checked.
            id = 2131363895;
            RelativeLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskLayout == null) {
                break missingId;
            }

            id = 2131363991;
            RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
            if (rewardList == null) {
                break missingId;
            }

            id = 2131364371;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131364372;
            TextView daySevenText = ViewBindings.findChildViewById(rootView, id);
            if (daySevenText == null) {
                break missingId;
            }

            id = 2131364373;
            TextView daySixText = ViewBindings.findChildViewById(rootView, id);
            if (daySixText == null) {
                break missingId;
            }

            id = 2131364380;
            TextView dayFiveText = ViewBindings.findChildViewById(rootView, id);
            if (dayFiveText == null) {
                break missingId;
            }

            id = 2131364381;
            TextView dayFourText = ViewBindings.findChildViewById(rootView, id);
            if (dayFourText == null) {
                break missingId;
            }

            id = 2131364387;
            TextView dayOneText = ViewBindings.findChildViewById(rootView, id);
            if (dayOneText == null) {
                break missingId;
            }

            id = 2131364431;
            TextView dayThreeText = ViewBindings.findChildViewById(rootView, id);
            if (dayThreeText == null) {
                break missingId;
            }

            id = 2131364438;
            TextView dayTwoText = ViewBindings.findChildViewById(rootView, id);
            if (dayTwoText == null) {
                break missingId;
            }

            id = 2131364521;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }

            id = 2131364522;
            TextView ruleText = ViewBindings.findChildViewById(rootView, id);
            if (ruleText == null) {
                break missingId;
            }

            id = 2131364523;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = 2131364529;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131364734;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131364831;
            TextView bonusText = ViewBindings.findChildViewById(rootView, id);
            if (bonusText == null) {
                break missingId;
            }

            id = 2131364837;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = 2131364855;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131365013;
            CheckInView checkInView = ViewBindings.findChildViewById(rootView, id);
            if (checkInView == null) {
                break missingId;
            }

            FrameLayout signDayLayout = ViewBindings.findChildViewById(rootView, R.id.sign_day_layout);
            if (signDayLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.sign_day_layout)));
            }
            // rootLayout fills both the rootView and rootLayout parameters, which is how the two
            // fields end up as one object.
            return new ActivityCheckinCenterBinding(rootLayout, contentLayout, headerLayout, historyLayout,
                    rewardLayout, rootLayout, taskLayout, rewardList, countText, daySevenText, daySixText,
                    dayFiveText, dayFourText, dayOneText, dayThreeText, dayTwoText, pointsText, ruleText,
                    scoreText, statusText, timeText, bonusText, tipText, titleText, checkInView, signDayLayout);
        }
        // Reached only by a break; the ID left in id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
