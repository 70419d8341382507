/*
 * Shows short Crouton messages inside this layout's container view for the Activity that created
 * it. Each show method first clears that Activity's croutons. It then builds a Configuration with
 * its duration and the two slide animations and shows the text in a Style, placed in the container
 * by id. The last Style and Configuration used are kept in fields. The Activity is held through a
 * WeakReference, and each show method does nothing once it is gone.
 */
package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.mobile.auth.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import unnamed.CroutonStyles;

@EViewGroup(2131558581)
public class CommonCroutonContainer extends RelativeLayout {
    /**
     * Read by every show method; when empty or cleared they all return without showing anything.
     */
    public WeakReference<Activity> activityRef;
    public Configuration croutonConfig;

    @ViewById(2131363423)
    public RelativeLayout container;
    public Style style;

    public CommonCroutonContainer(Context context) {
        super(context);
        initActivityRef(context);
    }

    public void clearCroutons() {
        WeakReference<Activity> weakReference = this.activityRef;
        // With no Activity left in the reference, the View's own Context is cast to Activity and
        // its croutons cleared instead.
        if (weakReference != null && weakReference.get() != null) {
            Crouton.clearCroutonsForActivity(this.activityRef.get());
        } else if (getContext() != null) {
            Crouton.clearCroutonsForActivity((Activity) getContext());
        }
    }

    public void showResLong(@StringRes int resId) {
        // Goes through showStyledRes, so it uses the centered white style, while showResShort goes
        // through showRes and showText with the centered black style; both last 3000 ms.
        showStyledRes(resId, 3000);
    }

    public void showResShort(@StringRes int resId) {
        showRes(resId, 3000);
    }

    public void showText(String text, int duration) {
        WeakReference<Activity> weakReference = this.activityRef;
        // A null or empty text shows nothing and leaves any crouton already showing, since
        // clearing happens only inside this check.
        if (weakReference != null && weakReference.get() != null && !TextUtils.isEmpty(text)) {
            clearCroutons();
            Activity activity = this.activityRef.get();
            this.style = CroutonStyles.centeredBlackStyle;
            Configuration build = new Configuration.Builder().setDuration(duration).setInAnimation(R.anim.abc_slide_in_top).setOutAnimation(R.anim.abc_slide_out_top).build();
            this.croutonConfig = build;
            // Passing the container's id places the crouton inside this layout instead of at the
            // top of the Activity.
            Crouton.showText(activity, text, this.style, 2131363423, build);
        }
    }

    public CommonCroutonContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initActivityRef(context);
    }

    public void showRes(@StringRes int resId, int duration) {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            // The string is resolved from the Activity and sent through showText, so an empty
            // string resource shows nothing.
            showText(this.activityRef.get().getString(resId), duration);
        }
    }

    public CommonCroutonContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initActivityRef(context);
    }

    public final void initActivityRef(Context context) {
        // The Context must be an Activity; any other Context makes this cast throw
        // ClassCastException and the constructor fail.
        this.activityRef = new WeakReference<>((Activity) context);
    }

    public void showStyledRes(@StringRes int resId, int duration) {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            // Unlike showText there is no empty-text check here, so an empty resource still clears
            // what is showing.
            clearCroutons();
            Activity activity = this.activityRef.get();
            this.style = CroutonStyles.centeredWhiteStyle;
            Configuration build = new Configuration.Builder().setDuration(duration).setInAnimation(R.anim.abc_slide_in_top).setOutAnimation(R.anim.abc_slide_out_top).build();
            this.croutonConfig = build;
            Crouton.showText(activity, activity.getString(resId), this.style, 2131363423, build);
        }
    }

    /**
     * The resource text for 3000 ms in the given style, inside the container; replaces any crouton
     * showing. Shows nothing when the Activity is gone.
     */
    public void showStyled(@StringRes int resId, Style croutonStyle) {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null && weakReference.get() != null) {
            clearCroutons();
            Activity activity = this.activityRef.get();
            this.style = croutonStyle;
            // The duration is fixed at 3000 here, while showText and showStyledRes take it as an
            // argument.
            Configuration build = new Configuration.Builder().setDuration(3000).setInAnimation(R.anim.abc_slide_in_top).setOutAnimation(R.anim.abc_slide_out_top).build();
            this.croutonConfig = build;
            Crouton.showText(activity, activity.getString(resId), this.style, 2131363423, build);
        }
    }

    /** A plain message, in the info style. */
    public void showMessage(@StringRes int resId) {
        showStyled(resId, CroutonStyles.infoStyle);
    }

    /** A hint about the input, in the info style. */
    public void showTip(@StringRes int resId) {
        showStyled(resId, CroutonStyles.infoStyle);
    }

    /** Input that cannot be sent, in the alert style. */
    public void showWarning(@StringRes int resId) {
        showStyled(resId, CroutonStyles.alertStyle);
    }

    /** A request that failed, in the alert style. */
    public void showError(@StringRes int resId) {
        showStyled(resId, CroutonStyles.alertStyle);
    }

    /** A save the server refused, in the alert style. */
    public void showFailedTip(@StringRes int resId) {
        showStyled(resId, CroutonStyles.alertStyle);
    }

    /** Takes away the crouton showing, as clearCroutons. */
    public void dismiss() {
        clearCroutons();
    }
}
