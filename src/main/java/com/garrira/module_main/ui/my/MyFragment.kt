/*
 * Shows and edits the signed-in user's profile: onResume switches between the profile container
 * and the no-login panel, and requests fresh user data when logged in. Clicks on profile rows open
 * another activity, a wheel picker or the photo dialog. Each picker's confirm callback updates its
 * label and calls viewModel.modifyUserField with a field key and a string value. Shown values come
 * from the UserInfo singleton, while picker rows and several labels come from
 * viewModel.mUserDictInfo, so those depend on initData's dictionary request having finished. The
 * observers in observeActions repaint the screen when the view model reports loaded user info or a
 * new avatar URL, and event 13000 refreshes a subset of the text fields.
 */
package com.garrira.module_main.ui.my

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.garrira.module_main.R
import com.garrira.module_main.ui.bindphone.BindOrReplacePhoneNumActivity
import com.garrira.module_main.ui.editIndustry.EditUserInfoActivity
import com.garrira.module_main.ui.editname.EditUserNameActivity
import com.garrira.module_main.ui.login.LoginActivity
import com.garrira.module_main.ui.passedexam.PassedExamIDListActivity
import com.garrira.module_main.ui.register.RegisterStepTwoActivity
import com.garrira.module_main.ui.selectmajor.SelectMajorActivity
import com.garrira.module_main.ui.setting.SettingActivity
import com.garrira.module_main.databinding.MyFragmentBinding
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseFragment2
import com.ixrovia.common.dialog.SelectPhotoDialog
import com.ixrovia.common.entity.UserDictInfo
import com.ixrovia.common.entity.UserDictInfo.CompanyType
import com.ixrovia.common.entity.UserDictInfo.EducationLevel
import com.ixrovia.common.entity.UserDictInfo.ExamType
import com.ixrovia.common.entity.UserDictInfo.JobRank
import com.ixrovia.common.utils.DateTimeUtil
import com.ixrovia.common.utils.EventMessage
import com.ixrovia.common.utils.GlideEngine
import com.ixrovia.common.utils.GlideHelper
import com.ixrovia.common.utils.JumpUtils
import com.ixrovia.common.utils.StringUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * viewModel is lateinit and only assigned in init, so every method here that reads it, including
 * onResume and observeActions, must run after init.
 */
class MyFragment : BaseFragment2<MyFragmentBinding>() {
    companion object {
        /**
         * No arguments Bundle is attached to the fragment.
         */
        fun newInstance(): MyFragment {
            return MyFragment()
        }
    }



    /**
     * Built lazily on first use in openActionDialog with the fragment's context at that moment;
     * the same dialog instance is then reused for every later avatar click.
     */
    private val mSelectPhotoDialog: SelectPhotoDialog by lazy {
        SelectPhotoDialog(context)
    }

    /**
     * Order matters: the sex getter maps stored sex 1 to index 0 and 2 to index 1, and the sex
     * picker sends index + 1 back, so picking 女 at index 1 saves "2".
     */
    var sexArray = arrayOf("男", "女")

    /**
     * Passed to the gallery as its maxSelectNum.
     */
    var maxSelectNum = 1

    /**
     * Sex picker, rebuilt and replaced on every click of the sex row.
     */
    private var pvOptions: OptionsPickerView<String>? = null

    /**
     * Assigned in init; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MyViewModel
    /**
     * The four dictionary pickers are assigned only when their row is clicked and the matching
     * dictionary list has loaded; reading one earlier would throw.
     */
    private lateinit var educationLevelOptions: OptionsPickerView<UserDictInfo.EducationLevel>
    private lateinit var companyTypeOptions: OptionsPickerView<UserDictInfo.CompanyType>
    private lateinit var examTypeOptions: OptionsPickerView<UserDictInfo.ExamType>
    private lateinit var jobRankOptions: OptionsPickerView<UserDictInfo.JobRank>

