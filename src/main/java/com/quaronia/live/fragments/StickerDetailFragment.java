/*
 * Shows a sticker or topic page, with a header holding the cover, name and description above a
 * list of shows that switches between a hot tab and a second tab. showType, read from the "type"
 * argument, picks sticker mode (0) or topic mode, which changes page types, tab thresholds and
 * whether the photo button appears. onRefresh loads details once by the "id" argument, and
 * bindStickerInfo fills the header and picks the starting tab. switchTab swaps in a fresh adapter
 * and reloads, while taps on shows and users are routed through Router.
 */
package com.quaronia.live.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.helpers.popups.dialogfragments.DialogTagShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogTagShareFragment_;
import com.quaronia.live.views.LinkAitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.MextKeyProvider;
import unnamed.PageType;
import unnamed.Router;
import unnamed.ShowAdapter;
import unnamed.ShowListCallback;
import unnamed.StickerInfoCallback;
import unnamed.StickerInfoLoader;
import unnamed.TabType;

public class StickerDetailFragment extends BaseShowListFragment<ShowAdapter>
  implements View.OnClickListener, AbsListView.OnScrollListener {
  /**
   * Null until the detail loader returns; onRefresh keeps requesting it while null, and
   * showShareDialog does nothing until it is set.
   */
  public Sticker sticker;
  public LinkAitTextView descText;
  public RemoteDraweeView coverImage;
  public TextView nameText;
  public TextView tabOneText;
  public TextView tabTwoText;
  public TextView lastShowText;
  public TextView hotShowText;
  /**
   * 0 for a sticker page and any other value for a topic page; read from the arguments in
   * onCreate.
   */
  public int showType;
  public TextView photoSelectButton;
  public RelativeLayout topBar;
  public FloatingActionButton fab;

  /**
   * Opens the photo picker on its gallery tab with a slide-up transition; only topic mode wires
   * the button to this method.
   */
  private void openGallery(View view) {
    if (this.getActivity() != null) {
      startActivity(NicePhotoSelectActivity.buildIntent(this.getActivity(), TabType.GALLERY));
      this.getActivity()
          .overridePendingTransition(R.anim.translate_bottom_to_top, R.anim.close_act_anim);
    }
  }

  /**
   * The bundle is empty, so callers must add "id" before use; a missing "type" reads as 0, which
   * means sticker mode.
   */
  public static StickerDetailFragment newInstance() {
    StickerDetailFragment fragment = new StickerDetailFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Must run after the content view is inflated, because it looks views up in inflatedView. Only
   * the second tab's layout gets this fragment as its click listener here.
   */
  public final void initTabViews() {
    this.tabOneText = inflatedView.findViewById(R.id.tab_one_text);
    this.tabTwoText = inflatedView.findViewById(R.id.tab_two_text);
    this.lastShowText = inflatedView.findViewById(R.id.last_show_text);
    this.hotShowText = inflatedView.findViewById(R.id.hot_show_text);
    RelativeLayout tabTwoLayout = (RelativeLayout) inflatedView.findViewById(R.id.today_layout);
    this.tabTwoText.setText(getResources().getString(R.string.sticker_today));
    tabTwoLayout.setOnClickListener(this);
  }

  public void setData(ArrayList<Show> data) {
    listAdapter.setShows(data);
  }

  /**
   * STICKER_HOT or TOPIC_HOT is set before the adapter is made, so the tap handler in listener
   * sees a hot page type and opens a single show rather than a list.
   */
  public final ShowAdapter createHotShowAdapter() {
    setPageType(
        this.showType == 0 ? PageType.STICKER_HOT : PageType.TOPIC_HOT);
    listAdapter = new ShowAdapter(getActivity(), 2);
    listAdapter.setListener(this.listener);
    return listAdapter;
  }

  /**
   * Returns early until onCreateView has set coverImage, so a detail result that arrives before
   * the views exist is not bound.
   */
  public final void bindStickerInfo() {
    if (this.coverImage == null) {
      return;
    }
    this.nameText.setText(this.sticker.name);
    this.coverImage.setVisibility(View.VISIBLE);
    this.coverImage.setUri(Uri.parse(this.sticker.adverPic));
    if (!TextUtils.isEmpty(this.sticker.desc)) {
      this.descText.setVisibility(View.VISIBLE);
      this.descText.setContentText(this.sticker.desc);
    }
    this.tipTextView.setText(this.sticker.hotShowNum);
    this.subtitleTextView.setText(this.sticker.lastShowNum);
    this.lastShowText.setText(this.sticker.lastShowNum);
    try {
      this.hotShowText.setText(this.sticker.hotShowNum);
      // Fall back to the second tab when there are too few hot shows
      if (showType == 0) {
        // Sticker pages need at least 6 hot shows to open on the hot tab: "5" gives switchTab(1)
        // and "6" gives switchTab(0). Topic pages need only 1.
        switchTab(Integer.parseInt(this.sticker.hotShowNum) < 6 ? 1 : 0);
      } else {
        switchTab(Integer.parseInt(this.sticker.hotShowNum) < 1 ? 1 : 0);
      }
    } catch (Exception e) {
      // A count that does not parse, such as null or empty, lands here and opens the second tab.
      e.printStackTrace();
      switchTab(1);
    }
  }

  /**
   * Sets STICKER or TOPIC; STICKER is the only page type whose show tap opens the whole list.
   */
  public final ShowAdapter createShowAdapter() {
    setPageType(showType == 0 ? PageType.STICKER : PageType.TOPIC);
    listAdapter = new ShowAdapter(getActivity(), 2);
    listAdapter.setListener(this.listener);
    return listAdapter;
  }

  /**
   * Each call builds a new adapter, so the list starts fresh before reload. An index other than 0
   * or 1 keeps the current adapter but still reattaches and reloads it.
   */
  public void switchTab(int tabIndex) {
    switch (tabIndex) {
      case 0:
        listAdapter = createHotShowAdapter();
        break;
      case 1:
        listAdapter = createShowAdapter();
        break;
    }
    try {
      // Any exception from attaching or reloading is printed and swallowed, with listAdapter
      // already replaced.
      getListView().setAdapter(listAdapter);
      reload();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {
    // hot_layout opens the hot tab and today_layout opens the second tab; clicks on any other id
    // do nothing.
    switch (view.getId()) {
      case R.id.hot_layout:
        {
          switchTab(0);
          break;
        }
      case R.id.today_layout:
        {
          switchTab(1);
          break;
        }
    }
  }

  /**
   * Shared by every ShowAdapter this fragment creates. As a field initializer it is assigned at
   * construction, before onCreate builds the first adapter.
   */
  public ShowListCallback listener =
      new ShowListCallback() {
        @Override
        public void onShowsLoaded(List<Show> list, int position) {
          Logger.debug("StickerDetailFragment", "view detail time 3 is: " + System.currentTimeMillis());
          JSONObject logObject = new JSONObject();
          try {
            // The log object carries the page id and, when the page loader provides one, its mext
            // key. Both are optional, and a failure only drops them.
            if (getArguments() != null) {
              logObject.put("pid", getArguments().getLong("id"));
            }
            if (getPageLoader() != null && getPageLoader() instanceof MextKeyProvider) {
              logObject.put("mextkey", ((MextKeyProvider) getPageLoader()).getMextKey());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Only PageType.STICKER, set by createShowAdapter in sticker mode, opens a list viewer
          // at the tapped position with the log data. Every other page type opens the tapped show
          // alone.
          if (StickerDetailFragment.this.pageType == PageType.STICKER) {
            Uri sendUri =
                Router.buildShowListUri(list, position, logObject, PageType.STICKER);
            Router.routeUriWithContext(sendUri, getContext());
          } else {
            Uri sendUri = Router.buildShowUri(list.get(position));
            Router.routeUriWithContext(sendUri, getContext());
          }
        }

        @Override
        public void onUserSelected(User selectedUser) {
          Logger.debug("StickerDetailFragment", "onViewUser " + selectedUser.uid);
          Router.routeUri(
              Router.buildUserUri(selectedUser),
              new ContextCallback(StickerDetailFragment.this.getActivity()));
        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.showType = getArguments().getInt("type");
    // An adapter exists before any tab is chosen; bindStickerInfo later replaces it through
    // switchTab.
    listAdapter = new ShowAdapter(getActivity(), 2);
    listAdapter.setListener(this.listener);
  }

  @NonNull
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflateContentView(R.layout.fragment_show_list, inflater, container, savedInstanceState);
    findTipViews(rootView);
    this.initTabViews();
    LinearLayout headerView = (LinearLayout) inflater.inflate(R.layout.fragment_sticker_detail_header, null);
    this.topBar = inflatedView.findViewById(R.id.top_bar);
    this.topBar.setBackgroundColor(getResources().getColor(R.color.main_bg));
    this.coverImage = headerView.findViewById(R.id.sticker_image);
    this.nameText = headerView.findViewById(R.id.sticker_name);
    this.descText = headerView.findViewById(R.id.desc);
    this.photoSelectButton = rootView.findViewById(R.id.select_image);
    this.fab = rootView.findViewById(R.id.fab);
    // The header scrolls with the list as its first item, which onScroll relies on to toggle the
    // top bar.
    addHeaderView(headerView);
    this.bottomTipLayout.setVisibility(View.GONE);
    this.headerView = headerView;
    this.titleTextView.setText(getResources().getString(R.string.sticker_today));
    this.topTipLayout.setOnClickListener(this);
    if (showType == 0) {
      this.photoSelectButton.setVisibility(View.GONE);
    } else {
      this.photoSelectButton.setVisibility(View.VISIBLE);
      this.photoSelectButton.setOnClickListener(this::openGallery);
    }
    return rootView;
  }

  @Override
  public void onRefresh() {
    // Details are fetched only while sticker is null, but super.onRefresh runs on every refresh.
    if (sticker == null) {
      long tid = this.getArguments().getLong("id");
      Sticker tag = new Sticker();
      tag.id = tid;
      StickerInfoLoader loader = new StickerInfoLoader();
      loader.setCallback(
          new StickerInfoCallback() {
            @Override
            public void onDetailInfoLoaded(Sticker sticker) {
              Logger.debug("StickerDetailFragment", "onDetailInfoLoaded " + sticker.name);
              StickerDetailFragment.this.sticker = sticker;
              StickerDetailFragment.this.bindStickerInfo();
            }
          });
      loader.load(tag, showType);
    }
    super.onRefresh();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      // This fragment takes over the list's scroll listener and forwards both scroll events to the
      // endless scroll listener, adding the top bar toggle.
      getListView().setOnScrollListener(this);
      setDependView(getListView());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    getEndlessScrollListener().onScrollStateChanged(view, scrollState);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    getEndlessScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    // Show the top bar once the header has scrolled away
    if (firstVisibleItem > 0) {
      topBar.setVisibility(View.VISIBLE);
    } else {
      topBar.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing until sticker details are loaded. The positive button sends through
   * ShareClickListener, and the negative button only dismisses.
   */
  public void showShareDialog(String targetUid) {
    if (sticker == null) {
      return;
    }

    final DialogTagShareFragment dialog = DialogTagShareFragment_.builder().build();
    dialog.setDescription(getString(R.string.share_paster_desc_format));
    if (!TextUtils.isEmpty(sticker.name)) {
      dialog.setTagName(sticker.name);
    }
    if (!TextUtils.isEmpty(sticker.adverPic)) {
      dialog.setTagUri(sticker.adverPic);
    }
    dialog.show(getChildFragmentManager(), "");

    dialog.setPositiveListener(new ShareClickListener(this, targetUid, dialog));

    dialog.setNegativeListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
  }

  /**
   * Skipped when detached from an activity; any exception is printed instead of reaching the
   * caller.
   */
  public void logShareActToUserTapped(String fromType, String uid) {
    try {
      Map<String, String> params = new HashMap<>();
      params.put("share_from", fromType);
      params.put("share_to_uid", uid);
      if (getActivity() != null) {
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", params);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
