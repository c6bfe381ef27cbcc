/*
 * Lets a status page be written against a typed ViewBinding. onCreateView resolves the binding
 * class from the type argument, invokes its static inflate reflectively and keeps the result;
 * every other Status hook then passes that binding to an abstract method. StatusLayout calls
 * onCreateView before any hook, which the lateinit binding requires.
 */
package com.zenrevia.statusLayout.status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrevia.ext.getTClass

/**
 * A status page whose view is the ViewBinding named by the type argument, inflated through its static
 * inflate(LayoutInflater, ViewGroup, boolean).
 */
abstract class AbstractBindingStatus<VB : ViewBinding> : Status() {

    private lateinit var binding: VB

    abstract fun getReloadEventView(binding: VB): View

    abstract fun onAttach(binding: VB, message: CharSequence?)

    abstract fun onDetach(binding: VB)

    abstract fun onChangeMessage(binding: VB, message: CharSequence?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // getMethod throws unless the class declares inflate(LayoutInflater, ViewGroup, boolean)
        // with a primitive boolean.
        val inflate = javaClass.getTClass<VB>().getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The receiver is null because inflate is static; attach is false because StatusLayout
        // adds the root itself.
        binding = inflate.invoke(null, inflater, parent, false) as VB
        return binding.root
    }

    override fun getReloadView(): View = getReloadEventView(binding)

    override fun attach(message: CharSequence?) = onAttach(binding, message)

    override fun detach() = onDetach(binding)

    override fun changeMessage(message: CharSequence?) = onChangeMessage(binding, message)
}
