/*
 * Shows the comment thread and the like and dislike controls for one recorded lesson, with data
 * fetched through CommonEduApiLoader. Course and lesson ids come from recordViewModel observers,
 * and each change calls loadData, which resets paging and fetches both the comment list and the
 * lesson's like info. One edit text and submit button serve three kinds of post: commentType and
 * curposition are set by adapter clicks and read on submit, and hiding the keyboard resets
 * commentType to 0. The list and like-info callbacks return early when view is null, because the
 * widget accessors below call requireView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.content.Context.INPUT_METHOD_SERVICE
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.adapter.LessonCommentAdapter
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.ixrovia.common.UserInfo
import com.ixrovia.common.api.CommonEduApiLoader
import com.ixrovia.common.api.DefaultObserver
import com.ixrovia.common.base.CommentListParams
import com.ixrovia.common.base.LessonComentItemParams
import com.ixrovia.common.base.LessonComentParams
import com.ixrovia.common.base.LessonComentReplyParams
import com.ixrovia.common.base.LessonUnLikeContent
import com.ixrovia.common.base.TipLikes
import com.ixrovia.common.dialog.LessonUnLikeDialog
import com.ixrovia.common.entity.Children
import com.ixrovia.common.entity.LessonComment
import com.ixrovia.common.entity.LessonCommentInfo
import com.ixrovia.common.entity.LessonLikeInfo
import com.ixrovia.common.entity.LessonUnLikeTips
import com.ixrovia.common.http.BaseResponse
import com.ixrovia.common.interf.SoftKeyBoardListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.videoplayer.util.PlayerUtils


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import java.util.concurrent.atomic.AtomicReference

/**
 * Each accessor runs findViewById through requireView on every access, with no caching, so it
 * throws if used before the view exists or after it is destroyed.
 */
private val RecordQaFragment.publishView: android.view.View get() = requireView().findViewById(R.id.publishView)
private val RecordQaFragment.smart_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.smart_refresh)
private val RecordQaFragment.commentEditText: com.ixrovia.common.view.CustomEditText get() = requireView().findViewById(R.id.commentEditText)
private val RecordQaFragment.submit: android.widget.TextView get() = requireView().findViewById(R.id.submit)
private val RecordQaFragment.likeLesson: android.view.View get() = requireView().findViewById(R.id.likeLesson)
private val RecordQaFragment.unlikeLesson: android.view.View get() = requireView().findViewById(R.id.unlikeLesson)
private val RecordQaFragment.likeLayout: android.view.View get() = requireView().findViewById(R.id.likeLayout)
private val RecordQaFragment.mRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.mRecyclerView)
private val RecordQaFragment.im_like: android.widget.ImageView get() = requireView().findViewById(R.id.im_like)
private val RecordQaFragment.im_unlike: android.widget.ImageView get() = requireView().findViewById(R.id.im_unlike)
private val RecordQaFragment.likeNum: android.widget.TextView get() = requireView().findViewById(R.id.likeNum)
private val RecordQaFragment.unlikeNum: android.widget.TextView get() = requireView().findViewById(R.id.unlikeNum)

class RecordQaFragment : LiveRoomBaseFragment() {

    // One-based page index for the comment list; load-more raises it before the request and a
    // failed request lowers it again.
    private var page = 1

    private val pageSize = 10

    // Handed to mLessonCommentAdapter when the adapter is created and only changed in place with
    // clear, addAll and element edits, each followed by notifyDataSetChanged.
    private var lessonCommentList: MutableList<LessonCommentInfo> = ArrayList()

    // True while the server-reported total exceeds the rows requested so far; it decides between
    // showing the end footer and enabling load-more.
    private var loadMore = true

    // Set only by the nested-reply click listener, just before commentType becomes 2, so submit
    // reads them only after they have been assigned.
    private lateinit var children: Children
    private lateinit var commentItemInfo: LessonCommentInfo


    // Index in lessonCommentList of the top-level comment a reply belongs to; a successful reply
    // appends its new child at this index.
    private var curposition = 0

    // 0 posts a lesson comment, 1 replies to a top-level comment and 2 replies to a nested reply;
    // keyboard hide sets it back to 0.
    private var commentType = 0

    private var currentCourseId = 0

    // Stays 0 until one of the observers in observeSuccess assigns it; the like and comment
    // requests send it as the lesson id.
    internal var currentLessonId = 0

