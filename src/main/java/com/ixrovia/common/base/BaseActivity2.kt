/*
 * Base activity that builds its view binding and ViewModel from the subclass's two type arguments,
 * then runs setup. onCreate inflates the binding through the binding class's static inflate method
 * and sets its root as content. It then fetches the ViewModel and registers with EventBus if
 * isRegisteredEventBus is true, and only then calls initView() and initData(), so both may use
 * binding and vm.
 */
package com.ixrovia.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixrovia.common.utils.EventBusUtils
import com.ixrovia.common.utils.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType

/**
 * ViewBinding + ViewModel 的 Activity 基类：按泛型参数创建 binding 与 vm，再依次调用 initView()、initData()
 */
abstract class BaseActivity2<VB : ViewBinding, VM : ViewModel> : BaseActivity() {

    lateinit var binding: VB

    @JvmField
    var vm: VM? = null

    open val isRegisteredEventBus: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The concrete activity must extend this class directly with real classes as type
        // arguments; otherwise the cast or the type lookup fails at runtime.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        binding = (types[0] as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        vm = ViewModelProvider(this).get(types[1] as Class<VM>)
        if (isRegisteredEventBus) EventBusUtils.register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisteredEventBus) EventBusUtils.unregister(this)
    }

    fun getVm(): VM? = vm

    abstract fun initView()

    abstract fun initData()

    /**
     * Gives EventBus an annotated method, so registration succeeds even when a subclass declares
     * none; every posted EventMessage arrives here whatever its data type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: EventMessage<Any>?) {
    }

    fun setOnClickListener(vararg views: View?, onClick: View.(View) -> Unit) {
        views.forEach { view -> view?.setOnClickListener { it.onClick(it) } }
    }
}
