/*
 * Shows a list of suggested users, each with a follow toggle, and lets the user reload the list.
 * loadFriends fetches the data, and showFriends turns it into a header row, the user rows and a
 * trailing empty row. The follow button goes through a chain of checks in onFollowClick before
 * follow or unfollow sends a request. Successful requests and FollowUserEvent posts both end in
 * updateFollowState, which changes the flag on the matching row and redraws it. Two flags allow at
 * most one list load and one follow request in flight at a time.
 */
package com.quaronia.live.user.friend

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.model.HttpResult
import com.quaronia.live.R
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.data.enumerable.FindNewFriends
import com.quaronia.live.data.enumerable.FindNewFriendsEntity
import com.quaronia.live.data.enumerable.ProfileRecommendUsersPojo
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.databinding.ActivityFindNewFriendsBinding
import com.quaronia.live.databinding.ItemFindNewFriendBinding
import com.quaronia.live.helpers.events.FollowUserEvent
import com.quaronia.live.utils.eventbus.BindEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContextCallback
import unnamed.ApiCallback
import unnamed.BlockHelper
import unnamed.ErrorHandler2
import unnamed.Router
import unnamed.RxTransformers
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.handleSingleClick

/**
 * Registers the activity on the event bus so that onEvent receives FollowUserEvent posts.
 */
@BindEventBus
class FindNewFriendsActivity : KtBaseVBActivity<ActivityFindNewFriendsBinding>() {
    /**
     * Stays true from the start of loadFriends until its callback runs; it blocks repeat loads and
     * repeat refresh taps.
     */
    var loadingFriends = false
    /**
     * Guards follow and unfollow, so a second tap during a request is ignored even when it is on a
     * different row.
     */
    var actionPending = false
    /**
     * Type 1 means Animation.RELATIVE_TO_SELF, so the icon spins around its own centre; timing and
     * repeat are set after setup in onCreate.
     */
    val refreshAnimation =
        RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.titlebar.titleText.text = getString(R.string.find_new_friends)
        binding.titlebar.titlebarReturn.handleSingleClick {
            finish()
        }

        // Every row model is a FindNewFriendsEntity, and its itemType picks the layout.
        binding.recyclerView.linear().setup {
            addType<FindNewFriendsEntity> {
                // itemType 0 is a user row, 1 the header row, 2 the empty row
                when (itemType) {
                    1 -> {
                        R.layout.item_find_new_friend_header
                    }

                    2 -> {
                        R.layout.item_find_new_friend_empty
                    }

                    else -> {
                        R.layout.item_find_new_friend
                    }
                }
            }
            // Only user rows (type 0) bind data; the header and empty layouts stay static.
            onBind {
                val model = getModel<FindNewFriendsEntity>()
                if (model.itemType == 0) {
                    val itemBinding = getBinding<ItemFindNewFriendBinding>()
                    val user = model.user
                    // Uses avatar120 when it is non-null and non-empty, otherwise avatar.
                    itemBinding.avatarView.setUri(
                        user.avatar120?.takeIf { it.isNotEmpty() } ?: user.avatar,
                    )
                    itemBinding.statusText.text = user.name
                    itemBinding.descText.text = model.desc
                    // Not followed shows the selected follow label. Followed shows the mutual
                    // label when followMe is true, otherwise the following label.
                    if (!user.follow) {
                        itemBinding.nameText.isSelected = true
                        itemBinding.nameText.setText(R.string.profile_follow)
                    } else if (user.followMe) {
                        itemBinding.nameText.isSelected = false
                        itemBinding.nameText.setText(R.string.find_new_people_mutual_follow)
                    } else {
                        itemBinding.nameText.isSelected = false
                        itemBinding.nameText.setText(R.string.find_new_people_following)
                    }
                }
            }
            // Clicking the tv_name view on a user row opens that user's page through Router.
            onClick(R.id.tv_name) {
                val model = getModel<FindNewFriendsEntity>()
                if (model.itemType == 0) {
                    Router.routeUriWithContext(
                        Router.buildUserUri(model.user),
                        this@FindNewFriendsActivity,
                    )
                }
            }
            // The refresh control lives in the header row, so its icon is found through the row's
            // view; the spin runs until loadFriends' callback cancels it.
            onClick(R.id.refreshActionText) {
                if (!loadingFriends) {
                    findView<ImageView>(R.id.refreshIcon).startAnimation(refreshAnimation)
                    loadFriends()
                }
            }
            onClick(R.id.tv_follow) {
                val model = getModel<FindNewFriendsEntity>()
                onFollowClick(model)
            }
        }

