/*
 * Shows a looping banner of LiveActionInfo entries and routes to an entry's redirect when its page
 * is tapped. initView sets the banner up once, with a 5 s page interval, a 0.5 s scroll and no
 * indicator. setData binds it to the top activity's lifecycle and loads the list. hide stops the
 * loop and removes the view from layout.
 */
package com.quaronia.live.live.gift.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.live.databinding.ViewLiveActionBinding
import com.quaronia.live.live.gift.adapter.ActionAdapter
import com.quaronia.live.live.gift.data.LiveActionInfo
import com.zhpan.bannerview.BannerViewPager
import unnamed.Router

class LiveActionView : FrameLayout {
    var bannerView: BannerViewPager<LiveActionInfo>? = null

    lateinit var binding: ViewLiveActionBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun openAction(data: LiveActionInfo?, context: Context) {
        // Entries with no redirect are ignored, so tapping their pages does nothing.
        if (data != null && !data.redirect.isNullOrEmpty()) {
            var uri = Uri.parse(data.redirect)
            if (data.h5ShowType == 1) {
                uri = uri.buildUpon()
                    .appendQueryParameter("dialogtheme", "true")
                    .build()
            }
            Router.routeUriWithContext(uri, context)
        }
    }

    fun hide() {
        this.visibility = GONE
        bannerView?.stopLoop()
    }

    fun initView(context: Context) {
        binding = ViewLiveActionBinding.inflate(LayoutInflater.from(context), this, true)
        val adapter = ActionAdapter()
        bannerView = binding.bannerPager as BannerViewPager<LiveActionInfo>
        bannerView!!
            .setInterval(5000)
            .setScrollDuration(500)
            .setIndicatorVisibility(GONE)
            .setAdapter(adapter).setOnPageClickListener { _, position ->
                val data = bannerView!!.data[position]
                openAction(data, context)
            }.create()
    }

    fun setData(data: List<LiveActionInfo>?) {
        // A null or empty list leaves the current banner content in place.
        if (data.isNullOrEmpty()) return
        try {
            val activity = ActivityUtils.getTopActivity()
            // The lifecycle is bound only when the top activity is a ComponentActivity. Any
            // exception from the lookup or refresh is only printed.
            if (activity is ComponentActivity) {
                bannerView?.setLifecycleRegistry(activity.lifecycle)
            }
            bannerView?.refreshData(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
