/*
 * Runs the message tab: three notice shortcut rows with count badges, an optional once-a-day
 * prompt to turn on push notifications, and a RecyclerView whose rows are the system-notice item
 * followed by chat conversations. loadData is the shared entry point, reached from view creation,
 * pull-to-refresh, two EventBus events and a broadcast receiver; it fetches badge counts, the
 * latest system notice and, unless a fetch is already running, the paged chat list. Chat pages
 * collect in chatItems, and when paging ends refreshList rebuilds listItems and saves a snapshot
 * through ChatListDao on a worker thread. If the network load fails, the list stored by
 * ChatListDao is shown instead. Row 0 of the adapter is overwritten in place when the system
 * notice or its red dot changes, so every rebuild puts sysNoticeItem first.
 */
package com.quaronia.live.main.msg.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.quaronia.common.data.enumerable.NoticeNum
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.activities.CommentConnectUserActivity_
import com.quaronia.live.activities.SearchMyFriendsActivity
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.chat.activity.NiceChatActivity
import com.quaronia.live.chat.data.ChatListData
import com.quaronia.live.chat.pojo.ChatListResp
import com.quaronia.live.data.enumerable.Notice
import com.quaronia.live.data.enumerable.NoticeSysData
import com.quaronia.live.data.enumerable.NoticeSysItem
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.databinding.FragmentMsgTabBinding
import com.quaronia.live.databinding.ItemMsgListBinding
import com.quaronia.live.databinding.ItemMsgListSysBinding
import com.quaronia.live.fragments.MainFragmentFragment
import com.quaronia.live.fragments.ReloadableFragment
import com.quaronia.live.helpers.events.RefreshChatListEvent
import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent
import com.quaronia.live.main.msg.widget.FriendsPopup
import com.quaronia.live.settings.activities.SetPushConfigActivity_
import com.quaronia.live.user.friend.FindNewFriendsActivity
import com.quaronia.live.user.msg.MsgListActivity
import com.quaronia.live.utils.eventbus.BindEventBus
import com.quaronia.live.views.dialog.NiceAlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import unnamed.ContextCallback
import unnamed.ApiCallback
import unnamed.ChatDraftDb
import unnamed.ChatHelper
import unnamed.ChatListDao
import unnamed.ChatMessageFormatter
import unnamed.ChatMsgDao
import unnamed.DensityUtils
import unnamed.LiveSdk
import unnamed.LoginManager
import unnamed.Logger
import unnamed.OnViewClickListener
import unnamed.PreferenceUtils
import unnamed.RxTransformers
import unnamed.Router
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.WorkerPool
import unnamed.NotificationUtils
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import io.reactivex.SingleEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.setSingleClickListener

