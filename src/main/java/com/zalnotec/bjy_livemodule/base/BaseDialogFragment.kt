/*
 * Hosts a subclass layout inside a shared dialog frame and sizes the window as a half-screen panel
 * anchored bottom-end. The order matters: onCreate sets the full-screen style, onCreateView wraps
 * the getLayoutId layout in dialog_base_content, and onViewCreated fetches the RouterViewModel
 * before calling the subclass init. onStart applies background, dim, animation and size, and
 * onConfigurationChanged recomputes the size after rotation. show is overridden to commit the
 * fragment immediately even after an earlier dismiss, and protected helpers run child-fragment
 * transactions for subclasses.
 */
package com.zalnotec.bjy_livemodule.base

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.viewmodel.RouterViewModel
import java.lang.reflect.Field

/**
 * dialogFragment基类
 */
abstract class BaseDialogFragment : DialogFragment() {
    protected var contentView: View? = null
    /**
     * -1 means unset and is replaced in onStart by the default color resource. Because -1 is also
     * opaque white as an ARGB int, passing -1 to setContentBackgroundColor yields the default.
     */
    private var contentBackgroundColor: Int = -1
    /**
     * Assigned in onViewCreated only when an activity is present; init runs afterwards, so
     * subclasses can use it there.
     */
    protected lateinit var routerViewModel: RouterViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parent = inflater.inflate(R.layout.dialog_base_layout, container)
        // Inflated without a parent so it can be added to the base frame below.
        contentView = inflater.inflate(getLayoutId(), null)
        parent.findViewById<FrameLayout>(R.id.dialog_base_content).addView(contentView)
        return parent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            // Called on the host activity through apply, so the provider is requested from the
            // activity rather than from this fragment.
            routerViewModel = viewModelProvider<RouterViewModel>({
                RouterViewModel()
            })
        }
        init(savedInstanceState, arguments)

    }

    /**
     * 用于处理当dialog已经show后不能进行显示的问题
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Clears mDismissed and sets mShownByMe through reflection so the DialogFragment base
        // treats this as a fresh show. It then adds the fragment and commits synchronously with
        // state loss allowed. Any failure, such as a NoSuchFieldException, is only logged, and the
        // dialog stays hidden.
        try {
            /**
             * 处理当前dialog被dismiss，不可用show显示的问题
             */
            val field: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field.set(this, false)
            /**
             * 处理当前dialog已经show过，不可用重新show的问题
             */
            val showField: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            showField.isAccessible = true
            showField.set(this, true)
            val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            LogUtils.eTag("error", "dialogFragment显示出错：${e.message}")
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                if (contentBackgroundColor == -1) {
                    contentBackgroundColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.color_ff000000
                    )
                }
                setBackgroundDrawable(
                    ColorDrawable(
                        contentBackgroundColor
                    )
                )
                // Edits go into the attributes object, and the window only applies them when it is
                // assigned back at the end. setWindowParams overrides run after dim and animation
                // are set, so they can replace those values.
                val windowParams: WindowManager.LayoutParams = attributes
                windowParams.dimAmount = 0.5F
                if (hasWindowAnim()) {
                    windowParams.windowAnimations = R.style.LiveBaseDialogAnim
                }
                setWindowParams(windowParams)
                attributes = windowParams
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialog?.apply {
            window?.apply {
                val windowParams: WindowManager.LayoutParams = attributes
                resetWindowParams(windowParams)
                attributes = windowParams
            }
        }
    }

    open fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Uses the longer screen edge so the panel is half of it in either orientation; on a
        // 1080x2340 screen it is 1170 px tall in portrait and 1170 px wide in landscape.
        val screenUtils = maxOf(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth())
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
//            竖屏
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT//竖屏的时候宽撑满
            windowParams.height = screenUtils / 2//竖屏的时候高为屏幕长边的一半
        } else {
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT//横屏的时候高撑满
            windowParams.width = screenUtils / 2//横屏的时候宽为屏幕长边的一半
        }
        windowParams.gravity = Gravity.END or Gravity.BOTTOM//右下角
    }

    /**
     * Runs on configuration changes. By default it reapplies the same sizing and leaves dim and
     * animation untouched.
     */
    open fun resetWindowParams(windowParams: WindowManager.LayoutParams) {
        setWindowParams(windowParams)
    }

    fun setContentBackgroundColor(contentBackgroundColor: Int) {
        this.contentBackgroundColor = contentBackgroundColor
    }

    /**
     * dialog的动画
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtils.eTag("dialog", "dialog消失")
    }


    abstract fun getLayoutId(): Int
    protected abstract fun init(savedInstanceState: Bundle?, arguments: Bundle?)

    /**
     * fragment must be non-null, because the !! throws otherwise, and the tag is used only when
     * given. commitAllowingStateLoss lets the commit run after state is saved, but the change can
     * then be lost on restore.
     */
    protected fun addFragment(
        containerID: Int,
        fragment: Fragment?,
        fragmentTag: String? = null
    ) {
        childFragmentManager.beginTransaction().apply {
            fragmentTag?.apply {
                add(containerID, fragment!!, this)
            } ?: add(containerID, fragment!!)
            commitAllowingStateLoss()
        }
    }

    /**
     * Looks up by the id passed in, through findFragmentById, not by tag.
     */
    protected fun findFragment(fragmentTag: Int): Fragment? {
        return childFragmentManager.findFragmentById(fragmentTag)
    }

    protected fun removeFragment(fragment: Fragment?) {
        fragment ?: kotlin.run { return }
        childFragmentManager.beginTransaction().apply {
            remove(fragment)
            commitAllowingStateLoss()
        }
    }

    protected fun removeAllFragment() {
        // Each child gets its own transaction and commit.
        childFragmentManager.fragments.forEach { fragment: Fragment? ->
            fragment?.let {
                childFragmentManager.beginTransaction().apply {
                    remove(fragment)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    protected fun hideFragment(fragment: Fragment) {
        // Fragments that are not added are skipped, so hiding one is a no-op.
        if (!fragment.isAdded) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            hide(fragment)
            commitAllowingStateLoss()
        }
    }

    protected fun replaceFragment(containerId: Int, fragment: Fragment?) {
        childFragmentManager.beginTransaction().apply {
            // Replaces whatever is in the container; fragment must be non-null.
            replace(containerId, fragment!!)
            commitAllowingStateLoss()
        }

    }

    protected fun showFragment(fragment: Fragment?) {
        childFragmentManager.beginTransaction().apply {
            show(fragment!!)
            commitAllowingStateLoss()
        }

    }

    /**
     * Subclasses return false to skip applying LiveBaseDialogAnim in onStart.
     */
    open fun hasWindowAnim(): Boolean {
        return true
    }
}
