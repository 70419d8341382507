/*
 * Third guide page: a muted, looping video from a raw resource with two fading tags over it.
 * initVideo runs once the views are bound. It sets a prepared listener, then on a worker thread
 * copies the video into a cache file, sets that path and loads tag entries 2 and 3. Back on the UI
 * thread it lays out the tag container and records the first two tag views. startAnim plays the
 * video, hides the cover view and fades the tags in; stopAnim pauses the video, shows the cover
 * again and cancels the fades. pauseVideo releases the player.
 */
package com.quaronia.live.login.views.guides;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.RawRes;
import androidx.annotation.WorkerThread;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.R;
import com.quaronia.live.login.fragments.LoginWithVisitorFragment;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.TagView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import unnamed.DiskCache;
import unnamed.DensityUtils;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.IoUtils;
import unnamed.WorkerPool;

@EViewGroup
public class LoginGuideView3 extends LoginBaseGuideView
{
  private static final String TAG = "LoginGuideView3";
  private ObjectAnimator tagAnimator1;
  private ObjectAnimator tagAnimator2;

  @ViewById
  protected TagContainerLayout tagContainer;
  /**
   * Assigned asynchronously after the tags load; until then startAnim only plays the video.
   */
  TagView tagView1;
  TagView tagView2;
  List<Tag> tags = new ArrayList();

  @ViewById
  protected View video1stView;

  @ViewById
  protected VideoTextureView videoView;

  public LoginGuideView3(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet, paramCallback);
  }

  public final void startAnim()
  {
    Logger.debug("login_guide", "start");
    this.videoView.start();
    // Hides the cover at once instead of waiting for onPrepared.
    this.video1stView.setVisibility(View.GONE);
    if ((this.tagView1 != null) && (this.tagView2 != null))
    {
      // Fades both tags from alpha 0 to 1 over 1000 ms, then starts their own combined and point
      // animations.
      this.tagAnimator1 = ObjectAnimator.ofFloat(this.tagView1, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
      this.tagAnimator2 = ObjectAnimator.ofFloat(this.tagView2, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
      this.tagAnimator1.start();
      this.tagAnimator2.start();
      this.tagView1.startCombinedAnimation();
      this.tagView2.startCombinedAnimation();
      this.tagView1.startPointAnimation();
      this.tagView2.startPointAnimation();
    }
  }

  public final void stopAnim()
  {
    // Showing the cover again hides the paused frame until the next startAnim.
    this.videoView.pause();
    this.video1stView.setVisibility(View.VISIBLE);
    // Only running fades are cancelled; finished ones keep the tags at full alpha.
    if ((this.tagAnimator1 != null) && (this.tagAnimator1.isRunning()))
      this.tagAnimator1.cancel();
    if ((this.tagAnimator2 != null) && (this.tagAnimator2.isRunning()))
      this.tagAnimator2.cancel();
  }

  @AfterViews
  protected final void initVideo()
  {
    try
    {
      // When the player is ready, it hides the cover, turns on looping and sets both channels to
      // volume 0.
      this.videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener()
      {
        public final void onPrepared(IMediaPlayer paramIMediaPlayer)
        {
          LoginGuideView3.this.video1stView.setVisibility(View.GONE);
          paramIMediaPlayer.setLooping(true);
          paramIMediaPlayer.setVolume(0.0F, 0.0F);
        }
      });
      WorkerPool.execute(new Runnable()
      {
        public final void run()
        {
          // The file copy runs off the UI thread, as the @WorkerThread annotation on
          // extractRawVideo requires.
          String str = extractRawVideo(R.raw.login_guide_video, "login_guide_video.mp4");
          LoginGuideView3.this.videoView.setVideoPath(str);
          String json = FileUtils.readAssetText(LoginGuideView3.this.getContext(), "login_viewpager_tags.json");
          try
          {
            JSONArray localJSONArray = new JSONArray(json);
            // Entries 2 and 3 of the shared tags asset belong to this page; the first page uses 0
            // and 1.
            LoginGuideView3.this.tags.add(Tag.fromJson(localJSONArray.optJSONObject(2)));
            LoginGuideView3.this.tags.add(Tag.fromJson(localJSONArray.optJSONObject(3)));
          }
          catch (Exception localException)
          {
            // On a parse failure, tags keeps any entries already added, and the UI step still
            // runs.
            localException.printStackTrace();
          }
          WorkerPool.runOnUiThread(new Runnable()
          {
            public final void run()
            {
              // Container is 290 by 240 dp, 20 dp taller than on the first page.
              int width = DensityUtils.dp2px(290.0F);
              int height = DensityUtils.dp2px(240.0F);
              LoginGuideView3.this.tagContainer.setContainerSize(width, height).setTags(LoginGuideView3.this.tags);
              // Only when tag views exist are the first two kept for startAnim.
              List localList = LoginGuideView3.this.tagContainer.getTagViews();
              if ((localList != null) && (localList.size() > 0))
              {
                LoginGuideView3.this.tagView1 = ((TagView)localList.get(0));
                LoginGuideView3.this.tagView2 = ((TagView)localList.get(1));
              }
            }
          });
        }
      });
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // Copies the raw video into the "video" cache dir once and returns the cached file's path.
  @WorkerThread
  final String extractRawVideo(@RawRes int paramInt, String paramString)
  {
    // Uses the "video" directory from the disk cache, created if absent; the cached file's name
    // comes from paramString.
    File localFile1 = DiskCache.getOrCreateDir(getContext(), "video");
    File localFile2 = new File(localFile1, paramString);
    // A non-empty cached file is reused. A zero-length one counts as missing and is copied again.
    if ((localFile2.exists()) && (localFile2.length() != 0L))
      return localFile2.getAbsolutePath();
    InputStream localInputStream = getResources().openRawResource(paramInt);
    OutputStream localOutputStream = null;
    try
    {
      localOutputStream = new FileOutputStream(localFile2);
      IoUtils.copy(localInputStream, localOutputStream);
    }
    catch (IOException localIOException1)
    {
      localIOException1.printStackTrace();
      // Removes a partly written file so the length check above does not reuse it next time; the
      // path is still returned below.
      localFile2.delete();
    }
    finally
    {
      // The input stream is always closed; the output stream only if the FileOutputStream
      // constructor succeeded.
      try
      {
        localInputStream.close();
        if (localOutputStream != null)
          localOutputStream.close();
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }
    }
    return localFile2.getAbsolutePath();
  }

  public final void pauseVideo()
  {
    // Releases the player instead of pausing it.
    this.videoView.release();
  }
}
