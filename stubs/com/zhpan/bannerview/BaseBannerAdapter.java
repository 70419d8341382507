// Stand-in for the zhpan banner/indicator library (com.zhpan.bannerview), which no registry here serves.
// Subclasses give the page layout (getLayoutId) and bind one item into it (bindData).
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates one page per item and forwards clicks with the holder's current position; unlike the
 * library, it never loops endlessly: the count is just the list size.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (pageClickListener != null && at != RecyclerView.NO_POSITION) {
                pageClickListener.onPageClick(v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
