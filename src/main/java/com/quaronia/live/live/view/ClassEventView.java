/*
 * Shows a class event as a rounded badge with an icon and a title. The background color comes from
 * the event's color string. setData redraws the rounded background only when that color changes,
 * then sets the icon URI and text.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.databinding.LiveClassIconBinding;
import com.quaronia.live.live.data.ClassEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;

public final class ClassEventView extends RelativeLayout {

    @NotNull
    public static final Companion companion = new Companion(null);
    public static final int defaultRadius = DensityUtils.dp2px(4f);
    /**
     * Eight values, an x and a y radius for each of the four corners, all 4 dp.
     */
    @NotNull
    public static final float[] defaultRadii = new float[] { defaultRadius, defaultRadius,
            defaultRadius, defaultRadius,
            defaultRadius, defaultRadius,
            defaultRadius, defaultRadius };
    public LiveClassIconBinding binding;
    /**
     * Last background color applied, so repeated setData calls with the same color keep the
     * existing drawable.
     */
    public int color;

    public ClassEventView(@NotNull Context context) {
        super(context);
        initView(context);
    }

    public ClassEventView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClassEventView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LiveClassIconBinding b = LiveClassIconBinding.inflate(LayoutInflater.from(context), this, true);
        binding = b;
    }

    public final void setData(@NotNull ClassEvent event) {
        try {
            // parseColor throws on a string it cannot parse, which also skips the icon and title
            // updates; the exception is only printed.
            int bgColor = Color.parseColor(event.backgroundColor);
            if (bgColor != color) {
                color = bgColor;
                ShapeDrawable bg = new ShapeDrawable();
                bg.setShape(new RoundRectShape(defaultRadii, null, null));
                bg.getPaint().setColor(color);
                setBackground(bg);
            }
            binding.ivIcon.setUri(Uri.parse(event.icon));
            binding.tvTitle.setText(event.text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
