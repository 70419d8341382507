/*
 * Base fragment for screens with a shared title bar. findViews binds the bar's title, subtitle,
 * icon, back, action and next views from the fragment's view, and routes clicks on three of them
 * to overridable hooks; the setters then change the text, color and visibility of those views. It
 * also owns one lazily created, non-cancelable progress dialog: each show bumps a counter that a
 * delayed hide compares against, and onDestroy dismisses the dialog and drops it. findViews must
 * run after the view exists and before the setters or the add and remove methods.
 */
package com.quaronia.live.fragments;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import unnamed.Logger;
import unnamed.WorkerPool;

public class TitledFragment extends BaseFragment implements View.OnClickListener {
    public RelativeLayout contentContainer;
    public LinearLayout backBtnLayout;
    public Button btnAction;
    public LinearLayout btnActionContainer;
    public ImageView iconView;
    public RelativeLayout titleBarLayout;
    public TextView titleView;
    public NiceEmojiTextView subtitleView;
    public ProgressDialog progressDialog;
    public TextView btnNext;
    /**
     * Counts showProgressDialog calls and serves only as a stamp for hideProgressDialog. If the
     * count is 3 when hide is called and a show raises it to 4 before the delayed task runs, the
     * task sees 3 != 4 and skips dismiss.
     */
    private volatile int progressDialogShowCount;


    /**
     * Needs findViews to have bound btnActionContainer; unlike the setters, this and the remove
     * methods have no null check.
     */
    public void addBtnAction(View button) {
        this.btnActionContainer.addView(button);
    }

    public void addView(View view) {
        this.contentContainer.addView(view);
    }

