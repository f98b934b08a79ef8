/*
 * Base fragment that inflates its view binding from the subclass's type argument in onCreateView
 * and returns the binding's root. Once the view exists, it registers with EventBus when
 * isRegisteredEventBus() returns true, then calls init() and observeActions() in that order. It
 * unregisters in onDestroyView, so the subscription follows the view's lifecycle rather than the
 * fragment's.
 */
package com.ixrovia.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixrovia.common.utils.EventBusUtils
import com.ixrovia.common.utils.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
 * ViewBinding 的 Fragment 基类：按泛型参数创建 binding，视图创建后依次调用 init()、observeActions()
 */
abstract class BaseFragment2<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; javaPrimitiveType matches the generated boolean parameter.
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisteredEventBus()) EventBusUtils.register(this)
        init()
        observeActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isRegisteredEventBus()) EventBusUtils.unregister(this)
    }

    abstract fun init()

    abstract fun observeActions()

    open fun isRegisteredEventBus(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: EventMessage<Any>?) {
    }

    fun setOnClickListener(vararg views: View?, onClick: View.(View) -> Unit) {
        views.forEach { view -> view?.setOnClickListener { it.onClick(it) } }
    }
}
