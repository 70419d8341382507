/*
 * Shows progress through a timed trial task: the completed count out of the total, the elapsed
 * minutes out of the required minutes, and a progress bar. setData fills the views and, unless a
 * timer is running, records startTime and schedules tickTask once a minute on a one-thread
 * executor. Each tick works out the whole minutes since startTime and posts updateProgress to the
 * UI thread. When the required minutes are reached, updateProgress stops the timer and shows the
 * count plus one. If that reaches the total, it notifies the listener.
 */
package com.quaronia.live.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.TryLiveInfo;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.NamedThreadFactory;
import unnamed.Logger;
import unnamed.WorkerPool;
import unnamed.LiveTryTaskCompleteListener;

public class TryLiveTaskView extends LinearLayout {

    private TextView timesView;
    private TextView durationView;
    private ProgressBar progressBar;

    /**
     * Written on the UI thread and read by the timer thread, hence volatile.
     */
    private volatile long startTime;
    private ScheduledExecutorService timer;

    /**
     * Stops setData from starting a second timer. stopTimer resets it.
     */
    private volatile boolean running = false;

    private TryLiveInfo info;

    private LiveTryTaskCompleteListener completeListener;


    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Integer division truncates to whole minutes. For example, 150000 ms elapsed gives 2,
            // and the first run, at delay 0, gives 0.
            int mm = (int) ((System.currentTimeMillis() - startTime) / 1000L / 60);
            Logger.debug("TryLiveTaskView", "mm : " + mm);
            WorkerPool.runOnUiThread(() -> TryLiveTaskView.this.updateProgress(mm));
        }
    };

    public TryLiveTaskView(Context context) {
        super(context);
        initViews(context);
    }

    public TryLiveTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TryLiveTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TryLiveTaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context){
        // Inflating with this as the root attaches the layout's views to this LinearLayout before
        // they are looked up.
        View root = View.inflate(context, R.layout.live_try_live_task, this);
        timesView = (TextView) root.findViewById(R.id.tv_try_live_times);
        durationView = (TextView) root.findViewById(R.id.tv_try_live_time_duration);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);


    }


    public void setData(TryLiveInfo data){
        info = data;
        // The template is filled with nowNum and totalNum. highlightText then colors the first
        // occurrence of nowNum's digits.
        String nowTimes = String.format(getContext().getResources().getString(R.string.live_try_task_complete_times),data.nowNum, data.totalNum);
        timesView.setText(highlightText(nowTimes, String.valueOf(data.nowNum), getContext().getResources().getColor(R.color.brand_color)));

        String durationStr = String.format(getContext().getResources().getString(R.string.live_try_task_current_duration), 0, data.allMinutes);
        durationView.setText(highlightText(durationStr, String.valueOf(0), getContext().getResources().getColor(R.color.brand_color)));
        progressBar.setMax(data.allMinutes);
        progressBar.setProgress(0);

        // A later setData call while running resets the texts and the bar but keeps the original
        // startTime and timer.
        if(!running){
            startTime = System.currentTimeMillis();
            timer = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("nice-live-try_task_duration"));
            // The first tick runs at once, then once every minute.
            timer.scheduleAtFixedRate(tickTask,0,1,TimeUnit.MINUTES);
            running = true;
        }
    }

    public final void stopTimer(){
        try{
            if(timer != null) {
                if (!timer.isShutdown()) {
                    timer.shutdown();
                    // Clearing the field lets the next setData create a fresh executor.
                    timer = null;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // running is cleared even if shutdown throws, so the next setData can start a timer.
            running = false;
        }
    }

    private static SpannableString highlightText(@NonNull String coloredText, @NonNull String highlightedText, int color){
        SpannableString string = new SpannableString(coloredText);
        // Colors only the first occurrence of highlightedText. The end index is exclusive.
        int startIndex = coloredText.indexOf(highlightedText);
        int endIndex = startIndex+highlightedText.length();
        string.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }

    private void updateProgress(int mm){
        // The goal is reached when the elapsed minutes are at or above allMinutes.
        if(mm >= info.allMinutes){
            stopTimer();
            // The count shown is nowNum plus one. info itself is not changed.
            int current = info.nowNum + 1;
            String nowTimes = String.format(getContext().getResources().getString(R.string.live_try_task_complete_times),current, info.totalNum);
            timesView.setText(highlightText(nowTimes, String.valueOf(current), getContext().getResources().getColor(R.color.brand_color)));
            // For example, nowNum 4 and totalNum 5 give current 5, which fires the listener.
            if(current >= info.totalNum ){
                if(completeListener != null){
                    completeListener.onLiveTryTaskComplete();
                }
            }
        }

        // The minute text and bar are updated on every tick, including the one that completes the
        // task.
        String durationStr = String.format(getContext().getResources().getString(R.string.live_try_task_current_duration), mm, info.allMinutes);
        durationView.setText(highlightText(durationStr, String.valueOf(mm), getContext().getResources().getColor(R.color.brand_color)));
        progressBar.setProgress(mm);

    }

    /**
     * The listener is called from updateProgress on the UI thread once the completed count reaches
     * the total. null disables it.
     */
    public void setCompleteListener(LiveTryTaskCompleteListener listener){
        this.completeListener = listener;
    }
}