    public void setSubtitleText(CharSequence subtitle) {
        if (this.subtitleView != null) {
            try {
                // String.valueOf turns a null subtitle into the text "null"; any exception from
                // the view is printed and swallowed.
                this.subtitleView.setText(String.valueOf(subtitle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getBtnActionEnabled() {
        return this.btnAction.isEnabled();
    }

    /**
     * The lookups run in order inside one try. If getView() is null or a listener target is
     * missing, the exception is printed and every field after the failing step keeps its previous
     * value.
     */
    public void findViews() {
        try {
            View view = getView();
            this.contentContainer = view.findViewById(R.id.containerLayout);
            this.titleBarLayout = view.findViewById(R.id.titleBarLayout);
            this.titleView = view.findViewById(R.id.title);
            this.backBtnLayout = view.findViewById(R.id.btnReturn);
            this.btnAction = view.findViewById(R.id.btnReturnText);
            this.iconView = view.findViewById(R.id.fragment_title_image_view);
            this.btnNext = view.findViewById(R.id.btnNext);
            this.btnActionContainer = view.findViewById(R.id.btnActionContainer);
            this.subtitleView = view.findViewById(R.id.subtitle_id);
            this.backBtnLayout.setOnClickListener(this);
            this.btnAction.setOnClickListener(this);
            this.btnNext.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id to the three hooks; clicks from views with any other id are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnReturn) {
            onPressedBackBtn();
        } else if (id == R.id.btnReturnText) {
            onTitleBarBtnClick();
        } else if (id == R.id.btnNext) {
            onNextBtnClick();
        }
    }

    public void hideProgressDialog() {
        // Dismissal runs 10 ms later on WorkerPool, and the null check happens at that moment. A
        // showProgressDialog call within that window keeps the dialog shown.
        final int showCount = this.progressDialogShowCount;
        WorkerPool.postDelayed(new Runnable() {
            public void run() {
                try {
                    if (TitledFragment.this.progressDialog != null
                            && showCount == TitledFragment.this.progressDialogShowCount) {
                        TitledFragment.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing and clears the field, so a hide task posted
        // before destruction finds null and does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Hook for btnNext; here it only logs.
     */
    public void onNextBtnClick() {
        Logger.log("TitledFragment", "onNextBtnClick");
    }

    public void onPressedBackBtn() {
        // Skipped when the fragment is detached, since there is then no activity to go back in.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void onTitleBarBtnClick() {
        Logger.log("TitledFragment", "title bar btn click");
        onTitleBarBtnActionClick();
    }

    /**
     * The tap on the title bar's action button (btnReturnText), handed on by onTitleBarBtnClick;
     * the steps that use the button send their input from here.
     */
    protected void onTitleBarBtnActionClick() {
        Logger.log("TitledFragment", "title bar action click");
    }

    /**
     * Binds the title bar views of the fragment's layout, as findViews; subclasses call it from
     * onViewCreated, before setting the title or the action button.
     */
    public void initTitleBar() {
        findViews();
    }

    /**
     * The title in the middle of the title bar, as setTitle.
     */
    public void setCenterTitle(CharSequence title) {
        setTitle(title);
    }

    public void setCenterTitle(@StringRes int title) {
        setCenterTitle(getString(title));
    }

    public void removeAllBtnAction() {
        this.btnActionContainer.removeAllViews();
    }

    public void removeBtnAction(View button) {
        this.btnActionContainer.removeView(button);
    }

    public void setBackgroundColor(int color) {
        if (this.titleBarLayout != null) {
            this.titleBarLayout.setBackgroundColor(color);
        }
    }

    public void setBtnActionEnabled(boolean enabled) {
        if (this.btnAction != null) {
            this.btnAction.setEnabled(enabled);
        }
    }

    /**
     * Changes only the action button's text color, not its enabled state; returns early if the
     * button is unbound or the resources are null.
     */
    public void setBtnActionResourcesEnabled(boolean bEnable) {
        if (this.btnAction == null) {
            return;
        }
        try {
            Resources res = activityRef.get().getResources();
            if (res == null) {
                return;
            }
            if (bEnable) {
                this.btnAction.setTextColor(res.getColor(R.color.normal_red));
            } else {
                this.btnAction.setTextColor(res.getColor(2131100024));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBtnActionText(String text) {
        // Setting the text also makes the button visible, so callers need no separate
        // setBtnActionVisibility call.
        if (this.btnAction != null) {
            this.btnAction.setText(text);
            this.btnAction.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnActionVisibility(int visibility) {
        if (this.btnAction != null) {
            this.btnAction.setVisibility(visibility);
        }
    }

    /**
     * Only restyles btnNext's text color and background; it never calls setEnabled, so taps still
     * reach onNextBtnClick in either state.
     */
    public void setBtnNextEnable(boolean isEnabled) {
        if (this.btnNext == null) {
            return;
        }
        try {
            Resources res = activityRef.get().getResources();
            if (res == null) {
                return;
            }
            if (isEnabled) {
                this.btnNext.setTextColor(res.getColor(R.color.btn_text_blue_color));
                this.btnNext.setBackgroundResource(R.drawable.record_btn);
            } else {
                this.btnNext.setTextColor(res.getColor(2131099832));
                this.btnNext.setBackgroundResource(R.drawable.letters_btn_unclick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBtnNextText(String text) {
        if (this.btnNext != null) {
            this.btnNext.setText(text);
            this.btnNext.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnReturnBackgroundColor(int color) {
        if (this.btnAction != null) {
            this.btnAction.setBackgroundColor(color);
        }
    }

    public void setSubtitleRes(@StringRes int title) {
        setSubtitleText(getResources().getString(title));
    }

    public void setTitle(CharSequence title) {
        // Sets both the host activity's title and the title bar text; the title bar view may be
        // unbound, but the activity must be attached.
        getActivity().setTitle(title);
        if (this.titleView != null) {
            try {
                this.titleView.setText(String.valueOf(title));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTitle(@StringRes int title) {
        setTitle(getString(title));
    }

    public void showProgressDialog() {
        // Runs only while the fragment is attached, since the default loading message is read from
        // resources.
        if (isAdded()) {
            showProgressDialog(getString(R.string.common_loading));
        }
    }

    public void showProgressDialog(String msg) {
        this.progressDialogShowCount++;
        try {
            // The dialog is built once and reused; later calls only update its message.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity()) {
                    public void onBackPressed() {
                        try {
                            // Back on the dialog goes to the activity instead of cancelling the
                            // dialog; any failure is printed.
                            TitledFragment.this.activityRef.get().onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
            }
            this.progressDialog.setMessage(msg);
            // show() runs only when the dialog is not already showing, so repeated calls just
            // refresh the message.
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
