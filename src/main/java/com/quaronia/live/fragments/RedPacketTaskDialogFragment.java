/*
 * Shows four invite red packets from a RedPacketData and lets the user claim those whose status is
 * "receiving", tracking how many are still claimable. setRedPacketData has to be called before the
 * views are bound, because initViews reads it to fill the title and the four RedPacketStatusView
 * slots and to count receiving entries into receivingCount. Clicks go through onViewClicked: a
 * slot click calls receiveRedPacket, which posts redpack/receiveRedpack and decrements the count,
 * and when the count reaches zero the feed and chat events are posted with (true, false). The
 * dialog ignores outside touches and the back key, the close button is the only path in this class
 * that dismisses it, and onDismiss resets the count.
 */
package com.quaronia.live.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.coin.activities.ProfileLiveActivity_;
import com.quaronia.live.data.enumerable.RedPacketData;
import com.quaronia.live.helpers.events.ShowChatRedPacketEvent;
import com.quaronia.live.helpers.events.ShowFeedRedPacketEvent;
import com.quaronia.live.helpers.events.ShowRedPacketOpenGuideEvent;
import com.quaronia.live.views.RedPacketStatusView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.observers.DisposableSingleObserver;
import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.CrashReporter;
import unnamed.FontManager;
import unnamed.HttpClient;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils2;

