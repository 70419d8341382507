/*
 * Shows the sign-in red packet prompt: it inflates dialog_open_sign_red_packet unless the
 * superclass supplies a view, then wires the open and close images once the view exists. Tapping
 * the open image requests redpack/list and, on success, hands the returned RedPacketData to a new
 * RedPacketTaskDialogFragment before closing itself. Tapping close updates the guide preference,
 * posts the feed and chat red-packet events and closes. onCreate installs this instance's notifier
 * so that onViewCreated can call back onViewChanged, where all lookups, listeners and the
 * animation are set up. animator and logShareTapped come from OpenSignRedPacketDialogFragment.
 */
package com.quaronia.live.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RedPacketData;
import com.quaronia.live.helpers.events.ShowChatRedPacketEvent;
import com.quaronia.live.helpers.events.ShowFeedRedPacketEvent;
import com.quaronia.live.helpers.events.ShowRedPacketOpenGuideEvent;

import io.reactivex.observers.DisposableSingleObserver;
import unnamed.AnimatorHelper;
import unnamed.HttpClient;
import org.greenrobot.eventbus.EventBus;
import unnamed.CrashReporter;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils2;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OpenSignRedPacketDialogFragment_ extends OpenSignRedPacketDialogFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it holds this fragment as the listener registered in
     * onCreate and fires it from onViewCreated.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around super.onCreate, so the registration below
        // lands in this instance's helper; the previous notifier is then put back, leaving the
        // static slot as it was found.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has set rootView return null, which is why
        // onViewChanged null-checks each view it finds.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; only when it returns null is the dialog layout
        // inflated, without attaching it to container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_open_sign_red_packet, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, after the superclass has
        // handled the view.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Callers create the prompt here; build() returns this subclass, so the wiring in
     * onViewChanged takes effect.
     */
    public static OpenSignRedPacketDialogFragment_.FragmentBuilder_ builder() {
        return new OpenSignRedPacketDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        redPacketImage = (ImageView) hasViews.internalFindViewById(R.id.img_open);
        View delete = hasViews.internalFindViewById(R.id.img_delete);

        if (redPacketImage != null) {
            redPacketImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reply is parsed as TypedResponsePojo<RedPacketData>, and onTransform
                    // turns any nonzero code into an exception, so only code 0 data reaches
                    // onSuccess; for example, code 1 ends in onError with "Error code : 1".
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
                    HttpClient.RequestBuilder requestBuilder = new HttpClient.RequestBuilder();
                    requestBuilder.path = "redpack/list";
                    // Sends redpack/list with no parameters, then subscribes to the same listener
                    // for its transformed result.
                    HttpClient.send(requestBuilder.build(), taskListener).load();
                    taskListener.subscribe(new DisposableSingleObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            try {
                                RedPacketTaskDialogFragment taskDialog = RedPacketTaskDialogFragment_.builder().build();
                                taskDialog.setRedPacketData((RedPacketData) o);
                                taskDialog.show(getFragmentManager(), "RedPacketTaskDialogFragment");
                                dismissAllowingStateLoss();
                            } catch (Exception e) {
                                CrashReporter.log(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The fragment may be detached by the time the reply arrives, so the
                            // toast is skipped when there is no context.
                            if (getContext() != null) {
                                ToastUtils2.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Logged right on tap, whatever the request's outcome.
                    logShareTapped("click");
                }
            });
        }

        if (delete != null) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guide preference defaults to true, so the first close posts a sticky
                    // ShowRedPacketOpenGuideEvent and later closes do not; because the event is
                    // sticky, subscribers that register afterwards still receive it.
                    if (PreferenceHelper.getBoolean("key_red_packet_guide", true)) {
                        PreferenceHelper.putBoolean("key_red_packet_guide", false);
                        EventBus.getDefault().postSticky(new ShowRedPacketOpenGuideEvent());
                    }
                    // Feed and chat are each told to show their red packet with (true, true)
                    // before the dialog closes.
                    EventBus.getDefault().post(new ShowFeedRedPacketEvent(true, true));
                    EventBus.getDefault().post(new ShowChatRedPacketEvent(true, true));
                    logShareTapped("cancle");
                    dismissAllowingStateLoss();
                }
            });
        }
        // Starts an endlessly repeating animation on the open image; this step runs even when the
        // image was not found and redPacketImage is null.
        animator = AnimatorHelper.createAnimator(redPacketImage, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // A "show" event is logged each time the view is wired.
        logShareTapped("show");
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OpenSignRedPacketDialogFragment> {

        @Override
        public OpenSignRedPacketDialogFragment build() {
            // Builds this subclass and attaches the arguments the builder has collected.
            OpenSignRedPacketDialogFragment_ fragment_ = new OpenSignRedPacketDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
