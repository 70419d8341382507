/*
 * Runs a media session for live FM playback, so system media controls and media buttons can see
 * and drive it. onCreate builds the session, routes button presses through MediaButtonReceiver and
 * publishes the session token; onStartCommand forwards delivered button intents to the session. A
 * play-from-uri request marks the session active and playing. It then loads the cover image from a
 * file path on the worker pool and sets the title, author and art on the main thread. onStop marks
 * the session inactive and stopped; the browse tree is empty, only this app's own package may
 * connect, and onDestroy releases the session.
 */
package com.quaronia.live.live.FMMedia;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import androidx.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import androidx.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.quaronia.live.R;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WorkerPool;

/**
 * NiceFM对应的MediaSession
 */
public class FMMediaService extends MediaBrowserServiceCompat {
    /**
     * Passed to the session as its tag.
     */
    private static String TAG = FMMediaService.class.getSimpleName();

    public static final Uri LIVE_FM_URI = Uri.parse("nice:///live_fm");

    private MediaSessionCompat mediaSession;

    /**
     * Both callbacks use mediaSession, so they work only after onCreate has assigned it.
     */
    private MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public final void onPlayFromUri(Uri uri, final Bundle extras) {
            // 设置播放中状态
            mediaSession.setActive(true);
            // While playing, controllers are offered play/pause and pause.
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
            // A position of -1 is PlaybackStateCompat's unknown position, and a speed of 0 means
            // no progress is reported for the live stream.
            stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, -1, 0.0F);
            mediaSession.setPlaybackState(stateBuilder.build());

            // 设置metadata标题
            final String coverUrl = extras.getString("cover_url");
            // extras is read without a null check, so a play request must carry a bundle. A
            // missing cover_url, user_name or fm_content key gives a null string.
            final String name = extras.getString("user_name");
            final String fmContent = extras.getString("fm_content");

            // Decoding runs on the shared worker executor and the metadata is set back on the main
            // thread. Errors only print a stack trace and leave the metadata as it was.
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> loadCoverBitmap(coverUrl, emitter))
                    .subscribeOn(Schedulers.from(WorkerPool.getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> updateMediaMetadata(name, fmContent, bitmap), Throwable::printStackTrace);
        }

        @Override
        public final void onStop() {
            // 设置已经停止状态
            mediaSession.setActive(false);
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            // After a stop, controllers are offered play/pause and play, so playback can be
            // started again.
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
            stateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, -1L, 0.0F);
            mediaSession.setPlaybackState(stateBuilder.build());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        ComponentName component = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        // Naming the MediaButtonReceiver component lets the session receive hardware button
        // events.
        mediaSession = new MediaSessionCompat(getApplicationContext(), TAG, component, null);
        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonIntent.setClass(this, MediaButtonReceiver.class);

        PendingIntent buttonReceiverIntent = PendingIntent.getBroadcast(this, 0, buttonIntent, 0);
        mediaSession.setMediaButtonReceiver(buttonReceiverIntent);

        // Publishing the token lets MediaBrowser clients connect to this session.
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public void onDestroy() {
        mediaSession.release();
        super.onDestroy();
    }

    private static void loadCoverBitmap(String cover, ObservableEmitter emitter) throws Exception {
        // cover is treated as a local file path, not a URL; decodeFile returns null when the file
        // cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(cover);
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    private void updateMediaMetadata(String name, String fmContent, Bitmap bitmap) throws Exception {
        // 设置metadata
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
        metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, getString(R.string.nice_fm));
        metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.nice_fm));
        metadata.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, name);
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, name);
        metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, fmContent);
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, fmContent);
        // Track 1 of 1: the live stream is presented as a queue with a single item.
        metadata.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1);
        metadata.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1);

        mediaSession.setMetadata(metadata.build());
    }


    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String s, int i, @Nullable Bundle bundle) {
        // Only a client whose package name equals this app's gets a root; any other client gets
        // null and is refused.
        if (TextUtils.equals(s, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String s, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sending null means there are no browsable children.
        result.sendResult(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media button intents delivered through MediaButtonReceiver are dispatched here to the
        // session callback.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
