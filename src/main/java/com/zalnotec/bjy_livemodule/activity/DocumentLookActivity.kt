/*
 * Shows a PDF whose remote address and title arrive in the intent extras "fileUrl" and
 * "fileTitle". onCreate sets the title, status bar and back button, then passes the address to
 * loadPdf. loadPdf looks for a copy in the app cache directory named after the last path segment
 * of the address. If the copy exists it is rendered at once. Otherwise it is downloaded to that
 * path and rendered when the download succeeds.
 */
package com.zalnotec.bjy_livemodule.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.zalnotec.bjy_livemodule.R
import com.zalnotec.bjy_livemodule.base.BaseActivity
import com.ixrovia.common.utils.DownloadUtil
import com.ixrovia.common.utils.PhoneBarUtils
import java.io.File

class DocumentLookActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_look)

        val filePath=intent.getStringExtra("fileUrl")
        val fileTitle=intent.getStringExtra("fileTitle")
        findViewById<TextView>(R.id.file_title).text=fileTitle

        settingBar()
        setListener()

        // The "fileUrl" extra must be present, because loadPdf takes a non-null String.
        loadPdf(filePath)
    }

    override fun settingBar() {
        PhoneBarUtils.setStatusBarColor(this,R.color.white);
        PhoneBarUtils.setAndroidNativeLightStatusBar(this,true);
    }
    fun setListener(){
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish();
        }
    }

    /**
     * 根据网络路径加载本地缓存pdf文件并展示
     */
    private fun loadPdf(url: String){
        val cacheDir = cacheDir.toString()
        // The substring starts at the last '/' and keeps it. For ".../docs/a.pdf" the cache path
        // becomes cacheDir + "/a.pdf". Two addresses with the same final segment therefore share
        // one cache file. An address with no '/' gives index -1, and substring throws.
        val cacheFilePath = cacheDir + url.substring(url.lastIndexOf('/'), url.length)
        val cacheFile = File(cacheFilePath)
        // Only the file's existence is checked, so an earlier cached copy is reused without
        // downloading again.
        if(cacheFile.exists()){
            showPdf(cacheFilePath)
        } else {
            download(url, cacheFilePath)
        }
    }

    /**
     * 下载文件
     */
    private fun download(url: String, path : String) {

        //传入文件地址和本地存放路径即可调用下载文件
        DownloadUtil.download(url, path, object : DownloadUtil.OnDownloadListener {
            // Renders the path that the download utility reports back.
            override fun onDownloadSuccess(path: String) {
                showPdf(path)
            }
            override fun onDownloading(progress: Int) {}
            override fun onDownloadFailed(msg : String) {}
        })
    }

    /**
     * 展示pdf文件
     */
    private fun showPdf(filePath : String) {
        // Pages are numbered from 0, so defaultPage(0) opens the first page. Each call to showPdf
        // builds and loads a new configuration on the same view.
        findViewById<PDFView>(R.id.pdfView).fromFile(File(filePath))
            .enableSwipe(true) // 允许滑动
            .swipeHorizontal(false) // 竖直方向滑动
            .enableDoubletap(false) // 禁用双击缩放
            .defaultPage(0)
            .onLoad {
                // loadComplete
            }
            .onPageChange { page, pageCount ->
                // 滚动监听
                Log.i("MainActivity", "onPageChanged: ---" +page + "/" + pageCount)
            }
            .enableAnnotationRendering(false) // 不呈现注释，如评论，颜色或表单
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true) // 改进低资源设置上的呈现
            .spacing(0) // 页面之间屏幕上的间距
            .load()
    }
    // 返回键关闭页面
    override fun onBackPressed() {
        // Calls finish directly instead of the default back handling.
        finish()
    }
}
