/*
 * Shows a bottom dialog that lists the managers of a live session, with an online/total count in
 * the title, a help link and an empty view. The constructor only stores the Live and
 * LiveManagerInfo; onCreate sizes the window, then findViews and setUpViews fill the list from
 * managerInfo.managers. Taps on a row reach itemClickListener. A remove tap logs an event and
 * opens a confirm dialog. Its positive button calls LiveApi2.unsetAdmin, and success removes the
 * row, lowers the stored counts and redraws the title, while failure only shows a toast.
 */
package com.quaronia.live.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonDialog;
import unnamed.LiveApi2;
import unnamed.Router;
import unnamed.DensityUtils;

public class LiveManagerInfoDialog extends Dialog {
    public TextView countText;
    public TextView emptyView;
    public LinearLayout linkLayout;
    public RecyclerView managerList;

    public LiveManagerAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LiveManagerInfo managerInfo;
    public Live live;

    /**
     * The adapter hands this listener to every row view. The remove event is logged as soon as the
     * confirm dialog opens, whether or not the user then confirms.
     */
    public LiveManagerItemView.ItemActionListener itemClickListener = new LiveManagerItemView.ItemActionListener() {

        @Override
        public void onRemoveClick(LiveManagerInfo.LiveManager liveManager, int pos) {
            showRemoveConfirm(liveManager, pos);
            logRemoveEvent();
        }

        @Override
        public void onProfileClick(LiveManagerInfo.LiveManager liveManager) {
            // A manager with no user is ignored, so no profile route is built.
            if (liveManager.getUser() != null) {
                Router.routeUriWithContext(Router.buildUserUri(liveManager.getUser()), getContext());
            }
        }
    };

    /**
     * Returns without logging when there is no context or no live. Otherwise it sends the tap with
     * the live id and a fixed role under the "live_admin_list" event name.
     */
    public final void logRemoveEvent() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (live == null) {
            return;
        }

        Map<String, String> eventData = new HashMap<>();
        eventData.put("function_tapped", "remove");
        eventData.put("live_id", String.valueOf(live.liveId));
        eventData.put("role", "anchor");