        // 400 ms per turn, restarting at 0° each turn, with no limit until cancel() is called.
        refreshAnimation.duration = 400L
        refreshAnimation.repeatMode = Animation.RESTART
        refreshAnimation.repeatCount = Animation.INFINITE
        refreshAnimation.fillAfter = true
        loadFriends()
    }

    /**
     * The checks run in order, and each one that fires ends the click. Non-user rows, the login
     * and publish-info checks, blocking in either direction, and no network all stop it before the
     * current follow flag picks the request.
     */
    fun onFollowClick(model: FindNewFriendsEntity) {
        if (model.itemType != 0) {
            return
        }
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkPublishInfo()) {
            return
        }
        if (BlockHelper.isBlocking()) {
            BlockHelper.showBlockingDialog(this)
            return
        }
        if (model.user.blockMe) {
            BlockHelper.showBlockedDialog(this)
            return
        }
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.network_error)
            return
        }

        if (model.user.follow) {
            unfollow(model)
        } else {
            follow(model)
        }
    }

    /**
     * Sends the repository request with the uid as a string. On success the row is marked
     * followed.
     */
    fun follow(model: FindNewFriendsEntity) {
        if (actionPending) {
            return
        }
        actionPending = true
        UserRepository.getInstance()
            .getRecommendUsers(model.user.uid.toString())
            .compose(RxTransformers.bindLifecycle<HttpResult<ProfileRecommendUsersPojo>>(this))
            .subscribe(object : ApiCallback<ProfileRecommendUsersPojo>() {
                public override fun onSuccess(profileRecommendUsersPojo: ProfileRecommendUsersPojo?) {
                    actionPending = false
                    updateFollowState(model.user, true)
                }

                public override fun onFailed(apiException: ApiException) {
                    actionPending = false
                    // Code 200802 opens the follow-apply page for this uid. Other codes not
                    // matched above show the generic toast only when the exception is recoverable,
                    // and are otherwise silent.
                    if (apiException.code == 100304) {
                        Toaster.show(R.string.block_followed_by_other_hint)
                    } else if (apiException.code == 100305) {
                        Toaster.show(R.string.block_unfollow_other_hint)
                    } else if (apiException.code == 200802) {
                        Router.routeUri(
                            Router.buildFollowApplyUri(model.user.uid),
                            ContextCallback(this@FindNewFriendsActivity),
                        )
                    } else if (apiException.isRecoverable) {
                        Toaster.show(R.string.operation_failed)
                    }
                }
            })
    }

    /**
     * On success the row is marked unfollowed. Failures go to ErrorHandler2.
     */
    fun unfollow(model: FindNewFriendsEntity) {
        if (actionPending) {
            return
        }
        actionPending = true
        UserRepository.getInstance()
            .dismissNotice(model.user.uid.toString())
            .compose(RxTransformers.bindLifecycle<HttpResult<EmptyData>>(this))
            .subscribe(object : ApiCallback<EmptyData>() {
                override fun onFailed(e: ApiException) {
                    actionPending = false
                    ErrorHandler2.handleError(e)
                }

                override fun onSuccess(data: EmptyData?) {
                    actionPending = false
                    updateFollowState(model.user, false)
                }
            })
    }

    /**
     * Loads the list once on create and again on each refresh tap. Both callbacks clear the flag
     * and stop the spin, so a failed load leaves the old rows in place.
     */
    fun loadFriends() {
        if (loadingFriends) {
            return
        }
        loadingFriends = true
        UserRepository.getInstance()
            .findNewFriends
            .compose(RxTransformers.bindLifecycle<HttpResult<FindNewFriends>>(this))
            .subscribe(object : ApiCallback<FindNewFriends>() {
                public override fun onSuccess(data: FindNewFriends) {
                    loadingFriends = false
                    refreshAnimation.cancel()
                    showFriends(data)
                }

                public override fun onFailed(e: ApiException) {
                    loadingFriends = false
                    refreshAnimation.cancel()
                }

            })
    }

    fun showFriends(data: FindNewFriends) {
        val list = data.list
        // A null or empty list returns early, so the rows already shown stay as they are.
        if (list.isNullOrEmpty()) {
            return
        }

        val headerEntity = FindNewFriendsEntity(1)
        val emptyEntity = FindNewFriendsEntity(2)
        // Items without a user are dropped. For example, three items with one null user give two
        // user rows, so models holds four entries: header, two users and the empty row.
        val entities = list.mapNotNull { item ->
            item.user?.let {
                FindNewFriendsEntity(User.valueOf(it), item.desc)
            }
        }

        val models = buildList {
            add(headerEntity)
            addAll(entities)
            add(emptyEntity)
        }
        // Replacing models resets the adapter, and the scroll puts the header back at the top.
        binding.recyclerView.models = models
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            0,
            0,
        )
    }

    /**
     * Changes the shared User object in place and redraws just that row. It is a no-op when no
     * models are set or no user row has the same id.
     */
    fun updateFollowState(user: User, follow: Boolean) {
        val models = binding.recyclerView.models ?: return
        models.forEachIndexed { position, model ->
            if (model is FindNewFriendsEntity && model.itemType == 0 && user.id == model.user.id) {
                model.user.follow = follow
                binding.recyclerView.bindingAdapter.notifyItemChanged(position)
                // Returns from updateFollowState itself, since forEachIndexed is inline, so only
                // the first matching row is updated.
                return
            }
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. It takes the follow state from the
     * event's user, so changes made elsewhere reach this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowUserEvent) {
        val user = event.user ?: return
        updateFollowState(user, user.follow)
    }

    override fun getViewBinding(): ActivityFindNewFriendsBinding {
        return ActivityFindNewFriendsBinding.inflate(layoutInflater)
    }

    companion object
}