    /**
     * Runs on every return to the screen, so user info is requested again each time; the result is
     * painted by the isGetUserInfo observer in observeActions, not here.
     */
    override fun onResume() {
        super.onResume()
        // isAutoLogin alone decides which panel is visible.
        val isLogin = UserInfo.getInstance().isAutoLogin
        if (isLogin) {
            binding.userInfoContainer.visibility = View.VISIBLE
            binding.noLogin.root.visibility = View.GONE
            binding.noLoginTitle.visibility = View.GONE
            // Skipped when context is null.
            context?.let { viewModel.getUserInfo2(it) }
        } else {
            binding.noLogin.root.visibility = View.VISIBLE
            binding.noLoginTitle.visibility = View.VISIBLE
            binding.userInfoContainer.visibility = View.GONE
        }
    }

    /**
     * Returns true for every instance; onReceiveEvent below reacts only to code 13000.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun init() {
        // The ViewModel must exist before initData and initListener, which both use it; scoping it
        // to this fragment keeps it across configuration changes.
        viewModel = ViewModelProvider(this)[MyViewModel::class.java]
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // Both requests run once per init: the dictionary feeds the pickers and the name lookups,
        // and the address list feeds the address label in observeActions.
        context?.let { viewModel.getInfoDict(it) }
        context?.let { viewModel.getAddress(it) }
    }

    /**
     * A null event or any other code falls through and is ignored.
     */
    override fun onReceiveEvent(event: EventMessage<Any>?) {
        when (event?.code) {
            // Repaints only labels read straight from UserInfo; dictionary-based labels such as
            // education, company, job rank and exam type are not refreshed here.
            13000 -> {
                binding.userIndustryName.text = UserInfo.getInstance().userIndustryName
                binding.nickname.text = UserInfo.getInstance().nickname
                binding.nicknameTop.text = UserInfo.getInstance().nickname
                binding.name.text = UserInfo.getInstance().name
                // Same StringUtil.mobileNum formatting as in observeActions.
                binding.mobile.text = StringUtil.mobileNum(UserInfo.getInstance().mobile)
                binding.mobileTop.text = "手机号：" + StringUtil.mobileNum(UserInfo.getInstance().mobile)
                binding.majorName.text = UserInfo.getInstance().majorName
            }
        }
    }

