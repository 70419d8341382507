/*
 * Builds the user level screen. onCreate inflates the binding, then initViews sets up the
 * status-bar spacing, the back click, the scroll-driven title fade and the cached user's avatar
 * and name, and only then loadUserLevel asks UserRepository for the level and fills the level
 * views on success. The request is bound to this activity through RxTransformers.bindLifecycle.
 */
package com.quaronia.live.userlevel.ui

import android.annotation.SuppressLint
import android.net.Uri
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
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.UserRepository
import unnamed.OnViewClickListener
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.RxTransformers
import unnamed.ShowDetailItem
import unnamed.ShowDetailTracker
import unnamed.UserLevelViewUtils
import kotlin.math.max
import kotlin.math.min

class UserLevelActivity : BaseActivity() {
    private lateinit var binding: ActivityUserLevelBinding

    /**
     * Pixel value computed once at construction from 120dp. It sets both where the title fade
     * starts and how long the fade lasts.
     */
    private val collapseHeight = DensityUtils.dp2px(120f)

    override fun onViewShowDetail(
        pageFr: List<String>?,
        position: Int,
        view: ShowDetailItem?,
        obj: JSONObject?
    ) {
        // Passes exposure events on to ShowDetailTracker, with this activity as context.
        ShowDetailTracker.onViewShowDetail(this, pageFr, position, view, obj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before initViews and loadUserLevel read it.
        // Otherwise they throw.
        binding = ActivityUserLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadUserLevel()
    }

    @SuppressLint("SetTextI18n")
    private fun loadUserLevel() {
        UserRepository.getInstance()
            .getUserLevel()
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<UserLevel>() {
                override fun onSuccess(userLevel: UserLevel?) {
                    // A null result leaves every view as initViews set it, so binding.f stays
                    // invisible.
                    if (userLevel == null) {
                        return
                    }
                    binding.f.visibility = View.VISIBLE
                    // The percentage works against the max of 100 that initViews sets.
                    binding.f.progress = userLevel.upgradeProgressPercentage
                    binding.n.text = StringBuilder("LV.").append(userLevel.level).toString()
                    binding.l.text =
                        getString(R.string.current_experience) + userLevel.totalExperience
                    userLevel.onHighSpeedTip?.let {
                        binding.o.text = it
                    }
                    // The text is set only when the tip is non-null, but the view is hidden when
                    // the tip is null or empty, so no old or blank text shows.
                    binding.o.visibility =
                        if (TextUtils.isEmpty(userLevel.onHighSpeedTip)) View.GONE else View.VISIBLE
                    // This becomes null, which clears the text, when upgradeToast or its
                    // toastProfile is null.
                    binding.m.text =
                        userLevel.upgradeToast?.toastProfile?.takeIf { userLevel.upgradeToast != null }
                            ?.let {
                                return@let it.getStr()
                            }
                    // binding.p was given the digifaw typeface in initViews, when that font
                    // loaded.
                    UserLevelViewUtils.bindLevel(
                        userLevel.level,
                        true,
                        binding.p,
                        binding.c,
                        binding.d
                    )
                }
            })
    }


    private fun initViews() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .init()
        binding.k.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                onBackPressed()
            }
        })
        // binding.i and binding.b are sized and placed below the status bar height, because
        // initViews makes the status bar transparent.
        binding.i.layoutParams.height =
            DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(50f)
        binding.e.layoutParams.height = DensityUtils.getStatusBarHeight()

        // This cast throws ClassCastException unless binding.b sits in a RelativeLayout.
        val layoutParams = binding.b.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(65f)

        // Fade in the title bar once the content has scrolled past a third of collapseHeight
        binding.h.setScrollViewListener { _, _, y, _, _ ->
            val drawPos = max(0, y)
            // Negative y is clamped to 0 first. With collapseHeight 360px the fade starts past
            // 120px, and y=240 gives (240-120)/240=0.5. From y=360 on, the alpha stays at 1.
            if (drawPos > collapseHeight / 3) {
                val alpha =
                    min((drawPos - collapseHeight / 3).toFloat() / (collapseHeight * 2 / 3f), 1f)
                binding.j.alpha = alpha
                binding.e.alpha = alpha
            } else {
                binding.j.alpha = 0f
                binding.e.alpha = 0f
            }
        }

        binding.f.max = 100
        // The view stays invisible until a non-null level arrives.
        binding.f.visibility = View.INVISIBLE

        // The avatar and name are filled only when a current user is present.
        ClickUtils.getInstance().getCurrentUser()?.let {
            binding.b.setUri(Uri.parse(it.avatar))
            binding.q.text = it.name
        }
        val font = ResourcesCompat.getFont(this, R.font.digifaw)
        // If the font fails to load, binding.p keeps its default typeface.
        if (font != null) {
            binding.p.typeface = font
        }

    }
}
