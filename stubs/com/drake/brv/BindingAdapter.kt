// Stand-in for BRV's BindingAdapter (com.drake.brv), a RecyclerView adapter library no registry
// here serves. Written from this app's callers: types are registered per model class with a layout
// (or a function of the model giving one), rows are bound with onBind and clicks go to onClick /
// onLongClick handlers; the view type of a row is its layout id.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model type -> layout of a model of that type (given the model position). */
    val typePool: MutableMap<KType, Any.(Int) -> Int> = LinkedHashMap()

    /** Same as typePool, for interface types. */
    val interfacePool: MutableMap<KType, Any.(Int) -> Int> = LinkedHashMap()

    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private val clickHandlers = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickHandlers = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var data: MutableList<Any?>? = null

    inline fun <reified M> addType(layout: Int) {
        addType(typeOf<M>()) { layout }
    }

    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        @Suppress("UNCHECKED_CAST")
        addType(typeOf<M>(), block as Any.(Int) -> Int)
    }

    fun addType(type: KType, block: Any.(Int) -> Int) {
        val kClass = type.classifier as? KClass<*>
        if (kClass != null && kClass.java.isInterface) interfacePool[type] = block else typePool[type] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    fun onClick(id: Int, block: BindingViewHolder.(Int) -> Unit) {
        clickHandlers[id] = block
    }

    fun onLongClick(id: Int, block: BindingViewHolder.(Int) -> Unit) {
        longClickHandlers[id] = block
    }

    var models: List<Any?>?
        get() = data
        set(value) {
            data = when (value) {
                null -> null
                is ArrayList<Any?> -> value
                else -> ArrayList(value)
            }
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = data ?: ArrayList<Any?>().also { data = it }

    fun getModel(position: Int): Any? = data?.getOrNull(position)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = data?.get(position) ?: throw IllegalStateException("no model at $position")
        for (pool in listOf(typePool, interfacePool)) {
            for ((type, block) in pool) {
                val kClass = type.classifier as? KClass<*> ?: continue
                if (kClass.javaObjectType.isInstance(model)) return model.block(position)
            }
        }
        throw IllegalStateException("no type added for ${model.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        for ((id, block) in clickHandlers) {
            view.findViewById<View>(id)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
            }
        }
        for ((id, block) in longClickHandlers) {
            view.findViewById<View>(id)?.setOnLongClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.rowModel = data?.get(position)
        bindBlock?.invoke(holder)
    }

    /** One row: its model, view binding and views. */
    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /** The model bound to this row. */
        @JvmField
        var rowModel: Any? = null

        var viewBinding: ViewBinding? = null

        val modelPosition: Int
            get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = rowModel as M

        @Suppress("UNCHECKED_CAST")
        fun <V : View> findView(id: Int): V = itemView.findViewById<View>(id) as V

        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = viewBinding
            if (cached is B) return cached
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
