/*
 * Shows and edits the signed-in user's profile, reading current values from the UserInfo singleton
 * and choice lists from vm.mUserDictInfo. initData attaches an observer to vm.isGetUserInfo and
 * then asks vm for the dictionary, the user info and the address list. When that flag turns true,
 * the observer fills every row and turns stored ids into names through the dictionary lists. A row
 * click either opens a picker whose confirm callback updates the row and sends one field to
 * vm.modifyUserField, or opens another screen. The avatar row goes from a dialog to the camera or
 * gallery, then uploads the image and previews it locally.
 */
package com.garrira.module_main.ui.userinfo

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.garrira.module_main.R
import com.garrira.module_main.databinding.ActivityUserInfoHomeBinding
import com.garrira.module_main.ui.bindphone.BindOrReplacePhoneNumActivity
import com.garrira.module_main.ui.editIndustry.EditUserInfoActivity
import com.garrira.module_main.ui.editname.EditUserNameActivity
import com.garrira.module_main.ui.passedexam.PassedExamIDListActivity
import com.garrira.module_main.ui.selectmajor.SelectMajorActivity
import com.ixrovia.common.UserInfo
import com.ixrovia.common.base.BaseActivity2
import com.ixrovia.common.dialog.SelectPhotoDialog
import com.ixrovia.common.entity.UserDictInfo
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

class UserInfoHomeActivity : BaseActivity2<ActivityUserInfoHomeBinding, UserInfoViewModule>() {
    /**
     * Built lazily on the first avatar tap and reused afterwards, so each call to openActionDialog
     * replaces the item listener set by the previous one.
     */
    private val mSelectPhotoDialog: SelectPhotoDialog by lazy { SelectPhotoDialog(this) }
    /**
     * A picker index maps to the stored sex code by adding one: index 0 is sent as "1" and index 1
     * as "2". The sex getter maps codes back the other way.
     */
    var sexArray = arrayOf("男", "女")
    /**
     * Passed to the gallery selector as its maximum selection; only the first returned image is
     * used anyway.
     */
    var maxSelectNum = 1
    /**
     * The observer is attached before the three requests are issued, so a result they post reaches
     * observeSuccess. The dictionary-based rows are filled only if mUserDictInfo already holds a
     * value when isGetUserInfo becomes true.
     */
    override fun initData() {
        observeSuccess()
        vm?.getInfoDict(this)
        vm?.getUserInfo2(this)
        vm?.getAddress(this)
    }

    override fun initView() {
        initListener()
    }

    /**
     * Only code 13000 is handled; a null event or any other code falls through with no change. The
     * branch rereads UserInfo for industry, nickname, name, mobile and major, which are the same
     * rows whose clicks open other screens.
     */
    override fun onReceiveEvent(event: EventMessage<Any>?) {
        when (event?.code) {
            13000 -> {
                binding.userIndustryName.text = UserInfo.getInstance().userIndustryName
                binding.nickname.text = UserInfo.getInstance().nickname
                binding.name.text = UserInfo.getInstance().name
                binding.mobile.text = StringUtil.mobileNum(UserInfo.getInstance().mobile)
                binding.majorName.text = UserInfo.getInstance().majorName
            }
        }
    }