    // Filled by getLessonUnLikeTipsList; until then openDialog returns without showing anything.
    private lateinit var lessonUnLikeTips: LessonUnLikeTips

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_qa
    }

    // Judging by the toasts, likes of 1 means the user liked the lesson, 0 means disliked and any
    // other value means neither; set only when a like-info request succeeds.
    private lateinit var lessonLikeInfo: LessonLikeInfo

    // observeSuccess runs after the list and listeners exist, because its observers call loadData,
    // which uses the adapter and the refresh layout. The dislike tips are fetched once here,
    // independent of which lesson is shown.
    override fun init(view: View) {
        super.init(view)
        initView()
        initRecycler()
        initListener()
        observeSuccess()
        getLessonUnLikeTipsList(1)
    }

    private fun initView() {
        // The publish bar is hidden when PlayerUtils reports network type 0 or 1 and shown
        // otherwise.
        publishView.visibility = if (isOffLineNetWork()) View.GONE else View.VISIBLE
    }

    private fun initListener() {
        // The page is raised before the request; onFail in loadCommentList lowers it, so the next
        // pull retries the same page.
        smart_refresh.setOnLoadMoreListener {//加载更多
            page++
            loadCommentList()
        }

        // Pull-to-refresh goes through loadData, so it also reloads the lesson's like info.
        smart_refresh.setOnRefreshListener {//刷新
            loadData()
        }

        //评论点击
        mLessonCommentAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
        })
        //评论点赞 和 回复
        mLessonCommentAdapter.setOnItemChildClickListener(
            OnItemChildClickListener { adapter, view, position ->
                curposition = position
                Log.i("kkkkk", "initListener: --当前点击位置1111--$position")
                // The like area likes the comment directly; the comment area switches to reply
                // mode, with a "Reply <nickname>" hint for the tapped comment, and opens the
                // keyboard.
                if (view.id == R.id.ll_like) {
                    likeComment(position)
                } else if (view.id == R.id.ll_comment) {
                    commentType = 1
                    commentEditText.hint = "回复 " + lessonCommentList!![position].nickname
                    showInput(commentEditText)
                }
            })

        ////评论评论点击 回复
        mLessonCommentAdapter.setCommentItemOnClickListener { guestion, info, children ->
            commentType = 2
            // The parent comment is kept so submit can send its id, and the tapped child supplies
            // the target user, content and nickname.
            this.children = children
            commentItemInfo = info
            // Finds the parent's index by id so the new reply lands under the right comment; with
            // no match curposition keeps its earlier value.
            for ((index, bean) in lessonCommentList.withIndex()) {
                if (bean.id == commentItemInfo.id) {
                    curposition = index
                    Log.i("kkkkk", "initListener: --当前点击位置22222--$index")
                    break
                }
            }
            commentEditText.hint = "回复 " + children.nickname
            showInput(commentEditText)
        }
        //提交评论
        submit.setOnClickListener {
            // Chooses the request by commentType: type 1 replies to the row at curposition, type 2
            // replies to the stored child under its parent comment's id, and anything else posts a
            // top-level comment with literal device, type and fkSub2 values.
            if (commentType == 1) {
                val info = lessonCommentList!![curposition]
                replyComment(info.userID, info.id, info.content, info.nickname)
            } else if (commentType == 2) {
                replyComment(
                    children.userID,
                    commentItemInfo.id,
                    children.content,
                    children.nickname
                )
            } else {
                commentLesson(
                    currentCourseId, currentLessonId,
                    commentEditText.text.toString(), 2, 2, 0
                )
            }
        }

        //点赞
        likeLesson.setOnClickListener {
            // Does nothing until like info has loaded; liking is sent with "1" only when the user
            // has neither liked nor disliked.
            if (!::lessonLikeInfo.isInitialized) return@setOnClickListener
            if (lessonLikeInfo!!.likes == 1) {
                ToastUtils.showShort("你已经点赞过了")
            } else if (lessonLikeInfo!!.likes == 0) {
                ToastUtils.showShort("你已经踩点过了，无法点赞")
            } else {
                likeLesson(currentLessonId.toString()+"", "1")
            }
        }

        //踩
        unlikeLesson.setOnClickListener {
            // Dislike takes the same guards, but instead of sending a request it opens the tips
            // dialog.
            if (!::lessonLikeInfo.isInitialized) return@setOnClickListener
            if (lessonLikeInfo!!.likes == 1) {
                ToastUtils.showShort("你已经点赞过了，无法踩点")
            } else if (lessonLikeInfo!!.likes == 0) {
                ToastUtils.showShort("你已经踩点过了")
            } else {
                openDialog()
            }
        }

        //评论点击,唤起软键盘
        commentEditText.setOnClickListener {
            showInput(commentEditText)
        }

        //监听软键盘的显示与隐藏
        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                // While the keyboard is up, the like and dislike row is swapped for the submit
                // button.
                override fun keyBoardShow(height: Int) {
                    commentEditText.isFocusable = true
                    commentEditText.requestFocus()
                    commentEditText.isFocusableInTouchMode = true
                    commentEditText.findFocus()
                    likeLayout.visibility = View.GONE
                    submit.visibility = View.VISIBLE
                }

                // Resetting commentType and the hint means an abandoned reply turns into a plain
                // lesson comment the next time the keyboard opens.
                override fun keyBoardHide(height: Int) {
                    commentEditText.isFocusable = false
                    commentType = 0
                    commentEditText.hint = "我来说两句.."
                    likeLayout.visibility = View.VISIBLE
                    submit.visibility = View.GONE
                }
            })

        commentEditText.addTextChangedListener(RecordQaFragmentInitListenerClosure())

    }

    private fun initRecycler() {
        // Load-more starts disabled; loadCommentList enables it only after a page reports that
        // more rows exist.
        smart_refresh.setRefreshHeader(ClassicsHeader(context))
        smart_refresh.setRefreshFooter(ClassicsFooter(context))
        smart_refresh.setEnableRefresh(true)
        smart_refresh.setEnableLoadMore(false)

        mLessonCommentAdapter.addChildClickViewIds(
            R.id.ll_like,
            R.id.ll_comment
        ) //添加需要监听点击事件的childView

        mRecyclerView.layoutManager = LinearLayoutManager(context)

        // The header view is added before the adapter is attached, and the empty layout is shown
        // when the list has no rows.
        mLessonCommentAdapter!!.addHeaderView(initHeaderView(), -1)
        mRecyclerView!!.adapter = mLessonCommentAdapter
        mLessonCommentAdapter.setEmptyView(R.layout.adapter_commentlist_null)
    }

    // Resetting the page and clearing the list before the requests keeps a previous lesson's
    // comments from staying on screen while page 1 loads.
    private fun loadData() {
        page = 1
        lessonCommentList.clear()
        mLessonCommentAdapter.notifyDataSetChanged()
        loadCommentList()
        loadLessonLikeInfo()
    }

    // Offline here means PlayerUtils.getNetworkType returns 0 or 1; the method queries it up to
    // twice.
    fun isOffLineNetWork(): Boolean {
        return PlayerUtils.getNetworkType(context) == 0 || PlayerUtils.getNetworkType(
            context
        ) == 1
    }

    // Needs the tips to be loaded. The dialog cannot be dismissed by back or outside taps, and its
    // button listener receives the dialog inside an AtomicReference along with this fragment.
    private fun openDialog() {
        if (!::lessonUnLikeTips.isInitialized) return
        val dialog = LessonUnLikeDialog(context, lessonUnLikeTips)
        val normalDialog = AtomicReference<LessonUnLikeDialog?>(dialog)
        dialog.setCancelable(false)
        dialog.setButtonOnClickListener(RecordQaFragmentOpenDialogClosure(normalDialog, this))
        dialog.show()
    }

    /**
     * 唤起输入法弹窗
     * @param editText 输入框对象
     */
    fun showInput(editText: EditText) {
        // Makes the field focusable and focused before asking InputMethodManager to show the
        // keyboard. The fragment must be attached, because a null context fails the non-null cast.
        editText.isFocusable = true
        editText.requestFocus()
        editText.isFocusableInTouchMode = true
        editText.findFocus()
        val inputManager =
            context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
    }

    fun hindInput(editText: EditText) {
        // Removes the field's focusability, then hides the keyboard using the decor view's window
        // token.
        editText.isFocusable = false
        val manager =
            context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(
            activity?.window?.decorView?.windowToken, 0
        )
    }

    /**
     * 获取点赞数据
     */
    private fun loadLessonLikeInfo() {
        // On an OK response, stores the like info, publishes discussNum to recordViewModel and
        // redraws the like icons and counts. Failures are ignored, so the last drawn state stays.
        CommonEduApiLoader()
            .getLessonLikeInfo(currentLessonId)
            .subscribe(object : DefaultObserver<BaseResponse<LessonLikeInfo?>>(null, true) {
                override fun onSuccess(lessonLikeInfoResponse: BaseResponse<LessonLikeInfo?>) {
                    if (view == null) return
                    Log.i(
                        "kkkkk",
                        "onSuccess: -------77777777777777---------" + Gson().toJson(
                            lessonLikeInfoResponse
                        )
                    )
                    if (lessonLikeInfoResponse.isOk) {
                        lessonLikeInfo = lessonLikeInfoResponse.result!!
                        recordViewModel.discussNum.value = lessonLikeInfo.discussNum
                        updateLikeUi(3, 0)

                    }
                }
                override fun onFail(e: Throwable) {}
            })
    }

    /**
     * 获取课节评论列表
     */
    private fun loadCommentList() {
        // Requests the current page for the current course and lesson with pageSize rows. The
        // first page replaces the list and scrolls to the top, and later pages append.
        CommonEduApiLoader()
            .getCommentList(CommentListParams(2, currentCourseId, currentLessonId, 0, page, pageSize))
            .subscribe(object : DefaultObserver<BaseResponse<LessonComment?>>(null, true) {
                override fun onSuccess(lessonCommentResponse: BaseResponse<LessonComment?>) {
                    if (view == null) return
                    if (lessonCommentResponse.isOk) {
                        if (page == 1) lessonCommentList.clear() // 两次并发的首页加载不重复添加
                        lessonCommentResponse.result?.list?.let { lessonCommentList!!.addAll(it) }
                        mLessonCommentAdapter.notifyDataSetChanged()
                        if (page == 1) {
                            mRecyclerView.smoothScrollToPosition(0)
                        }

                        // With count 25 and pageSize 10, page 2 gives 25 - 20 = 5, so more rows
                        // remain; page 3 gives -5, so the footer is shown and load-more is
                        // disabled. A count of exactly 20 on page 2 gives 0, which also ends
                        // paging.
                        loadMore = lessonCommentResponse.result?.count!! - page * pageSize > 0

                        if (!loadMore) {
                            // The footer count check keeps repeated last-page loads from stacking
                            // several footers.
                            if(mLessonCommentAdapter.footerLayoutCount==0){
                                mLessonCommentAdapter.addFooterView(initFooterView())
                            }
                            smart_refresh.setEnableLoadMore(false)
                        } else {
                            mLessonCommentAdapter.removeAllFooterView()
                            smart_refresh.setEnableLoadMore(true)
                        }
                    }
                    // Both spinners are stopped even when isOk is false, so a rejected response
                    // does not leave the refresh or load-more indicator running.
                    smart_refresh.finishRefresh(true) //结束下拉刷新
                    smart_refresh.finishLoadMore(true)
                }

                override fun onFail(e: Throwable) {
                    if (view == null) return
                    // Rolls the page back so the failed page is requested again on the next
                    // load-more; page 1 is never lowered.
                    if (page > 1) page--
                    smart_refresh.finishRefresh(false)
                    smart_refresh.finishLoadMore(false)
                }
            })
    }

    /**
     * 评论课节
     */
    private fun commentLesson(
        courseId: Int, lessonId: Int, content: String, device: Int, type: Int,
        fkSub2: Int
    ) {
        // Blank input stops here with a toast and sends nothing.
        if (content.isNullOrEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }

        // The field is cleared and the keyboard hidden before sending. On success loadData reloads
        // page 1, so the new comment comes from the server; on error the message is shown as a
        // toast.
        commentEditText.setText("")
        hindInput(commentEditText)
        CommonEduApiLoader()
            .commentLesson(
                LessonComentParams(courseId, lessonId, content, device, type, fkSub2)
            )
            .subscribe(object : DefaultObserver<BaseResponse<Any?>>(null, true) {
                override fun onSuccess(lessonCommentResponse: BaseResponse<Any?>) {
                    if (lessonCommentResponse.isOk) {
                        loadData()
                    } else {
                        LogUtils.e("sb", lessonCommentResponse.msg)
                        ToastUtils.showShort(lessonCommentResponse.msg)
                    }
                }

                override fun onFail(e: Throwable) {
                    ToastUtils.showShort(e.toString())
                }
            })
    }


    /**
     * 点赞课节
     */

    internal fun likeLesson(lessonId: String, likes: String) {
        // Wraps both string values as multipart/form-data bodies for the lessonLike call.
        val lessonID: RequestBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(), lessonId
        )
        val lesson_likes: RequestBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(), likes
        )

        CommonEduApiLoader()
            .lessonLike(lessonID, lesson_likes)
            .subscribe(object : DefaultObserver<BaseResponse<Any?>>(null, false) {
                // After a successful like the like info is fetched again, so the icons and counts
                // reflect the server rather than a local guess.
                override fun onSuccess(lessonCommentResponse: BaseResponse<Any?>) {
                    Log.i("kkkk", "onSuccess: -----------------" + Gson().toJson(lessonCommentResponse))
                    if (lessonCommentResponse.isOk) {//更新点赞状态
                        loadLessonLikeInfo()
                    }
                }

                override fun onFail(e: Throwable?) {
                    Log.i("kkkk", "onSuccess: -----------------" + e?.message)
                }
            })
    }

    /**
 * 点赞评论
 */
    private fun likeComment(position: Int) {
        // A comment already marked liked is skipped without a request; the response is handled by
        // a closure that receives the comment, this fragment and the position.
        val info = lessonCommentList!![position]
        if (info.like == 1) return
        CommonEduApiLoader()
            .likeComment(LessonComentItemParams(info.id))
            .subscribe(RecordQaFragmentLikeCommentClosure(info, this, position))
    }

    /**
     * 采纳课程评论
     */
    internal fun addLessonUnLikeComment( i: Int, content: String,type: Int) {
        // Sends the index, text and type as LessonUnLikeContent; the response goes to
        // RecordQaFragmentAddLessonUnLikeCommentClosure.
        CommonEduApiLoader().addLessonUnLikeComment(LessonUnLikeContent(i,content,type))
            .subscribe(RecordQaFragmentAddLessonUnLikeCommentClosure())

    }

    /**
     * 采纳标签
     */
    internal fun updateTips( type: Int,idArray: List<String>,i: Int) {
        // Sends the type, the id list and the index as TipLikes; the response goes to
        // RecordQaFragmentUpdateTipsClosure.
        CommonEduApiLoader().updateTips(TipLikes(type,idArray,i))
            .subscribe(RecordQaFragmentUpdateTipsClosure())

    }

    /**
     * 获取踩点标签
     */
    private fun getLessonUnLikeTipsList(i: Int) {
        // If this request fails or is not OK, lessonUnLikeTips stays unset and the dislike button
        // never opens its dialog.
        CommonEduApiLoader().getLessonUnLikeTipsList(i)
            .subscribe(object : DefaultObserver<BaseResponse<LessonUnLikeTips?>>(null, false) {
                override fun onSuccess(response: BaseResponse<LessonUnLikeTips?>) {
                    if (response.isOk) {
                        lessonUnLikeTips = response.result!!
                    }
                }

                override fun onFail(e: Throwable?) {}
            })
    }


    /**
 * 添加回复
 */
    private fun replyComment( userId: Int,commentId:Long,  contents: String,targetNickname:String) {
        // The reply text is read from the edit text; the contents parameter carries the target's
        // text and is sent as the request's last field.
        val content: String = commentEditText.text.toString()
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        hindInput(commentEditText)
        CommonEduApiLoader()
            .replyComment(
                LessonComentReplyParams(content, userId, commentId, 2, contents)
        )
            .subscribe(object : DefaultObserver<BaseResponse<Any?>>(null, true) {
                override fun onSuccess(response: BaseResponse<Any?>) {
                    if (response.isOk) {
                        //评论成功
                        if (lessonCommentList!![curposition].children == null) {
                            lessonCommentList!![curposition].children = ArrayList<Children>()
                        }
                        // Instead of reloading, a locally built child is appended under the
                        // parent, using the current user's nickname and uid and the target
                        // nickname, with empty strings and zeros for the other fields. The field
                        // is cleared only after success.
                        lessonCommentList!![curposition].children?.add(
                            Children(
                                "",
                                content,
                                "",
                                0,
                                commentId,
                                0,
                                0,
                                UserInfo.getInstance().nickname,
                                targetNickname,
                                UserInfo.getInstance().uid,
                                ""
                            )
                        )
                        updateLikeUi(2, curposition)
                        commentEditText.setText("")
                    } else {
                        LogUtils.e("sb", response.msg)
                        ToastUtils.showShort(response.msg)
                    }
                }

                override fun onFail(e: Throwable) {
                    LogUtils.e("sb", e.toString())
                    ToastUtils.showShort(e.toString())
                }
            })

    }

    // Event 1 marks a comment liked and adds one to its count. Event 2 only redraws the list.
    // Event 3 redraws the lesson icons and counts and needs lessonLikeInfo to be set first, as the
    // only shown caller does right after assigning it.
    internal fun updateLikeUi(eventCode: Int, position: Int) {
        if (eventCode == 1) {  //评论点赞
            lessonCommentList!![position].like = 1
            lessonCommentList!![position].likeNum += 1
            mLessonCommentAdapter?.notifyDataSetChanged()
        } else if (eventCode == 2) {  //添加评论
            mLessonCommentAdapter?.notifyDataSetChanged()
        } else if (eventCode == 3) {  //课节点赞


            if (lessonLikeInfo?.likes == 1) {//已点赞
                im_like.setImageResource(R.mipmap.icon_zan_lesson_select)
                im_unlike.setImageResource(R.mipmap.icon_track_lesson_normal)
            } else if (lessonLikeInfo?.likes == 0) {//已踩
                im_like.setImageResource(R.mipmap.icon_zan_lesson_normal)
                im_unlike.setImageResource(R.mipmap.icon_track_lesson_select)
            } else {
                im_like.setImageResource(R.mipmap.icon_zan_lesson_normal)
                im_unlike.setImageResource(R.mipmap.icon_track_lesson_normal)
            }

            // A count view is hidden when its value is 0; with likesNum 3 it is shown with the
            // text "3".
            if (lessonLikeInfo?.likesNum!! > 0) {
                likeNum.visibility = View.VISIBLE
                likeNum.text = lessonLikeInfo?.likesNum.toString()
            } else {
                likeNum.visibility = View.GONE
            }

            if (lessonLikeInfo?.dislikesNum!! > 0) {
                unlikeNum.visibility = View.VISIBLE
                unlikeNum.text = lessonLikeInfo?.dislikesNum.toString()
            } else {
                unlikeNum.visibility = View.GONE
            }
        }
    }



    // The recycler view is passed as parent only for layout params, with attachToRoot false,
    // because the adapter adds the view itself.
    private fun initFooterView(): View {
        return LayoutInflater.from(context).inflate(
            R.layout.adapter_foot_layout,
            mRecyclerView,
            false
        )
    }

    private fun initHeaderView(): View {
        return LayoutInflater.from(context).inflate(
            R.layout.adapter_header_comment_layout,
            mRecyclerView,
            false
        )
    }

    // Created on first use in initRecycler, wrapped around lessonCommentList.
    private val mLessonCommentAdapter: LessonCommentAdapter by lazy { LessonCommentAdapter(lessonCommentList!!) }

    private fun observeSuccess() {
        // A lessonInfo update sets both ids and reloads.
        recordViewModel.lessonInfo.observe(this) {
            currentCourseId = it.courseID
            currentLessonId = it.lessonID
            loadData()
        }

        // When fromType is 1, the lesson matching recordViewModel.lessonID is chosen. Otherwise
        // the last learned lesson is used if its id is above 0, or else the first lesson whose
        // lessonType is "lesson". If nothing matches, the ids keep their previous values and
        // loadData still runs.
        recordViewModel.courseLessonInfo.observe(this) {
            if (recordViewModel.fromType == 1) {
                for (lesson in it.lessonList) {
                    if (lesson.id == recordViewModel.lessonID) {
                        currentCourseId = it.courseInfo.id
                        currentLessonId = lesson.id
                        break
                    }
                }
                loadData()
                return@observe
            }
            if (it.lastLearnLesson.id > 0) {
                currentCourseId = it.lastLearnLesson.courseID
                currentLessonId = it.lastLearnLesson.id
            } else {
                for (lesson in it.lessonList) {
                    if (lesson.lessonType == "lesson") {
                        currentCourseId = it.courseInfo.id
                        currentLessonId = lesson.id
                        break
                    }
                }
            }
            loadData()
        }
    }
}
