/*
 * Feeds a frame strip. setData turns a requested length into a list of Long values, one per cell,
 * and passes it to the base adapter's update. onCreateItemView builds each cell as a
 * KeyFrameItemView from the shared KeyFrameConfig. The constructor writes the cell size into that
 * config object itself, so anything else holding the same config sees the new size too.
 */
package com.quaronia.live.videoeditor.views.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.KeyFrameItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quaronia.live.views.ViewWrapper;
import unnamed.KeyFrameConfig;

public class KeyFrameAdapter extends RecyclerViewAdapterBase {
    private WeakReference<Context> contextRef;
    private KeyFrameConfig keyFrameConfig;
    private VideoOperationState operationState;
    private long duration;

    private HashMap<Integer, Object> stateMap = new HashMap<Integer, Object>();
    private HashMap<Integer, Object> viewMap = new HashMap<Integer, Object>();

    private final int itemWidth;
    private final int itemHeight;

    public KeyFrameAdapter(Context context, VideoOperationState operationState, KeyFrameConfig keyFrameConfig, int itemWidth, int itemHeight){
        contextRef = new WeakReference<Context>(context);

        this.keyFrameConfig = keyFrameConfig;
        this.keyFrameConfig.itemWidth = itemWidth;
        this.keyFrameConfig.itemHeight = itemHeight;

        this.operationState = operationState;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Builds one entry per unit of duration. Entry i is i × 1,000,000, computed as a long.
     */
    public void setData(long duration){
        this.duration = duration;
        List<Long> data = new ArrayList<Long>();
        // The video's usable length: operationState.videoDuration divided by 1000 and truncated,
        // so 3500 gives 3.
        int validDuration = (int)((float)operationState.videoDuration / 1000.f);
        // When the request runs past the usable length, the extra cells repeat the last real value
        // instead of continuing. With 3 usable and duration 5 the list is 0, 1000000, 2000000,
        // 2000000, 2000000; if none are usable, every cell is 0.
        if(validDuration < duration){
            for(int i=0; i<validDuration;i++){
                data.add(1000000L * i);
            }
            for(int i=validDuration;i<duration;i++){
                data.add(validDuration > 0 ? data.get(validDuration-1) : 0L);
            }
        }else{
            for(int i=0; i<duration;i++){
                data.add(1000000L * i);
            }
        }
        update(data);
    }

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        KeyFrameItemView view = new KeyFrameItemView(parent.getContext(), keyFrameConfig);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
        view.setLayoutParams(params);
        return view;
    }
}