    private fun initListener() {
        // One shared lambda is registered for all listed views; the when below dispatches by
        // comparing the clicked view with each binding reference.
        setOnClickListener(
            binding.mAvatar,
            binding.sex,
            binding.birthday,
            binding.industry,
            binding.jobRank,
            binding.companyType,
            binding.examType,
            binding.educationLevel,
            binding.graduationDate,
            binding.passedExamList,
            binding.mNickname,
            binding.userName,
            binding.phoneNum,
            binding.major,
            binding.resetPassword,
            binding.setting,
            binding.noLogin.doLogin,

            ) {
            when(it){
                binding.mAvatar -> openActionDialog()
                // Rebuilt on each click so the preselected item follows the current UserInfo.sex
                // through the sex getter.
                binding.sex -> {
                    pvOptions =
                        OptionsPickerBuilder(
                            it.context
                        ) { p1: Int, _: Int, _: Int, _: View? ->
                            binding.mSex.text = sexArray[p1]
                            // Stored sex is 1-based while picker indices are 0-based: choosing
                            // index 0 (男) sends "1", index 1 (女) sends "2".
                            viewModel.modifyUserField(it.context, "sex",(p1+1).toString())
                        }
                            .setSubmitText("确定") //确定按钮文字
                            .setCancelText("取消") //取消按钮文字
                            .setTitleText("性别") //标题
                            .setSubCalSize(15) //确定和取消文字大小
                            .setTitleSize(15) //标题文字大小
                            .setTitleColor(Color.BLACK) //标题文字颜色
                            .setSubmitColor(-0xc28101) //确定按钮文字颜色
                            .setTitleBgColor(-0x60402) //标题背景颜色 Night mode
                            .setBgColor(-0x1) //滚轮背景颜色 Night mode
                            .setContentTextSize(16) //滚轮文字大小
                            .setCyclic(false, false, false) //循环与否
                            .setSelectOptions(sex) //设置默认选中项
                            .isDialog(false) //是否显示为对话框样式
                            .setOutSideCancelable(false) //点击外部dismiss default true
                            .build<String>()

                    // setPicker has to run after build and before show; it fills the wheel from a
                    // new mutable copy of sexArray.
                    pvOptions!!.setPicker(sexArray.toMutableList())
                    pvOptions!!.show()
                }
                // Both date rows build a new time picker on each click.
                binding.birthday -> {
                    showBirthdayDate()
                }
                binding.graduationDate -> {
                    showGraduationDate()
                }
                binding.industry -> {
                    val bundle = Bundle()
                    // An empty Bundle goes under the key "bundle", so the target screen receives
                    // no values.
                    JumpUtils.goNext(it.context,EditUserInfoActivity::class.java,"bundle",bundle,false)
                }
                binding.passedExamList -> {
                    val bundle = Bundle()
                    // Falls back to an empty list when the dictionary has not loaded, so
                    // PassedExamIDListActivity still opens, with no exam types.
                    bundle.putParcelableArrayList("passedExam", (viewModel.mUserDictInfo.value?.examType ?: ArrayList<ExamType>()) as
                            ArrayList<out Parcelable?>)
                    JumpUtils.goNext(it.context,PassedExamIDListActivity::class.java,"bundle",bundle,false)
                }



                binding.mNickname -> {
                    val bundle = Bundle()
                    // changeNameType 0 from the nickname row; the userName row below sends 1 to
                    // the same activity.
                    bundle.putInt("changeNameType", 0)
                    JumpUtils.goNext(it.context,EditUserNameActivity::class.java,"bundle",bundle,false)

                }
                binding.userName -> {
                    val bundle = Bundle()
                    bundle.putInt("changeNameType", 1)
                    JumpUtils.goNext(it.context,EditUserNameActivity::class.java,"bundle",bundle,false)
                }
                binding.phoneNum -> {
                    val bundle = Bundle()
                    JumpUtils.goNext(it.context,BindOrReplacePhoneNumActivity::class.java,"bundle",bundle,false)
                }
                binding.major -> {
                    val bundle = Bundle()
                    JumpUtils.goNext(it.context,SelectMajorActivity::class.java,"bundle",bundle,false)
                }
                binding.jobRank -> {

                    // If mUserDictInfo or its jobRank list is null, return@setOnClickListener
                    // leaves the click handler before build, so nothing is shown and
                    // jobRankOptions keeps its previous value or stays unassigned.
                    jobRankOptions =
                        OptionsPickerBuilder(
                            it.context
                        ) { p1: Int, _: Int, _: Int, _: View? ->
                            binding.jobRankName.text = viewModel.mUserDictInfo.value?.jobRank?.get(p1)?.pickerViewText
                            // Sends the chosen item's id as text under the key jobRankID, while
                            // the label shows pickerViewText of the same index.
                            viewModel.modifyUserField(it.context, "jobRankID",viewModel.mUserDictInfo.value?.jobRank?.get(p1)?.id.toString())
                        }
                            .setSubmitText("确定") //确定按钮文字
                            .setCancelText("取消") //取消按钮文字
                            .setTitleText("职位职称") //标题
                            .setSubCalSize(15) //确定和取消文字大小
                            .setTitleSize(15) //标题文字大小
                            .setTitleColor(Color.BLACK) //标题文字颜色
                            .setSubmitColor(-0xc28101) //确定按钮文字颜色
                            .setTitleBgColor(-0x60402) //标题背景颜色 Night mode
                            .setBgColor(-0x1) //滚轮背景颜色 Night mode
                            .setContentTextSize(16) //滚轮文字大小
                            .setCyclic(false, false, false) //循环与否
                            .setSelectOptions(findItemIndex(viewModel.mUserDictInfo.value?.jobRank ?: return@setOnClickListener,UserInfo.getInstance().jobRankID)) //设置默认选中项
                            .build<UserDictInfo.JobRank>()
                    // Fills the wheel with the same jobRank list used for the preselected index,
                    // so the index p1 in the callback refers to this list.
                    jobRankOptions!!.setPicker(viewModel.mUserDictInfo.value?.jobRank)
                    jobRankOptions!!.show()
                }

                binding.companyType -> {
                    // Same pattern as job rank: no dictionary means no picker, and the preselected
                    // index comes from findItemIndex on UserInfo.companyTypeID.
                    companyTypeOptions =
                        OptionsPickerBuilder(
                            it.context
                        ) { p1: Int, _: Int, _: Int, _: View? ->
                            binding.company.text = viewModel.mUserDictInfo.value?.companyType?.get(p1)?.pickerViewText
                            // Saved under companyTypeID with the chosen item's id; the company
                            // label shows its pickerViewText.
                            viewModel.modifyUserField(it.context, "companyTypeID",viewModel.mUserDictInfo.value?.companyType?.get(p1)?.id.toString())
                        }
                            .setSubmitText("确定") //确定按钮文字
                            .setCancelText("取消") //取消按钮文字
                            .setTitleText("单位性质") //标题
                            .setSubCalSize(15) //确定和取消文字大小
                            .setTitleSize(15) //标题文字大小
                            .setTitleColor(Color.BLACK) //标题文字颜色
                            .setSubmitColor(-0xc28101) //确定按钮文字颜色
                            .setTitleBgColor(-0x60402) //标题背景颜色 Night mode
                            .setBgColor(-0x1) //滚轮背景颜色 Night mode
                            .setContentTextSize(16) //滚轮文字大小
                            .setCyclic(false, false, false) //循环与否
                            .setSelectOptions(findItemIndex(viewModel.mUserDictInfo.value?.companyType ?: return@setOnClickListener,UserInfo.getInstance().companyTypeID)) //设置默认选中项
                            .build<UserDictInfo.CompanyType>()
                    companyTypeOptions!!.setPicker(viewModel.mUserDictInfo.value?.companyType)
                    companyTypeOptions!!.show()
                }

                binding.examType -> {
                    // Saves to planedExamTypeID, the same UserInfo field used for the default
                    // selection.
                    examTypeOptions =
                        OptionsPickerBuilder(
                            it.context
                        ) { p1: Int, _: Int, _: Int, _: View? ->
                            binding.examTypeName.text = viewModel.mUserDictInfo.value?.examType?.get(p1)?.pickerViewText
                            viewModel.modifyUserField(it.context,
                                "planedExamTypeID",viewModel.mUserDictInfo.value?.examType?.get(p1)?.id.toString())
                        }
                            .setSubmitText("确定") //确定按钮文字
                            .setCancelText("取消") //取消按钮文字
                            .setTitleText("考试类型") //标题
                            .setSubCalSize(15) //确定和取消文字大小
                            .setTitleSize(15) //标题文字大小
                            .setTitleColor(Color.BLACK) //标题文字颜色
                            .setSubmitColor(-0xc28101) //确定按钮文字颜色
                            .setTitleBgColor(-0x60402) //标题背景颜色 Night mode
                            .setBgColor(-0x1) //滚轮背景颜色 Night mode
                            .setContentTextSize(16) //滚轮文字大小
                            .setCyclic(false, false, false) //循环与否
                            .setSelectOptions(findItemIndex(viewModel.mUserDictInfo.value?.examType ?: return@setOnClickListener,UserInfo.getInstance().planedExamTypeID)) //设置默认选中项
                            .build<UserDictInfo.ExamType>()
                    examTypeOptions!!.setPicker(viewModel.mUserDictInfo.value?.examType)
                    examTypeOptions!!.show()
                }

                binding.educationLevel -> {
                    // If the stored educationLevelID matches no item, findItemIndex returns 0 and
                    // the first level is preselected.
                    educationLevelOptions =
                        OptionsPickerBuilder(
                            it.context
                        ) { p1: Int, _: Int, _: Int, _: View? ->
                            binding.education.text = viewModel.mUserDictInfo.value?.educationLevel?.get(p1)?.pickerViewText
                            viewModel.modifyUserField(it.context,
                                "educationLevelID",viewModel.mUserDictInfo.value?.educationLevel?.get(p1)?.id.toString())
                        }
                            .setSubmitText("确定") //确定按钮文字
                            .setCancelText("取消") //取消按钮文字
                            .setTitleText("学历") //标题
                            .setSubCalSize(15) //确定和取消文字大小
                            .setTitleSize(15) //标题文字大小
                            .setTitleColor(Color.BLACK) //标题文字颜色
                            .setSubmitColor(-0xc28101) //确定按钮文字颜色
                            .setTitleBgColor(-0x60402) //标题背景颜色 Night mode
                            .setBgColor(-0x1) //滚轮背景颜色 Night mode
                            .setContentTextSize(16) //滚轮文字大小
                            .setCyclic(false, false, false) //循环与否
                            .setSelectOptions(findItemIndex(viewModel.mUserDictInfo.value?.educationLevel ?: return@setOnClickListener,UserInfo.getInstance().educationLevelID)) //设置默认选中项
                            .build<UserDictInfo.EducationLevel>()
                    educationLevelOptions!!.setPicker(viewModel.mUserDictInfo.value?.educationLevel)
                    educationLevelOptions!!.show()
                }

                binding.resetPassword -> {
                    val bundle = Bundle()
                    // The stored mobile number is passed as phoneNum unformatted, not through
                    // StringUtil.mobileNum.
                    bundle.putString("phoneNum", UserInfo.getInstance().mobile)
                    JumpUtils.goNext(it.context, RegisterStepTwoActivity::class.java, "bundle", bundle, false)
                }
                binding.setting -> {
                    // Settings and login use the goNext overload that takes no Bundle.
                    JumpUtils.goNext(it.context, SettingActivity::class.java, false)
                }

                binding.noLogin.doLogin -> {
                    JumpUtils.goNext(it.context, LoginActivity::class.java, false)
                }


            }
        }
    }

