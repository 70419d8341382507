/*
 * Shows the two PK scores and a progress bar that holds the left side's percentage share.
 * `updateScore` accepts only scores that change and never go down. While a side is paused, its
 * text reads as calculating, its stored score is kept, and the bar does not move. `reset` restores
 * zero scores and a 50/50 bar.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.Logger;

public class LivePkSourceProgressView extends RelativeLayout {
    public static final String TAG = LivePkSourceProgressView.class.getSimpleName();

    public TextView leftScoreText;
    public TextView rightScoreText;
    public ProgressBar progressBar;

    public int leftScore = 0;
    public int rightScore = 0;

    public LivePkSourceProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public LivePkSourceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePkSourceProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.pk_basic_info_layout, this);
        progressBar = view.findViewById(R.id.progress);
        leftScoreText = view.findViewById(R.id.left_score_text);
        rightScoreText = view.findViewById(R.id.right_score_text);
        // Runs after the views are found, since `reset` writes to them.
        reset();
    }

    public void reset() {
        leftScore = 0;
        rightScore = 0;

        leftScoreText.setText(getContext().getResources().getString(R.string.pk_left_score, 0));
        rightScoreText.setText(getContext().getResources().getString(R.string.pk_right_score, 0));
        progressBar.setProgress(50);
    }

    public void updateScore(int left, int right, boolean pauseLeft, boolean pauseRight) {
        // A paused side swaps the incoming value for the stored one, so that side cannot change in
        // this call.
        if (pauseLeft) {
            left = leftScore;
            leftScoreText.setText(getContext().getString(R.string.str_calculating));
        }
        if (pauseRight) {
            right = rightScore;
            rightScoreText.setText(getContext().getString(R.string.str_calculating));
        }
        // The calculating text for a paused side is already set before this early return.
        if ((leftScore == left && rightScore == right)) {
            return;
        }
        // A drop on either side rejects the whole update. For example, stored scores 10/5 and
        // incoming 12/4 leave both scores and the bar unchanged.
        if (leftScore > left || rightScore > right) {
            return;
        }
        leftScore = left;
        rightScore = right;
        try {
            if (!pauseLeft) {
                leftScoreText.setText(getContext().getResources().getString(R.string.pk_left_score, left));
            }
            if (!pauseRight) {
                rightScoreText.setText(getContext().getResources().getString(R.string.pk_right_score, right));
            }
            // The bar moves only when neither side is paused.
            if (!pauseLeft && !pauseRight) {
                int totalScore = left + right;
                // Stored scores start at 0 and never go down, so when the two scores differ their
                // total is above zero and the division below cannot be by zero.
                if (left == right) {
                    progressBar.setProgress(50);
                    Logger.log(TAG, "updateProgress ---> leftScore : " + left + " rightScore : " + right + " progress : " + 50);
                } else {
                    // The float share is truncated to an int. For example, scores 2 and 1 give 2/3
                    // × 100 = 66.67, which becomes 66.
                    int progress = (int) ((left * 1.0f / totalScore) * 100);
                    Logger.log(TAG, "updateProgress ---> leftScore : " + left + " rightScore : " + right + " progress : " + progress);
                    progressBar.setProgress(progress);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
