/*
 * A video texture view that routes the player's preview frames through a GPU filter engine. Filter
 * changes are queued from any caller and run inside the preview-frame callback just before each
 * draw. That callback also creates the engine lazily at the first frame size and tears it down
 * when a release is pending. destroy drops queued changes and destroys the engine.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.nicevideo.player.Settings;

import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NiceVideoTextureView extends VideoTextureView{
	private NiceVideoGPUImageFilter filter;
	private SGPUImageEngine gpuEngine;

	/**
	 * Accessed under its own lock in setFilter and in the preview callback.
	 */
	private final Queue<Runnable> pendingActions = new LinkedList<Runnable>();
	public NiceVideoTextureView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}
	public void setVideoFilter(String videoFilter){
		if(mediaPlayer == null){
			return;
		}
		// Null or empty names are ignored. The player is cast to IjkMediaPlayer, so any other
		// player type throws ClassCastException.
		if(TextUtils.isEmpty(videoFilter)){
			return;
		}
		((IjkMediaPlayer)mediaPlayer).setVideoFilter(videoFilter);
	}
	// the filter is applied on the next preview frame
	public void setFilter(final NiceVideoGPUImageFilter newFilter){
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				filter = newFilter;
				if(gpuEngine != null){
					gpuEngine.setFilter(NiceVideoView.PLAY_MODE.NORMAL, 0, filter);
				}
			}
		};
		synchronized (pendingActions) {
			pendingActions.add(runnable);
		}
	}
	private boolean pendingRelease = false;
	private IMediaPlayer.OnPlayPreviewCallback previewCallback = new IMediaPlayer.OnPlayPreviewCallback(){

		@Override
		public boolean onPreviewFrame(IMediaPlayer mp, byte[] data, int width, int height, int rotate, long duration) {
			// A pending release destroys the engine inside the callback and reports the frame as
			// not handled.
			if(pendingRelease){
				if(gpuEngine != null){
					gpuEngine.destroy();
					gpuEngine = null;
				}
				pendingRelease = false;
				return false;
			}
			if(gpuEngine == null){
				// getInstance may return null. In that case nothing is drawn and false is
				// returned.
				gpuEngine = SGPUImageEngine.getInstance();
				if(gpuEngine != null){
					gpuEngine.init(width, height, NiceVideoView.PLAY_MODE.NORMAL, 0, surface);
				}
				
			}
			if(gpuEngine != null){
				synchronized (pendingActions) {
					// Queued changes run in order before drawing, so a new filter applies to this
					// frame.
					while (!pendingActions.isEmpty()) {
						pendingActions.poll().run();
					}
				}
				gpuEngine.draw(width, height, data);
				return true;

			}
			return  false;
		
		}

		@Override
		public boolean onPreviewFrameCreate(IMediaPlayer mp, int width, int height) {
			return true;
		}

		@Override
		public boolean onPreviewFrameDestroy(IMediaPlayer mp) {
			return true;
		}
	};
	@Override
	public final void destroy() {
		super.destroy();
		// Queued changes are discarded without running, so a filter set before destroy is never
		// applied.
		while (!pendingActions.isEmpty()) {
			pendingActions.poll();
		}

	if(gpuEngine != null){
		gpuEngine.destroy();
	}
}
	/**
	 * Exposes the inherited settings field.
	 */
	public Settings getMediaSettings(){
		return settings;
	}
}