        NiceLogAgent.onActionDelayEventByWorker(context, "live_admin_list", eventData);
    }

    /**
     * 确认是否取消管理员权限
     */
    public final void showRemoveConfirm(final LiveManagerInfo.LiveManager liveManager, int pos) {
        // The manager's name is formatted into the message. Only the positive button starts
        // removal, through RemoveClickListener, which keeps the manager and row position known
        // when this dialog was built. Back and outside touches just dismiss it.
        Resources res = getContext().getResources();

        CommonDialog.builder(getContext()).setMessage(String.format(res.getString(2131821491), liveManager.getUser().getName())).setPositiveText(res.getString(2131820920)).setNegativeText(res.getString(2131820859)).setOnPositiveClickListener(new RemoveClickListener(this, liveManager, pos)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Only stores the arguments; managerInfo must be non-null by onCreate, because setUpViews
     * reads it without a check.
     */
    public LiveManagerInfoDialog(@NonNull Context context, Live live, LiveManagerInfo liveManagerInfo) {
        super(context);
        this.live = live;
        this.managerInfo = liveManagerInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window will not
        // accept it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558632);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0);
        getWindow().setWindowAnimations(2131886883);
        // The dialog spans the full screen width and 70% of the screen height; on a 2000 px tall
        // screen that is 1400 px, and the int cast drops any fraction.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth();
        lp.height = (int) (DensityUtils.getScreenHeight() * 0.7);
        getWindow().setAttributes(lp);

        // findViews has to run first, since setUpViews uses the four view fields it sets.
        findViews();
        setUpViews();
    }

    public final void findViews() {
        countText = findViewById(R.id.live_manager_info_title);
        emptyView = findViewById(R.id.live_manager_info_empty_view);
        linkLayout = findViewById(R.id.live_manager_info_help_link);
        managerList = findViewById(R.id.live_manager_info_list);
    }

    public final void setUpViews() {

        linkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null or empty help URL makes the link do nothing.
                if (!TextUtils.isEmpty(managerInfo.helpUrl)) {
                    Router.routeUriWithContext(Uri.parse(managerInfo.helpUrl), getContext());
                }
            }
        });

        // The title argument is "online/total" built from the two count strings, e.g. onlineCount
        // "3" and count "5" give "3/5".
        countText.setText(String.format(getContext().getResources().getString(2131821502), managerInfo.onlineCount + "/" + managerInfo.count));

        layoutManager = new LinearLayoutManager(getContext());
        managerList.setLayoutManager(layoutManager);

        adapter = new LiveManagerAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        managerList.setAdapter(adapter);

        // The adapter is only filled when there is at least one manager; a null or empty list
        // leaves it empty and shows the empty view.
        if (managerInfo.managers != null && managerInfo.managers.size() > 0) {
            adapter.update(managerInfo.managers);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for the confirm dialog's positive button. It holds the dialog, the manager and
     * the position captured when the confirmation was shown.
     */
    static class RemoveClickListener implements View.OnClickListener {

        private final LiveManagerInfoDialog dialog;

        private final LiveManagerInfo.LiveManager manager;

        private final int position;

        public RemoveClickListener(LiveManagerInfoDialog dialog, LiveManagerInfo.LiveManager manager, int position) {
            this.dialog = dialog;
            this.manager = manager;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Sends the live id and the manager's user uid. RemoveSuccessAction runs on completion
            // and RemoveErrorAction runs on error.
            LiveApi2.unsetAdmin(dialog.live.liveId, manager.getUser().uid).subscribe(new RemoveSuccessAction(this), new RemoveErrorAction(this));
        }
    }

    static class RemoveSuccessAction implements io.reactivex.functions.Action {

        private final RemoveClickListener listener;

        public RemoveSuccessAction(RemoveClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Removes the row at the captured position before the counts are changed.
            LiveManagerInfoDialog.getAdapter(listener.dialog).remove(listener.position);
            Toaster.show(String.format(listener.dialog.getContext().getResources().getString(2131821490), listener.manager.getUser().getName()));
            try {
                // Counts are stored as strings, so they are parsed, lowered by one and written
                // back, e.g. "5" becomes "4". The online count only drops when the removed manager
                // was online. A non-numeric count throws and is caught below, which leaves the
                // title and empty view as they were.
                listener.dialog.managerInfo.count = String.valueOf(Integer.valueOf(listener.dialog.managerInfo.count) - 1);
                if (listener.manager.online) {
                    listener.dialog.managerInfo.onlineCount = String.valueOf(Integer.valueOf(listener.dialog.managerInfo.onlineCount) - 1);
                }
                listener.dialog.countText.setText(String.format(listener.dialog.getContext().getResources().getString(2131821502), listener.dialog.managerInfo.onlineCount + "/" + listener.dialog.managerInfo.count));
                // The empty view returns once the last row has been removed.
                if (LiveManagerInfoDialog.getAdapter(listener.dialog).getItemCount() == 0) {
                    LiveManagerInfoDialog.getEmptyView(listener.dialog).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure shows the same fixed toast; the throwable is not inspected and the list stays as
     * it was.
     */
    static class RemoveErrorAction implements io.reactivex.functions.Consumer<Throwable> {

        private final RemoveClickListener listener;

        public RemoveErrorAction(RemoveClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void accept(Throwable t) {
            // unsetAdmin fail
            Toaster.show(2131821171);
        }
    }

    /**
     * Rows are bound by the base adapter. This subclass adds the current position and the shared
     * listener on every bind, so a recycled row reports the position it now shows.
     */
    public static class LiveManagerAdapter extends RecyclerViewAdapterBase<LiveManagerInfo.LiveManager, LiveManagerItemView> {

        public LiveManagerItemView.ItemActionListener itemClickListener;

        public void setOnItemClickListener(LiveManagerItemView.ItemActionListener listener) {
            this.itemClickListener = listener;
        }

        @NonNull
        @Override
        public LiveManagerItemView onCreateItemView(ViewGroup parent, int viewType) {
            // Uses the create factory, which inflates the row layout and wires its clicks before
            // the row is returned.
            return LiveManagerItemView_.create(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewWrapper<LiveManagerInfo.LiveManager, LiveManagerItemView> holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.getView().setAdapterPos(position);
            holder.getView().setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * These static accessors return the dialog's fields directly, with no checks.
     */
    public static TextView getCountText(LiveManagerInfoDialog dialog) {
        return dialog.countText;
    }

    public static TextView getEmptyView(LiveManagerInfoDialog dialog) {
        return dialog.emptyView;
    }

    public static LiveManagerAdapter getAdapter(LiveManagerInfoDialog dialog) {
        return dialog.adapter;
    }

    public static Live getLive(LiveManagerInfoDialog dialog) {
        return dialog.live;
    }

    public static LiveManagerInfo getManagerInfo(LiveManagerInfoDialog dialog) {
        return dialog.managerInfo;
    }
}
