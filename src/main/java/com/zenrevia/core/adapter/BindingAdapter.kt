/*
 * Adapter base whose item views come from VB's binding class: onCreateDefViewHolder finds that
 * class by reflection, calls its static inflate and wraps the result in a BindingHolder, and both
 * convert overrides take the binding back out for the subclass.
 */
package com.zenrevia.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * 视图绑定的列表适配器。每个条目的视图绑定由第二个泛型参数 VB 的静态
 * inflate(LayoutInflater, ViewGroup, Boolean) 创建，所以子类不用给布局 id。
 */
abstract class BindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Boolean's primitive type matches the generated inflate(LayoutInflater, ViewGroup,
        // boolean); the boxed Boolean class would not be found by getMethod.
        val inflate = bindingClass().getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The receiver is null because inflate is static, and attachToParent is false because
        // RecyclerView attaches the item view itself.
        @Suppress("UNCHECKED_CAST")
        return BindingHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }

    /**
     * Walks up from the concrete adapter class to the BindingAdapter<T, VB> supertype and takes
     * its second type argument.
     */
    private fun bindingClass(): Class<*> {
        var type = javaClass.genericSuperclass
        // E.g. for Sub : UserAdapter() with UserAdapter : BindingAdapter<User, ItemUserBinding>(),
        // the loop steps past the plain class UserAdapter and stops at the parameterized
        // BindingAdapter.
        while (!(type is ParameterizedType && type.rawType == BindingAdapter::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        val argument = type.actualTypeArguments[1]
        // VB must be a concrete class here, because a type variable would fail this cast.
        return (if (argument is ParameterizedType) argument.rawType else argument) as Class<*>
    }

    @Suppress("UNCHECKED_CAST")
    private val BaseViewHolder.binding: VB get() = (this as BindingHolder<*>).binding as VB

    override fun convert(holder: BaseViewHolder, item: T) {
        convert(holder, holder.binding, item)
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        convert(holder, holder.binding, item, payloads)
    }

    protected abstract fun convert(holder: BaseViewHolder, binding: VB, item: T)

    /**
     * Payload updates do nothing unless a subclass overrides this.
     */
    protected open fun convert(holder: BaseViewHolder, binding: VB, item: T, payloads: List<Any>) {
    }
}