@BindEventBus
class MsgTabFragment : KtBaseVBFragment<FragmentMsgTabBinding>(R.layout.fragment_msg_tab), MainFragmentFragment,
    ReloadableFragment {
    /**
     * Built on the first add-friend click and reused after that.
     */
    private var friendsPopup: FriendsPopup? = null

    companion object {
        /**
         * Arguments are an empty Bundle, so the fragment reads no launch parameters.
         */
        fun createFragment(): MsgTabFragment {
            val args = Bundle()
            val fragment = MsgTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Model list handed to the adapter: sysNoticeItem at index 0, then chat rows. It is cleared
     * and refilled in place and then assigned to models again.
     */
    private val listItems = arrayListOf<Any>()
    /**
     * Holds chat pages gathered by loadChatMsgs, or local rows when loadChatList replaces it after
     * a failure. Only refreshList copies it into listItems.
     */
    private val chatItems = arrayListOf<ChatListData>()
    /**
     * True while a paging chain runs, so a second loadData does not start a parallel chain. It is
     * reset when the last page arrives or when any page fails.
     */
    private var dataLoaded = false
    /**
     * Replaced through buildItem rather than edited, and every replacement is also written into
     * adapter row 0.
     */
    private var sysNoticeItem = NoticeSysItem()
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so broadcasts reach it only
     * while the view exists.
     */
    private val receiver = ChatMsgReceiver()

    override fun initBinding(view: View) = FragmentMsgTabBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onFragmentRestart() {
    }

    override fun onHandleBackPressed(): Boolean {
        return false
    }

    /**
     * initViews must run before loadData, because the load callbacks write to adapter row 0, which
     * only exists after setup and the initial models assignment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData()
        registerReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceiver()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshChatListEvent?) {
        loadData()
    }

    /**
     * refreshList and loadNoticeNum post this event with showBadge true, which only refreshes
     * badges here. That way their own posts never trigger another system-notice request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshMainBtnTabNumEvent) {
        refreshBadgeNums()
        if (!event.showBadge) {
            loadSysNotice()
        }
    }

    override fun onHideNoNetworkTips() {
        binding.noNetworkTipView.visibility = View.GONE
    }

    override fun onShowNoNetworkTips() {
        binding.noNetworkTipView.refreshText()
        binding.noNetworkTipView.visibility = View.VISIBLE
    }

    /**
     * autoRefresh fires the refresh listener, which leads to onRefresh and then loadData.
     */
    override fun reload() {
        if (UserManager.isLoggedOut()) return
        binding.smartRefreshLayout.autoRefresh()
    }

    private fun initViews() {
        // Pushes the content shadow below the status bar by using the bar height as its top
        // margin.
        val lp = binding.contentShadow.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = StatusBarUtils.getStatusBarHeight()
        binding.contentShadow.layoutParams = lp

        // When logged out, the list is hidden and the bottom shadow is shown instead.
        binding.vLayoutBottomShadow.visibility = if (UserManager.isLoggedOut()) View.VISIBLE else View.GONE
        binding.smartRefreshLayout.visibility = if (UserManager.isLoggedIn()) View.VISIBLE else View.GONE
        binding.rankTitle.setSingleClickListener {
            activity?.let { activity ->
                LoginManager.startOneKeyLogin(activity)
            }
        }

        binding.iconSearch.setSingleClickListener {
            openSearch()
        }

        binding.iconAdd.setSingleClickListener {
            onAddFriendClick()
        }

        // Everything below runs only for a logged-in user. When logged out, the list gets no
        // adapter or models and only the three header clicks above are wired.
        if (UserManager.isLoggedOut()) return

        binding.privateLetterLayout.setSingleClickListener {
            openMsgList("praise")
        }

        binding.msgCommentLayout.setSingleClickListener {
            openMsgList("follow")
        }

        binding.likeMsg.setSingleClickListener {
            openMsgList("comment")
        }
        // 通知已开启且一键开关已打开时不显示，否则每天最多显示一次
        val isEnableOpenPush = NotificationUtils.isNotificationEnabled(requireBinding().root.context)
        if (isEnableOpenPush &&
            PreferenceUtils.getBoolean(
                "key_enable_one_click_notice_witch"
            )
        ) {
            binding.content.visibility = View.GONE
        } else {
            val isSameDay =
                TimeUtils.isToday(
                    PreferenceUtils.getLong(
                        "msg_tab_show_open_push_time"
                    )
                )
            if (isSameDay) {
                binding.content.visibility = View.GONE
            } else {
                binding.content.visibility = View.VISIBLE
                PreferenceUtils.putLong(
                    "msg_tab_show_open_push_time",
                    System.currentTimeMillis()
                )
            }
        }
        // Hides the prompt for this view only; the show time was already saved, so it stays hidden
        // for the rest of the day.
        binding.subtitleText.setSingleClickListener {
            binding.content.visibility = View.GONE
        }

        binding.systemMessageTitle.setSingleClickListener {
            enableOpenPush()
        }

        binding.materialHeader.setColorSchemeResources(R.color.refresh_header_bg)
        // Load-more is off because loadChatMsgs fetches every page itself.
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        // The two row types are keyed by their layout ids, and onBind and onClick branch on
        // itemViewType to pick the model type.
        binding.msgList.linear().setup { recyclerView ->
            addType<NoticeSysItem>(R.layout.item_msg_list_sys)
            addType<ChatListData>(R.layout.item_msg_list)

            onBind {
                if (itemViewType == R.layout.item_msg_list_sys) {
                    val data = getModel<NoticeSysItem>()
                    val binding: ItemMsgListSysBinding = getBinding()
                    // Shows the notice content as the title and its niceTime as the second line;
                    // both are blank until a notice has loaded.
                    binding.titleText.text = data.notice?.content
                    binding.contentText.text = data.notice?.niceTime
                    binding.noticeDotView.visibility = if (data.showRedDot) View.VISIBLE else View.GONE

                } else {
                    val data = getModel<ChatListData>()
                    val binding: ItemMsgListBinding = getBinding()
                    binding.avatar.setImageURI(data.chatAvatarUrl)
                    // timeText receives the display name and contentText receives the formatted
                    // time.
                    binding.timeText.text = data.displayName
                    if (TextUtils.equals(data.isVerified, "yes")) {
                        binding.iconImage.visibility = View.VISIBLE
                    } else {
                        binding.iconImage.visibility = View.GONE
                    }
                    // cTime is in seconds and is scaled to milliseconds before formatting, e.g.
                    // 1,000 becomes 1,000,000.
                    val timeStr =
                        TimeUtils.formatChatTime(data.cTime * 1000L, System.currentTimeMillis())
                    binding.contentText.text = timeStr
                    val badge = ChatMessageFormatter.INSTANCE.formatBadge(data)
                    // A null or empty badge hides the count view.
                    binding.countText.visibility = if (!badge.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.countText.text = badge
                    binding.titleText.text = ChatMessageFormatter.INSTANCE.formatMessage(recyclerView.context, data)
                }
            }

            onClick(R.id.contentContainer) {
                if (itemViewType == R.layout.item_msg_list_sys) {
                    openMsgList("system")
                } else {
                    // If checkChatPrivacy returns true, the click stops before any unread change
                    // or navigation.
                    if (UserManager.checkChatPrivacy()) return@onClick
                    val data = getModel<ChatListData>()
                    // Unread is cleared locally and the row is redrawn before navigating. Only
                    // chatType 0 navigates; other types just lose their unread count.
                    data.unReadCount = 0
                    this@setup.notifyItemChanged(modelPosition)
                    if (data.chatType == 0) {
                        // With friendLimit 1, the chat is sent to markChatBlocked and the user
                        // page opens instead of the chat screen.
                        if (data.friendLimit == 1) {
                            markChatBlocked(data.cid)
                            val user = User()
                            user.uid = data.friend
                            Router.routeUri(Router.buildUserUri(user), ContextCallback(activity))
                        } else {
                            // Passes the chat id, friend uid, display name, row id and vip medal
                            // to the chat screen.
                            val intent = Intent(activity, NiceChatActivity::class.java)
                            intent.putExtra("cid", data.cid)
                            intent.putExtra("uid", data.friend)
                            intent.putExtra("userName", data.displayName)
                            intent.putExtra("mid", data.id)
                            intent.putExtra("vipMedal", data.vipMedal)
                            startActivity(intent)
                        }
                    }
                }
            }

            // Only chat rows can be deleted; a long press on the system row does nothing.
            onLongClick(R.id.contentContainer) {
                if (itemViewType == R.layout.item_msg_list) {
                    val data = getModel<ChatListData>()
                    showDeleteDialog(data)
                }
            }
        }

        val itemAnimator = binding.msgList.itemAnimator
        // A zero change duration makes notifyItemChanged calls (unread reset, row 0 swaps) redraw
        // at once with no cross-fade.
        itemAnimator?.changeDuration = 0

        // Starts with only the system row so that index 0 exists before any callback writes to it.
        listItems.clear()
        listItems.add(sysNoticeItem)
        binding.msgList.models = listItems
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * When logged out, this only stops the refresh spinner. Counts and the system notice are
     * fetched on every call, while the chat list is fetched only if no paging chain is running.
     */
    private fun loadData() {
        if (UserManager.isLoggedOut()) {
            binding.smartRefreshLayout.finishRefresh()
            return
        }
        loadNoticeNum()
        loadSysNotice()

        if (!dataLoaded) {
            dataLoaded = true
            loadChatMsgs()
        }
    }

    private fun openMsgList(type: String) {
        val intent = Intent(context, MsgListActivity::class.java)
        intent.putExtra("extra_key_type", type)
        startActivity(intent)
    }

    /**
     * An empty key requests the first page; the method calls itself with nextKey until done.
     * Example: page one has 20 items and nextKey k1, so chatItems is refilled, showList shows 20
     * and k1 is requested. That page has 5 items and no nextKey, so they are appended, refreshList
     * shows 25 and dataLoaded resets.
     */
    private fun loadChatMsgs(key: String = "") {
        val task = UserRepository.getInstance().getChatList(key, "0")
        task.`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<ChatListResp>() {
                override fun onSuccess(data: ChatListResp) {
                    val nextKey = data.nextKey
                    // Paging ends when there is no next key or the page is empty.
                    val isLoadFinished = nextKey.isNullOrEmpty() || data.lists.isNullOrEmpty()
                    val list = arrayListOf<ChatListData>()
                    data.lists?.let {
                        for (item in it) {
                            list.add(ChatListData.fromPojo(item))
                        }
                    }

                    // The first page drops items from any earlier load, so a reload starts fresh.
                    if (key.isEmpty()) {
                        chatItems.clear()
                        if (list.isNotEmpty()) {
                            chatItems.addAll(list)
                        }
                        if (isLoadFinished) {
                            // An empty first page counts as an empty inbox and takes the clearing
                            // branch of refreshList.
                            refreshList(list.isEmpty())
                        } else {
                            // The first page is displayed right away; later pages appear only once
                            // paging finishes.
                            showList(list)
                            loadChatMsgs(nextKey ?: "")
                        }
                    } else {
                        if (list.isNotEmpty()) {
                            chatItems.addAll(list)
                        }
                        if (isLoadFinished) {
                            refreshList()
                        } else {
                            loadChatMsgs(nextKey ?: "")
                        }
                    }
                    // 加载完成
                    if (isLoadFinished) {
                        // Clearing the flag lets the next loadData start a new chain.
                        dataLoaded = false
                        binding.smartRefreshLayout.finishRefresh()
                    }
                }

                // A failure on any page ends the chain, marks the refresh as failed and shows the
                // locally stored list. Pages already appended are discarded when loadChatList
                // replaces chatItems.
                override fun onFailed(code: ApiException) {
                    dataLoaded = false
                    binding.smartRefreshLayout.finishRefresh(false)
                    loadChatList()
                }
            })
    }

    /**
     * Reads up to 3000 rows from page 0 on the IO scheduler, adds draft text to each and collects
     * them into one list. An empty result or an error both go to refreshList(true).
     */
    private fun loadChatList() {
        ChatListDao.getInstance().loadPage(0, 3000).subscribeOn(Schedulers.io())
            .map { it.draftTextOf() }
            .toList()
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe({ result ->
                binding.smartRefreshLayout.finishRefresh()
                chatItems.clear()
                chatItems.addAll(result)
                refreshList(result.isEmpty())
            }, {
                binding.smartRefreshLayout.finishRefresh()
                refreshList(true)
            })
    }

    /**
     * Changes the row in place and returns it. Only rows with user above zero get a draft lookup,
     * which is keyed by friend.
     */
    private fun ChatListData.draftTextOf(): ChatListData = apply {
        if (user > 0) {
            draftText = ChatDraftDb.getInstance().getDraft(friend)
        }
    }

    /**
     * Shows a partial list only; chatItems and the DAO are untouched.
     */
    private fun showList(list: ArrayList<ChatListData>) {
        listItems.clear()
        listItems.add(sysNoticeItem)
        listItems.addAll(list)
        binding.msgList.models = listItems
    }

    private fun clearNoticeCache() {
        ChatListDao.getInstance().markAllRead()
    }
    private fun saveChatItems(items: List<ChatListData>) {
        ChatListDao.getInstance().saveAll(items)
    }

    /**
     * With isClear, the app chat count is set to zero, tab badges are told to refresh and all
     * stored chats are marked read. Otherwise chatItems is shown and saved.
     */
    private fun refreshList(isClear: Boolean = false) {
        listItems.clear()
        listItems.add(sysNoticeItem)
        if (isClear) {
            NiceApplication.getApplication().noticeNum.chatNum = 0
            EventBus.getDefault().post(RefreshMainBtnTabNumEvent(true))
            WorkerPool.execute {
                clearNoticeCache()
            }
        } else {
            listItems.addAll(chatItems)
            // The worker saves a copy, so a later clear or addAll on chatItems from the next
            // paging chain cannot change what is saved.
            val snapshot = ArrayList(chatItems)
            WorkerPool.execute {
                saveChatItems(snapshot)
            }
        }
        binding.msgList.models = listItems
    }

    private fun refreshBadgeNums() {
        // Counts over 99 show as 99+, e.g. 150 shows "99+", 7 shows "7", and 0 hides the badge.
        val noticeNum = NiceApplication.getApplication().noticeNum ?: return

        // zanNum feeds titleText, followNum feeds msgCommentTitle and commentNum feeds likeTitle.
        if (noticeNum.zanNum > 0) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText
                .text = if (noticeNum.zanNum > 99) "99+" else noticeNum.zanNum.toString()
        } else {
            binding.titleText.visibility = View.GONE
        }

        if (noticeNum.followNum > 0) {
            binding.msgCommentTitle.visibility = View.VISIBLE
            binding.msgCommentTitle
                .text = if (noticeNum.followNum > 99) "99+" else noticeNum.followNum.toString()
        } else {
            binding.msgCommentTitle.visibility = View.GONE
        }

        if (noticeNum.commentNum > 0) {
            binding.likeTitle.visibility = View.VISIBLE
            binding.likeTitle
                .text = if (noticeNum.commentNum > 99) "99+" else noticeNum.commentNum.toString()
        } else {
            binding.likeTitle.visibility = View.GONE
        }

        val showRedDot = noticeNum.systemNum > 0
        // Row 0 is rebuilt only when the red-dot state actually flips, which avoids redundant
        // redraws.
        if (sysNoticeItem.showRedDot == showRedDot) return

        sysNoticeItem = sysNoticeItem.buildItem(showRedDot)
        // Writes straight to adapter position 0, relying on the system row being first.
        binding.msgList.bindingAdapter.mutable[0] = sysNoticeItem
        binding.msgList.bindingAdapter.notifyItemChanged(0)
    }

    private fun loadNoticeNum() {
        // The returned NoticeNum is not read here; badges come from the application's noticeNum.
        // Success also tells the tab bar to refresh, and failure still redraws from the counts
        // already held.
        UserRepository.getInstance().getFollowTimeline("msg_list").`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<NoticeNum>() {
                override fun onSuccess(data: NoticeNum) {
                    EventBus.getDefault().post(RefreshMainBtnTabNumEvent(true))
                    refreshBadgeNums()
                }

                override fun onFailed(code: ApiException) {
                    refreshBadgeNums()
                }
            })
    }

    private fun loadSysNotice() {
        UserRepository.getInstance().sysNotices.`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<NoticeSysData>() {
                override fun onSuccess(data: NoticeSysData) {
                    // A response with no notice leaves the row unchanged.
                    val noticeData = data.notice ?: return
                    val notice = Notice.valueOf(noticeData)
                    // Row 0 is rebuilt only when there is no current notice, or the id or niceTime
                    // differs. A repeated fetch of the same notice causes no redraw.
                    if (sysNoticeItem.notice == null ||
                        notice.id != sysNoticeItem.notice.id ||
                        !TextUtils.equals(
                            notice.niceTime,
                            sysNoticeItem.notice.niceTime
                        )
                    ) {
                        sysNoticeItem = sysNoticeItem.buildItem(notice)
                        binding.msgList.bindingAdapter.mutable[0] = sysNoticeItem
                        binding.msgList.bindingAdapter.notifyItemChanged(0)
                    }
                }
            })
    }

    /**
     * The popup is configured once. The primary action opens friend search and the secondary opens
     * new-friend discovery. It is anchored below and right of the add icon, shifted 10.5dp left.
     */
    private fun showFriendsPopup() {
        if (friendsPopup == null) {
            friendsPopup = FriendsPopup(this).apply {
                setListener(object : FriendsPopup.ClickListener {
                    override fun onPrimaryClick() {
                        this@MsgTabFragment.startActivity(
                            Intent(
                                this@MsgTabFragment.context,
                                SearchMyFriendsActivity::class.java
                            )
                        )
                    }

                    override fun onSecondaryClick() {
                        this@MsgTabFragment.startActivity(
                            Intent(
                                this@MsgTabFragment.activity,
                                FindNewFriendsActivity::class.java
                            )
                        )
                    }
                })
                setBackground(R.drawable.bg_friends_popup)
                setOffsetX(DensityUtils.dip2px(-10.5f))
                setPopupGravityMode(
                    BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
                )
                setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            }
        }
        friendsPopup?.showPopupWindow(
            binding.iconAdd
        )
    }

    private fun onAddFriendClick() {
        // checkLoginDialog returning true stops the action here.
        if (UserManager.checkLoginDialog()) return
        showFriendsPopup()
    }

    private fun openSearch() {
        if (UserManager.checkLoginDialog()) return
        startActivity(
            CommentConnectUserActivity_.intent(activity)
                .setType(1)
                .get()
        )
    }

    /**
     * Non-positive ids are ignored. On the IO scheduler the max id is read from the chat's photo
     * table and passed with the chat id to removeMessage. On success unread counts are refreshed
     * if the fragment is still attached.
     */
    private fun markChatBlocked(chatId: Long) {
        if (chatId <= 0) {
            return
        }
        Single.create<Long> { emitter ->
            loadChatById(chatId, emitter)
        }
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMap { UserRepository.getInstance().removeMessage(chatId, it) }
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onSuccess(data: EmptyData?) {
                    if (activity != null) {
                        LiveSdk.refreshUnread(activity)
                    }
                }
            })
    }

    /**
     * Emits synchronously inside Single.create, so an exception from the DAO reaches subscribers
     * as an error and removeMessage is never called.
     */
    private fun loadChatById(chatId: Long, emitter: SingleEmitter<Long>) {
        emitter.onSuccess(ChatMsgDao.getInstance().getMaxId(ChatMsgDao.getInstance().getPhotoTableName(chatId)))
    }

    /**
     * Only the OK button deletes; cancel just closes the dialog.
     */
    private fun showDeleteDialog(data: ChatListData) {
        val builder =
            NiceAlertDialog.Builder()
                .setTitle(getString(R.string.chat_delete_hint))
                .setOkText(getString(R.string.alert_delete))
                .setCancelText(getString(R.string.alert_cancel))
                .setOkClickListener(object : OnViewClickListener {
                    override fun onClick(view: View?) {
                        deleteChat(data)
                    }
                })
        builder.show(childFragmentManager, "whether_del")
    }

    /**
     * After the server confirms, the row is found in the adapter models by equality and removed
     * with an animation. Then a delete_chat_msg broadcast is sent.
     */
    private fun deleteChat(data: ChatListData) {
        val task = UserRepository.getInstance().deleteChat(data)
        task.`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onSuccess(result: EmptyData?) {
                    val list = binding.msgList.models
                    if (!list.isNullOrEmpty()) {
                        // If the row is gone (for example, the list was rebuilt meanwhile),
                        // indexOf returns -1 and removal is skipped.
                        val index = list.indexOf(data)
                        if (index >= 0) {
                            binding.msgList.mutable.removeAt(index)
                            binding.msgList.bindingAdapter.notifyItemRemoved(index)
                        }
                    }
                    ChatHelper.sendNewMessageBroadcast(
                        activity,
                        "delete_chat_msg"
                    )
                }
            })
    }

    /**
     * Always hides the prompt. If system notifications are off, it opens the settings screen and
     * sends the one-click option to the server without waiting for the result. If they are on but
     * the saved switch is off, it opens the push config screen; if both are on, nothing else
     * happens.
     */
    private fun enableOpenPush() {
        binding.content.visibility = View.GONE
        val v = NotificationUtils.isNotificationEnabled(requireBinding().root.context)
        val oneclickNoticeSwitch: Boolean = PreferenceUtils.getBoolean(
            "key_enable_one_click_notice_witch"
        )
        if (!v) {
            NotificationUtils.openNotificationSettings(context)
            val task = UserRepository.getInstance().updateUserOption(
                "one_click_notice_witch", "yes"
            )
            task.subscribe()
        } else if (!oneclickNoticeSwitch) {
            val intent = Intent(context, SetPushConfigActivity_::class.java)
            startActivity(intent)
        }
    }

    private fun registerReceiver() {
        // A registration failure is only printed, and the tab then gets no list-update broadcasts.
        try {
            val intent = IntentFilter("live_nice_push_service_chat_update_list_msg_action")
            context?.registerReceiver(receiver, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterReceiver() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is caught here.
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inner class, so it can call the fragment's loadData directly.
     */
    inner class ChatMsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.d("MsgTabFragment", "onReceive " + intent.action)
            // A broadcast during a paging chain still refreshes counts and the notice, but the
            // dataLoaded guard skips the chat reload.
            val uid: Long = UserManager.getInstance().uid
            // 这两个账号不响应列表刷新广播
            if (uid != 64L && uid != 235449L && "live_nice_push_service_chat_update_list_msg_action" == intent.action) {
                Logger.info("MsgTabFragment", "ChatMsgBroadcastReceiver : loadAllList")
                loadData()
            }
        }
    }
}
