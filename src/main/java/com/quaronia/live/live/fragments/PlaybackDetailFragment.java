/*
 * Shows one live replay as a detail list: a header item, a feed-info item and a replay-info item
 * built from the replay, followed by its comments. onRefresh resets paging and requests the
 * replay's detail over HttpClient with a ReplayDetailLoader$8 callback. commentLoader's listener,
 * replayLoadListener, stores the replay when it arrives. loadMore fetches comment pages by cursor.
 * updateAdapterItems waits until both the replay and the first comment page are in, tracked by
 * replayLoaded and commentsLoaded, before it rebuilds the list. A data-changed listener on the
 * list scrolls once to a row chosen by commentType or by the passed comment. Comment actions go to
 * the hosting PlaybackActivity or PlaybackDetailCallback, and refreshAppendComment and
 * refreshDeleteComment patch the list after a comment is sent or removed.
 */
package com.quaronia.live.live.fragments;

import android.content.Context;
import unnamed.HttpClient;
import android.net.Uri;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.AdapterListFragment;
import com.quaronia.live.helpers.events.DestroyFeedZanUserViewEvent;
import com.quaronia.live.helpers.events.LiveReplayDeletedEvent;
import com.quaronia.live.live.activities.PlaybackActivity;
import com.quaronia.live.views.CommentListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ApiRequest;
import unnamed.CommentActionListener;
import unnamed.CommentItem;
import unnamed.ContextCallback;
import unnamed.DetailItem;
import unnamed.DisplayOptions;
import unnamed.ListEndlessScrollListener;
import unnamed.FeedInfoItem;
import unnamed.FeedItem;
import unnamed.OnReplayLoadListener;
import unnamed.PagedUserList;
import unnamed.PlaybackDetailAdapter;
import unnamed.PlaybackDetailCallback;
import unnamed.PlaybackSourceType;
import unnamed.ReplayDetailLoader;
import unnamed.ReplayDetailLoader$8;
import unnamed.ReplayHeaderItem;
import unnamed.ReplayInfoItem;
import unnamed.Router;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class PlaybackDetailFragment extends AdapterListFragment<PlaybackDetailAdapter> {
    private static String cachedKey = "";
    /**
     * Wraps each Comment in a CommentItem, keeping their order; a null list gives an empty list
     * rather than null, so comments can be passed before any page has arrived.
     */
    private static List<DetailItem> toItems(List<Comment> comments) {
        List<DetailItem> items = new ArrayList<>();
        if (comments == null) {
            return items;
        }
        for (Comment comment: comments) {
            items.add(new CommentItem(comment));
        }
        return items;
    }

    @FragmentArg
    protected PlaybackSourceType pageType;
    /**
     * Unboxed to a long in onRefresh, so it must be set in the arguments before the first refresh.
     */
    @FragmentArg
    protected Long liveId = null;
    /**
     * Picks the row onDataChanged scrolls to; a comment argument overrides this choice.
     */
    @FragmentArg
    protected CommentType commentType;
    @FragmentArg
    protected Comment comment;

    @ViewById
    protected ProgressBar progressBar;
    @ViewById
    protected RelativeLayout contentLayout;

    private ReplayDetailLoader commentLoader;
    /**
     * Stays null until the first comment page arrives; that page replaces it and later pages are
     * appended to it.
     */
    private List<Comment> comments = null;
    private LiveReplay liveReplay;
    private boolean loadingMore;
    /**
     * Next-page key from the last comment response; "" asks for the first page, and an empty or
     * null value after a response means nothing is left to fetch.
     */
    private String cursor = "";
    /**
     * Set in onCreate and cleared the first time onDataChanged handles the passed comment or
     * schedules a scroll, so that handling happens at most once per fragment.
     */
    private boolean ready;
    private boolean replayLoaded = false;
    private boolean commentsLoaded = false;
    private Map<String, Long> extras = new HashMap<>();

    private WeakReference<PlaybackDetailCallback> callbackRef;
    private WeakReference<Context> contextRef;
    /**
     * Set when a comment page comes back without a next key; loadMore then returns at once until
     * onRefresh clears it.
     */
    private boolean loadEnd;
    /**
     * Raised after every comment response, so onDataChanged ignores data changes that happen
     * before any page has arrived.
     */
    private boolean pendingScroll = false;

    public boolean isReplayDelete = false;
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast runs before either assignment, so a host that is not a PlaybackDetailCallback
        // leaves both references unset.
        try {
            callbackRef = new WeakReference<>((PlaybackDetailCallback) activity);
            contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ready = true;

        // Built from the attached context, so onAttach must have run first; display options carry
        // actionListener and, under a PlaybackActivity, its multi-like avatar factory.
        listAdapter = new PlaybackDetailAdapter(contextRef.get());
        DisplayOptions.Builder optionsBuilder = new DisplayOptions.Builder();
        optionsBuilder.listener = actionListener;
        if (getActivity() instanceof PlaybackActivity) {
            optionsBuilder.multiLikeAvatarFactory = ((PlaybackActivity) getActivity()).getMultiLikeAvatarFactory();
        }
        listAdapter.displayOptions = optionsBuilder.build();

        commentLoader = new ReplayDetailLoader();
        commentLoader.listener = replayLoadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(R.layout.fragment_playback_detail, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Paging is stopped by the loadEnd check inside loadMore rather than here.
     */
    @Override
    public final boolean hasMore() {
        return true;
    }

    /**
     * Clears the cursor and loadEnd, shows the spinner and empties the list, then requests the
     * replay detail; for liveId 42 the parameters are id "42" and type "live_replay".
     */
    @Override
    public void onRefresh() {
        cursor = "";
        loadEnd = false;
        progressBar.setVisibility(View.VISIBLE);
        listAdapter.setItems(new ArrayList<DetailItem>());
        ReplayDetailLoader loader = this.commentLoader;
        long id = liveId;
        ReplayDetailLoader$8 detailCallback = new ReplayDetailLoader$8(loader, id);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
            params.put("type", "live_replay");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("content/getDetail", params, detailCallback).load();
    }

    @Override
    public void loadMore() {
        // Skips a second request while one is in flight or after the last page, but still stops
        // the refresh indicator.
        if (loadingMore || loadEnd) {
            setRefreshing(false);
            return;
        }

        loadingMore = true;
        ReplayDetailLoader.loadComments(liveId, cursor).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                PagedUserList pagedUserList = (PagedUserList) o;
                List<Comment> responseComments = pagedUserList.items;
                String prevCursorI = pagedUserList.key;
                String nextCursorI = pagedUserList.nextKey;

                // A missing next key marks this as the last page; it is still stored as the
                // cursor, so a rebuild then reports all comments as loaded.
                if (TextUtils.isEmpty(nextCursorI)) {
                    loadEnd = true;
                }

                cursor = nextCursorI;
                loadingMore = false;
                pendingScroll = true;
                setRefreshing(false);
                commentsLoaded = true;

                // An empty previous key means this is the first page: it replaces the list and
                // triggers a full rebuild, which shows only once the replay has also arrived.
                if (TextUtils.isEmpty(prevCursorI)) {
                    comments = responseComments;
                    updateAdapterItems();
                } else {
                    // A later page that comes before any first page is dropped, though the flags
                    // above are already set.
                    if (comments != null && responseComments != null) {
                        if (responseComments.size() == 0) {
                            return;
                        }

                        // drop comments that are already in the list
                        List<Comment> sameItems = new ArrayList<>();
                        // Drops page comments whose id is already listed; e.g. listed ids 1, 2, 3
                        // and page ids 3, 4 leave only 4 to append. The collected objects come
                        // from the page itself, so removeAll takes them out of it.
                        for (Comment temp1: comments) {
                            for (Comment temp2: responseComments) {
                                if (temp1.id == temp2.id) {
                                    sameItems.add(temp2);
                                }
                            }
                        }
                        responseComments.removeAll(sameItems);
                        comments.addAll(responseComments);
                        listAdapter.appendItems(toItems(responseComments));
                    }
                }
            }
        }, new Consumer() {
            // Clears the in-flight flag so a later loadMore can retry; the cursor and loadEnd are
            // left unchanged.
            @Override
            public void accept(Object o) throws Exception {
                ((Throwable) o).printStackTrace();
                loadingMore = false;
                setRefreshing(false);
            }
        });
    }

    /**
     * Does nothing until both loads have finished. The three replay rows always come first, so
     * comments start at index 3, the row VIEW_COMMENT scrolls to.
     */
    private void updateAdapterItems() {
        if (!replayLoaded || !commentsLoaded) {
            return;
        }
        progressBar.setVisibility(View.GONE);

        List<DetailItem> items = new ArrayList<>();

        items.add(new ReplayHeaderItem(liveReplay));

        FeedItem.Builder builder = new FeedItem.Builder().setLiveReplay(liveReplay);
        // True when no next cursor remains, including null.
        builder.allCommentsLoaded = TextUtils.isEmpty(cursor);
        FeedItem feedItem = builder.build();
        items.add(new FeedInfoItem(feedItem));
        items.add(new ReplayInfoItem(liveReplay));

        items.addAll(toItems(comments));

        listAdapter.setItems(items);
    }

    /**
     * Add and reply choose the variant that hides the soft input while onDataChanged has
     * replyFromInput set, and the plain variant otherwise; each acts only under a
     * PlaybackActivity.
     */
    protected CommentActionListener actionListener = new CommentActionListener() {
        @Override
        public void onAddComment(Show show) {
            if (contextRef.get() instanceof PlaybackActivity) {
                if (replyFromInput) {
                    ((PlaybackActivity) contextRef.get()).addCommentHideSoftInput();
                } else {
                    ((PlaybackActivity) contextRef.get()).addComment();
                }
            }
        }

        @Override
        public void onViewUser(User user) {
            try {
                Uri uri = Router.buildUserUri(user);
                Router.routeUri(uri, new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReplyUser(User user) {
            if (contextRef.get() instanceof PlaybackActivity) {
                if (replyFromInput) {
                    ((PlaybackActivity) contextRef.get()).replyCommentHideSoftinput(user, liveReplay);
                } else {
                    ((PlaybackActivity) contextRef.get()).replyComment(user);
                }
            }
        }

        @Override
        public void onDeleteComment(Comment comment) {
            callbackRef.get().onDeletePhotoComment(comment);
        }
    };

    /**
     * onReplayLoaded stores the replay and tries a rebuild; onLoadError stops refreshing and
     * reports to the host callback; onReplayDeleted broadcasts the deletion.
     */
    private OnReplayLoadListener replayLoadListener = new OnReplayLoadListener() {
        @Override
        public void onReplayLoaded(LiveReplay replay) {
            liveReplay = replay;
            loadingMore = false;

            replayLoaded = true;
            updateAdapterItems();
        }

        @Override
        public void onLoadError(Throwable e) {
            setRefreshing(false);
            e.printStackTrace();
            loadingMore = false;
            try {
                callbackRef.get().onError(e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public final void onReplayDeleted(LiveReplay replay) {
            try {
                LiveReplayDeletedEvent e = new LiveReplayDeletedEvent(replay);
                // Hands a LiveReplayDeletedEvent to EventBus.getDefault() so listeners outside
                // this fragment learn of the deletion.
                EventBus.getDefault().post(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Allows one input-panel hide per drag: a drag that hides clears it, a fling clears it too,
     * and only reaching idle sets it again.
     */
    boolean canHideInput = true;

    @AfterViews
    protected final void setupListeners() {
        // Setting this listener takes the list's scroll callback, so onScroll forwards to the
        // endless scroll listener to keep paging going.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            private ListEndlessScrollListener endlessScrollListener = getEndlessScrollListener();

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                switch (state) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        canHideInput = true;
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        if (canHideInput && getActivity() instanceof PlaybackActivity) {
                            ((PlaybackActivity) getActivity()).hideInputPanelAndResetUserReply();
                            canHideInput = false;
                        }
                        break;
                    }
                    case OnScrollListener.SCROLL_STATE_FLING:
                        canHideInput = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                endlessScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        try {
            ((CommentListView) getListView()).setListener(new CommentListView.DataChangedListener() {
                @Override
                public void onDataChanged() {
                    if (!ready) {
                        return;
                    }
                    int position = -1;
                    try {
                        if (!pendingScroll) {
                            return;
                        }
                        switch (commentType) {
                            case MAKE_COMMENT:
                                position = listAdapter.getCount() - 1;
                                break;
                            case VIEW_COMMENT:
                                position = 3;
                                break;
                            case NORMAL:
                                position = 0;
                                break;
                        }
                        // A passed comment replaces the type-based target with its own row,
                        // searched from the bottom, and then opens a reply to its author, or a new
                        // comment when the author is the current user.
                        if (comment != null) {
                            ready = false;
                            // search the given comment from the bottom; -1 when it is not in the list
                            position = -1;
                            for (int i = listAdapter.getCount() - 1; i >= 0; i--) {
                                DetailItem liveCommentItem = listAdapter.getListItem(i);
                                if (liveCommentItem instanceof CommentItem && ((Comment) liveCommentItem.data).id == comment.id) {
                                    position = i;
                                    break;
                                }
                            }
                            try {
                                // replyFromInput is true only while the listener runs, which makes
                                // actionListener take the variants that hide the soft input.
                                if (comment.user != null && !comment.user.isMe()) {
                                    replyFromInput = true;
                                    if (comment.user != null) {
                                        actionListener.onReplyUser(comment.user);
                                    }
                                    replyFromInput = false;
                                } else {
                                    if (contextRef.get() instanceof PlaybackActivity) {
                                        replyFromInput = true;
                                        Show show = new Show();
                                        actionListener.onAddComment(show);
                                        replyFromInput = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The selection is posted to the list view 200 ms later instead of applied
                    // now; ready is cleared first so later data changes do not scroll again.
                    if (position >= 0) {
                        try {
                            ready = false;
                            final int finalPosition = position;
                            getListView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (getListView() != null) {
                                            getListView().setSelection(finalPosition);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean replyFromInput = false;

    public LiveReplay getLiveReplay() {
        return liveReplay;
    }

    /**
     * An equal comment already listed is ignored. A comment with a real id replaces the entry that
     * has the same unRealCid and appends nothing. Otherwise the comment is appended, the count
     * goes up and the list jumps to the end.
     */
    public void refreshAppendComment(Comment comment) {
        if (comments.contains(comment)) {
            return;
        }
        // a comment with the same local id replaces the placeholder (id -2) that was added while sending
        if (comment.id != -2L) {
            int sendingIndex = -1;

            for (int i = 0; i < comments.size(); ++i) {
                // E.g. a sending entry with unRealCid 7 and id -2 becomes the server comment with
                // id 900; any other entry with id 900 is removed, and the first adapter row still
                // holding id -2 gets id 900.
                if (comments.get(i).unRealCid == comment.unRealCid) {
                    sendingIndex = i;

                    comments.set(i, comment);
                    for (int j = 0; j < comments.size(); ++j) {
                        if (j != i && comments.get(j).id == comment.id) {
                            comments.remove(j);
                            break;
                        }
                    }

                    PlaybackDetailAdapter adapter = this.listAdapter;
                    for (DetailItem listItem : adapter.items) {
                        if (listItem.data instanceof Comment && ((Comment) listItem.data).id == -2L) {
                            ((Comment) listItem.data).id = comment.id;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    break;
                }
            }

            // Only a successful replacement stops here; a real-id comment with no sending match
            // falls through and is appended like a new one.
            if (sendingIndex > -1) return;
        }

        comments.add(comment);
        liveReplay.commentsNum += 1;
        CommentItem item = new CommentItem(comment);

        try {
            List<DetailItem> items = new ArrayList<>();
            items.add(item);
            listAdapter.appendItems(items);

            if (listAdapter.getCount() > 0) {
                getListView().setSelection(listAdapter.getCount());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the first comment row with the same id from the adapter's own list and resets it;
     * the fragment's comments list is left as it is.
     */
    public void refreshDeleteComment(Comment comment) {
        List<DetailItem> items = listAdapter.items;

        int pos = -1;
        for (int i = 0; i < items.size(); ++i) {
            DetailItem commentItem = items.get(i);
            if (commentItem instanceof CommentItem && comment.id == ((Comment) commentItem.data).id) {
                pos = i;
                break;
            }

        }
        if (pos != -1) {
            try {
                items.remove(pos);
                liveReplay.commentsNum -= 1;
                listAdapter.setItems(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears actionListener, then posts DestroyFeedZanUserViewEvent carrying this replay's
        // liveId.
        actionListener = null;

        EventBus.getDefault().post(new DestroyFeedZanUserViewEvent(liveId));
    }

    /**
     * Each type keeps a fixed int value, and fromValue maps it back; any other number throws.
     */
    public enum CommentType {
        NORMAL(0), VIEW_COMMENT(1), MAKE_COMMENT(2), ADD_COMMENT(3);

        public final int value;

        CommentType(int value) {
            this.value = value;
        }

        public static CommentType fromValue(int value) throws Exception {
            switch (value) {
                case 0:
                    return NORMAL;
                case 1:
                    return VIEW_COMMENT;
                case 2:
                    return MAKE_COMMENT;
                case 3:
                    return ADD_COMMENT;
                default:
                    throw new Exception("error");
            }
        }
    }
}
