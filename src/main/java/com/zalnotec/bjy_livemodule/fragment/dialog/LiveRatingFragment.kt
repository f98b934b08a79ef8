/*
 * Shows a rating panel for a live session as a dialog, in one of two modes chosen by the
 * webcastRating flag isCanSubmitRating. In the editable mode the user picks 0–5 stars, selects
 * tags and types a comment. In the read-only mode the stored score, tags and comment are shown.
 * The rating record comes from routerViewModel.liveRatingInfo, and the teacher name, avatar, title
 * and mediaId come from SettingViewModel.liveInfo. The layout is adapted to screen orientation
 * and, in portrait, to dark mode. Submitting posts the form through CommonEduApiLoader, and
 * closing the dialog always sends a close event over WebSocketHelper.
 */
package com.zalnotec.bjy_livemodule.fragment.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseDialogFragment
import com.zalnotec.bjy_livemodule.base.BaseViewModelFactory
import com.zalnotec.bjy_livemodule.fragment.RoomRatingScrollTagFragment
import com.zalnotec.bjy_livemodule.fragment.RoomRatingTagFragment
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.bean.SubmitLiveRatingReq
import com.ixrovia.common.bean.WebcastRating
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.http.websocket.WebSocketHelper
import com.ixrovia.common.interf.NoDoubleClickListener
import com.ixrovia.common.utils.GlideHelper
import com.ixrovia.common.utils.Utils

/**
 * The view must be inflated before init runs, because nearly every method here looks up views
 * through requireView().
 */
class LiveRatingFragment : BaseDialogFragment() {
    companion object {
        /**
         * Attaches an empty argument Bundle, since the fragment reads nothing from its arguments.
         */
        fun newInstance(): LiveRatingFragment =
            LiveRatingFragment().also { it.arguments = Bundle() }
    }

    /**
     * Copied from the server record in initView and set to false after a successful submit, so
     * onDismiss skips the form reset once the rating has been accepted.
     */
    private var isCanSubmitRating = false    // 是否能提交评价

    /**
     * Assigned only in initView, so changeUIByState and submit must not run before liveRatingInfo
     * has supplied a value.
     */
    private lateinit var ratingInfo: WebcastRating
    /**
     * The last whole-star score the user chose on the rating bar, sent unchanged by submit; it
     * stays 0 if the user never touched the bar.
     */
    private var ratingNum: Int = 0  // 评价分数
    private lateinit var settingViewModel: SettingViewModel
    /**
     * Rebuilt on every submit from the scroll tag fragment's current selection.
     */
    private val tagSelectList = mutableListOf<Int>()    // 标签选择的id list

    /**
     * Both tag fragments are created lazily once per dialog instance, so repeated replaceFragment
     * calls reuse the same object and its selection state.
     */
    private val ratingScrollTagFragment by lazy {
        RoomRatingScrollTagFragment()
    }

    private val ratingTagSuccessFragment by lazy {
        RoomRatingTagFragment()
    }

