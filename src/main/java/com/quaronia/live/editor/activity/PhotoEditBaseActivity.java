/*
 * Base for the photo editor's activities that links emoji input to EventBus. It stays registered
 * on the default bus from onCreate to onDestroy. It turns emoji and backspace taps from the emoji
 * fragments into posted events for other subscribers. It also logs page-entry analytics for the
 * current post.
 */
package com.quaronia.live.editor.activity;

import android.os.Bundle;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.editor.event.DummyEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceUtils;

public class PhotoEditBaseActivity extends BaseActivity implements
        NiceEmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration of the same subscriber, so the check keeps a
        // repeated call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onEmojiconClicked(final Emojicon emojicon) {
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    @Override
    public void onEmojiconBackspaceClicked(final View view) {
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DummyEvent dummyEvent) {
    }

    protected final void logEnterPage(final String value) {
        // The post id comes from stored preferences and is an empty string when none is saved;
        // post_type is always sent as show.
        String postId = PreferenceUtils.getString("post_id", "");
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("enter_page", value);
        attrs.put("post_type", "show");
        attrs.put("post_id", postId);
        NiceLogAgent.onActionDelayEventByWorker(getApplicationContext(), "post_page_enter", attrs);
    }
}
