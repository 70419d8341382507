/*
 * Draws an info overlay over a replay: the owner's name and avatar, the total watched count, the
 * like count, a comment list and a gift area. The constructor inflates the layout and wires the
 * click handlers. setData stores a Live object, and updateViews then renders either the expanded
 * or the collapsed control set, based on the expanded flag that the expand button flips. Comments
 * are wrapped into list items on a worker thread and handed to the adapter on the UI thread.
 * Tapping the top bar or the owner avatar fetches the owner's audience status and shows it in a
 * dialog. Exit and menu taps go to an optional listener.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveAudienceStatus;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudienceStatusDialog;
import unnamed.CommentAdapter;
import unnamed.LiveCommentItem;
import unnamed.DisplayOptions;
import unnamed.LiveApi2;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

public class NiceFMReplayInfoView extends RelativeLayout
{
  RelativeLayout replayEndContainer;

  protected LiveGiftDisplayContainer giftContainer;
  private RelativeLayout topLayout;
  private RelativeLayout statusWrap;
  private RelativeLayout ownerAvatarWrap;
  private RelativeLayout commentLayout;
  private TextView ownerName;
  private TextView totalWatchCount;
  private TextView praiseCount;
  private BaseAvatarView ownerAvatar;
  private ImageButton exitButton;
  private ImageView replayMenuButton;
  private ImageView praiseButton;
  private ImageView expandButton;
  private ImageView statusIcon;
  private ListView commentList;
  /**
   * Stays null until setData, so every handler that reads it checks for null first.
   */
  Live live;
  CommentAdapter commentAdapter;
  /**
   * Starts true, so the first updateViews call shows the full control set.
   */
  boolean expanded = true;
  /**
   * First visible comment row, recorded on the UI thread before each adapter update.
   */
  long firstVisiblePosition = 0L;
  /**
   * May be null; the exit and menu handlers skip the call in that case.
   */
  private NiceLiveReplayInfoView.ReplayInfoListener listener;
  private View.OnClickListener expandClickListener = new View.OnClickListener()
  {
    @Override
    public final void onClick(View view)
    {
      // Flips the flag and redraws; updateViews also rewrites the owner and count texts when live
      // is set.
      NiceFMReplayInfoView.this.expanded = (!NiceFMReplayInfoView.this.expanded);
      NiceFMReplayInfoView.this.updateViews();
    }
  };

  public NiceFMReplayInfoView(Context context)
  {
    super(context);
    initViews();
  }

  public NiceFMReplayInfoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }

  public NiceFMReplayInfoView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews()
  {
    // The layout is attached with this view as its root, so every findViewById below depends on
    // this call running first.
    LayoutInflater.from(getContext()).inflate(R.layout.view_fm_replay_info, this);
    this.ownerAvatarWrap = ((RelativeLayout)findViewById(R.id.live_owner_avatar_wrap));
    this.ownerName = ((TextView)findViewById(R.id.live_owner_name));
    this.totalWatchCount = ((TextView)findViewById(R.id.total_watch_count));
    this.ownerAvatar = ((BaseAvatarView)findViewById(R.id.live_owner_avatar));
    this.praiseCount = ((TextView)findViewById(R.id.live_praise_count));
    this.topLayout = ((RelativeLayout)findViewById(R.id.layoutTop));
    this.statusWrap = ((RelativeLayout)findViewById(R.id.live_status_wrap));
    this.exitButton = ((ImageButton)findViewById(R.id.btn_exit));
    this.replayMenuButton = ((ImageView)findViewById(R.id.iv_live_replay_menu));
    this.praiseButton = ((ImageView)findViewById(R.id.btn_live_prise));
    this.expandButton = ((ImageView)findViewById(R.id.btn_live_expand));
    this.statusIcon = ((ImageView)findViewById(R.id.tv_live_status));
    this.commentList = ((ListView)findViewById(R.id.live_comment_lv));
    this.commentLayout = ((RelativeLayout)findViewById(R.id.layout_comment));
    this.replayEndContainer = ((RelativeLayout)findViewById(R.id.live_replay_end_container));
    this.giftContainer = ((LiveGiftDisplayContainer)findViewById(R.id.gift_display_container));
    // The gift area starts hidden; updateViews keeps it hidden when expanded and calls hide() when
    // collapsed.
    this.giftContainer.show(false);
    this.commentAdapter = new CommentAdapter(getContext());
    CommentAdapter localCommentAdapter = this.commentAdapter;
    DisplayOptions.Builder localDisplayOptionsBuilder = new DisplayOptions.Builder();
    // The adapter's display options are built with no listener and set before the adapter is given
    // to the list.
    localDisplayOptionsBuilder.listener = null;
    localCommentAdapter.displayOptions = localDisplayOptionsBuilder.build();
    this.commentList.setAdapter(this.commentAdapter);
    this.expandButton.setOnClickListener(this.expandClickListener);
    this.exitButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if (NiceFMReplayInfoView.this.listener != null)
          NiceFMReplayInfoView.this.listener.onExitClick();
      }
    });
    this.replayMenuButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if (NiceFMReplayInfoView.this.listener != null)
          NiceFMReplayInfoView.this.listener.onMenuClick();
      }
    });
    // The top bar and the owner avatar both open the owner's audience status; the null checks
    // cover taps that arrive before setData.
    this.topLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if ((NiceFMReplayInfoView.this.live != null) && (NiceFMReplayInfoView.this.live.user != null))
          NiceFMReplayInfoView.this.showAudienceStatus(NiceFMReplayInfoView.this.live.user, null, false);
      }
    });
    this.ownerAvatar.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if ((NiceFMReplayInfoView.this.live != null) && (NiceFMReplayInfoView.this.live.user != null))
          NiceFMReplayInfoView.this.showAudienceStatus(NiceFMReplayInfoView.this.live.user, null, false);
      }
    });
  }

  /**
   * Requires live to be non-null. The dialog's second argument is true only when the owner is the
   * current user. The dialog gets a transparent window background and closes on a touch outside
   * it.
   */
  private void showCommentDialog(LiveComment comment, boolean isReply, LiveAudienceStatus status)
    throws Exception
  {
    AudienceStatusDialog dialog = new AudienceStatusDialog(getContext(), this.live.user != null && this.live.user.isMe(), this.live, status);
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    // The gravity is applied after show().
    window.setGravity(Gravity.CENTER);
  }

  /**
   * Any failure of the status request ends here and shows the operate_failed toast; the throwable
   * is not inspected.
   */
  private void onStatusError(Throwable throwable)
    throws Exception
  {
    ToastUtils2.show(getContext(), R.string.operate_failed);
  }

  /**
   * A null live is accepted: updateViews then only applies visibility and leaves the texts
   * unchanged.
   */
  public void setData(Live live)
  {
    this.live = live;
    updateViews();
  }

  /**
   * Expanded shows every control. Collapsed hides them all except the expand button, whose
   * visibility is left as it was and whose icon switches to live_unexpand.
   */
  private void updateViews()
  {
    if (this.expanded)
    {
      this.ownerName.setVisibility(View.VISIBLE);
      this.totalWatchCount.setVisibility(View.VISIBLE);
      this.topLayout.setVisibility(View.VISIBLE);
      this.statusWrap.setVisibility(View.VISIBLE);
      this.ownerAvatarWrap.setVisibility(View.VISIBLE);
      this.praiseCount.setVisibility(View.VISIBLE);
      this.praiseButton.setVisibility(View.VISIBLE);
      this.exitButton.setVisibility(View.VISIBLE);
      this.statusIcon.setVisibility(View.VISIBLE);
      this.replayMenuButton.setVisibility(View.VISIBLE);
      this.commentLayout.setVisibility(View.VISIBLE);
      this.expandButton.setVisibility(View.VISIBLE);
      this.expandButton.setImageResource(R.drawable.live_expand);
      this.giftContainer.show(false);
    }
    else
    {
      this.ownerName.setVisibility(View.GONE);
      this.totalWatchCount.setVisibility(View.GONE);
      this.ownerAvatarWrap.setVisibility(View.GONE);
      this.topLayout.setVisibility(View.GONE);
      this.statusWrap.setVisibility(View.GONE);
      this.praiseCount.setVisibility(View.GONE);
      this.praiseButton.setVisibility(View.GONE);
      this.exitButton.setVisibility(View.GONE);
      this.statusIcon.setVisibility(View.GONE);
      this.replayMenuButton.setVisibility(View.GONE);
      this.commentLayout.setVisibility(View.GONE);
      this.expandButton.setImageResource(R.drawable.live_unexpand);
      this.giftContainer.hide();
    }
    // Texts are written only when live is set, and the owner name and avatar only when live.user
    // is also set.
    if (this.live != null)
    {
      if (this.live.user != null)
      {
        this.ownerName.setText(this.live.user.getName());
        this.ownerAvatar.setData(this.live.user);
      }
      // For example, an audienceAccumNum of 1200 is passed as "1200" into the live_watched format string.
      String watchedText = String.format(getResources().getString(R.string.live_watched), String.valueOf(this.live.audienceAccumNum));
      this.totalWatchCount.setText(watchedText);
      // The like count is shown as a bare number, with no format string.
      this.praiseCount.setText(String.valueOf(this.live.likeNum));
    }
  }

  /**
   * Covers the same views as updateViews except statusIcon, which this method leaves alone. It
   * does not change expanded, so the next expand click or setData call re-applies the expanded or
   * collapsed state. The gift area is not touched.
   */
  public void setCleanMode(boolean cleanMode)
  {
    if (cleanMode)
    {
      this.ownerName.setVisibility(View.GONE);
      this.totalWatchCount.setVisibility(View.GONE);
      this.topLayout.setVisibility(View.GONE);
      this.statusWrap.setVisibility(View.GONE);
      this.ownerAvatarWrap.setVisibility(View.GONE);
      this.praiseCount.setVisibility(View.GONE);
      this.praiseButton.setVisibility(View.GONE);
      this.exitButton.setVisibility(View.GONE);
      this.replayMenuButton.setVisibility(View.GONE);
      this.commentLayout.setVisibility(View.GONE);
      this.expandButton.setVisibility(View.GONE);
      return;
    }
    this.ownerName.setVisibility(View.VISIBLE);
    this.totalWatchCount.setVisibility(View.VISIBLE);
    this.topLayout.setVisibility(View.VISIBLE);
    this.statusWrap.setVisibility(View.VISIBLE);
    this.ownerAvatarWrap.setVisibility(View.VISIBLE);
    this.praiseCount.setVisibility(View.VISIBLE);
    this.praiseButton.setVisibility(View.VISIBLE);
    this.exitButton.setVisibility(View.VISIBLE);
    this.replayMenuButton.setVisibility(View.VISIBLE);
    this.commentLayout.setVisibility(View.VISIBLE);
    this.expandButton.setVisibility(View.VISIBLE);
  }

  public void setListener(NiceLiveReplayInfoView.ReplayInfoListener listener)
  {
    this.listener = listener;
  }

  /**
   * A null list does nothing. An empty list with append true does nothing. An empty list with
   * append false still runs and clears the adapter.
   */
  public final void addComments(final List<LiveComment> comments, final boolean append)
  {
    if ((comments != null) && ((comments.size() != 0) || (!append)))
    {
      // Read on the UI thread before the background work, while the list still shows the old rows.
      this.firstVisiblePosition = this.commentList.getFirstVisiblePosition();
      WorkerPool.execute(new Runnable()
      {
        @Override
        public final void run()
        {
          // Each LiveComment becomes a LiveCommentItem off the UI thread; the adapter is changed
          // only in the nested UI-thread runnable.
          final List<LiveCommentItem> localArrayList = new ArrayList<>();
          for (LiveComment comment : comments)
            localArrayList.add(new LiveCommentItem(comment));
          WorkerPool.runOnUiThread(new Runnable()
          {
            @Override
            public final void run()
            {
              // Measured before the adapter changes. Example: with 10 rows and row 9 the last one
              // visible, 9 >= 9, so the list follows new comments. With an empty list, ListView
              // reports -1 against a count of 0 minus 1, so that case also counts as at the
              // bottom.
              final boolean atBottom = NiceFMReplayInfoView.this.commentList.getLastVisiblePosition() >= NiceFMReplayInfoView.this.commentAdapter.getCount() - 1;
              if (localArrayList.size() >= 0)
              {
                // Append adds the items after the existing rows; otherwise setItems replaces the
                // whole list.
                if (append)
                  NiceFMReplayInfoView.this.commentAdapter.addItems(localArrayList);
                else
                  NiceFMReplayInfoView.this.commentAdapter.setItems(localArrayList);
              }
              // Scrolls to the last item when the comments were replaced, or when the last row
              // was visible before the update. The scroll is posted so it runs after the
              // list lays out the new items.
              if ((!append) || atBottom)
                NiceFMReplayInfoView.this.commentList.post(new Runnable()
                {
                  @Override
                  public final void run()
                  {
                    // The animated scroll is followed at once by setSelection, which jumps
                    // straight to the last row.
                    NiceFMReplayInfoView.this.commentList.smoothScrollToPosition(NiceFMReplayInfoView.this.commentAdapter.getCount() - 1);
                    NiceFMReplayInfoView.this.commentList.setSelection(NiceFMReplayInfoView.this.commentAdapter.getCount() - 1);
                  }
                });
            }
          });
        }
      });
    }
  }

  /**
   * Gifts are passed on even while the gift area is hidden.
   */
  public final void addGifts(List<LiveGift> gifts)
  {
    this.giftContainer.appendGifts(gifts);
  }

  /**
   * Requires live to be non-null, which the click handlers check. The request is skipped only when
   * the context is an Activity that is finishing; any other context always sends it. A successful
   * status goes to showCommentDialog and a failure goes to onStatusError.
   */
  private void showAudienceStatus(User user, LiveComment comment, boolean isReply)
  {
    if ((!(getContext() instanceof Activity)) || (!((Activity)getContext()).isFinishing()))
      LiveApi2.getAudienceStatus(this.live.liveId, user.uid).subscribe(status -> showCommentDialog(null, false, status), throwable -> onStatusError(throwable));
  }
}