    /**
     * Each picker field is overwritten with a freshly built picker on every click, so it holds
     * only the most recent one.
     */
    private var pvOptions: OptionsPickerView<String>? = null
    private var jobRankOptions: OptionsPickerView<UserDictInfo.JobRank>? = null
    private var companyTypeOptions: OptionsPickerView<UserDictInfo.CompanyType>? = null
    private var examTypeOptions: OptionsPickerView<UserDictInfo.ExamType>? = null
    private var educationLevelOptions: OptionsPickerView<UserDictInfo.EducationLevel>? = null
    /**
     * The lambda runs with the clicked view as its receiver. So `this` is that view, `context` is
     * the view's context, and the activity must be written as this@UserInfoHomeActivity.
     */
    private fun initListener() {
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
        ) {
            when (this) {
                binding.mAvatar -> openActionDialog()
                binding.sex -> {
                    // Preselects the row from the sex getter. Confirming writes the label and
                    // sends options1 + 1, so choosing "女" at index 1 stores "2".
                    pvOptions = OptionsPickerBuilder(
                        this@UserInfoHomeActivity
                    ) { options1, option2, options3, v ->
                        binding.mSex.text = sexArray[options1]
                        vm?.modifyUserField(this@UserInfoHomeActivity, "sex", (options1 + 1).toString())
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("性别")
                        .setSubCalSize(15)
                        .setTitleSize(15)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(-0xc28101)
                        .setTitleBgColor(-0x60402)
                        .setBgColor(Color.WHITE)
                        .setContentTextSize(16).setCyclic(false, false, false)
                        .setSelectOptions(sex)
                        .isDialog(false)
                        .setOutSideCancelable(false)
                        .build<String>()
                    // The option list is attached after build, and only then is the picker shown.
                    pvOptions!!.setPicker(sexArray.toMutableList())
                    pvOptions!!.show()
                }
                binding.birthday -> {
                    showBirthdayDate()
                }
                binding.graduationDate -> {
                    showGraduationDate()
                }
                binding.industry -> {
                    // Opens the industry editor with an empty bundle under the key "bundle";
                    // nothing from this screen is passed along.
                    val bundle = Bundle()
                    JumpUtils.goNext(
                        context,
                        EditUserInfoActivity::class.java,
                        "bundle",
                        bundle,
                        false
                    )
                }
                binding.passedExamList -> {
                    val bundle = Bundle()
                    // Hands the whole exam-type dictionary to the passed-exam list screen. If the
                    // dictionary is not loaded, or the list is not an ArrayList, the safe cast
                    // yields null and the click returns without navigating.
                    bundle.putParcelableArrayList(
                        "passedExam",
                        vm?.mUserDictInfo?.value?.examType as? ArrayList<out Parcelable?> ?: return@setOnClickListener
                    )
                    JumpUtils.goNext(
                        context,
                        PassedExamIDListActivity::class.java,
                        "bundle",
                        bundle,
                        false

                    )
                }
                binding.mNickname -> {
                    val bundle = Bundle()
                    // The same editor serves both name rows: changeNameType 0 is sent from the
                    // nickname row and 1 from the user-name row.
                    bundle.putInt("changeNameType", 0)
                    JumpUtils.goNext(context, EditUserNameActivity::class.java, "bundle", bundle, false)
                }
                binding.userName -> {
                    val bundle = Bundle()
                    bundle.putInt("changeNameType", 1)
                    JumpUtils.goNext(context, EditUserNameActivity::class.java, "bundle", bundle, false)
                }
                binding.phoneNum -> {
                    val bundle = Bundle()
                    JumpUtils.goNext(context, BindOrReplacePhoneNumActivity::class.java, "bundle", bundle, false)
                }
                binding.major -> {
                    val bundle = Bundle()
                    JumpUtils.goNext(context, SelectMajorActivity::class.java, "bundle", bundle, false)
                }
                // Job-rank picker. If the job-rank list is still null, the elvis return inside
                // setSelectOptions leaves the click before build, so no picker appears. Otherwise
                // the stored jobRankID becomes a start row: ids [4, 6, 9] with jobRankID 6 start
                // on row 1.
                binding.jobRank -> {
                    //条件选择器
                    jobRankOptions = OptionsPickerBuilder(
                        this@UserInfoHomeActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        binding.jobRankName.text = vm?.mUserDictInfo?.value?.jobRank?.get(options1)?.pickerViewText
                        // options1 indexes the same list given to setPicker. The chosen item's id
                        // is sent as a string under "jobRankID", and its pickerViewText becomes
                        // the row label.
                        vm?.modifyUserField(this@UserInfoHomeActivity, "jobRankID", vm?.mUserDictInfo?.value?.jobRank?.get(options1)?.id.toString())
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("职位职称")
                        .setSubCalSize(15)
                        .setTitleSize(15)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(-0xc28101)
                        .setTitleBgColor(-0x60402)
                        .setBgColor(Color.WHITE)
                        .setContentTextSize(16).setCyclic(false, false, false)
                        .setSelectOptions(
                            findItemIndex(vm?.mUserDictInfo?.value?.jobRank ?: return@setOnClickListener, UserInfo.getInstance().jobRankID.toInt())
                        )
                        .build<UserDictInfo.JobRank>()
                    //选项1
                    jobRankOptions!!.setPicker(vm?.mUserDictInfo?.value?.jobRank)
                    jobRankOptions!!.show()
                }
                // Follows the same flow as the job-rank picker for company type. It is preselected
                // from companyTypeID, and a confirm sends the item's id as "companyTypeID".
                binding.companyType -> {
                    //条件选择器
                    companyTypeOptions = OptionsPickerBuilder(
                        this@UserInfoHomeActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        binding.company.text = vm?.mUserDictInfo?.value?.companyType?.get(options1)?.pickerViewText
                        vm?.modifyUserField(this@UserInfoHomeActivity, "companyTypeID", vm?.mUserDictInfo?.value?.companyType?.get(options1)?.id.toString())
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("单位性质")
                        .setSubCalSize(15)
                        .setTitleSize(15)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(-0xc28101)
                        .setTitleBgColor(-0x60402)
                        .setBgColor(Color.WHITE)
                        .setContentTextSize(16).setCyclic(false, false, false).setSelectOptions(
                                findItemIndex(
                                    vm?.mUserDictInfo?.value?.companyType ?: return@setOnClickListener,
                                    UserInfo.getInstance().companyTypeID.toInt()
                                )
                            )
                        .build<UserDictInfo.CompanyType>()
                    //选项1
                    companyTypeOptions!!.setPicker(vm?.mUserDictInfo?.value?.companyType)
                    companyTypeOptions!!.show()
                }
                // Exam type follows the same pattern, but the stored field read and the key sent
                // are both planedExamTypeID.
                binding.examType -> {
                    //条件选择器
                    examTypeOptions = OptionsPickerBuilder(
                        this@UserInfoHomeActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        binding.examTypeName.text = vm?.mUserDictInfo?.value?.examType?.get(options1)?.pickerViewText
                        vm?.modifyUserField(this@UserInfoHomeActivity, "planedExamTypeID", vm?.mUserDictInfo?.value?.examType?.get(options1)?.id.toString())
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("考试类型")
                        .setSubCalSize(15)
                        .setTitleSize(15)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(-0xc28101)
                        .setTitleBgColor(-0x60402)
                        .setBgColor(Color.WHITE)
                        .setContentTextSize(16).setCyclic(false, false, false).setSelectOptions(
                                findItemIndex(
                                    vm?.mUserDictInfo?.value?.examType ?: return@setOnClickListener,
                                    UserInfo.getInstance().planedExamTypeID.toInt()
                                )
                            )
                        .build<UserDictInfo.ExamType>()
                    //选项1
                    examTypeOptions!!.setPicker(vm?.mUserDictInfo?.value?.examType)
                    examTypeOptions!!.show()
                }
                // Education level follows the same pattern with educationLevelID. An id not found
                // in the list starts the picker on row 0.
                binding.educationLevel -> {
                    //条件选择器
                    educationLevelOptions = OptionsPickerBuilder(
                        this@UserInfoHomeActivity
                    ) { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        binding.education.text = vm?.mUserDictInfo?.value?.educationLevel?.get(options1)?.pickerViewText
                        vm?.modifyUserField(this@UserInfoHomeActivity, "educationLevelID", vm?.mUserDictInfo?.value?.educationLevel?.get(options1)?.id.toString())
                    }
                        .setSubmitText("确定")
                        .setCancelText("取消")
                        .setTitleText("学历")
                        .setSubCalSize(15)
                        .setTitleSize(15)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(-0xc28101)
                        .setTitleBgColor(-0x60402)
                        .setBgColor(Color.WHITE)
                        .setContentTextSize(16).setCyclic(false, false, false).setSelectOptions(
                                findItemIndex(
                                    vm?.mUserDictInfo?.value?.educationLevel ?: return@setOnClickListener,
                                    UserInfo.getInstance().educationLevelID.toInt()
                                )
                            )
                        .build<UserDictInfo.EducationLevel>()
                    //选项1
                    educationLevelOptions!!.setPicker(vm?.mUserDictInfo?.value?.educationLevel)
                    educationLevelOptions!!.show()
                }
            }
        }
    }

    /**
     * Re-registers the item listener on the shared dialog before each show. A tap dismisses the
     * dialog first; take_photo then opens the camera and searchAlbum the gallery, while any other
     * item id only dismisses.
     */
    fun openActionDialog() {
        mSelectPhotoDialog.setCancelable(true)
        mSelectPhotoDialog.setItemClickListener {
            mSelectPhotoDialog.dismiss()
            when (it.id) {
                R.id.take_photo -> {
                    openCamera()
                }
                R.id.searchAlbum -> {
                    openGallery()
                }
            }
        }
        mSelectPhotoDialog.show()
    }

    /**
     * Takes a single image with the camera. The image engine is set here as well as in
     * openGallery.
     */
    fun openCamera() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .loadImageEngine(GlideEngine.createGlideEngine()) // 2.7.3 requires the engine for the camera too
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // Only the first result is used. Its realPath is uploaded through vm and drawn
                    // into the avatar at once, so the preview does not wait for the upload. A null
                    // or empty list, or onCancel, changes nothing.
                    if (result != null && result.size > 0) {
                        vm?.uploadImage(this@UserInfoHomeActivity, result[0].realPath)
                        GlideHelper.loadUrl(
                            this@UserInfoHomeActivity,
                            result[0].realPath,
                            binding.avatar,
                            ContextCompat.getDrawable(this@UserInfoHomeActivity, R.drawable.picture_icon_def),
                            GlideHelper.getCommonOptions()
                        )
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Picks one image with cropping on and compression off. For a cropped image getPathUrl
     * therefore returns cutPath, and realPath otherwise.
     */
    fun openGallery() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .theme(R.style.picture_WeChat_style) // 主题样式
            .maxSelectNum(maxSelectNum) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .imageSpanCount(4) // 每行显示个数
            .selectionMode(2) // 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .previewImage(true) // 是否可预览图片
            .previewVideo(true) // 是否可预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(false) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
            .isEnableCrop(true) // 是否裁剪
            .compress(false) // 是否压缩
            .synOrAsy(true) // 同步true或异步false 压缩 默认同步
            .withAspectRatio(0, 0) // 裁剪比例，不传或者传0就是自由
            .hideBottomControls(false) // 是否显示uCrop工具栏，默认不显示
            .isGif(false) // 是否显示gif图片
            .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
            .circleDimmedLayer(false) // 是否圆形裁剪
            .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false) // 是否开启点击声音
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .scaleEnabled(true) // 裁剪是否可放大缩小图片
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // The upload and the preview take the same path from getPathUrl, so the avatar
                    // shows the file that was sent.
                    if (result != null && result.size > 0) {
                        val localMedia = result[0]
                        vm?.uploadImage(this@UserInfoHomeActivity, getPathUrl(localMedia))
                        GlideHelper.loadUrl(
                            this@UserInfoHomeActivity,
                            getPathUrl(localMedia),
                            binding.avatar,
                            ContextCompat.getDrawable(this@UserInfoHomeActivity, R.drawable.picture_icon_def),
                            GlideHelper.getCommonOptions()
                        )
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Picks the file from the last processing step. The second test reduces to isCompressed, so
     * any compressed image yields compressPath. A cropped but uncompressed image yields cutPath,
     * and neither yields realPath. Example: isCut true and isCompressed false give cutPath.
     */
    fun getPathUrl(media: LocalMedia): String {
        var url = ""
        url = when {
            media.isCut && !media.isCompressed -> //裁剪过
                media.cutPath
            media.isCompressed || media.isCut && media.isCompressed -> //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                media.compressPath
            else -> //原图
                media.realPath
        }
        return url
    }

    /**
     * Converts the stored sex code to a picker row: 1 gives 0 and 2 gives 1. Any other code, such
     * as an unset 0, also gives 0, so the picker opens on "男".
     */
    private val sex: Int
        private get() {
            var sex = 0
            if (UserInfo.getInstance().sex == 1) {
                sex = 0
            } else if (UserInfo.getInstance().sex == 2) {
                sex = 1
            }
            return sex
        }

    /**
     * Starts the picker on the stored birthday, parsed as a timestamp with offset such as
     * 1990-05-01T00:00:00+08:00. If parsing throws, runCatching yields null and the picker starts
     * at the current time. Only the year, month and day wheels are shown.
     */
    private fun showBirthdayDate() {
        val selectedDate = Calendar.getInstance()
        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(UserInfo.getInstance().birthday) }.getOrNull()?.let { selectedDate.setTime(it) }
        val pvTime = TimePickerBuilder(this) { date, v -> //选中事件回调
            binding.mBirthday.text = DateTimeUtil.dateToStr2(date)
            val date1 = DateTimeUtil.dateToStr2(date)
            vm?.modifyUserField(this, "birthday", date1)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setTitleText("生日")
            .isCyclic(true) //是否循环滚动
            .setDate(selectedDate) //如果不设置的话，默认是系统时间
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build()
        pvTime.show()
    }

    /**
     * Works like showBirthdayDate but parses graduationTime as yyyy-MM-dd HH:mm:ss and shows only
     * the year and month wheels. It formats the result with DateTimeUtil.dateToStr before sending
     * "graduationTime".
     */
    private fun showGraduationDate() {
        val selectedDate = Calendar.getInstance()
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(UserInfo.getInstance().graduationTime) }.getOrNull()?.let { selectedDate.setTime(it) }
        val pvTime = TimePickerBuilder(this) { date, v -> //选中事件回调
            binding.graduationTime.text = DateTimeUtil.dateToStr(date)
            val date1 = DateTimeUtil.dateToStr(date)
            vm?.modifyUserField(this, "graduationTime", date1)
        }.setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setTitleText("毕业时间")
            .isCyclic(true) //是否循环滚动
            .setDate(selectedDate) //如果不设置的话，默认是系统时间
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build()
        pvTime.show()
    }

    /**
     * Searches the list in order for the first dictionary entry with the given id and returns its
     * name. Since the list is untyped, it checks each of the four entry types separately and skips
     * elements of any other type. An empty list or no match returns "", which leaves that row
     * blank.
     */
    private fun findItemName(mList: List<*>, id: Int): String {
        if (mList.isEmpty()) return ""
        for (data in mList) {
            if (data is UserDictInfo.EducationLevel) {
                if ((data as UserDictInfo.EducationLevel).id == id) {
                    return (data as UserDictInfo.EducationLevel).name
                }
            } else if (data is UserDictInfo.CompanyType) {
                if ((data as UserDictInfo.CompanyType).id == id) {
                    return (data as UserDictInfo.CompanyType).name
                }
            } else if (data is UserDictInfo.ExamType) {
                if ((data as UserDictInfo.ExamType).id == id) {
                    return (data as UserDictInfo.ExamType).name
                }
            } else if (data is UserDictInfo.JobRank) {
                if ((data as UserDictInfo.JobRank).id == id) {
                    return (data as UserDictInfo.JobRank).name
                }
            }
        }
        return ""
    }

    /**
     * Runs the same search but returns the position, which is used to preselect a picker row.
     * Example: ids [3, 5, 7] with id 5 return 1. Empty lists and misses return 0, so the picker
     * starts on its first row.
     */
    private fun findItemIndex(mList: List<*>, id: Int): Int {
        if (mList.isEmpty()) return 0
        for (i in mList.indices) {
            val data = mList[i]
            if (data is UserDictInfo.EducationLevel) {
                if ((data as UserDictInfo.EducationLevel).id == id) {
                    return i
                }
            } else if (data is UserDictInfo.CompanyType) {
                if ((data as UserDictInfo.CompanyType).id == id) {
                    return i
                }
            } else if (data is UserDictInfo.ExamType) {
                if ((data as UserDictInfo.ExamType).id == id) {
                    return i
                }
            } else if (data is UserDictInfo.JobRank) {
                if ((data as UserDictInfo.JobRank).id == id) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Acts only when isGetUserInfo emits true; false leaves the screen as it is. A dictionary row
     * gets null text when its list in mUserDictInfo has not arrived yet, because the let is
     * skipped.
     */
    private fun observeSuccess() {
        vm?.isGetUserInfo?.observe(this) {
            if (it) {
                GlideHelper.loadUrl(
                    this,
                    UserInfo.getInstance().avatar,
                    binding.avatar,
                    ContextCompat.getDrawable(this, R.drawable.picture_icon_def),
                    GlideHelper.getCommonOptions()
                )
                binding.nickname.text = UserInfo.getInstance().nickname
                binding.mobile.text = StringUtil.mobileNum(UserInfo.getInstance().mobile)
                // Sex codes other than 1 or 2 leave the label untouched.
                when (UserInfo.getInstance().sex) {
                    1 -> binding.mSex.text = ("男")
                    2 -> binding.mSex.text = ("女")
                }
                // Birthday and graduation time use different converters, matching the two formats
                // the date pickers parse.
                binding.mBirthday.text = DateTimeUtil.transferFormat2(UserInfo.getInstance().birthday)
                binding.name.text = UserInfo.getInstance().name
                binding.majorName.text = UserInfo.getInstance().majorName
                binding.education.text = vm?.mUserDictInfo?.value?.educationLevel?.let {
                    findItemName(
                        it,
                        UserInfo.getInstance().educationLevelID.toInt()
                    )
                }
                binding.graduationTime.text = DateTimeUtil.transferFormat(UserInfo.getInstance().graduationTime)
                Log.i("kkkk", "observeSuccess: -------" + UserInfo.getInstance().companyTypeID)
                binding.company.text = vm?.mUserDictInfo?.value?.companyType?.let {
                    findItemName(
                        it,
                        UserInfo.getInstance().companyTypeID.toInt()
                    )
                }
                binding.userIndustryName.text = UserInfo.getInstance().userIndustryName
                binding.jobRankName.text = vm?.mUserDictInfo?.value?.jobRank?.let {
                    findItemName(
                        it,
                        UserInfo.getInstance().jobRankID.toInt()
                    )
                }
                binding.examTypeName.text = vm?.mUserDictInfo?.value?.examType?.let {
                    findItemName(
                        it,
                        UserInfo.getInstance().planedExamTypeID.toInt()
                    )
                }
                // The passed-exam row shows "已选择" only when the id list is non-empty; otherwise
                // its text is not changed.
                if (UserInfo.getInstance().passedExamIDList != null && UserInfo.getInstance().passedExamIDList.size > 0 && UserInfo.getInstance().passedExamIDList.size > 0) {
                    binding.passedExam.text = "已选择"
                }
                // Only the first address entry is shown, joined as province - city - district.
                // With no entries the row keeps its text.
                if (vm!!.addressList.value != null && vm!!.addressList.value!!.size > 0) binding.address.text = "${vm!!.addressList.value!![0]?.province} - ${vm!!.addressList.value!![0]?.city} - ${vm!!.addressList.value!![0]?.district}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Always true for this screen; incoming event messages are handled in onReceiveEvent.
     */
    override val isRegisteredEventBus: Boolean
        get() = true
}
