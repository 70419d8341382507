/*
 * Declares a RelativeLayout with eight TextView fields, two each for the hour-ten, hour-single,
 * minute-ten and minute-single positions, which its subclass fills in by id after inflating the
 * clock layout. Every constructor leads into the three-argument one, which keeps only a weak
 * reference to the context so the view does not hold it.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class ClockView extends RelativeLayout {
    public static String TAG = "ClockView";
    /**
     * These fields stay null until the subclass binds them in onViewChanged, so read them only
     * after inflation.
     */
    @ViewById
    protected TextView hourTenFirstView;
    @ViewById
    protected TextView hourTenSecondView;
    @ViewById
    protected TextView hourSingleFirstView;
    @ViewById
    protected TextView hourSingleSecondView;
    @ViewById
    protected TextView minuteTenFirstView;
    @ViewById
    protected TextView minuteTenSecondView;
    @ViewById
    protected TextView minuteSingleFirstView;
    @ViewById
    protected TextView minuteSingleSecondView;
    private WeakReference<Context> contextRef;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);
    }
}
