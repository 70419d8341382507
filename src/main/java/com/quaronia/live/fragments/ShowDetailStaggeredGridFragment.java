/*
 * Shows one show's detail page as a two-column staggered RecyclerView with a show header item
 * followed by comment items. It also handles paging of comments, in-place insertion and removal of
 * comments, and sharing the photo. onRefresh clears the adapter and loads the show, emitting a
 * cached copy first and then the network result. loadMore fetches comment pages keyed by
 * pageCursor. Both paths end in refreshListItems, which rebuilds the list once either has arrived.
 * An adapter observer then makes a one-time initial scroll chosen by detailType or targetComment.
 * Host calls go through weak references set in onAttach, and item clicks go through
 * showViewListener.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.activities.StickerDetailActivity;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.helpers.events.PhotoShareEvent;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.live.tagdetail.view.TagAvatarWithNameView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.UserManager;
import unnamed.CommentFooterItem;
import unnamed.ShowCommentItem;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ItemListener;
import unnamed.ChatItem;
import unnamed.Logger;
import unnamed.PagedUserList;
import unnamed.PlaybackSourceType;
import unnamed.PreferenceUtils;
import unnamed.ActivityEventListener;
import unnamed.PageType;
import unnamed.ShowDetailActionListener;
import unnamed.ShowCloseEvent;
import unnamed.ShowHeaderItem;
import unnamed.ShowType;
import com.quaronia.live.share.utils.ShareHelper;
import unnamed.ChatDataProvider;
import unnamed.ShareScene;
import unnamed.ShareChannel;
import unnamed.OnTagsLoadedListener;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.UriHelper;
import unnamed.Router;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Timed;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class ShowDetailStaggeredGridFragment extends AdapterRecyclerFragment<GenericRecyclerViewAdapter> {
    private static final String TAG = "ShowDetailStaggeredGrid";
    /**
     * Static, so every instance shares one value, computed once in setupViews from 1.5dp and
     * reused afterwards.
     */
    private static int paddingPx;
    /**
     * Adapter index of the comment most recently inserted, removed or located, or -1 when none.
     * The delayed scroll in refreshAppendComment reads this field when it runs, not when it was
     * posted.
     */
    private int commentPosition;
    @FragmentArg
    protected ShowDetailFragmentType detailType;
    @FragmentArg
    protected Comment targetComment;
    @FragmentArg
    protected PlaybackSourceType pageType;
    @FragmentArg
    protected boolean isFromNotification;
    @FragmentArg
    protected String adId;
    @FragmentArg
    protected String fromPage;
    @FragmentArg
    protected String preModuleId;
    @FragmentArg
    protected String sourceId;
    @FragmentArg
    protected TagApiParams tagApiParams;
    /**
     * Set by showLoadErrorAction when loading fails with error code 200705 and cleared at the
     * start of each onRefresh. While it is true, setUserVisibleHint shows the deletion dialog
     * whenever the page becomes visible.
     */
    public boolean isShowDelete = false;
    /**
     * Starts as an empty Show, so code that reads show.id before any load finishes still has an
     * object.
     */
    @FragmentArg
    protected Show show = new Show();

    /**
     * Both references stay null if onAttach finds no arguments or the context cast fails, so
     * dereferences of contextRef or listenerRef then throw and are caught only where a try block
     * surrounds them.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<ActivityEventListener> listenerRef;

    /**
     * An empty cursor means the next comment request is the first page. After each successful page
     * it holds that page's nextKey.
     */
    private String pageCursor;

    /**
     * Stays null until the first comment page arrives. The first page replaces the list and later
     * pages append to it.
     */
    private List<Comment> comments = null;

    /**
     * Gates the initial scroll in the adapter observer, so no scroll happens before comments
     * exist.
     */
    private boolean hasLoadedComments = false;
    /**
     * Cleared once an initial scroll has been scheduled or a target comment has been handled, so
     * the observer scrolls at most once per creation.
     */
    private boolean needsInitialScroll = true;

    /**
     * refreshListItems rebuilds the list as soon as either the show or the comments have loaded.
     * The header is built from whatever show is current at that moment.
     */
    private boolean showLoaded = false;
    private boolean commentsLoaded = false;
    /**
     * Mirrors whether the host currently shows the comment input, so onFirstVisibleItem only calls
     * the host when the state changes.
     */
    private boolean isCommentInputShown;
    private int firstVisiblePosition;
    /**
     * True only while the observer calls showViewListener itself, which makes the listener pick
     * the host's hide-soft-input variants of comment and reply.
     */
    private boolean isHideSoftInput = false;
    /**
     * Set when a comment page returns an empty nextKey and cleared by onRefresh. loadMore stops
     * requesting while it is set.
     */
    private boolean noMoreData;
    /**
     * Prevents overlapping comment requests. It is set in loadMore and cleared by both the success
     * and error consumers.
     */
    private boolean isLoading;
    @ViewById
    protected ProgressBar progressBar;
    @ViewById
    protected FrameLayout shareContainer;
    @ViewById
    protected FrameLayout progressContainer;

    /**
     * Set by every refreshListItems call and consumed by the next onChanged in the observer, which
     * turns it into a scroll target.
     */
    private boolean pendingScrollToComment;
    /**
     * Cache of the last rendered share image and a trimmed copy of the show it was made for.
     * shareShow compares them to decide whether to re-render.
     */
    File shareImageFile;
    Show sharedShow;

    public GenericRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * When a deleted show's page becomes visible again, shows a confirm dialog whose OK finishes
     * the host activity. Any exception here is only printed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isShowDelete && isVisibleToUser && getActivity() != null) {
                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getActivity());
                builder.message = getString(R.string.photo_delete);
                builder.positiveText = getString(R.string.ok);
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                };
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null comment or a comment without a user. refreshAppendComment stops in
     * that case, while toItems adds the returned value as it is.
     */
    private static ChatItem createCommentItem(Comment comment) {
        if (comment != null && comment.user != null) {
            return new ShowCommentItem(comment);
        }
        return null;
    }

    /**
     * Resets commentPosition first, then takes one of three paths. If the list already contains
     * the comment, nothing happens. If the id is not -2 and a stored comment shares its unRealCid,
     * that entry is replaced, another entry with the same id is dropped, and the adapter item is
     * updated in place without changing the count. Otherwise the comment is inserted after the
     * last comment item and the view scrolls to it.
     */
    public void refreshAppendComment(final Comment comment) {
        commentPosition = -1;
        if (comments.contains(comment)) {
            return;
        }
        if (comment.id != -2l) {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).unRealCid == comment.unRealCid) {
                    comments.set(i, comment);
                    for (int j = 0; j < comments.size(); j++) {
                        if (j != i && comments.get(j).id == comment.id) {
                            comments.remove(j);
                            break;
                        }
                    }
                    // Replacing in place keeps commentsNum unchanged, because this path swaps an
                    // existing entry rather than adding a new one.
                    getAdapter().updateUnRealCommentItem(comment);
                    return;
                }
            }
        }

        ChatItem item = createCommentItem(comment);
        if (item == null) {
            return;
        }

        // For example, a last comment item at index 5 puts the new item at 6 and scrolls to 6. A
        // negative index or one past the item count leaves the list, the count and the adapter
        // untouched.
        commentPosition = getAdapter().getLastCommentPosition();
        if (commentPosition >= 0 && commentPosition < getAdapter().getItemCount()) {

            comments.add(comment);
            ++show.commentsNum;
            updateShowInfo();

            getAdapter().insert(commentPosition + 1, item);
            // The 50ms delay lets the insertion reach the RecyclerView before scrolling. The
            // runnable reads commentPosition when it runs, so a later call that changes the field
            // also changes the target.
            WorkerPool.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(commentPosition + 1);
                        }
                    }, 50);
        }
    }

    /**
     * Removes the adapter item whose Comment has the same id and records its index, or -1 if
     * nothing matched. Only a successful removal updates the stored list and the count, and the
     * count is clamped so it never goes below zero.
     */
    public void refreshDeleteComment(final Comment comment) {
        final ChatItem chatMessageToRemove = createCommentItem(comment);
        commentPosition = getAdapter().removeItem(new GenericRecyclerViewAdapter.ItemMatcher() {
            @Override
            public int match(Object obj) {
                ChatItem item = (ChatItem) obj;
                // The matcher signals a match with 0 and no match with -1, checking that the
                // item's data is a Comment with the target id.
                if (item!=null&&item.data instanceof Comment&&((Comment)item.data).id==comment.id) {
                    return 0;
                }
                return -1;
            }
        }, chatMessageToRemove);
        if (commentPosition != -1) {
            comments.remove(comment);

            show.commentsNum = Math.max(0, show.commentsNum - 1);

            updateShowInfo();
        }
    }

    public void updateShowInfo() {
    }

    /**
     * The adapter is built here, before the view exists, so setupViews can register its observer
     * on it. The EventBus registration is guarded so that a repeated onCreate does not register
     * twice.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInitialScroll = true;
        adapter = new GenericRecyclerViewAdapter();
        adapter.setPageType(PageType.of(this.pageType));
        adapter.setHasStableIds(true);
        adapter.setPreModuleId(this.preModuleId);
        adapter.setShowViewListener(showViewListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_show_detail_staggered_grid, inflater, container);
    }

    /**
     * Hides the host's comment input while a CommentFooterItem is the first visible item, and
     * shows it again for any other item. An unchanged position returns early, and a negative
     * position is recorded but ignored.
     */
    @Override
    public void onFirstVisibleItem(int position) {
        if (this.firstVisiblePosition == position) {
            return;
        }

        this.firstVisiblePosition = position;

        if (this.firstVisiblePosition < 0) {
            return;
        }

        try {
            ChatItem item = adapter.getItem(position);
            if (item instanceof CommentFooterItem && isCommentInputShown) {
                isCommentInputShown = false;
                if (contextRef != null && contextRef.get() instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) contextRef.get()).hideCommentInputView();
                }
                return;
            }

            if (!(item instanceof CommentFooterItem) && !isCommentInputShown) {
                isCommentInputShown = true;
                if (contextRef != null && contextRef.get() instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) contextRef.get()).showCommentInputView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isScrollIdle = true;

    /**
     * On the first drag after the list was idle, asks the host to hide the input panel and reset
     * the reply target. isScrollIdle then stays false until SCROLL_STATE_IDLE, and the default
     * branch also clears it, so a drag that begins during settling does not repeat the call.
     */
    @Override
    public final void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                isScrollIdle = true;
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                if (!isScrollIdle) {
                    return;
                }
                if (!(getActivity() instanceof ShowDetailListActivity)) {
                    return;
                }
                ((ShowDetailListActivity) getActivity()).hideInputPanelAndResetUserReply();
                isScrollIdle = false;
                break;
            }
            default: {
                isScrollIdle = false;
                break;
            }
        }
    }

    @AfterViews
    protected final void setupViews() {
        // The negative horizontal padding pulls the grid outward by 1.5dp on each side, and
        // SpacesItemDecoration adds its own side offsets to tag-avatar cells.
        if (paddingPx == 0) {
            paddingPx = DensityUtils.dp2px(1.5F);
        }
        recyclerView.setPadding(-paddingPx, 0, -paddingPx, 0);
        recyclerView.addItemDecoration(new SpacesItemDecoration());

        // Reacts only to onChanged notifications, since the other callbacks are not overridden.
        // Every exception inside is printed and swallowed, so a failed scroll never reaches the
        // adapter.
        getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                try {
                    if (!needsInitialScroll) {
                        return;
                    }
                    int targetAdapterPosition = -1;
                    try {
                        if (!hasLoadedComments) {
                            return;
                        }

                        int position = -1;
                        if (pendingScrollToComment) {
                            // MAKE_COMMENT targets the last comment item, VIEW_COMMENT targets
                            // index 1 (the first item after the header at 0), and NORMAL targets
                            // 0. Any other type leaves -1.
                            switch (detailType) {
                                case MAKE_COMMENT: {
                                    position = getAdapter().getLastCommentPosition();
                                    break;
                                }
                                case VIEW_COMMENT: {
                                    position = 1;
                                    break;
                                }
                                case NORMAL: {
                                    position = 0;
                                    break;
                                }
                            }
                            pendingScrollToComment = false;
                            targetAdapterPosition = position;
                        }

                        // A target comment takes priority over the detailType position. Its
                        // adapter index becomes the target, and the input opens as a reply to its
                        // author, or as a plain comment when the author is the current user.
                        if (targetComment != null) {
                            needsInitialScroll = false;
                            final long commentId = targetComment.id;
                            commentPosition = getAdapter().indexOf(new GenericRecyclerViewAdapter.ItemMatcher() {
                                @Override
                                public int match(Object item) {
                                    ChatItem liveChatMessage = (ChatItem) item;
                                    if (liveChatMessage!=null&&liveChatMessage.data instanceof Comment&&((Comment)liveChatMessage.data).id==commentId) {
                                        return 0;
                                    }
                                    return -1;
                                }
                            });
                            targetAdapterPosition = commentPosition;

                            try {
                                if (targetComment.user != null && !targetComment.user.isMe()) {
                                    isHideSoftInput = true;
                                    showViewListener.onReplyClick(targetComment.user);
                                    isHideSoftInput = false;
                                } else {
                                    if (contextRef.get() instanceof ShowDetailListActivity) {
                                        isHideSoftInput = true;
                                        showViewListener.onCommentClick(show);
                                        isHideSoftInput = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final int target = targetAdapterPosition;

                    // Only positions above 0 scroll, so the header at 0 and a missing match at -1
                    // do nothing. In those cases needsInitialScroll stays true unless a target
                    // comment already cleared it. The 200ms delay gives the rebuilt list time to
                    // lay out.
                    if (target > 0) {
                        try {
                            needsInitialScroll = false;
                            getListView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (getListView() != null) {
                                            getListView().scrollToPosition(target);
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Without arguments, the fragment reports the problem and returns before the references and
     * the fragment tag are set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments == null) {
            CrashReporter.report(new Exception("Error getting arguments from ShowDetailStaggeredGridFragment"));
            return;
        }

        // The cast comes first. If the context is not an ActivityEventListener, it throws and neither
        // reference is set. Weak references avoid holding the host context.
        try {
            listenerRef = new WeakReference<>((ActivityEventListener) context);
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFragmentTag("ShowDetailStaggeredGridFragment");
    }

    private ItemListener showViewListener = new ItemListener() {
        @Override
        public void onImageClick(ArrayList<String> preUrls, View view, Show show, int position) {
            try {
                if (getActivity() instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) getActivity()).onShowMultiPhotoDetailWithView(preUrls, view, show, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For the show on this page, opens the host's comment input. Any other show is routed to
        // its own detail page in ADD_COMMENT mode.
        @Override
        public void onCommentClick(Show show) {
            if (ShowDetailStaggeredGridFragment.this.show.id == show.id) {
                if (contextRef.get() instanceof ShowDetailListActivity) {
                    if (isHideSoftInput) {
                        ((ShowDetailListActivity) contextRef.get()).addCommentHideSoftInput();
                    } else {
                        ((ShowDetailListActivity) contextRef.get()).addComment();
                    }
                }
            } else {
                Router.routeUri(
                        Router.buildShowUri(show, 0L, ShowDetailFragmentType.ADD_COMMENT),
                        new ContextCallback(getActivity())
                );
            }
        }

        @Override
        public void onUserClick(User user) {
            try {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStickerClick(Sticker sticker) {
            try {
                Router.routeUri(Router.buildStickerUri(sticker), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens StickerDetailActivity directly with the id and a type extra of 1, instead of going
        // through Router as onStickerClick does.
        @Override
        public void onStickerIdClick(long stickerId) {
            Intent intent = new Intent(getContext(), StickerDetailActivity.class);
            intent.putExtra("id", stickerId);
            intent.putExtra("type", 1);
            startActivity(intent);
        }

        @Override
        public void onBrandClick(Brand brand) {
            try {
                Router.routeUri(
                        Router.buildBrandUri(brand),
                        new ContextCallback(getActivity())
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Forwards to the host listener together with the PageType derived from pageType. A
        // missing listener ends in the caught exception.
        @Override
        public void onShareShow(Show show) {

            try {
                listenerRef.get().onShareShow(show, PageType.of(pageType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the hide-soft-input variant, which also receives this fragment's show, only during
        // the programmatic call from the adapter observer.
        @Override
        public void onReplyClick(User user) {
            if (contextRef.get() instanceof ShowDetailListActivity) {
                if (isHideSoftInput) {
                    ((ShowDetailListActivity) contextRef.get()).replyCommentHideSoftinput(user, ShowDetailStaggeredGridFragment.this.show);
                } else {
                    ((ShowDetailListActivity) contextRef.get()).replyComment(user);
                }
            }
        }

        // The cast requires the host to implement ShowDetailActionListener as well as
        // ActivityEventListener.
        @Override
        public void onCommentLongClick(Comment comment) {
            ((ShowDetailActionListener) listenerRef.get()).onDeletePhotoComment(comment);
        }

        // Clicking the show already on this page does nothing. Other shows open in NORMAL mode
        // with module_id in the extra JSON when the show has one.
        @Override
        public void onShowClick(List<Show>showList, int position) {
            Show show = showList.get(position);
            if (show.id == ShowDetailStaggeredGridFragment.this.show.id) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                if(!TextUtils.isEmpty(show.moduleId)){
                    jsonObject.put("module_id", show.moduleId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeUri(Router.buildShowUri(show, null, ShowDetailFragmentType.NORMAL, jsonObject), new ContextCallback(getActivity()));
        }
    };

    /**
     * Only TagAvatarWithNameView cells get offsets: 10dp on top, 16dp on the outer edge and 6dp on
     * the inner edge. With span index 1, the right column, the result is left 6dp and right 16dp.
     * Every other view gets zero on all sides.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

            if (view instanceof TagAvatarWithNameView) {
                int top = DensityUtils.dp2px(10);
                int left;
                int right;
                if (column == 1) {
                    left = DensityUtils.dp2px(6);
                    right = DensityUtils.dp2px(16);
                } else {
                    left = DensityUtils.dp2px(16);
                    right = DensityUtils.dp2px(6);
                }
                outRect.left = left;
                outRect.right = right;
                outRect.top = top;
                outRect.bottom = 0;
            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }

    /**
     * Marks comments written by the show's author, and replies addressed to the author, with the
     * original-author labels. The first page, read with an empty cursor, replaces the list and
     * rebuilds the adapter. Later pages drop entries whose id is already present and append the
     * rest. For example, stored ids {1,2} and a page {2,3} append only 3.
     */
    private Consumer<PagedUserList<Comment>> loadCommentsSuccess = new Consumer<PagedUserList<Comment>>() {
        @Override
        public void accept(PagedUserList<Comment> commentPageUserList) throws Exception {
            List<Comment> commentPageUserListc = commentPageUserList.items;
            // The cursor is read before it is overwritten below, so this is the cursor that
            // produced the current page.
            String pageCursor = ShowDetailStaggeredGridFragment.this.pageCursor;
            hasLoadedComments = true;

            setRefreshing(false);
            commentsLoaded = true;
            User showUser = show != null && show.user != null ? show.user : null;
            if (showUser != null) {
                for (Comment comment : commentPageUserListc) {
                    // comment.user is dereferenced for every comment in the page, whenever the
                    // show has a user.
                    if (showUser.uid == comment.user.uid) {
                        comment.user.setOriginalAuthorName(getContext().getString(R.string.original_author));
                    }

                    if (!TextUtils.isEmpty(comment.suname) && showUser.uid == comment.suid) {
                        comment.setOriginalAuthorReplyName(activityRef.get());
                    }
                }
            }
            if (TextUtils.isEmpty(pageCursor)) {
                comments = commentPageUserListc;
                refreshListItems();
            } else if (comments != null && commentPageUserListc != null && commentPageUserListc.size() != 0) {
                List<Comment> removeComments = new ArrayList<>();
                for (Comment c : comments) {
                    for (Comment remoteComment : commentPageUserListc) {
                        if (c.id == remoteComment.id) {
                            Logger.error(TAG, "comment id is same");
                            removeComments.add(remoteComment);
                        }
                    }
                }
                commentPageUserListc.removeAll(removeComments);
                comments.addAll(commentPageUserListc);
                adapter.append(toItems(commentPageUserListc));
            }

            // An empty nextKey ends paging. The empty value is also stored as the cursor, and
            // onRefresh resets both fields.
            if (TextUtils.isEmpty(commentPageUserList.nextKey)) {
                noMoreData = true;
            }

            ShowDetailStaggeredGridFragment.this.pageCursor = commentPageUserList.nextKey;

            isLoading = false;
        }
    };

    /**
     * Stops the refresh indicator and clears isLoading so a later loadMore can retry, then passes
     * the error to the host listener if one is attached.
     */
    private Consumer<Throwable> loadCommentsError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            setRefreshing(false);
            throwable.printStackTrace();
            isLoading = false;
            try {
                listenerRef.get().onError(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unregisters only if still registered, mirroring the guarded registration in onCreate.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Notifies subscribers, by show id, that this show's expanded and detail views are going away,
     * before the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        try {
            EventBus.getDefault().post(new DestroyShowExpandViewEvent(show.id));
            EventBus.getDefault().post(new ShowCloseEvent(show.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Resets paging state and clears the adapter, then clones the show on a worker and continues
     * in a posted runnable. There it marks the show with ad and page extras and starts the
     * cached-then-remote load.
     */
    @Override
    public void onRefresh() {
        pageCursor = "";
        noMoreData = false;
        adapter.clearAll();

        if (show == null) {
            return;
        }

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    show = show.clone();
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            // The progress bar is shown unless the show has an image list that is
                            // empty.
                            if (show.images == null || show.images.size() > 0) {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!TextUtils.isEmpty(adId)) {
                                try {
                                    show.extras.put("ad_id", adId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!TextUtils.isEmpty(fromPage)) {
                                try {
                                    show.extras.put("from_page", fromPage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                //put mid module ID
                                show.preModuleId = preModuleId;
                                isShowDelete = false;
                                // Lets an emission through only if its timestamp is strictly
                                // greater than the last one that passed. The cached copy is
                                // stamped 0 and passes because lastTime starts at -1. The remote
                                // result carries the current time in milliseconds, so it passes
                                // afterwards. Equal or older stamps are dropped.
                                Predicate<Timed<Show>> filter = new Predicate<Timed<Show>>() {
                                    private long lastTime = -1;

                                    @Override
                                    public boolean test(Timed<Show> timed) throws Exception {
                                        final boolean result = timed.time() > lastTime;
                                        if (result) {
                                            lastTime = timed.time();
                                        }
                                        return result;
                                    }
                                };
                                // Setup cache observable
                                Flowable<Timed<Show>> cached = Flowable.fromCallable(new Callable<Timed<Show>>() {
                                    @Override
                                    public Timed<Show> call() throws Exception {
                                        return new Timed<>(show, 0L, TimeUnit.MILLISECONDS);
                                    }
                                });
                                // Setup web observable
                                Flowable<Timed<Show>> remote = EventTracker.loadShow(show, isFromNotification, sourceId, tagApiParams, false).toFlowable().map(new Function<Show, Timed<Show>>() {
                                    @Override
                                    public Timed<Show> apply(Show show) throws Exception {
                                        return new Timed<>(show, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                                    }
                                });
                                // concat subscribes to remote only after cached completes, so the
                                // cached copy is always handled first.
                                ObjectHelper.requireNonNull(remote, "other is null");
                                // Concat the observables
                                Flowable.concat(cached, remote)
                                        // Prevent events with exact same timestamp from getting through
                                        .filter(filter)
                                        .map(Timed::value)
                                        .subscribe(showLoadedAction, showLoadErrorAction);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each emission replaces the show, restores preModuleId on it and rebuilds the list. When the
     * host is ShowDetailListActivity and the show has exactly one image carrying a link tag, the
     * show is also handed to the host as tempShow. For that host, adLogForTagLinkEvent is called
     * on every emission.
     */
    private Consumer<Show> showLoadedAction = new Consumer<Show>() {
        @Override
        public void accept(Show show) throws Exception {
            ShowDetailStaggeredGridFragment.this.show = show;
            ShowDetailStaggeredGridFragment.this.show.preModuleId = preModuleId;
            showLoaded = true;
            refreshListItems();
            boolean flag = false;
            Context activity = contextRef.get();
            if (show.images != null && show.images.size() == 1) {
                for (Tag tag : show.images.get(0).tags) {
                    if (tag.isLinkTag() && activity instanceof ShowDetailListActivity) {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                ((ShowDetailListActivity) contextRef.get()).tempShow = show;
            }
            if (activity instanceof ShowDetailListActivity) {
                ((ShowDetailListActivity) contextRef.get()).adLogForTagLinkEvent();
            }
        }
    };

    /**
     * Treats the error message as an integer code, leaving 0 when it does not parse. Only code
     * 200705 is handled. It sets isShowDelete, and when the host's current show is a different one
     * it returns without a dialog, so setUserVisibleHint shows the dialog once this page becomes
     * visible.
     */
    private Consumer<Throwable> showLoadErrorAction = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                int errorCode = 0;
                try {
                    errorCode = Integer.parseInt(throwable.getMessage());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (errorCode == 200705) {
                    try {
                        isShowDelete = true;
                        Show current = show;
                        try {
                            if (current != null) {
                                if (current.id != ((ShowDetailListActivity) getActivity()).getCurrentShowId()) {
                                    Logger.log(TAG, "================cancel===============");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getActivity() != null) {
                            CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getActivity());
                            builder.message = getString(R.string.photo_delete);
                            builder.positiveText = getString(R.string.ok);
                            builder.positiveListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().finish();
                                }
                            };
                            builder.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        };


    /**
     * Returns at once while a request is running or the last page has been seen. The first page,
     * read with an empty cursor, is requested after a 200ms delay, and later pages are requested
     * immediately.
     */
    @Override
    public final void loadMore() {
        if (isLoading || noMoreData) {
            setRefreshing(false);
            return;
        }

        if (!noMoreData) {
            isLoading = true;
            if (show != null) {
                //put mid module ID
                show.preModuleId = preModuleId;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Load next page of comments
                        EventTracker.loadComments(show, pageCursor).subscribe(loadCommentsSuccess, loadCommentsError);
                    }
                };
                if (pageCursor.isEmpty()) {
                    WorkerPool.postDelayed(runnable, 200);
                } else {
                    runnable.run();
                }
            }
        }
    }

    /**
     * Always true; the end of paging is enforced by the noMoreData check in loadMore instead.
     */
    @Override
    public final boolean hasMore() {
        return true;
    }

    /**
     * Does nothing until the show or the comments have loaded. Each rebuild sets
     * pendingScrollToComment and puts the header at index 0 followed by the comments; a null
     * comment list gives the header alone.
     */
    private void refreshListItems() {
        if (!showLoaded && !commentsLoaded) {
            return;
        }
        pendingScrollToComment = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        List<ChatItem> items = new ArrayList<>();
        items.add(new ShowHeaderItem(show));
        items.addAll(toItems(comments));
        adapter.update(items);
    }

    /**
     * Stamps preModuleId on each comment as it is converted, so items built here and in the paging
     * path carry the same module id.
     */
    private List<ChatItem> toItems(List<Comment> comments) {
        List<ChatItem> items = new ArrayList<>();
        if (comments == null) {
            return items;
        }

        for (Comment comment : comments) {
            comment.preModuleId = preModuleId;
            items.add(createCommentItem(comment));
        }
        return items;
    }

    /**
     * Two vertical columns, so the header and the comments are laid out in a staggered two-span
     * grid.
     */
    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private class CustomLayoutManager extends StaggeredGridLayoutManager {
        public CustomLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        /**
         * Predictive item animations are turned off, in line with the null ItemAnimator from
         * createItemAnimator.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    /**
     * Opens a share dialog for sending this show to the user whose uid is given as a string. The
     * dialog shows the first image, plus the text content or up to two brand titles from the tags.
     * Sending to the current user does nothing. Otherwise a JSON payload with a display1 block is
     * built and sent through ChatDataProvider, and the dialog is dismissed.
     */
    public void showShareDialog(final String uid) {
        if (show == null || show.images.get(0) == null) {
            return;
        }

        final DialogPhotoShareFragment dialogPhotoShareFragment = DialogPhotoShareFragment_.builder().type(show.type).build();
        if (!TextUtils.isEmpty(show.images.get(0).picUrl)) {
            dialogPhotoShareFragment.setImageUri(show.images.get(0).picUrl);
        }
        if (!TextUtils.isEmpty(show.content)) {
            dialogPhotoShareFragment.setContent(show.content);
        } else if (show.tags != null && show.tags.size() >= 2) {
            dialogPhotoShareFragment.setTag1(show.tags.get(0).brand.title);
            dialogPhotoShareFragment.setTag2(show.tags.get(1).brand.title);
        } else if (show.tags != null && show.tags.size() > 0) {
            dialogPhotoShareFragment.setTag1(show.tags.get(0).brand.title);
        }

        dialogPhotoShareFragment.show(getFragmentManager(), "");
        dialogPhotoShareFragment.sendListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.valueOf parses the uid string, so a non-numeric uid throws before
                // anything is sent.
                if (Integer.valueOf(uid) == UserManager.getInstance().getCurrentUser().uid) {
                    return;
                }
                JSONObject extendDataObj = new JSONObject();

                try {
                    if (show.type == ShowType.VIDEO) {
                        extendDataObj.put("sub_type", "video");
                    } else
                        extendDataObj.put("sub_type", "show");
                    extendDataObj.put("display_type", "display1");
                    JSONObject displayObj = new JSONObject();
                    displayObj.put("pic_url", show.images.get(0).picUrl);

                    // With no text content, the description is built from brand titles. Tags
                    // titled A and B give "A#B", a list_info of the type prefix followed by
                    // "#A#B", and a description of "#A#B". When the description stays empty, no
                    // description key is written.
                    String description = "";
                    if (!TextUtils.isEmpty(show.content)) {
                        description = show.content;
                        if (show.type == ShowType.VIDEO) {
                            displayObj.put("list_info", "[视频]" + description);
                        } else
                            displayObj.put("list_info", "[照片]" + description);

                    } else {
                        if (show.tags != null && show.tags.size() >= 2) {
                            if (!TextUtils.isEmpty(show.tags.get(0).brand.title)) {
                                description = show.tags.get(0).brand.title;
                            }

                            if (!TextUtils.isEmpty(show.tags.get(1).brand.title)) {
                                description = description + "#" + show.tags.get(1).brand.title;
                            }
                        } else if (show.tags != null && show.tags.size() == 1) {
                            description = show.tags.get(0).brand.title;
                        }

                        if (show.type == ShowType.VIDEO) {
                            displayObj.put("list_info", "[视频]#" + description);
                        } else
                            displayObj.put("list_info", "[照片]#" + description);
                    }

                    if (!TextUtils.isEmpty(description)) {
                        displayObj.put("description", "#" + description);
                    }

                    // Type 1 marks a video and 0 marks any other show. The link is the show's own
                    // detail URI in NORMAL mode.
                    if (show.type == ShowType.VIDEO) {
                        displayObj.put("type", 1);
                    } else
                        displayObj.put("type", 0);
                    displayObj.put("sharp_ratio", show.images.get(0).sharpRatio);
                    displayObj.put("link", Router.buildShowUri(show, 0l, ShowDetailFragmentType.NORMAL));

                    extendDataObj.put("display1", displayObj);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.makeText(getActivity(), R.string.send_fail, Toast.LENGTH_SHORT).show();
                    dialogPhotoShareFragment.dismiss();
                    return;
                }

                ChatDataProvider.SendCallback callback = new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSuccess(final long code, long result, int ctime, JSONObject msg) {
                        logSharePhotoToUserTapped("photo", uid);
                        PopupShareWindowHelper.logShareSuccess(show, "nice_friend", ShareChannel.NICE_USER);
                        EventBus.getDefault().post(new RefreshChatListEvent());
                        ToastUtils2.makeText(getActivity(), R.string.send_suc, Toast.LENGTH_SHORT).show();
                    }

                    // The failure toasts only appear while the fragment is attached. Code 200200
                    // maps to the not_allow_talk message, and every other code maps to send_fail.
                    @Override
                    public void onFailure(int code, JSONObject msg) {
                        if (getActivity() != null) {
                            //禁言
                            if (code == 200200) {
                                ToastUtils2.makeText(getActivity(), R.string.not_allow_talk, Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtils2.makeText(getActivity(), R.string.send_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };

                ChatDataProvider.sendShareWithoutSource(uid, "0", extendDataObj.toString(), dialogPhotoShareFragment.shareText, callback);
                dialogPhotoShareFragment.dismiss();
            }
        };
        dialogPhotoShareFragment.cancelListener = view -> dismissShareDialog(dialogPhotoShareFragment, view);

    }

    private static void dismissShareDialog(DialogPhotoShareFragment dialogPhotoShareFragment, View view) {
        dialogPhotoShareFragment.dismiss();
    }

    /**
     * Logs a chat_share_tapped event with the share source and target uid through the worker-based
     * delayed logger. It is skipped when the fragment is detached, and any exception is only
     * printed.
     */
    public void logSharePhotoToUserTapped(String shareFrom, String shareToUid) {
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("share_from", shareFrom);
            properties.put("share_to_uid", shareToUid);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null disables item change animations on this list.
     */
    @Override
    public final RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Reacts only to SHARE events for this page's show that were posted from the same host
     * context, identified by its toString. When the preference key_detail_page_share_icon is set,
     * the share is tagged with module id "bottom".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PhotoShareEvent event) {

        if (event.type == PhotoShareEvent.Type.SHARE && event.show.id == show.id &&
                event.contextName.equals(getContext().toString())) {
            String pModuleId = PreferenceUtils.getBoolean("key_detail_page_share_icon", false) ? "bottom" : null;
            shareShow(event.show, pModuleId);
        }
    }

    /**
     * Reuses the cached share image when it exists, is not empty, belongs to the same show id and
     * has the same first picture URL. In that case only the share requests are prepared, off the
     * main thread, before the popup opens. Otherwise an OneImgTagView of the first image is
     * rendered into shareContainer, and the requests are prepared once its tags have loaded.
     */
    public void shareShow(final Show currentShow, final String preModuleId) {
        if (currentShow == null) {
            return;
        }
        progressContainer.setVisibility(View.VISIBLE);
        try {

            shareContainer.removeAllViews();
            boolean showChanged = false;
            if (sharedShow == null || shareImageFile == null || !shareImageFile.exists()) {
                showChanged = true;
            } else if (shareImageFile.length() == 0) {
                shareImageFile.delete();
                shareImageFile = null;
                showChanged = true;
            } else if (sharedShow.id != currentShow.id) {
                showChanged = true;
            } else {
                showChanged = !TextUtils.equals(sharedShow.images.get(0).picUrl, currentShow.images.get(0).picUrl);
            }

            if (!showChanged) {
                Logger.log(TAG, "is same share show");
                WorkerPool.execute(() -> {
                    shareAfterSave(currentShow, preModuleId);
                });
                return;
            }

            Logger.log(TAG, "first share show");
            if (currentShow != null && currentShow.images != null && currentShow.images.size() != 0) {
                // The rendered OneImgTagView added to shareContainer below is what the returned
                // file is produced from once loading completes.
                shareImageFile = UriHelper.createShareImage(currentShow.user.avatar,
                        contextRef.get(), shareContainer);
                // The copy holds only the id, the user and the first image, which is all the cache
                // comparison and the render need.
                sharedShow = new Show();
                sharedShow.id = currentShow.id;
                sharedShow.user = currentShow.user;
                Image image = currentShow.images.get(0);
                sharedShow.images = Collections.singletonList(image);
                final OneImgTagView view = new OneImgTagView(NiceApplication.getApplication(), null);
                view.setIsNeedShowTag(true);
                view.keepTagsInBounds = true;
                view.setIsWebPEnabled(true);

                // Clearing the click listeners and autoplay keeps the off-screen render static and
                // unaffected by taps.
                view.setOnSingleClickListener(null);
                view.setOnDoubleClickListener(null);
                view.setOnTagClickListener(null);

                view.autoPlay = false;
                view.setOnTagsLoadedListener(new OnTagsLoadedListener() {
                    @Override
                    public void onTagsLoaded() {
                        Logger.log(TAG, "onTagsLoaded=====");
                        WorkerPool.execute(() -> {
                            try {
                                prepareShareRequests(shareImageFile, currentShow);
                            } catch (Exception e) {
                                CrashReporter.report(e);
                                e.printStackTrace();
                            }

                            // Progress is hidden only after the tags load and the requests are
                            // prepared, while the share popup below opens right away.
                            WorkerPool.runOnUiThread(() -> {
                                view.finishLoading();
                                progressContainer.setVisibility(View.GONE);
                            });
                        });

                    }
                });

                view.setData(sharedShow);

                shareContainer.addView(view);
                PopupShareWindowHelper.getInstance(getActivity()).showPopupShareWindow(currentShow, PageType.of(pageType), preModuleId, null, null);
            } else {
                progressContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * Runs on a worker: it attaches the cached file to the requests, then moves to the UI thread
     * to hide progress and open the popup.
     */
    private void shareAfterSave(Show show, String preModuleId) {
        prepareShareRequests(shareImageFile, show);
        WorkerPool.runOnUiThread(() -> showSharePopup(show, preModuleId));
    }

    private void showSharePopup(Show show, String preModuleId) {
        progressContainer.setVisibility(View.GONE);
        PopupShareWindowHelper.getInstance(getActivity()).showPopupShareWindow(show, PageType.of(pageType), preModuleId, null, null);
    }

    /**
     * Gives every non-null request the channel info for the photo-share scene. QQ, QZONE and
     * FACEBOOK requests keep everything else as it was. Every other channel is rebuilt with the
     * share image file's URI as its image. A show without a request map is left unchanged.
     */
    private static void prepareShareRequests(File shareImageFile, Show show) {
        final Uri imageUri = Uri.fromFile(shareImageFile);
        if (show.getShareRequests() == null) {
            return;
        }

        for (Map.Entry<ShareChannel, ShareRequest> entry : show.getShareRequests().entrySet()) {
            Logger.log(TAG, "shareChannel " + entry.getKey());
            if (entry.getValue() == null) {
                Logger.log(TAG, "shareChannel null " + entry.getKey());
                continue;
            }

            entry.getValue().channel = ShareHelper.createChannelInfo(ShareScene.SHARE_PHOTO, entry.getKey());

            if (entry.getKey() == ShareChannel.QQ ||
                    entry.getKey() == ShareChannel.QZONE ||
                    entry.getKey() == ShareChannel.FACEBOOK) {

            } else {
                entry.setValue(
                        ShareRequest.toBuilder(entry.getValue())
                                .setImage(imageUri)
                                .build()
                );
            }
        }


    }
}
