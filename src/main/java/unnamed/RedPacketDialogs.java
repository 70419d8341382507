package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.DialogRedEnvelopeListBinding;
import com.quaronia.live.live.data.RedEnvelopeInfo;
import com.quaronia.live.live.dialog.RedEnvelopeSendDialog;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.view.adapter.RedEnvelopeListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The red packet list of a live room, opened from the red packet icon when no packet is left to
 * grab: detail rows (who got how much), leftover rows and a send row.
 */
public final class RedPacketDialogs {

    /** Row clicks: a user row opens that user's card, the send row opens the send dialog. */
    public interface ItemListener {
        void onUserClick(User user);

        void onSendClick(RedEnvelopeInfo info);
    }

    private RedPacketDialogs() {
    }

    /**
     * Shows the list at the bottom of the screen and loads it for liveId; closing the dialog
     * drops the request. Null rows of the reply are skipped.
     */
    public static Dialog show(Context context, long liveId) {
        Dialog dialog = new Dialog(context, R.style.NoBackgroundDialog);
        dialog.setCanceledOnTouchOutside(true);
        DialogRedEnvelopeListBinding binding = DialogRedEnvelopeListBinding.inflate(LayoutInflater.from(context));
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        RedEnvelopeListAdapter adapter = new RedEnvelopeListAdapter(new ItemListener() {
            @Override
            public void onUserClick(User user) {
                if (user != null) {
                    EventBus.getDefault().post(new ViewUserInfoEvent(user));
                    dialog.dismiss();
                }
            }

            @Override
            public void onSendClick(RedEnvelopeInfo info) {
                dialog.dismiss();
                if (context instanceof FragmentActivity) {
                    RedEnvelopeSendDialog.newInstance(liveId)
                            .show(((FragmentActivity) context).getSupportFragmentManager(), RedEnvelopeSendDialog.TAG);
                }
            }
        });
        listView.setAdapter(adapter);
        binding.getRoot().addView(listView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(binding.getRoot());

        Disposable request = RedEnvelopeApi.getRedPacketList(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    List<RedEnvelopeInfo> rows = new ArrayList<>();
                    if (data.list != null) {
                        for (RedEnvelopeInfo info : data.list) {
                            if (info != null) {
                                rows.add(info);
                            }
                        }
                    }
                    adapter.update(rows);
                }, Throwable::printStackTrace);
        dialog.setOnDismissListener(d -> request.dispose());

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
