/*
 * A title bar that inflates its layout into itself and styles the title from TitleBar XML
 * attributes. It wires the return area to the hosting Activity's back action. The action button is
 * configured either from XML or later through setBtnActionText. Attributes are read once in the
 * two-argument constructor and stored in fields, so setBtnActionText reuses the same colour, size
 * and background.
 */
package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import unnamed.ImageUtils2;

public class TitlebarView extends RelativeLayout {
    private Button actionButton;
    private String actionText;
    private int actionTextColor;
    private float actionTextSize;
    private Drawable actionBackground;
    private View actionView;
    private LinearLayout actionContainer;
    private float titleTextSize;
    private int titleTextColor;

    private String titleText;
    private Drawable titleBackground;
    private NiceEmojiTextView titleView;
    private LinearLayout returnView;
    private TitlebarListener listener;

    public interface TitlebarListener {
    }

    public TitlebarView(Context context) {
        // Delegates to the two-argument constructor so the layout is still inflated; with null
        // attrs every attribute takes its default.
        this(context, null);
    }

    public TitlebarView(final Context context, AttributeSet attrs) {
        // The three-argument constructor only calls super, so inflating and reading attributes
        // happen here, after it returns.
        this(context, attrs, 0);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.titlebar, this);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar);
        titleBackground = ta
                .getDrawable(4);
        titleText = ta.getString(7);
        // The default is 18sp converted to pixels; at a font scale factor of 2, that gives 36px.
        // setTextSize later uses COMPLEX_UNIT_PX so the value is not scaled twice.
        titleTextSize = ta.getDimensionPixelSize(
                6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                        getResources().getDisplayMetrics()));
        titleTextColor = ta.getColor(5,
                getResources().getColor(R.color.black_text_color));

        actionBackground = ta
                .getDrawable(0);
        actionText = ta.getString(3);
        actionTextSize = ta.getDimensionPixelSize(
                2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                        getResources().getDisplayMetrics()));
        actionTextColor = ta.getColor(1,
                getResources().getColor(R.color.own_button_normal_color));
        // Recycles the TypedArray once every attribute has been copied out; it must not be read
        // after this.
        ta.recycle();
        titleView = (NiceEmojiTextView) findViewById(R.id.titlebar_title);
        returnView = (LinearLayout) findViewById(R.id.titlebar_return);
        actionContainer = (LinearLayout) findViewById(R.id.titlebar_action_container);
        actionButton = (Button) findViewById(R.id.titlebar_action_btn);

        {
            // A missing title attribute shows as empty text rather than null.
            String titleText = this.titleText == null ? "" : this.titleText;
            titleView.setText(titleText);
            Drawable temp = titleBackground == null ? getResources()
                    .getDrawable(R.drawable.btn_title_return_bg)
                    : titleBackground;
            ImageUtils2.setViewBackground(titleView, temp);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        {
            returnView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back action only runs when the view was created with an Activity
                    // context; any other context makes the click do nothing.
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                        if (listener != null) {
                            TitlebarListener current = listener;
                        }
                    }
                }
            });
        }

        // Styling and the click listener are applied only when the XML gives action text;
        // otherwise the button keeps its layout defaults.
        if (!TextUtils.isEmpty(actionText)) {
            actionButton.setText(actionText);
            Drawable temp = actionBackground == null ? getResources()
                    .getDrawable(R.drawable.btn_title_return_bg)
                    : actionBackground;
            ImageUtils2.setViewBackground(actionButton, temp);
            actionButton.setTextColor(actionTextColor);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        TitlebarListener current = listener;
                    }
                }
            });
        }
    }

    /**
     * Does not inflate or look up children, so the setters in this class need the views that only
     * the two-argument path finds.
     */
    public TitlebarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Repeats the constructor's action-button styling with the values read from XML, so text can
     * be set here when the XML gave none; each call replaces the click listener.
     */
    public void setBtnActionText(String actionText) {
        actionButton.setText(actionText);
        Drawable temp = actionBackground == null ? getResources()
                .getDrawable(R.drawable.btn_title_return_bg)
                : actionBackground;
        ImageUtils2.setViewBackground(actionButton, temp);
        actionButton.setTextColor(actionTextColor);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    TitlebarListener current = listener;
                }
            }
        });
    }

    public void setBtnTitle(String title) {
        titleView.setText(title);
    }

    public View getActionView() {
        return actionView;
    }

    /**
     * Adds the view directly to this RelativeLayout, not to actionContainer, with no layout rules;
     * calling twice adds both views but only the last is returned by getActionView.
     */
    public void setActionView(View actionView) {
        this.actionView = actionView;
        addView(actionView);
    }


    public void setListener(TitlebarListener listener) {
        this.listener = listener;
    }

    public void setBtnActionEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }
}
