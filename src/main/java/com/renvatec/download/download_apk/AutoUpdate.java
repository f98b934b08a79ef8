/*
 * Downloads an installer file from a URL on a background thread into an "apk" folder on external
 * storage, shows progress in a DownLoadProgressDialog and then opens the file for installation.
 * The worker thread never touches the UI: doDownloadTheFile posts integer codes through sendMsg to
 * UpdateHandler, which runs on the thread that built this object and updates the dialog or shows
 * toasts. Codes 0 to 2 use the dialog directly, so showDownDialog or showDownDialogPromotion must
 * have created it. Cancelling the dialog clears isDownFlag, which the copy loop checks after each
 * chunk.
 */
package com.renvatec.download.download_apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ixrovia.common.CommonApplication;
import com.renvatec.download.utils.IntentUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AutoUpdate  {

	/**
	 * Same value as the literal request code given to startActivityForResult, so an activity's
	 * onActivityResult can match the settings screen's return.
	 */
	public static final int REQUEST_CODE = 1001;
	private Context context;
	/**
	 * Byte counts written by the download thread and read by UpdateHandler; fileSize is -1 when
	 * the server sends no content length.
	 */
	private int downSize;
	private int fileSize;
	private DownLoadProgressDialog dialog;

	private File myTempFile = null;
	/**
	 * Extension and base name are taken from UpdateUrl given to the constructor, not from the path
	 * passed to downloadTheFile, and name the temp file.
	 */
	private String fileEX = "";
	private String fileNa = "";

	private String currentFilePath = "";// 正在下载的文件地址
	private String currentTempFilePath = "";// 正在下载的文件存储地址

	private Boolean isDownFlag = true;

	String UpdateUrl;

	UpdateHandler updateHandler;



	public AutoUpdate(Context context,String path) {

		this.context = context;

		this.UpdateUrl = path;

		updateHandler = new UpdateHandler(this);


	}


	public void downloadTheFile(final String strPath) {

		isDownFlag = true;

		fileEX = UpdateUrl.substring(
				UpdateUrl.lastIndexOf(".") + 1,
				UpdateUrl.length()).toLowerCase();

		int nameEnd = UpdateUrl.lastIndexOf(".") > UpdateUrl.lastIndexOf("/")
				? UpdateUrl.lastIndexOf(".") : UpdateUrl.length();
		fileNa = UpdateUrl.substring(
				UpdateUrl.lastIndexOf("/") + 1,
				nameEnd);

		if (strPath.equals(currentFilePath)) {

			doDownloadTheFile(strPath);

		}

		currentFilePath = strPath;

		Runnable runnable = new Runnable() {

			@Override
			public void run() {

				doDownloadTheFile(strPath);

			}

		};

		new Thread(runnable).start();

	}

	private void doDownloadTheFile(String strPath) {

		FileOutputStream output = null;
		InputStream inputStream = null;

		try {

			if (!URLUtil.isNetworkUrl(strPath)) {
				// 非网络地址，不下载
			} else {

				URL myFileUrl = new URL(strPath);

				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();

				conn.connect();

				conn.setConnectTimeout(20000);// 设置超时间为20秒

				inputStream = conn.getInputStream();

				fileSize = conn.getContentLength();

				if (inputStream == null) {
					throw new RuntimeException("stream is null");
				} else {

					if (!Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {

						sendMsg(3);

					} else {

						File fileDir = new File(createDir("apk"));
						if (!fileDir.exists()) {
							if (fileDir.mkdirs()) {
								Log.e("test", "创建目录。。。");
							}
						}
						// createTempFile adds random digits between prefix and suffix, so each run
						// writes a new file; it rejects prefixes under three characters, which
						// ends in code 5.
						myTempFile = File.createTempFile(fileNa, "." + fileEX,
								fileDir);

						// Remembered so delFile can remove the newest download later.
						currentTempFilePath = myTempFile.getAbsolutePath();
						output = new FileOutputStream(myTempFile);

						byte buffer[] = new byte[1024];

						int readsize = 0;
						downSize = 0;

						sendMsg(0);
						// read returns -1 at end of stream, which ends the loop like a zero read.
						while ((readsize = inputStream.read(buffer)) > 0) {

							output.write(buffer, 0, readsize);

							downSize += readsize;

							// One progress message is posted per chunk of up to 1024 bytes.
							sendMsg(1);

							// 如果长度相等，说明下载完成
							if (downSize == fileSize) {
								// Drops progress updates still queued, since code 2 follows and
								// closes the dialog.
								updateHandler.removeMessages(1);
								break;
							}
							// 如果取消
							if (!isDownFlag)
								break;
						}

						// Code 2 also follows when the stream ends early without a cancel; code 4
						// only after a cancel.
						if (isDownFlag)
							sendMsg(2);
						else
							sendMsg(4);

						inputStream.close();

					}

				}

			}
		} catch (Exception ex) {
			Log.e("test", "下载异常!");
			// Every exception, including the null-stream one thrown above, becomes code 5.
			sendMsg(5);

		} finally {
			if (output != null) {
				try {
					output.close();
					inputStream.close();

				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

		}
	}

	private void sendMsg(int what) {
		Message message = new Message();
		message.what = what;
		updateHandler.sendMessage(message);
	}

	/**
	 * Static and holding AutoUpdate weakly, so queued messages do not keep the updater alive.
	 */
	static class UpdateHandler extends Handler {

		WeakReference<AutoUpdate> mClass;

		UpdateHandler(AutoUpdate autoUpdate) {
			mClass = new WeakReference<>(autoUpdate);

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AutoUpdate autoUpdate = mClass.get();
			Log.i("kkkk", "handleMessage: ------" + msg.what);
			switch (msg.what) {
				// Falls through to case 1, so the first message sets the maximum and then draws
				// progress.
				case 0:
					autoUpdate.dialog.setDMax(autoUpdate.fileSize);
				case 1:
					autoUpdate.dialog
							.setDProgress(autoUpdate.downSize);
					break;
				case 2:
					autoUpdate.openFile(autoUpdate.myTempFile);
					autoUpdate.dialog.dismiss();
					break;
				case 3:
					Toast.makeText(autoUpdate.context, "请确认是否插入内存卡",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(autoUpdate.context, "已取消最新版本的下载",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(autoUpdate.context, "下载失败",
							Toast.LENGTH_SHORT).show();
					if (autoUpdate.dialog != null)
						autoUpdate.dialog.dismiss();
					break;
				default:
					break;
			}

		}
	}


	private void openFile(File f) {

		try {
			// On Android 8.0 and later, without permission to install unknown apps, the user is
			// sent to settings instead and the file is not opened here.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
				if(!IntentUtils.isHasInstallPermissionWithO(context)){
					startInstallPermissionSettingActivity(context,f);
					return;
				}else {
					IntentUtils.openFile(context,f);
				}
			}else {
				IntentUtils.openFile(context,f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	private void startInstallPermissionSettingActivity(Context context,File f) {
		//注意这个是8.0新API
		if (context == null) {
			return;
		}
		// The "package:" URI limits the settings screen to this app; the Activity cast requires an
		// Activity context, and otherwise the exception reaches openFile's catch.
		Uri packageURI = Uri.parse("package:" + context.getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		((Activity)context).startActivityForResult(intent,1001);

	}

	private String getMimeType(File f) {
		String type = "*";
		String fName = f.getName();
		// 获取后缀名前的分隔符"."在fName中的位置。

		String end = fName.substring(
				fName.lastIndexOf(".") + 1,
				fName.length()).toLowerCase();

		/* 依扩展名的类型决定MimeType */
		switch (end) {
			case "m4a":
			case "mp3":
			case "mid":
			case "xmf":
			case "ogg":
			case "wav":
				type = "audio";
				break;
			case "3gp":
			case "mp4":
				type = "video";
				break;
			case "apk":
				type = "application/vnd.android.package-archive";
				break;
			default:

				break;
		}
		if (!end.equals("apk"))
			type += "/*";
		return type;
	}

	public void updateTipsByOther(String strpath) {
		this.downloadTheFile(strpath);
		showDownDialogPromotion();

	}

	/**
	 * Both dialog builders are the same: the cancel button stops the copy loop through isDownFlag,
	 * then cancels the dialog, while the back key cannot dismiss it.
	 */
	public void showDownDialogPromotion() {

		dialog = new DownLoadProgressDialog(context,
				new DownLoadProgressDialog.TextClick() {

					@Override
					public void close() {
						isDownFlag = false;
						dialog.cancel();
					}

				});
		dialog.show();
		dialog.setCancelable(false);

	}

	public void showDownDialog() {

		dialog = new DownLoadProgressDialog(context,
				new DownLoadProgressDialog.TextClick() {

					@Override
					public void close() {
						isDownFlag = false;
						dialog.cancel();
					}

				});

		dialog.show();
		dialog.setCancelable(false);

	}

	public void delFile() {
		File file = new File(currentTempFilePath);

		if (file.exists()) {
			if (file.delete()) {
				Log.d("Delete", "delete_" + currentTempFilePath);

			}
		}
	}

	/**
	 * Reads only the first line of the response as GB2312 text, returning "" on an empty body or
	 * any error; it blocks with 3-second timeouts, so it must not run on the main thread.
	 */
	public static String getSecondPng(String urls) {
		InputStream inputStream = null;
		String secondStr = "";
		try {
			URL url = new URL(urls);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			inputStream = connection.getInputStream();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(inputStream, "GB2312"));

			secondStr = in.readLine();

			if (secondStr == null)
				secondStr = "";
		} catch (Exception e) {
			e.printStackTrace();
			secondStr = "";
		}

		return secondStr;
	}


	/**
	 * 创建目录
	 *
	 * @param dir 文件夹名称
	 * @return 目录路径
	 */
	public String createDir(String dir) {
		// Prefers the app-specific external folder, creating the subfolder; if that folder is
		// unavailable it falls back to a path under shared external storage without creating it,
		// which doDownloadTheFile does itself.
		File file = CommonApplication.getAppContext().getExternalFilesDir(null);
		if (file != null) {
			File file1 = new File(file, dir);
			file1.mkdirs();
			return file1.getAbsolutePath();
		}
		return Environment.getExternalStorageDirectory().getPath() + File.separator + dir;
	}

}
