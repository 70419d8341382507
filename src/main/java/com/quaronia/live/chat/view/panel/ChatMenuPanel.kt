/*
 * Shows a four-column grid of chat menu entries and passes each tap to one registered listener as
 * the entry's itemId. The constructor inflates the binding, reads the trigger view id and the
 * enabled flag from XML attributes, and sets up the grid adapter. setMenuListData then supplies
 * the entries. The IPanelView overrides hand those attribute values, and whether the view is
 * shown, to the panel library.
 */
package com.quaronia.live.chat.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.effective.android.panel.view.panel.IPanelView
import com.quaronia.live.R
import com.quaronia.live.databinding.ViewChatMenuPanelBinding
import com.quaronia.live.databinding.ViewChatMenuPanelItemBinding
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration
import unnamed.ChatMenuItem
import unnamed.DensityUtils

class ChatMenuPanel : FrameLayout, IPanelView {
    interface OnChatMenuItemClickListener {
        fun onItemClick(itemId: Int)
    }

    /**
     * Defaults to true when the XML attribute is absent. The panel library reads it through
     * isTriggerViewCanToggle.
     */
    private var menuEnabled: Boolean = true
    /**
     * Stays -1 when no trigger id attribute is given.
     */
    private var triggerViewId: Int = -1

    private var listener: OnChatMenuItemClickListener? = null
    private val binding: ViewChatMenuPanelBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewChatMenuPanelBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, R.styleable.ChatMenuPanel, defStyleAttr, 0).apply {
            triggerViewId = getResourceId(R.styleable.ChatMenuPanel_triggerId, -1)
            menuEnabled = getBoolean(R.styleable.ChatMenuPanel_menuEnabled, menuEnabled)
            recycle()
        }
        // The spacing decoration gets 0 and a 24 dp value converted to pixels.
        binding.menuList.addItemDecoration(GridItemDecoration(0f, DensityUtils.dp2pxFloat(24f)))
        binding.menuList.grid(4).setup {
            addType<ChatMenuItem>(R.layout.view_chat_menu_panel_item)
            // Taps are caught on the item_layout view. With no listener set, a tap does nothing.
            onClick(R.id.item_layout) {
                val itemData = getModel<ChatMenuItem>()
                listener?.onItemClick(itemData.itemId)
            }
            onBind {
                val itemData = getModel<ChatMenuItem>()
                val itemBinding = getBinding<ViewChatMenuPanelItemBinding>()
                itemBinding.iconView.setImageResource(itemData.iconRes)
                itemBinding.labelText.text = itemData.label
            }
        }
    }

    fun setMenuListData(data: List<ChatMenuItem>?) {
        // A null or empty list returns early, so the grid keeps its previous entries instead of
        // being cleared.
        if (data.isNullOrEmpty()) {
            return
        }

        binding.menuList.models = data
    }

    fun setOnChatMenuItemClickListener(listener: OnChatMenuItemClickListener?) {
        this.listener = listener
    }

    override fun isTriggerViewCanToggle(): Boolean {
        return menuEnabled
    }

    override fun getBindingTriggerViewId(): Int {
        return triggerViewId
    }

    override fun isShowing(): Boolean {
        // isShown is true only if this view and all its ancestors are visible and attached to a
        // window.
        return isShown
    }
}
