/*
 * Base activity for screens with a title bar. Every setContentView override calls initViews2,
 * which binds the title-bar views by id and applies titles from the class annotations. It then
 * sets up a white status bar on the first child of the content view. Subclasses change the bar
 * through the title, center-title and action-button helpers and override onTitleBarBtnActionClick
 * to react to the action button. Views missing from the layout are left null: btnAction users and
 * the title setters check for that, but the btnActionContainer and rootLayout helpers don't.
 */
package com.quaronia.live.activities;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.activity.ActivityTitleRes;

import unnamed.DensityUtils;
import unnamed.Logger;

public class TitledActivity extends BaseActivity implements View.OnClickListener {

    public Button btnAction;
    public LinearLayout backButtonContainer;
    public LinearLayout btnActionContainer;
    public ImageView titleIcon;
    public NiceEmojiTextView centerTitleText;
    public NiceEmojiTextView titleText;
    public RelativeLayout rootLayout;
    public TextView footerText;

    public void addBtnAction(View view) {
        btnActionContainer.addView(view);
    }

    /**
     * Wraps the icon in a 50dp by 50dp centred ImageView, then appends it like any other action
     * view.
     */
    public void addBtnAction(int icon, View.OnClickListener onClickListener) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px((float) 50), DensityUtils.dp2px((float) 50));
        layoutParams.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(onClickListener);
        addBtnAction(imageView);
    }

    /**
     * Clears any existing action views first, so the container holds only this one text button;
     * addRightItem appends instead.
     */
    public void addBtnNext(String nextText, View.OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setText(nextText);
        textView.setTextColor(getResources().getColor(R.color.text_orange));
        textView.setTextSize(14.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dp2px((float) 15), 0, DensityUtils.dp2px((float) 15), 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(onClickListener);
        removeAllBtnAction();
        btnActionContainer.addView(textView);
        showAllBtnAction();
    }

    /**
     * Styled like addBtnNext with orange 14sp text and 15dp side padding, but added next to the
     * existing action views.
     */
    public void addRightItem(String rightText, View.OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setText(rightText);
        textView.setTextColor(getResources().getColor(R.color.text_orange));
        textView.setTextSize(14.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dp2px((float) 15), 0, DensityUtils.dp2px((float) 15), 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(onClickListener);
        btnActionContainer.addView(textView);
        showAllBtnAction();
    }

    public void hideAllBtnAction() {
        btnActionContainer.setVisibility(View.GONE);
    }

    /**
     * Maps the clicked id to 0 for back and 1 for the action button, then dispatches. Any other id
     * is ignored.
     */
    @Override
    public void onClick(View view) {
        int i;
        switch (view.getId()) {
            case R.id.btn_action:
                i = 1;
                break;
            case R.id.btn_back:
                i = 0;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                onPressedBackBtn();
                break;
            case 1:
                onTitleBarBtnActionClick();
                return;
            default:
                return;
        }
    }

    public void onPressedBackBtn() {
        onBackPressed();
    }

    /**
     * Hook for subclasses; the default implementation only logs.
     */
    public void onTitleBarBtnActionClick() {
        Logger.debug("TitledActivity", "title bar btn click");
    }

    public void removeAllBtnAction() {
        btnActionContainer.removeAllViews();
    }

    public void removeBtnAction(View view) {
        btnActionContainer.removeView(view);
    }

    public void setBtnActionEnabled(boolean bool) {
        if (btnAction != null) {
            btnAction.setEnabled(bool);
        }
    }

    /**
     * Re-enables the button that initViews2 disabled, then sets its text and makes it visible.
     */
    public void setBtnActionText(String konw) {
        setBtnActionEnabled(true);
        if (btnAction != null) {
            btnAction.setText(konw);
            btnAction.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnActionVisibility(int i) {
        if (btnAction != null) {
            btnAction.setVisibility(i);
        }
    }

    /**
     * Empty or null text is ignored, so a blank title never overwrites the current one.
     */
    public void setCenterTitle(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            centerTitleText.setText(charSequence);
        }
    }

    /**
     * Also disables the back container and hides the icon; the try block absorbs a failure if
     * titleIcon or centerTitleText is missing from the layout.
     */
    public void setCenterTitleNoIcon(CharSequence title) {
        super.setTitle(title);
        if (backButtonContainer != null) {
            try {
                backButtonContainer.setEnabled(false);
                titleIcon.setVisibility(View.GONE);
                centerTitleText.setText("" + title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCenterTitleRes(@StringRes int titleResId) {
        setCenterTitle(getString(titleResId));
    }

    /**
     * Each setContentView variant rebinds the title bar, so views from the previous layout are
     * replaced.
     */
    @Override
    public void setContentView(@LayoutRes int resId) {
        super.setContentView(resId);
        initViews2();
    }

    /**
     * A non-null backButtonContainer is taken as the sign that a title bar was found; without it
     * only the window title changes.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (backButtonContainer != null) {
            try {
                titleText.setText("" + title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTitleBarIcon(@DrawableRes int icon) {
        try {
            if (titleIcon != null) {
                titleIcon.setImageResource(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setCenterTitleNoIcon, but writes to the left title text instead of the center one.
     */
    public void setTitleNoIcon(CharSequence title) {
        super.setTitle(title);
        if (backButtonContainer != null) {
            try {
                backButtonContainer.setEnabled(false);
                titleIcon.setVisibility(View.GONE);
                titleText.setText("" + title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews2();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        initViews2();
    }

    public void addView(View view) {
        rootLayout.addView(view);
    }

    /**
     * Delegates to setTitle(CharSequence) so the title-bar text updates too.
     */
    @Override
    public void setTitle(@StringRes int titleRes) {
        setTitle(getString(titleRes));
    }

    public void showAllBtnAction() {
        btnActionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Any view can come back null if the current layout lacks its id. Callers such as addBtnAction
     * depend on btnActionContainer being present.
     */
    public void initViews2() {
        try {
            rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
            titleText = ((NiceEmojiTextView) (this.findViewById(R.id.titleText)));
            this.backButtonContainer = ((LinearLayout) (this.findViewById(R.id.btn_back)));
            this.btnAction = ((Button) (this.findViewById(R.id.btn_action)));
            this.titleIcon = ((ImageView) (this.findViewById(R.id.title_icon)));
            this.btnActionContainer = ((LinearLayout) (this.findViewById(R.id.btnActionContainer)));
            this.centerTitleText = ((NiceEmojiTextView) (this.findViewById(R.id.centerTitleText)));
            this.footerText = ((TextView) (this.findViewById(R.id.txt_footer)));
            if (this.backButtonContainer != null) {
                // The back container and action button share one listener, taken from
                // weakActivity; onClick above tells them apart by view id.
                this.backButtonContainer.setOnClickListener((View.OnClickListener) weakActivity.get());
            }

            if (this.btnAction != null) {
                this.btnAction.setOnClickListener((View.OnClickListener) weakActivity.get());
            }

            // The action button starts disabled until setBtnActionText or
            // setBtnActionEnabled(true) turns it on.
            this.setBtnActionEnabled(false);

            Class cls = this.getClass();

            // An annotation value of 0 means no title, so that title is left unchanged.
            if (cls.isAnnotationPresent(ActivityTitleRes.class)) {
                ActivityTitleRes titleAnnotation = (ActivityTitleRes) (cls.getAnnotation(ActivityTitleRes.class));
                if (titleAnnotation.value() != 0) {
                    setTitle(titleAnnotation.value());
                }
            }

            if (cls.isAnnotationPresent(ActivityCenterTitleRes.class)) {
                int centerTitleRes = ((ActivityCenterTitleRes) (cls.getAnnotation(ActivityCenterTitleRes.class))).value();
                if (centerTitleRes != 0) {
                    setCenterTitle(this.getString(centerTitleRes));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try block so that a failure while binding views above doesn't skip the
        // status-bar setup.
        try {
            ViewGroup content = findViewById(android.R.id.content);
            View view = content.getChildAt(0);
            setupWhiteStatusBar(view);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
