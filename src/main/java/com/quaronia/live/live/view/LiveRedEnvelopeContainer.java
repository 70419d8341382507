/*
 * Runs a red-envelope rain for one red packet. showRedPacket builds the drop sequence of 16 slots
 * split into rounds of envelope ids, then starts the main-thread handler, which drops one envelope
 * every 300 ms through the LikeTextureView. dispatchTouchEvent checks taps against the envelopes
 * dropped so far; a hit marks that id opened in every round and opens the money dialog, whose
 * result is posted on EventBus. Once finished is set, drops stop when envelopeIndex lands on a
 * round boundary or runs out, and scheduleReset clears everything after a delay based on screen
 * height.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.RedPacketInfo;
import com.quaronia.live.live.dialog.RedEnvelopeMoneyDialog;
import com.quaronia.live.live.event.LiveUpdateRedPacketEvent;
import com.quaronia.live.live.utils.RedEnvelopeFactory;
import com.quaronia.live.live.view.like.LikeTextureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;
import unnamed.RedPacketParams;
import unnamed.DensityUtils;

@EViewGroup(R.layout.view_live_red_envelope_container)
public class LiveRedEnvelopeContainer extends RelativeLayout {
    public static final String TAG = LiveRedEnvelopeContainer.class.getSimpleName();

    @ViewById(R.id.likeView)
    public LikeTextureView likeView;

    @ViewById(R.id.coverImage)
    public RemoteDraweeView coverImage;

    @ViewById(R.id.userAvatar)
    public RemoteDraweeView userAvatar;

    @ViewById(R.id.messageText)
    public TextView messageText;

    /**
     * Set to 16 in initViews; it caps the number of drops per packet.
     */
    public int maxCount;

    /**
     * Number of rounds in envelopeGrid, derived from the envelope count in showRedPacket.
     */
    public int loopCount;

    /**
     * Indexed [round][id], so a tap can find the envelope with the same id in every round.
     */
    public RedEnvelopeFactory.RedEnvelopeStatus[][] envelopeGrid;

    /**
     * Drop order: each round is shuffled on its own and the rounds are appended in sequence.
     */
    public final List<RedEnvelopeFactory.RedEnvelopeStatus> envelopes = new ArrayList<>();

    /**
     * Position of the next drop in envelopes; entries below it have already been dropped or
     * skipped.
     */
    public int envelopeIndex;

    public int envelopeCount;

    public RedPacketParams redPacket;

    public LiveRedEnvelopeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();

                // Only envelopes already dropped are hit-tested, and only those still flagged
                // active; if one tap hits several, each of them opens its own dialog.
                for (int i = 0; i < envelopeIndex; i++) {
                    RedEnvelopeFactory.RedEnvelopeStatus envelope = envelopes.get(i);
                    Logger.log(TAG, envelope.toString());
                    if (envelope.active && envelope.contains(x, y)) {
                        // mark the envelope with the same id in every round as opened
                        for (int j = 0; j < loopCount; j++) {
                            Logger.log(TAG, "i \uff1a " + i + " j : " + j + " loopCount : " + loopCount);
                            // The null check matters because the last round may be partly empty:
                            // with 5 envelopes the fourth round holds only id 0, so ids 1 to 4 are
                            // null there.
                            if (envelope.id < envelopeGrid[j].length && envelopeGrid[j][envelope.id] != null) {
                                envelopeGrid[j][envelope.id].opened = true;
                                envelopeGrid[j][envelope.id].active = false;
                            }
                        }
                        showMoneyDialog(envelope.id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public final void showNextEnvelope() {
        try {
            RedEnvelopeFactory.RedEnvelopeStatus envelope = null;
            // Skips envelopes already opened by a tap in an earlier round, so a caught id is not
            // dropped again; envelopeIndex advances past every entry it examines.
            while (envelopeIndex < envelopes.size()) {
                RedEnvelopeFactory.RedEnvelopeStatus status = envelopes.get(envelopeIndex);
                envelopeIndex++;
                if (!status.opened) {
                    envelope = status;
                    break;
                }
            }
            // Returns quietly once the list is used up; the handler then schedules the reset.
            if (envelope == null) return;
            RedEnvelopeFactory.RedEnvelopeItem item = RedEnvelopeFactory.getInstance(getContext()).obtainItem(envelope);
            likeView.addLike(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long packetTimeMs;
    public boolean finished;

    /**
     * Compares the given value with the current packet's id and marks the run finished only on a
     * match, so a timeout for a different packet is ignored.
     */
    public void onRedPacketTimeout(long packetTimeMs) {
        if (redPacket == null || redPacket.id != packetTimeMs) return;
        this.finished = true;
    }

    /**
     * Removes every pending handler message, including a queued reset, and sets finished so a
     * later timeout changes nothing until the next showRedPacket.
     */
    public final void reset() {
        likeView.hide();
        setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
        redPacket = null;
        envelopeGrid = null;
        envelopes.clear();
        envelopeIndex = 0;
        envelopeCount = 0;
        finished = true;
    }

    public final void scheduleReset() {
        float scale = RedEnvelopeFactory.getInstance(getContext()).computeScale(getContext());
        // For example, a screen height of 2000, offsetY of 200 and scale of 600 give (2000 - 200)
        // / 600 = 3 seconds, so the reset runs 3000 ms later.
        long delayMs = (long) ((DensityUtils.getScreenHeight() - RedEnvelopeFactory.offsetY) / scale * 1000.0F);
        handler.postDelayed(() -> reset(), delayMs);
    }

    public static void postUpdateEvent(boolean packetFinished, RedPacketInfo packetInfo) {
        EventBus.getDefault().post(new LiveUpdateRedPacketEvent(packetFinished, packetInfo));
    }

    public final void showMoneyDialog(int id) {
        // packetTimeMs here is the receive time passed to showRedPacket, not the packet id; the
        // dialog's result goes out through postUpdateEvent.
        RedEnvelopeMoneyDialog.show(getContext(), packetTimeMs, redPacket, id, (packetFinished, packetInfo) -> postUpdateEvent(packetFinished, packetInfo));
    }

    @AfterViews
    public void initViews() {
        try {
            Typeface typeFace = ResourcesCompat.getFont(getContext(), R.font.text_home_bold);
            if (typeFace != null) {
                messageText.setTypeface(typeFace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned here after the views are bound. A showRedPacket call before this point would
        // build an empty sequence, because maxCount is still 0.
        maxCount = 16;
    }

    public void showRedPacket(RedPacketParams redPacket, long receivedTimeMs) {
        this.packetTimeMs = receivedTimeMs;
        this.redPacket = redPacket;
        this.envelopeCount = redPacket.count;
        try {
            finished = false;
            likeView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            envelopes.clear();
            String messageTextFormat = getResources().getString(R.string.red_envelope_message_format);
            String messageTextString = String.format(messageTextFormat, redPacket.name);
            SpannableString messageTextSpannable = new SpannableString(messageTextString);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(
                    R.color.common_actionbar_bg_blue_color));
            // The span covers the first occurrence of the name in the formatted text.
            int pos = messageTextString.indexOf(redPacket.name);
            messageTextSpannable.setSpan(redSpan, pos, pos + redPacket.name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageText.setText(messageTextSpannable);
            Logger.log(TAG, "redEnvelopCount : " + envelopeCount + " maxCount : " + maxCount);
            // With 16 or more envelopes there is a single round of 16 ids, 0 to 15.
            if (envelopeCount >= maxCount) {
                loopCount = 1;
                envelopeGrid = new RedEnvelopeFactory.RedEnvelopeStatus[loopCount][maxCount];
                List<RedEnvelopeFactory.RedEnvelopeStatus> sublist = new ArrayList<>(maxCount);
                for (int i = 0; i < maxCount; i++) {
                    final RedEnvelopeFactory.RedEnvelopeStatus status = new RedEnvelopeFactory.RedEnvelopeStatus(i);
                    envelopeGrid[0][i] = status;
                    sublist.add(status);
                    Logger.log(TAG, status.toString());
                }
                Collections.shuffle(sublist);
                envelopes.addAll(sublist);
            } else {
                // The number of rounds is the ceiling of 16 / count. A count of 5 gives remain 1
                // and loopCount 4, with rounds of 5, 5, 5 and 1, while a count of 4 gives four
                // full rounds; either way there are 16 drops in total.
                int remain = maxCount % envelopeCount;
                loopCount = maxCount / envelopeCount;
                if (remain > 0) ++loopCount;
                envelopeGrid = new RedEnvelopeFactory.RedEnvelopeStatus[loopCount][envelopeCount];
                for (int i = 0; i < loopCount; i++) {
                    List<RedEnvelopeFactory.RedEnvelopeStatus> sublist = new ArrayList<>(envelopeCount);
                    int count = (remain > 0 && i == loopCount - 1) ? remain : envelopeCount;
                    for (int j = 0; j < count; j++) {
                        final RedEnvelopeFactory.RedEnvelopeStatus status = new RedEnvelopeFactory.RedEnvelopeStatus(j);
                        envelopeGrid[i][j] = status;
                        sublist.add(status);
                        Logger.log(TAG, status.toString());
                    }
                    Collections.shuffle(sublist);
                    envelopes.addAll(sublist);
                }
            }
            // Restarts from the first drop and clears messages left from a previous packet before
            // queuing the first drop immediately.
            envelopeIndex = 0;
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(0x1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Drops one envelope every 300 ms; once finished, stops at the end of a round.
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1:
                    showNextEnvelope();
                    // With finished set, drops continue until envelopeIndex is a multiple of
                    // envelopeCount, so a count of 5 finished at index 7 stops after index 10.
                    // Otherwise drops run to the end of the list, and both paths then schedule the
                    // reset.
                    if (envelopeIndex < envelopes.size()) {
                        if (!finished || envelopeIndex % envelopeCount != 0) {
                            sendEmptyMessageDelayed(0x1, 300);
                        } else {
                            scheduleReset();
                        }
                    } else {
                        scheduleReset();
                    }
                    break;
            }
        }
    };
}
