/*
 * Wraps an inflated player layout: a TextureView for the stream and a placeholder image drawn over
 * it. play records the stream id, builds a resource URI for the placeholder from the link type and
 * shows the placeholder. reset hides the whole view and clears the stream id, the TextureView tag
 * and the placeholder. The stream id and tag are plain fields that callers can read back to learn
 * which stream a view holds.
 */
package com.quaronia.live.live.view.renderview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronia.live.databinding.ViewRenderPlayerBinding;
import com.quaronia.live.live.data.LiveLinkType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenderPlayerView extends FrameLayout {
    @Nullable
    public String streamId;
    public ViewRenderPlayerBinding binding;

    public RenderPlayerView(@NotNull Context context) {
        super(context);
        initBinding(context);
    }

    public RenderPlayerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public RenderPlayerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }
    
    /**
     * Attaches the inflated layout to this view; every constructor calls it, so binding and
     * getPlayView are usable right after construction.
     */
    public final void initBinding(Context context) {
        binding = ViewRenderPlayerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @NotNull
    public final TextureView getPlayView() {
        return binding.playView;
    }

    @Nullable
    public final String getStreamId() {
        return this.streamId;
    }

    /**
     * Link type 1 selects the grey cover and every other value the audio-only cover; the URI has
     * scheme "res" and the drawable id as its decimal path.
     */
    public final Uri buildPlaceholderUri(@LiveLinkType int linkType) {
        Uri uri = null;
        if (linkType == 1) {
            uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(com.quaronia.live.R.drawable.pk_cover_grey))
                    .build();
        } else {
            uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(com.quaronia.live.R.drawable.only_audio_cover))
                    .build();
        }
        return uri;
    }

    public final void setPlayerViewTag(@Nullable String tag) {
        binding.playView.setTag(tag);
    }

    public final void setStreamId(@Nullable String lid) {
        this.streamId = lid;
    }

    public final void reset() {
        setVisibility(View.GONE);
        setStreamId(null);
        setPlayerViewTag(null);
        setPlayHolderVisible(false);
    }

    /**
     * Leaves the view's own visibility unchanged, so a view set to GONE by reset stays hidden
     * until the caller makes it visible.
     */
    public final void play(@NotNull String lid, @LiveLinkType int linkType) {

        setStreamId(lid);
        Uri uri = buildPlaceholderUri(linkType);

        binding.playHoler.setUri(uri);
        setPlayHolderVisible(true);
    }

    public final void setPlayHolderVisible(boolean isVisible) {
        View playHolder = binding.playHoler;
        playHolder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
