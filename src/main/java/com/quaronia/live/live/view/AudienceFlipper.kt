/*
 * A ViewFlipper that cycles every three seconds between two inflated rows: child 0 shows the
 * audience count in a formatted string with its icon hidden, and child 1 shows the icon plus the
 * total count, abbreviated above 100000. show makes the view visible, writes both counts and
 * starts flipping. hide resets both texts to zero, stops flipping and sets the view GONE.
 * updateCounts relies on the child order that initChildViews creates.
 */
package com.quaronia.live.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.quaronia.live.R

class AudienceFlipper : ViewFlipper {
    constructor(context: Context) : super(context) {
        initChildViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initChildViews(context)
    }

    fun hide() {
        resetCounts()
        stopFlipping()
        visibility = GONE
    }

    fun initChildViews(context: Context) {
        // The interval is in milliseconds, so each row stays on screen for 3 s before the next
        // flip.
        flipInterval = 3000
        for (i in 0..1) {
            inflate(context, R.layout.audience_flipper_item_view, null).run {
                this as LinearLayout
                val iconView: View = findViewById<View>(R.id.icon)!!
                val textView: TextView =
                    findViewById<TextView>(R.id.audience)!!
                this@AudienceFlipper.addView(this)
                // Index 1 is the total row and index 0 is the audience row; updateCounts addresses
                // the children by these same indexes.
                if (i == 1) {
                    iconView.visibility = VISIBLE
                    textView.text = "0"
                } else {
                    iconView.visibility = GONE
                    textView.text = String.format(
                        context.getString(
                            R.string.live_theatre_live_details_number_of_people_x
                        ), "0"
                    )
                }
            }
        }
    }

    fun resetCounts() {
        updateCounts(0L, 0L)
    }

    fun show(audienceCount: Long, totalCount: Long) {
        visibility = VISIBLE
        updateCounts(audienceCount, totalCount)
        startFlipping()
    }

    fun updateCounts(audienceCount: Long, totalCount: Long) {
        var total: String? = null
        // Take 123456: 123456/10000f is 12.3456, which is greater than the Long 12, so
        // plus_million is used with the float. Take 120000: 12.0 is not greater than 12, so
        // plus_ten_thousand is used with the whole number.
        total = if (totalCount > 100000) {
            if (totalCount / 10000f > totalCount / 10000) String.format(
                context.getString(R.string.plus_million),
                totalCount / 10000f
            ) else String.format(
                context.getString(R.string.plus_ten_thousand),
                totalCount / 10000
            )
        } else if (totalCount >= 0) {
            totalCount.toString() + ""
        } else {
            // A negative total yields null, so the check below skips child 1 and its previous text
            // stays.
            null
        }
        var audience: String? = null
        // A negative audience count likewise leaves child 0's text unchanged.
        if (audienceCount >= 0) {
            audience = String.format(
                context.getString(
                    R.string.live_theatre_live_details_number_of_people_x
                ), audienceCount.toString() + ""
            )
        }
        val count = childCount
        for (i in 0 until count) {
            val textView: TextView = getChildAt(i).findViewById<TextView>(R.id.audience)!!
            if (i == 0 && !TextUtils.isEmpty(audience)) {
                textView.text = ""
                textView.text = audience
            }
            if (i == 1 && !TextUtils.isEmpty(total)) {
                textView.text = ""
                textView.text = total
            }
        }
    }
}