@EFragment
public class RedPacketTaskDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Bound by the subclass to the layout's tv_money and shows the redpack text.
     */
    @ViewById
    protected TextView titleView;
    @ViewById
    protected RedPacketStatusView redPacketOne;
    @ViewById
    protected RedPacketStatusView redPacketTwo;

    @ViewById
    protected RedPacketStatusView redPacketThree;

    @ViewById
    protected RedPacketStatusView redPacketFour;

    /**
     * Set by the opener before the dialog is shown; read by initViews, by share and by
     * receiveRedPacket for the claim id.
     */
    protected RedPacketData redPacketData;

    /**
     * Number of invite entries with status "receiving": counted in initViews, lowered by one on
     * each successful claim, and reset to 0 on dismiss.
     */
    private int receivingCount;

    public void setRedPacketData(RedPacketData redPacketData) {
        this.redPacketData = redPacketData;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, so the window is
        // configured here, before the view is returned; the transparent background leaves only the
        // layout visible.
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Making the dialog non-cancelable and registering the key listener below keeps it open
        // until the close button is tapped.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @AfterViews
    protected final void initViews() {
        // Applies the custom asset font before any text is set.
        Typeface typeface = FontManager.getInstance().getTypeface("fonts/super_gift.otf");
        titleView.setTypeface(typeface);
        try {
            if (redPacketData != null) {
                titleView.setText(redPacketData.redpack);
                // Slots one to four show invite entries 0 to 3; a list shorter than four throws
                // IndexOutOfBoundsException, which the catch below logs, and the later slots stay
                // unbound.
                redPacketOne.bindInvite(redPacketData.invite.get(0));
                redPacketTwo.bindInvite(redPacketData.invite.get(1));
                redPacketThree.bindInvite(redPacketData.invite.get(2));
                redPacketFour.bindInvite(redPacketData.invite.get(3));
            }
            // Counts receiving entries over the whole list; for example, statuses received,
            // receiving, unreceived, receiving give receivingCount 2.
            for (int i = 0; i < redPacketData.invite.size(); i++) {
                if (redPacketData.invite.get(i).status.equals("receiving")) {
                    receivingCount++;
                }
            }
            // When nothing is left to claim, feed and chat are told to show their red packet with
            // (true, false) right away.
            if (receivingCount == 0) {
                EventBus.getDefault().post(new ShowFeedRedPacketEvent(true, false));
                EventBus.getDefault().post(new ShowChatRedPacketEvent(true, false));
            }
        } catch (Exception e) {
            CrashReporter.log(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reset so that a later showing of the same instance counts from zero again in initViews.
        receivingCount = 0;
    }

    @Click
    protected final void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Same one-time sticky guide as in the sign-in prompt: the preference defaults to
                // true and is cleared on the first close.
                if (PreferenceHelper.getBoolean("key_red_packet_guide", true)) {
                    PreferenceHelper.putBoolean("key_red_packet_guide", false);
                    EventBus.getDefault().postSticky(new ShowRedPacketOpenGuideEvent());
                }

                // (true, true) is posted only while claimable packets remain; once the count has
                // reached zero, the (true, false) events were already sent.
                if (receivingCount != 0) {
                    EventBus.getDefault().post(new ShowFeedRedPacketEvent(true, true));
                    EventBus.getDefault().post(new ShowChatRedPacketEvent(true, true));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_share:
                // Logged before the null check, so a share tap is recorded even without data.
                logShareTapped();
                if (redPacketData != null) {
                    RedPacketShareDialogFragment redPacketShareDialogFragment = RedPacketShareDialogFragment_
                            .builder()
                            .build();
                    redPacketShareDialogFragment.setShareBase(redPacketData);
                    // Shown on the child fragment manager, so the share dialog belongs to this
                    // dialog.
                    redPacketShareDialogFragment.show(getChildFragmentManager());
                }
                break;
            case R.id.tv_save:
                ProfileLiveActivity_.intent(getContext()).start();
                break;
            case R.id.tv_rule:
                // Opens the rules page in WebViewActivityV2, passing the page address in the url
                // extra.
                Intent intent = new Intent();
                intent.putExtra("url", "https://m.app.example/activity/pic/15533");
                intent.setClass(getContext(), WebViewActivityV2.class);
                getContext().startActivity(intent);
                break;
            // Each slot passes its own index, matching the invite order used in initViews.
            case R.id.red_packet_one:
                receiveRedPacket(0, redPacketOne);
                break;
            case R.id.red_packet_two:
                receiveRedPacket(1, redPacketTwo);
                break;
            case R.id.red_packet_three:
                receiveRedPacket(2, redPacketThree);
                break;
            case R.id.red_packet_four:
                receiveRedPacket(3, redPacketFour);
                break;
            default:
                break;
        }
    }

    /**
     * Decides by the slot view's current status, not by redPacketData: "received" does nothing,
     * "unreceived" shows the unlock tip, only "receiving" sends a claim, and any other status is
     * ignored.
     */
    private void receiveRedPacket(int position, final RedPacketStatusView statusView) {
        if ("received".equals(statusView.getStatus())) {
            return;
        }
        if ("unreceived".equals(statusView.getStatus())) {
            ToastUtils2.makeText(getContext(), R.string.unlock_red_packet_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("receiving".equals(statusView.getStatus())) {
            // As in the sign-in prompt, a nonzero code becomes an exception, so onSuccess only
            // sees code 0 data.
            RxApiTaskListener<RedPacketData, TypedResponsePojo<RedPacketData>> taskListener = new RxApiTaskListener<RedPacketData, TypedResponsePojo<RedPacketData>>(new ParameterizedType<TypedResponsePojo<RedPacketData>>() {
            }) {
                @Override
                public RedPacketData onTransform(TypedResponsePojo<RedPacketData> pojo) throws Throwable {
                    if (pojo.code != 0) {
                        throw new Exception("Error code : " + pojo.code);
                    }
                    return pojo.data;
                }
            };
            final JSONObject jsonObject = new JSONObject();
            try {
                // The claim uses the id of the invite entry at the tapped slot's position; if
                // putting it fails, the error is logged and the request is still sent.
                jsonObject.put("redpack_id", redPacketData.invite.get(position).id);
            } catch (JSONException e) {
                CrashReporter.log(e);
            }
            HttpClient.RequestBuilder requestBuilder = new HttpClient.RequestBuilder();
            requestBuilder.path = "redpack/receiveRedpack";
            requestBuilder.jsonParams = jsonObject;
            HttpClient.send(requestBuilder.build(), taskListener).load();
            taskListener.subscribe(new DisposableSingleObserver() {
                @Override
                public void onSuccess(Object o) {
                    RedPacketData data = (RedPacketData) o;
                    try {
                        // The slot shows the amount the server returned. The tip string needs a
                        // placeholder that accepts data.redpack.
                        statusView.showReceived(data.redpack);
                        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
                        builder.message = String.format(getString(R.string.get_red_packet_tip), data.redpack);
                        builder.positiveText = getString(R.string.story_scene_info_know);
                        builder.show();

                        // The guard keeps the count from going below zero, and the events fire
                        // once, on the claim that takes it from 1 to 0; for example, with two
                        // receiving slots claimed in turn, they are posted only after the second
                        // claim.
                        if (receivingCount > 0) {
                            receivingCount--;
                            if (receivingCount == 0) {
                                EventBus.getDefault().post(new ShowFeedRedPacketEvent(true, false));
                                EventBus.getDefault().post(new ShowChatRedPacketEvent(true, false));
                            }
                        }
                    } catch (Exception e) {
                        CrashReporter.log(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The toast is skipped when the fragment no longer has a context.
                    if (getContext() != null) {
                        ToastUtils2.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Records a red_packet_tapped analytics event with function_tapped set to share; exceptions
     * are logged, not thrown.
     */
    public void logShareTapped() {
        Map<String, String> orig_map = new HashMap<>();
        try {
            orig_map.put("function_tapped", "share");
            NiceLogAgent.onActionEvent(getContext(), "red_packet_tapped", orig_map);
        } catch (Exception e) {
            CrashReporter.log(e);
        }
    }

    // Consumes the back key so the dialog can only be closed with its close button.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
