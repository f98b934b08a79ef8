/*
 * Shows a course's PDF courseware, or an empty-state message when there is none. observeSuccess
 * watches the record view model's courseWareInfo; a non-empty fileUrl goes to loadPdf, which opens
 * a cached copy or downloads one first. showPdf then renders it, and showState swaps the PDF view
 * and the empty layout once loading completes. The router's actionNavigateToMain is watched with
 * observeForever, so a true value re-runs observeSuccess until the observer is removed in
 * onDestroyView.
 */
package com.zalnotec.bjy_livemodule.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.EncryptUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.LiveRoomBaseFragment
import com.ixrovia.common.CommonApplication
import com.ixrovia.common.entity.CourseWareInfo
import com.ixrovia.common.utils.DownloadUtil
import java.io.File

class RecordCoursewareFragment : LiveRoomBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_courseware
    }

    override fun init(view: View) {
        super.init(view)

        initData()
        observeSuccess()
    }

    private fun observeSuccess() {
        // Clearing this owner's observers first means repeated calls, such as from
        // navigateToMainObserver, leave only one active observer and never render the PDF twice
        // per update.
        getRecordViewModel().courseWareInfo.removeObservers(this)
        getRecordViewModel().courseWareInfo.observe(this) { courseWare: CourseWareInfo? ->
            if (courseWare != null && courseWare.fileUrl.isNotEmpty()) {
                loadPdf(courseWare.fileUrl)
            } else {
                showState(false, "当前暂无课件")
            }
        }
    }

    /**
     * A true flag shows the PDF view and page label and hides the empty layout; false does the
     * reverse. The hint text is set in both cases.
     */
    private fun showState(flag: Boolean, describe: String) {
        requireView().findViewById<PDFView>(R.id.pdfView).visibility =
            if (flag) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.pdfPage).visibility =
            if (flag) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_pdf_empty).visibility =
            if (flag) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_error_hint).text = describe
    }

    /**
     * The cache file is named by the MD5 hex of the URL in the app cache directory, so the same
     * URL always maps to one "<md5>.pdf". Only the file's existence is checked before reuse.
     */
    private fun loadPdf(url: String) {
        val fileMd5 = EncryptUtils.encryptMD5ToString(url)
        val filePath =
            CommonApplication.getAppContext().cacheDir.absolutePath + "/" + fileMd5 + ".pdf"
        val file = File(filePath)
        if (file.exists()) {
            showPdf(filePath)
        } else {
            download(url, filePath)
        }
    }

    private fun download(url: String, filePath: String) {
        DownloadUtil.download(
            url,
            filePath,
            object : DownloadUtil.OnDownloadListener {
                // The path passed back here is what gets rendered, not the filePath computed in
                // loadPdf.
                override fun onDownloadSuccess(path: String) {
                    showPdf(path)
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(msg: String) {
                }
            })
    }

    private fun showPdf(filePath: String) {
        requireView().findViewById<PDFView>(R.id.pdfView)
            .fromFile(File(filePath))
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(false) // 禁止双击
            .defaultPage(0) // 默认打开第几页
            .onLoad(object : OnLoadCompleteListener {
                // The view becomes visible only after the document has loaded, so the empty layout
                // stays until then.
                override fun loadComplete(nbPages: Int) {
                    showState(true, "")
                }
            })
            .onPageChange(object : OnPageChangeListener {
                override fun onPageChanged(page: Int, pageCount: Int) {
                    Log.i("MainActivity", "onPageChanged: ---$page/$pageCount")
                    // 倒数第二页时直接显示为最后一页
                    if (pageCount - page == 2) {
                        requireView().findViewById<TextView>(R.id.pdfPage)
                            .setText("$pageCount/$pageCount")
                    } else if (page == 1) {
                        requireView().findViewById<TextView>(R.id.pdfPage)
                            .setText("1/$pageCount")
                    } else {
                        requireView().findViewById<TextView>(R.id.pdfPage)
                            .setText((page + 1).toString() + "/" + pageCount)
                    }
                }
            })
            .onPageScroll(object : OnPageScrollListener {
                override fun onPageScrolled(page: Int, positionOffset: Float) {}
            })
            .enableAnnotationRendering(false) // 不渲染注释
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true)
            .spacing(0)
            .load()
    }

    /**
     * It is lazy and kept as a field so the same instance goes to observeForever and
     * removeObserver. A new lambda would never be removed.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer { observed ->
            if (observed) observeSuccess()
        }
    }

    override fun observeActions() {
        // observeForever is not tied to any lifecycle, so this registration stays active until
        // removeObservers runs in onDestroyView.
        getRouterViewModel().actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    private fun removeObservers() {
        getRouterViewModel().actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    private fun initData() {

    }
}