    /**
     * Indexed by score minus one, so 1 star maps to index 0 and 5 stars to index 4.
     */
    private val ratingDescArray =
        arrayOf("非常不满意，各方面都很差", "不满意，比较差", "一般，还需改善", "比较满意，仍可改善", "非常满意，无可挑剔")

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_rating
    }

    /**
     * The SettingViewModel is scoped to the host activity, so this dialog shares liveInfo and
     * softInputState with the other screens of that activity.
     */
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        activity?.let {
            settingViewModel = ViewModelProvider(it, BaseViewModelFactory { SettingViewModel() })
                .get(SettingViewModel::class.java)
        }
        // When no rating info has been posted yet, nothing is bound, ratingInfo stays
        // uninitialised and no listeners are attached.
        routerViewModel.liveRatingInfo.value?.let {
            initView(it)
        }
    }

    /**
     * Binds the teacher header from liveInfo and falls back to "空" when a field or liveInfo itself
     * is null; mode and orientation styling follow, and listeners are attached last.
     */
    private fun initView(ratingInfo: WebcastRating) {
        this.ratingInfo = ratingInfo
        isCanSubmitRating = ratingInfo.webcastRating.isCanSubmitRating

        // 加载老师头像
        GlideHelper.loadBitmap(
            context, settingViewModel.liveInfo.value?.faceUrl,
            requireView().findViewById(R.id.iv_teacher_avatar),
            GlideHelper.getBannerOptions()
        )

        requireView().findViewById<TextView>(R.id.tv_teacher_name).text = settingViewModel.liveInfo.value?.teacherName ?: "空"
        requireView().findViewById<TextView>(R.id.tv_live_message).text = settingViewModel.liveInfo.value?.title ?: "空"
        // changeUIByState sets texts and mode-specific sections first, then changeUIByDirection
        // overrides the visibility and colours that depend on orientation.
        changeUIByState()
        changeUIByDirection()

        initListener()
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        // Only user gestures are handled, so the programmatic resets to 0f in changeUIByState and
        // onDismiss do not trigger tag loading or UI switching.
        requireView().findViewById<RatingBar>(R.id.rating_bar)
            .setOnRatingBarChangeListener { _, score, fromUser ->
                if (fromUser) {
                    // toInt truncates, so a fractional score such as 2.5 stores 2 here, yet it
                    // matches neither branch below and leaves the UI unchanged.
                    ratingNum = score.toInt()
                    when (score) {
                        // 点击0分
                        0f -> {
                            requireView().findViewById<TextView>(R.id.rating_desc).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.rating_desc).text = ""
                            changeUIByStar(false)
                        }

                        // For a score of 3, index 2 is chosen and the scroll tag fragment is asked
                        // to load the tags for 3 stars.
                        1f, 2f, 3f, 4f, 5f -> {
                            requireView().findViewById<TextView>(R.id.rating_desc).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.rating_desc).text = ratingDescArray[score.toInt() - 1]
                            changeUIByStar(true)

                            ratingScrollTagFragment.changeData(score.toInt())
                        }
                    }
                }
            }

        // 提交评价
        requireView().findViewById<Button>(R.id.bt_submit).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                submit()
            }
        })

        // 查看评价
        requireView().findViewById<TextView>(R.id.look_rating).setOnClickListener(object : NoDoubleClickListener() {
            // Switches the visible section: the teacher info and success block are hidden and the
            // no-mark block is shown.
            override fun onNoDoubleClick(v: View) {
                requireView().findViewById<LinearLayout>(R.id.ll_live_desc).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_no_mark).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_mark_success).visibility = View.GONE
            }
        })

        // 软键盘状态变化时暂不处理
        settingViewModel.softInputState.observe(this, Observer {
        })
    }

    /**
     * Sizes both the dialog window and the root LinearLayout inside it; in portrait the window
     * spans the full width and wraps its content height, while the root gets an explicit pixel
     * height.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        val layoutParams =
            requireView().findViewById<LinearLayout>(R.id.root).layoutParams as FrameLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Leaves a strip above the panel equal to a 16:9 frame at screen width plus the status
            // bar; for example, a 1080×2340 screen with a 72 px bar gives 2340 − 607 − 72 = 1661
            // px.
            layoutParams.height = ScreenUtils.getScreenHeight() -
                    ScreenUtils.getScreenWidth() * 9 / 16 - BarUtils.getStatusBarHeight()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // In landscape the window fills the height and takes two thirds of the width, for
            // example 1560 px of a 2340 px wide screen.
            windowParams.width = ScreenUtils.getScreenWidth() * 2 / 3
            layoutParams.height = ScreenUtils.getScreenHeight()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        requireView().findViewById<LinearLayout>(R.id.root).layoutParams = layoutParams
        // Anchoring to the end and bottom, with no dimming, puts the panel in the bottom or
        // right-hand area and leaves the content behind it undimmed.
        windowParams.gravity = Gravity.END or Gravity.BOTTOM
        windowParams.verticalMargin = 0f
        windowParams.dimAmount = 0.0f
    }

    /**
     * Runs on every close, whether by the dismiss icon, a successful submit or the system; mediaId
     * falls back to 0 when liveInfo is absent.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WebSocketHelper.getInstance().sendCloseLiveRatingPop(settingViewModel.liveInfo.value?.mediaId ?: 0)
        // Only an unsubmitted form is cleared, so the next time this instance is shown the bar and
        // comment start empty.
        if (isCanSubmitRating) {
            requireView().findViewById<RatingBar>(R.id.rating_bar).rating = 0f
            requireView().findViewById<EditText>(R.id.edit_text).text.clear()
        }
    }

    /**
     * 不同的星级对应显示不同的UI
     */
    private fun changeUIByStar(isShowTips: Boolean) {
        // true shows the tag list, comment box and submit button in place of the teacher info, and
        // false restores the teacher info.
        requireView().findViewById<LinearLayout>(R.id.ll_live_desc).visibility = if (isShowTips) View.GONE else View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.tag_container).visibility = if (isShowTips) View.VISIBLE else View.GONE
        requireView().findViewById<EditText>(R.id.edit_text).visibility = if (isShowTips) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.bt_submit).visibility = if (isShowTips) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_line).text = if (isShowTips) "请选择标签" else "请选择"
    }

    /**
     * 不同的屏幕方向需要不同的处理
     */
    private fun changeUIByDirection() {
        // Portrait shows the title, teacher info, background image and placeholder; landscape
        // hides them and uses a translucent dark root background.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 显示标题
            requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
            // 显示老师信息
            requireView().findViewById<LinearLayout>(R.id.ll_live_desc).visibility = View.VISIBLE
            // 显示背景图
            requireView().findViewById<ImageView>(R.id.bg_rating).visibility = View.VISIBLE
            // 能评价时显示type_str，否则显示tv_land_rating_desc
            if (isCanSubmitRating) {
                requireView().findViewById<TextView>(R.id.tv_type_str).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_land_rating_desc).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_type_str).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_land_rating_desc).visibility = View.VISIBLE
            }
            // 显示placeholder
            requireView().findViewById<View>(R.id.placeholder).visibility = View.VISIBLE

            // Only the portrait branch reacts to dark mode, swapping every background and text
            // colour between a light and a dark palette.
            context?.let {
                if (!Utils.isDarkMode(it)) {
                    requireView().findViewById<LinearLayout>(R.id.root).setBackgroundColor(ContextCompat.getColor(it, R.color.white))
                    requireView().findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(ContextCompat.getColor(it, R.color.color_f4f8ff))
                    requireView().findViewById<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(it, R.color.color_7A818D))
                    requireView().findViewById<LinearLayout>(R.id.ll_live_desc).setBackgroundResource(R.drawable.circle_f6f9fe_8)
                    requireView().findViewById<TextView>(R.id.tv_teacher_name).setTextColor(ContextCompat.getColor(it, R.color.color_7A818D))
                    requireView().findViewById<TextView>(R.id.tv_live_message).setTextColor(ContextCompat.getColor(it, R.color.color_7A818D))
                    requireView().findViewById<TextView>(R.id.tv_type_str).setTextColor(ContextCompat.getColor(it, R.color.color_2B2B2B))
                    requireView().findViewById<TextView>(R.id.tv_line).setTextColor(ContextCompat.getColor(it, R.color.color_7A818D))
                    requireView().findViewById<EditText>(R.id.edit_text).setBackgroundResource(R.drawable.circle_f6f9fe_8_border_dededf)
                    requireView().findViewById<EditText>(R.id.edit_text).setHintTextColor(ContextCompat.getColor(it, R.color.color_7A818D))
                    requireView().findViewById<EditText>(R.id.edit_text).setTextColor(ContextCompat.getColor(it, R.color.color_000))
                    requireView().findViewById<TextView>(R.id.tv_look_rating_desc).setTextColor(ContextCompat.getColor(it, R.color.color_2B2B2B))
                    requireView().findViewById<TextView>(R.id.tv_my_rating_str).setTextColor(ContextCompat.getColor(it, R.color.color_2B2B2B))
                    requireView().findViewById<TextView>(R.id.tv_land_rating_desc).setTextColor(ContextCompat.getColor(it, R.color.color_2B2B2B))
                } else {
                    requireView().findViewById<LinearLayout>(R.id.root).setBackgroundColor(ContextCompat.getColor(it, R.color.color_1f1f1f))
                    requireView().findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(ContextCompat.getColor(it, R.color.color_242424))
                    requireView().findViewById<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(it, R.color.color_D1D1D1))
                    requireView().findViewById<LinearLayout>(R.id.ll_live_desc).setBackgroundResource(R.drawable.circle_242424_8)
                    requireView().findViewById<TextView>(R.id.tv_teacher_name).setTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<TextView>(R.id.tv_live_message).setTextColor(ContextCompat.getColor(it, R.color.color_5A5A5A))
                    requireView().findViewById<TextView>(R.id.tv_type_str).setTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<TextView>(R.id.tv_line).setTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<EditText>(R.id.edit_text).setBackgroundResource(R.drawable.border_5a5a5a_8)
                    requireView().findViewById<EditText>(R.id.edit_text).setHintTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<EditText>(R.id.edit_text).setTextColor(ContextCompat.getColor(it, R.color.color_fff))
                    requireView().findViewById<TextView>(R.id.tv_look_rating_desc).setTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<TextView>(R.id.tv_my_rating_str).setTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<TextView>(R.id.tv_land_rating_desc).setTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                }
            }
        } else {
            // Landscape colours are fixed and do not depend on dark mode.
            context?.let {
                val grayColor = ContextCompat.getColor(it, R.color.color_99999)
                requireView().findViewById<LinearLayout>(R.id.root).setBackgroundColor(ContextCompat.getColor(it, R.color.color_cc050505))
                // 隐藏标题
                requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
                // 隐藏placeholder
                requireView().findViewById<View>(R.id.placeholder).visibility = View.GONE
                // 显示/影藏老师信息
                if (isCanSubmitRating) {
                    // In the editable mode this branch leaves tv_land_rating_desc's visibility
                    // untouched, so it keeps whatever state the layout or an earlier call gave it.
                    requireView().findViewById<LinearLayout>(R.id.ll_live_desc).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_live_desc).setBackgroundResource(R.drawable.circle_2b2b2b_8)
                    requireView().findViewById<TextView>(R.id.tv_teacher_name).setTextColor(ContextCompat.getColor(it, R.color.white))
                    requireView().findViewById<TextView>(R.id.tv_live_message).setTextColor(ContextCompat.getColor(it, R.color.white))
                    // 显示/影藏type_str
                    requireView().findViewById<TextView>(R.id.tv_type_str).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_type_str).setTextColor(ContextCompat.getColor(it, R.color.white))
                    requireView().findViewById<EditText>(R.id.edit_text).setBackgroundResource(R.drawable.circle_2b2b2b_8_border_b7b7b7)
                    requireView().findViewById<EditText>(R.id.edit_text).setHintTextColor(ContextCompat.getColor(it, R.color.color_B7B7B7))
                    requireView().findViewById<EditText>(R.id.edit_text).setTextColor(ContextCompat.getColor(it, R.color.white))
                } else {
                    // 隐藏老师信息
                    requireView().findViewById<LinearLayout>(R.id.ll_live_desc).visibility = View.GONE
                    // 显示/影藏type_str
                    requireView().findViewById<TextView>(R.id.tv_type_str).visibility = View.GONE
                    // In the read-only mode only the score description is shown, highlighted in
                    // its own colour, and the teacher info is hidden.
                    requireView().findViewById<TextView>(R.id.tv_land_rating_desc).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_land_rating_desc).setTextColor(ContextCompat.getColor(it, R.color.color_feba2c))
                }
                // 隐藏背景图
                requireView().findViewById<ImageView>(R.id.bg_rating).visibility = View.INVISIBLE
                // The background image is made INVISIBLE rather than GONE, so it keeps its layout
                // space.
                requireView().findViewById<TextView>(R.id.tv_look_rating_desc).setTextColor(ContextCompat.getColor(it, R.color.white))
                requireView().findViewById<TextView>(R.id.tv_my_rating_str).setTextColor(ContextCompat.getColor(it, R.color.white))
                requireView().findViewById<TextView>(R.id.tv_line).setTextColor(grayColor)
            }
        }
    }

    /**
     * Chooses between the editable form and the read-only result from isCanSubmitRating and mounts
     * the matching tag fragment into its own container.
     */
    private fun changeUIByState() {
        requireView().findViewById<TextView>(R.id.tv_type_str).text = ratingInfo.webcastRating.webcastRatingTypeName
        requireView().findViewById<TextView>(R.id.tv_type_str).paint.isFakeBoldText = true
        requireView().findViewById<TextView>(R.id.tv_teacher_name).paint.isFakeBoldText = true
        if (isCanSubmitRating) {
            requireView().findViewById<LinearLayout>(R.id.ll_no_mark).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_no_rating).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_mark_success).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_rating_success).visibility = View.GONE
            // 显示标题
            requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.give_a_mark)
            // 重置评分
            requireView().findViewById<RatingBar>(R.id.rating_bar).setIsIndicator(false)
            requireView().findViewById<RatingBar>(R.id.rating_bar).rating = 0f
            requireView().findViewById<TextView>(R.id.tv_line).text = "请选择"
            // The scroll tag fragment is mounted now, but it receives tag data only after the user
            // picks a star.
            replaceFragment(R.id.tag_container, ratingScrollTagFragment)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_no_mark).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_no_rating).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_mark_success).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_rating_success).visibility = View.VISIBLE
            // 显示标题
            requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.thank_you_for_your_rating)
            // 设置评分
            requireView().findViewById<RatingBar>(R.id.rating_bar).setIsIndicator(true)
            requireView().findViewById<RatingBar>(R.id.rating_bar).rating = ratingInfo.webcastRating.rating.toFloat()
            requireView().findViewById<TextView>(R.id.tv_line).text = "对TA的标签"
            replaceFragment(R.id.success_tag_container, ratingTagSuccessFragment)
            // Passes a landscape flag and the stored tags; a null tag list becomes an empty list.
            ratingTagSuccessFragment.changeData(
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
                ratingInfo.webcastRating.selectTagList ?: emptyList()
            )
            requireView().findViewById<TextView>(R.id.tv_my_rating_str).text = ratingInfo.webcastRating.content
            requireView().findViewById<TextView>(R.id.tv_my_rating_str).paint.isFakeBoldText = true
            // A stored rating of 3 selects index 2; a rating of 0 uses index 0 directly instead of
            // 0 − 1.
            requireView().findViewById<TextView>(R.id.tv_land_rating_desc).text = ratingDescArray[if (ratingInfo.webcastRating.rating <= 0) ratingInfo.webcastRating.rating else ratingInfo.webcastRating.rating - 1]
        }
    }

    /**
     * Builds the request from the star score, the comment text and the ids of the selected tags,
     * then subscribes to the network call and reports the outcome with a toast.
     */
    private fun submit() {
        val selectTags = ratingScrollTagFragment.getSelectData()
        // Clearing first keeps ids from an earlier failed attempt from being sent twice.
        tagSelectList.clear()
        selectTags.forEach {
            tagSelectList.add(it.id)
        }
        CommonEduApiLoader()
            .submitLiveRating(
                SubmitLiveRatingReq(
                    ratingInfo.webcastRating.id, ratingNum,
                    requireView().findViewById<EditText>(R.id.edit_text).text.toString(), tagSelectList
                )
            )
            .subscribe(object : DefaultObserver<BaseResponse<Any>>(context, true) {
                // isCanSubmitRating is set to false before the dialog closes, so the form reset in
                // onDismiss is skipped; a response that is not OK shows the server message and
                // leaves the dialog open.
                override fun onSuccess(t: BaseResponse<Any>?) {
                    if (t?.isOk == true) {
                        isCanSubmitRating = false
                        ToastUtils.showShort("评价成功~")
                        dismissAllowingStateLoss()
                    } else {
                        ToastUtils.showShort(t?.msg)
                    }
                }

                // A failed request only shows the exception text, and the form stays filled so the
                // user can try again.
                override fun onFail(e: Throwable?) {
                    ToastUtils.showShort(e.toString())
                }
            })
    }
}
