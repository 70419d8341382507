/*
 * Shows the signed-in user's level screen. onCreate sets up the binding, then initViews lays out
 * the header around the status bar, wires the back badge and the scroll fade, and fills the avatar
 * and name from the current user. loadUserLevel then fetches the level data and fills in the
 * progress, level texts and tip. The binding must be assigned before initViews runs, because every
 * step writes through it. The progress bar stays hidden until a non-null result arrives.
 */
package com.quaronia.live.user.userlevel.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.live.R
import com.quaronia.live.activities.BaseActivity
import com.quaronia.live.data.enumerable.UserLevel
import com.quaronia.live.databinding.ActivityUserLevelBinding
import unnamed.ApiCallback
import unnamed.OnViewClickListener
import com.facebook.common.util.UriUtil
import unnamed.RxTransformers
import unnamed.DensityUtils
import unnamed.UserLevelUtils
import unnamed.UserManager
import unnamed.UserRepository
import kotlin.math.max
import kotlin.math.min

class UserLevelActivity : BaseActivity() {
    lateinit var binding: ActivityUserLevelBinding

    /**
     * Scroll distance in pixels for 120dp. The header fade starts at a third of this distance and
     * reaches full opacity at the whole distance.
     */
    val scrollThreshold = DensityUtils.dp2px(120f)

    fun initViews() {
        val statusBar = ImmersionBar.with(this).transparentStatusBar()
        statusBar.statusBarDarkFont(true).navigationBarColor(R.color.white).init()

        binding.badge.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                this@UserLevelActivity.onBackPressed()
            }
        })

        // The frame covers the status bar plus a 50dp bar, and the overlay covers the status bar
        // alone. The avatar is placed 65dp below the status bar, which is 15dp below the frame.
        binding.frame.layoutParams.height = DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(50f)
        binding.overlay.layoutParams.height = DensityUtils.getStatusBarHeight()
        val params = binding.drawee.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(65f)

        // Fade the header in once the content is scrolled past a third of the threshold
        binding.scrollView.setOnScrollListener { scrollView, x, y, oldx, oldy ->
            val scrollY = max(0, y)
            // For example, with a threshold of 360px the fade starts past y=120 and alpha is
            // (y-120)/240. So y=240 gives 0.5, and any y of 360 or more is clamped to 1.
            if (scrollY > scrollThreshold / 3) {
                val alpha =
                    min((scrollY - scrollThreshold / 3) / (scrollThreshold * 2 / 3f), 1f)
                binding.separator.alpha = alpha
                binding.overlay.alpha = alpha
            } else {
                binding.separator.alpha = 0f
                binding.overlay.alpha = 0f
            }
        }

        // Fetched progress values are percentages against this max. The bar stays invisible until
        // onSuccess has data to show.
        binding.progressBar.max = 100
        binding.progressBar.visibility = View.INVISIBLE

        val currentUser = UserManager.getInstance().currentUser
        // isNullOrEmpty is also true when currentUser itself is null, so a missing user gets the
        // anonymous placeholder image.
        if (currentUser?.avatar.isNullOrEmpty()) {
            binding.drawee.setImageURI(UriUtil.getUriForResourceId(R.drawable.user_anonymous_img))
        } else {
            binding.drawee.setImageURI(currentUser?.avatar)
        }
        binding.tipText.text = currentUser?.name

        val resFont = ResourcesCompat.getFont(this, R.font.moderat_font)
        // getFont can return null, in which case tvLevel keeps its default typeface.
        resFont?.let {
            binding.tvLevel.setTypeface(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        loadUserLevel()
    }

    /**
     * The request is bound to this activity's lifecycle. A null result returns early and leaves
     * the screen as initViews set it.
     */
    fun loadUserLevel() {
        UserRepository.getInstance().fetchUserLevel()
            .compose(RxTransformers.bindLifecycle(this)).subscribe(object : ApiCallback<UserLevel>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: UserLevel?) {
                    data ?: return
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = data.upgradeProgressPercentage
                    binding.rankText.text = "LV.${data.level}"
                    binding.levelText.text = getString(R.string.vip_exp) + data.totalExperience

                    data.onHighSpeedTip?.let {
                        binding.tvHighSpeedTip.text = it
                    }
                    // The text is only replaced when the tip is non-null, but visibility is
                    // decided with isEmpty, so both a null tip and an empty one hide the view.
                    binding.tvHighSpeedTip.visibility = if (TextUtils.isEmpty(data.onHighSpeedTip)) View.GONE else View.VISIBLE
                    binding.nameText.text = data.upgradeToast?.toastProfile?.getStr()

                    val level = data.level
                    UserLevelUtils.bindLevelViews(level, true, binding.tvLevel, binding.ivLevel, binding.llLevel)
                }
            })
    }
}
