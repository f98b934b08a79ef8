/*
 * Drives a live-room overlay panel with a material-receiving button, a dismissible rating bubble
 * and a shopping icon that opens a goods dialog. Setup happens in two stages. init wires the click
 * listeners, and observeActions registers a forever observer on actionNavigateToMain. Only when
 * that observer receives true does initSuccess fetch goods info and start lifecycle-bound
 * observers on ratingBubbleState, liveGoodsState and isClassStarted. The shopping icon is made
 * visible only when routerViewModel.liveGoodsInfo is non-null and isClassStarted is 1, and showing
 * it also opens the goods dialog, which a main-thread Handler dismisses after the delay unless the
 * pending message is removed first.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.zalnotec.bjy_livemodule.fragment.dialog.LiveShoppingFragment
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.dialog.ReceiveMaterialDialog
import com.ixrovia.common.entity.LiveGoodsInfo
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.interf.NoDoubleClickListener

/**
 * ==================================
 *
 *直播房间 部分业务交互区域 面板
 * ==================================
 */
class RoomPartFragment : LiveRoomBaseFragment() {

    companion object {
        /**
         * Message code used only for the delayed dismissal of the goods dialog; it is both sent
         * and removed by this class.
         */
        private const val MSG_CODE_DELAY_HIDDEN_CONTROLLER = 1001
        /**
         * 10000 ms, which is 10 seconds; converted to Long when the message is posted.
         */
        private const val DELAY_MILLIS = 10000

        /**
         * Creates the fragment with an empty arguments bundle; nothing is read from it.
         */
        fun newInstance(): RoomPartFragment {
            val args = Bundle()
            val fragment = RoomPartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_room_part

    /**
     * Built on first use with the fragment's context at that moment, so it must first be touched
     * after the fragment is attached.
     */
    private val receiveMaterialDialog: ReceiveMaterialDialog by lazy {
        ReceiveMaterialDialog(context)
    }

    /**
     * One instance is reused for every show and hide, so its isAdded flag tells
     * hindLiveShoppingDialog whether it is currently shown.
     */
    private val liveShoppingFragment: LiveShoppingFragment by lazy {
        LiveShoppingFragment.newInstance()
    }

    /**
     * Bound to the main looper so the delayed dismissal runs on the UI thread; any other message
     * code is ignored.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_CODE_DELAY_HIDDEN_CONTROLLER -> liveShoppingFragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun init(view: View) {
        super.init(view)
        requireView().findViewById<ImageView>(R.id.iv_receive_material)
            .setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    receiveMaterialDialog.show()
                }
            })

        requireView().findViewById<ImageView>(R.id.iv_close_rating)
            .setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    // Setting this to false hides the bubble only through the observer started in
                    // initSuccess, so it has no visible effect before that has run.
                    routerViewModel.ratingBubbleState.value = false
                }
            })

        requireView().findViewById<ImageView>(R.id.iv_shopping_icon)
            .setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    showLiveShoppingDialog()
                }
            })
    }

    /**
     * 注册观察者
     */
    override fun observeActions() {
        // observeForever is not tied to the lifecycle, so removeObservers in onDestroyView is
        // required; otherwise a later true would call initSuccess with no view and requireView
        // would throw.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Runs every time actionNavigateToMain emits true. Each run sends another goods request and
     * registers another set of observers owned by this fragment.
     */
    private fun initSuccess(){
        receiveMaterialState()
        //检查是否有商品链接
        shoppingState()

      routerViewModel.apply {

          ratingBubbleState.observe(this@RoomPartFragment){
              // True shows the bubble; false uses GONE so the bubble takes no layout space.
              if (it!!){
                  requireView().findViewById<View>(R.id.ll_rating_bubble).visibility = View.VISIBLE
              }else{
                  requireView().findViewById<View>(R.id.ll_rating_bubble).visibility = View.GONE
              }
          }
          //直播商品状态监听
          liveGoodsState.observe(this@RoomPartFragment){
              LogUtils.eTag("live","状态改变------${it}")
              // True still goes through changeShoppingUI, which also requires stored goods info
              // and a started class; false closes the dialog and hides the icon.
              if (it) changeShoppingUI()
              else{
                  hindLiveShoppingDialog()
                  requireView().findViewById<ImageView>(R.id.iv_shopping_icon).visibility = View.GONE
              }
          }

          //上下课状态监听
          isClassStarted.observe(this@RoomPartFragment){
             // Class state is an Int where 1 means started; any other value, such as 0, closes the
             // dialog and hides the icon.
             if (it == 1){
                 changeShoppingUI()
             }else {
                 hindLiveShoppingDialog()
                 requireView().findViewById<ImageView>(R.id.iv_shopping_icon).visibility = View.GONE
             }
         }
      }
    }

    /**
     * In landscape, the tools row moves to bottom-start with 12dp/78dp margins, the bubble gets
     * 140dp/58dp margins, and the material button is hidden. In portrait, the row returns to
     * bottom-end with zero margins and the button is re-evaluated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val layoutMarginParams1 =
            requireView().findViewById<View>(R.id.ll_rating_bubble).layoutParams as RelativeLayout.LayoutParams

        val layoutMarginParams =
            requireView().findViewById<LinearLayout>(R.id.ll_live_tools).layoutParams as RelativeLayout.LayoutParams

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

            layoutMarginParams1.marginStart = SizeUtils.dp2px(140f)
            layoutMarginParams1.bottomMargin = SizeUtils.dp2px(58f)
            layoutMarginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Portrait adds ALIGN_PARENT_END, so it has to be removed here or the row would stay
            // pinned to the end edge in landscape.
            layoutMarginParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            layoutMarginParams.marginStart = SizeUtils.dp2px(12f)
            layoutMarginParams.bottomMargin = SizeUtils.dp2px(78f)

            requireView().findViewById<ImageView>(R.id.iv_receive_material).visibility = View.GONE

        }else {
            layoutMarginParams1.marginStart = SizeUtils.dp2px(15f)
            layoutMarginParams1.bottomMargin = SizeUtils.dp2px(7f)
            layoutMarginParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutMarginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutMarginParams.marginStart = SizeUtils.dp2px(0f)
            layoutMarginParams.bottomMargin = SizeUtils.dp2px(0f)

            // Restores the material button hidden in landscape, but only if live info still
            // configures an image.
            receiveMaterialState()
        }

        // Reassigning the params makes the view lay out again so the new margins and rules take
        // effect.
        requireView().findViewById<View>(R.id.ll_rating_bubble).layoutParams = layoutMarginParams1
        requireView().findViewById<LinearLayout>(R.id.ll_live_tools).layoutParams = layoutMarginParams

    }

    /**
     * 领取材料按钮状态
     */
    private fun receiveMaterialState() {
        // With null live info, receivingInformation is null, isEmpty reports true and the button
        // stays hidden.
        val value = getSettingViewModel().liveInfo.value

        //检查是否有配置领取资料图片 没有就不显示
        if (StringUtils.isEmpty(value?.receivingInformation)){
            requireView().findViewById<ImageView>(R.id.iv_receive_material).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.iv_receive_material).visibility = View.VISIBLE
            // The dialog gets its image and intro text here, before any click calls show.
            receiveMaterialDialog.setImgUrl(getSettingViewModel().liveInfo.value?.receivingInformation)
            receiveMaterialDialog.setStr(getSettingViewModel().liveInfo.value?.receivingIntro)
        }
    }

    /**
     * 页面初始化时检查是否有商品
     * 有的话展示 无的话不显示
     */
    @SuppressLint("CheckResult")
    private fun shoppingState() {

        // The request is keyed by the current live info's mediaId. The returned subscription is
        // discarded, hence the CheckResult suppression.
        CommonEduApiLoader().getLiveGoodsInfo(getSettingViewModel().liveInfo.value?.mediaId.toString())
            . subscribe(object :
                DefaultObserver<BaseResponse<LiveGoodsInfo>>(context,false){
                override fun onSuccess(data: BaseResponse<LiveGoodsInfo>?) {
                    // The response can arrive after the view is destroyed; without this guard,
                    // requireView inside changeShoppingUI would throw.
                    if (view == null) return
                    if (data?.isOk == true){
                        //0为没有商品
                        if (data.result.goods_type!=0){
                            // Stored in the shared view model so changeShoppingUI and the
                            // liveGoodsState observer read the same goods data.
                            routerViewModel.liveGoodsInfo.value = data.result
                            changeShoppingUI()
                        }else{
                            LogUtils.eTag("live","当前直播没有商品")
                        }
                    }else{
                        LogUtils.eTag("live",data?.msg)
                        // A non-ok response shows the server message; the icon is left unchanged.
                        ToastUtils.showShort(data?.msg)
                    }
                }
                // A failure is only logged, so the icon keeps whatever state it had.
                override fun onFail(e: Throwable?) {
                  LogUtils.eTag("live",e.toString())
                }
            })
    }

    /**
     * 通过商品状态改变UI
     */
    private fun changeShoppingUI() {
        // Example: with goods_type 2 and isClassStarted 1, the dialog opens and the icon shows the
        // packet image. With isClassStarted 0, only the icon is hidden and the dialog is left as
        // is.
        if (routerViewModel.liveGoodsInfo.value == null){
            requireView().findViewById<ImageView>(R.id.iv_shopping_icon).visibility = View.GONE
        }else{
            val value = routerViewModel.isClassStarted.value
            //若在上课则显示商品icon
            if (value != null&&value == 1){
                showLiveShoppingDialog()
                requireView().findViewById<ImageView>(R.id.iv_shopping_icon).visibility = View.VISIBLE
                // goods_type values other than 1 and 2 keep the icon's current image.
                when(routerViewModel.liveGoodsInfo.value?.goods_type){
                    1->{
                        requireView().findViewById<ImageView>(R.id.iv_shopping_icon).setImageResource(R.mipmap.bg_live_shopping)
                    }
                    2->{
                        requireView().findViewById<ImageView>(R.id.iv_shopping_icon).setImageResource(R.mipmap.bg_live_packet)
                    }
                }
            }else{
                requireView().findViewById<ImageView>(R.id.iv_shopping_icon).visibility = View.GONE
            }
        }
    }

    /**
     * 展示直播间商品weight
     */
    private fun showLiveShoppingDialog() {
        // The timer is scheduled before showing and restarts on every show; showing at 0 s and
        // again at 4 s dismisses the dialog at 14 s.
        sendDelayHiddenMessage()
        showDialogFragment(liveShoppingFragment)
    }

    /**
     * 隐藏直播间商品weight
     */
    private fun hindLiveShoppingDialog() {
        // Acts only when the dialog is added, and cancels the pending timer so it cannot fire on a
        // later showing.
        if (liveShoppingFragment.isAdded){
            removeDelayHiddenMessage()
            liveShoppingFragment.dismissAllowingStateLoss()
        }
    }

    /**
     * 发送延迟隐藏message
     */
    private fun sendDelayHiddenMessage() {
        // Clearing first keeps at most one pending hide message in the queue.
        removeDelayHiddenMessage()
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, DELAY_MILLIS.toLong())
    }

    /**
     * 删除延迟隐藏message controller
     */
    private fun removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
    }

    // 回到主页事件
    private val navigateToMainObserver by lazy {
        // Held lazily so observeForever and removeObserver receive the same instance; removal only
        // works with the identical observer.
        Observer<Boolean> {
            if (it) {
                initSuccess()
            }
        }
    }

    /**
     * 移除动作通知
     */
    private fun removeObservers() {
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    /**
     * 销毁视图时移除观察者
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone so the forever observer can no longer reach requireView.
        removeObservers()
    }
}