    /**
     * The item listener is reassigned on every call, replacing the previous one on the shared lazy
     * dialog.
     */
    fun openActionDialog() {
        mSelectPhotoDialog.setCancelable(true)
        mSelectPhotoDialog.itemClickListener = object : SelectPhotoDialog.ItemClickListener {
            override fun onItemClick(view: View?) {
                // The dialog closes before either action starts; a click on any other id only
                // closes it.
                mSelectPhotoDialog.dismiss()
                when (view?.getId()) {
                    R.id.take_photo -> {
                        openCamera()
                    }
                    R.id.searchAlbum -> {
                        openGallery()
                    }
                }
            }
        }
        mSelectPhotoDialog.show()
    }

    /**
     * Opens the camera with cropping on and compression off; the callback uploads the first result
     * through viewModel.uploadImage.
     */
    fun openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine()) // 2.7.3 requires the engine for the camera too
                .isEnableCrop(true) // 是否裁剪
                .compress(false) // 压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .withAspectRatio(0, 0) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false) // 是否显示uCrop工具栏，默认不显示
                .isGif(false) // 是否显示gif图片
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .circleDimmedLayer(false) // 是否圆形裁剪
                .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false) // 是否开启点击声音
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        // A null or empty result is ignored, the same as cancelling.
                        if (result != null&&result.size>0) {
                            val media = result[0]
                            // getPathUrl chooses among cutPath, realPath and compressPath from the
                            // media's isCut and isCompressed flags.
                            viewModel.uploadImage(context!!,getPathUrl(media))
                        }
                    }

                    // Cancelling leaves the current avatar unchanged.
                    override fun onCancel() {
                        //取消
                    }
                })
    }

    /**
     * Gallery counterpart of openCamera, with no camera button in the grid and the same crop and
     * upload path for the result.
     */
    fun openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .theme(R.style.picture_WeChat_style) // 主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数 int
                .selectionMode(2) // 多选 or 单选
                .previewImage(true) // 是否可预览图片
                .previewVideo(true) // 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(true) // 是否裁剪
                .compress(false) // 是否压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .withAspectRatio(0, 0) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false) // 是否显示uCrop工具栏，默认不显示
                .isGif(false) // 是否显示gif图片
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .circleDimmedLayer(false) // 是否圆形裁剪
                .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false) // 是否开启点击声音
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Only result[0] is uploaded; any further items are ignored.
                    override fun onResult(result: List<LocalMedia>?) {
                        if (result != null&&result.size>0) {
                            val media = result[0]
                            viewModel.uploadImage(context!!,getPathUrl(media))
                        }
                    }

                    // Cancelling leaves the current avatar unchanged.
                    override fun onCancel() {
                        //取消
                    }
                })
    }

    /**
     * Cases: cut and not compressed gives cutPath; not cut and not compressed reaches the second
     * branch and gives realPath, whose second clause is always true once isCompressed is false;
     * any compressed media, cut or not, gives compressPath.
     */
    fun getPathUrl(media: LocalMedia): String {
        // 图片、视频、音频路径 ，注意，如果配置了压缩或裁剪或开启原图功能,则此属性会改变，使用下面方法时要注意
        return if (media.isCut && !media.isCompressed) {
            // 裁剪过
            media.cutPath
        } else if (!media.isCompressed && !(media.isCut && media.isCompressed)) {
            // 原图
            media.realPath
        } else {
            // 压缩过,或者裁剪同时压缩过
            media.compressPath
        }
    }

    /**
     * Maps UserInfo.sex to a sex picker index: 1 gives 0, 2 gives 1, and any other value, for
     * example 0, also gives 0, so the wheel then starts on 男.
     */
    private val sex: Int
        get() {
            var p=0
            if (UserInfo.getInstance().sex==1){
                p=0
            }else if (UserInfo.getInstance().sex==2){
                p=1
            }
            return p
        }


    /**
     * Empty; init still calls it before initData.
     */
    private fun initView() {


    }

    /**
     * Opens a year-month-day picker that starts on the stored birthday, or on the current date
     * when the stored value is missing or in another format.
     */
    private fun showBirthdayDate() {
        //获取当前日期
        val selectedDate = Calendar.getInstance()
        // Expects an ISO-style timestamp with a zone offset; runCatching turns a null or malformed
        // value into null, so selectedDate keeps the current date.
        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(UserInfo.getInstance().birthday) }
            .getOrNull()?.let { selectedDate.time = it }

        val timePickerView =
            TimePickerBuilder(context) { date, v ->
                binding.mBirthday.text = DateTimeUtil.dateToStr2(date)
                // The same dateToStr2 string is shown on the label and sent under the key
                // birthday.
                viewModel.modifyUserField(context!!,"birthday",DateTimeUtil.dateToStr2(date))

            }.setType(booleanArrayOf(true, true, true, false, false, false)) //设置时间类型
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("生日")
                .isCyclic(true)
                .setDate(selectedDate)
                .isCenterLabel(false)
                .build()

        timePickerView.show()
    }

    /**
     * Year and month only: setType turns off the day and time columns.
     */
    private fun showGraduationDate() {
        //获取当前日期
        val selectedDate = Calendar.getInstance()
        // Parsed with a space-separated pattern, unlike the birthday's ISO pattern; an unparsable
        // value leaves selectedDate on the current date.
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(UserInfo.getInstance().graduationTime) }
            .getOrNull()?.let { selectedDate.time = it }

        val timePickerView =
            TimePickerBuilder(context) { date, v ->
                binding.graduationTime.text = DateTimeUtil.dateToStr(date)
                // Saved as graduationTime using dateToStr, while the birthday uses dateToStr2.
                viewModel.modifyUserField(context!!,"graduationTime",DateTimeUtil.dateToStr(date))

            }.setType(booleanArrayOf(true, true, false, false, false, false)) //设置时间类型
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("毕业时间")
                .isCyclic(true)
                .setDate(selectedDate)
                .isCenterLabel(false)
                .build()

        timePickerView.show()
    }

    /**
     * Linear search that returns the name of the first EducationLevel, CompanyType, ExamType or
     * JobRank whose id equals i; items of any other type are skipped, and an empty list or no
     * match gives an empty string.
     */
    private fun findItemName(mList: List<*>, i: Int): String {
        if (mList.isEmpty()) return ""
        for (obj in mList) {
            if (obj is EducationLevel) {
                if (obj.id == i) {
                    return obj.name
                }
            } else if (obj is CompanyType) {
                if (obj.id == i) {
                    return obj.name
                }
            } else if (obj is ExamType) {
                if (obj.id == i) {
                    return obj.name
                }
            } else if (obj is JobRank) {
                if (obj.id == i) {
                    return obj.name
                }
            }
        }
        return ""
    }
    /**
     * Returns the position of the first dictionary item whose id equals i, for a picker's default
     * selection. i2 is incremented for every element, skipped types included, so it stays a real
     * list index. Example: ids 3, 5, 7 with i = 5 gives 1; i = 9 gives 0, so the first entry is
     * preselected.
     */
    private fun findItemIndex(mList: List<*>, i: Int): Int {
        var i2=0
        if (mList.isEmpty())
            return 0

        for (obj in mList) {
            if (obj is EducationLevel) {
                if (obj.id == i) {
                    return i2
                }
            } else if (obj is CompanyType) {
                if (obj.id == i) {
                    return i2
                }
            } else if (obj is ExamType) {
                if (obj.id == i) {
                    return i2
                }
            } else if (obj is JobRank) {
                if (obj.id == i) {
                    return i2
                }
            }
            i2++
        }
        return 0
    }


    /**
     * Both observers use the fragment itself as lifecycle owner and repaint from UserInfo rather
     * than from the LiveData value, so UserInfo has to be updated before isGetUserInfo turns true.
     */
    override fun observeActions() {
        // A false value leaves the screen unchanged.
        viewModel.isGetUserInfo.observe(this){
            if (it){
                GlideHelper.loadUrl(context,UserInfo.getInstance().avatar,binding.avatar, ContextCompat.getDrawable(context!!,R.mipmap.icon_defaule_avatar),GlideHelper.getCommonOptions())
                binding.nickname.text = UserInfo.getInstance().nickname
                binding.nicknameTop.text = UserInfo.getInstance().nickname
                binding.mobile.text = StringUtil.mobileNum(UserInfo.getInstance().mobile)
                binding.mobileTop.text = "手机号："+StringUtil.mobileNum(UserInfo.getInstance().mobile)
                // Sex values other than 1 or 2 leave the label unchanged.
                when (UserInfo.getInstance().sex) {
                    1 -> {
                        binding.mSex.text = "男"
                    }
                    2 -> {
                        binding.mSex.text = "女"
                    }
                }
                // Birthday and graduation time use different converters, transferFormat2 and
                // transferFormat, matching the two parse patterns in the date pickers.
                binding.mBirthday.text = DateTimeUtil.transferFormat2(UserInfo.getInstance().birthday)
                binding.name.text = UserInfo.getInstance().name

                binding.majorName.text = UserInfo.getInstance().majorName

                // If mUserDictInfo has not loaded yet, the let is skipped and the label is set to
                // null, which shows as empty text.
                binding.education.text = viewModel.mUserDictInfo.value?.educationLevel?.let { it1 ->
                    findItemName(it1,UserInfo.getInstance().educationLevelID)
                }
                binding.graduationTime.text = DateTimeUtil.transferFormat(UserInfo.getInstance().graduationTime)
                binding.company.text = viewModel.mUserDictInfo.value?.companyType?.let { it1 ->
                    findItemName(it1,UserInfo.getInstance().companyTypeID)
                }
                binding.userIndustryName.text = UserInfo.getInstance().userIndustryName

                binding.jobRankName.text = viewModel.mUserDictInfo.value?.jobRank?.let { it1 ->
                    findItemName(it1,UserInfo.getInstance().jobRankID)
                }
                binding.examTypeName.text = viewModel.mUserDictInfo.value?.examType?.let { it1 ->
                    findItemName(it1,UserInfo.getInstance().planedExamTypeID)
                }
                // The label is only ever set, never cleared, so an emptied list keeps an earlier
                // 已选择.
                if (!UserInfo.getInstance().passedExamIDList.isNullOrEmpty()&&UserInfo.getInstance().passedExamIDList.size>0){
                    binding.passedExam.text = "已选择"
                }



                // Only the first address entry is shown, as province - city - district; the list
                // comes from getAddress in initData and may still be empty when user info arrives.
                if (!viewModel.addressList.value.isNullOrEmpty()&&viewModel.addressList.value!!.size>0){
                    binding.address.text = viewModel.addressList.value?.get(0)?.province + " - " + viewModel.addressList.value?.get(0)?.city + " - " + viewModel.addressList.value?.get(0)?.district
                }


            }
        }
        // Fires for each new avatar URL and loads that value directly rather than UserInfo.avatar,
        // with the same default drawable as above.
        viewModel.avatarUrl.observe(this){
            GlideHelper.loadUrl(context,it,binding.avatar, ContextCompat.getDrawable(context!!,R.mipmap.icon_defaule_avatar),GlideHelper.getCommonOptions())
        }

    }

}
