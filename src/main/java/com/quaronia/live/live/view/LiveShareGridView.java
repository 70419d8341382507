/*
 * Holds a share menu: a RecyclerView whose adapter lists shareItems as share channels and whose
 * item touches go to itemClickListener. initRecycler builds both once the layout views are bound,
 * so shareItems and itemClickListener must be assigned before that point. The activity, listener
 * and shareable are only stored here.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.PopupShareAdapter;
import com.quaronia.live.helpers.listeners.RecyclerItemClickListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ShareChannel;

@EViewGroup(R.layout.view_live_share_grid_view)
public class LiveShareGridView extends RelativeLayout {

    public Activity activity;

    /**
     * A fixed set of four channels; initRecycler builds the adapter from shareItems, not from this
     * array.
     */
    public static final ShareChannel[] SHARE_ITEMS = {
            ShareChannel.REPORT,
            ShareChannel.DELETE,
            ShareChannel.DOWNLOAD,
            ShareChannel.LINK
    };

    public List<ShareChannel> shareItems;

    public Shareable shareBase;

    public ShareListener listener;

    @ViewById(R.id.recyclerView)
    public RecyclerView recyclerView;

    public static interface ShareListener {
    }

    protected LiveShareGridView() {
        super(null);
    }

    public LiveShareGridView(Context context) {
        super(context);
    }

    public LiveShareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShareGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    public void initRecycler() {
        // toArray with a presized array yields a ShareChannel[] in list order; a null shareItems
        // throws here.
        adapter = new PopupShareAdapter(getContext(), shareItems.toArray(new ShareChannel[shareItems.size()]));
        recyclerView.setAdapter(adapter);
        // The callback is read at this moment, so assigning itemClickListener later does not reach
        // the touch listener.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), itemClickListener));
    }

    public Activity getActivity() {
        return activity;
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setShareBase(Shareable shareBase) {
        this.shareBase = shareBase;
    }

    public PopupShareAdapter adapter;
    public RecyclerItemClickListener.ItemClickCallback itemClickListener;
}
