/*
 * Modal dialog that shows download progress as a bar, an amount in k or M and a percentage.
 * Callers pass raw byte counts to setDMax and then setDProgress; both are divided by the unit
 * setDMax picks, and each change is drawn through a message to the handler built in onCreate. The
 * cancel view only calls the TextClick callback, leaving the owner to stop work and close the
 * dialog.
 */
package com.renvatec.download.download_apk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvatec.download.R;

import java.text.DecimalFormat;

public class DownLoadProgressDialog extends Dialog {

	/**
	 * Unit divisors: 1024 bytes per k and 1024 × 1024 per M.
	 */
	public static final int k = 0x400;
	public static final int M = 0x400 * 0x400;
	private Handler mViewUpdateHandler;

	private ProgressBar mProgress;
	private TextView mProgressNum;
	private TextView mProgressPercent;
	private double dMax;
	private double dProgress;

	private Context context;

	/**
	 * Divisor in use; it stays k until setDMax picks M, and setDProgress scales by it too.
	 */
	private int middle = k;

	private int prev = 0;

	public interface TextClick {
		void close();
	}

	private TextClick click;

	public DownLoadProgressDialog(Context context, TextClick click) {
		super(context, R.style.Dialog);
		this.context = context;
		this.click = click;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewUpdateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// With a 5,242,880-byte maximum and 2,621,440 bytes read, this gives 2.5M/5M, a
				// bar at 50 and "50%"; with dMax still zero the ratio is NaN and the int casts
				// give 0.
				double progress = dProgress / dMax;
				mProgress.setProgress((int) (progress * 100));
				mProgressNum.setText(df.format(dProgress)
						+ (middle == k ? "k" : "M") + "/" + df.format(dMax)
						+ (middle == k ? "k" : "M"));

				int nowPrecent = (int) (progress * 100);
				prev = nowPrecent;

				mProgressPercent.setText(prev + "%");

			}
		};
		View layout = View.inflate(context, R.layout.download_progress_dialog_layout, null);
		mProgress = layout.findViewById(R.id.download_progress);
		mProgressNum = layout.findViewById(R.id.download_progress_num);
		mProgressPercent = layout
				.findViewById(R.id.download_progress_percent);
		LinearLayout cancel = layout.findViewById(R.id.text_cancel);
		// Queues an initial redraw that runs after the views below are found; since the handler is
		// created here, setDProgress works only after show has run onCreate.
		onProgressChanged();
		setContentView(layout) ;

		// Width is 90% of the screen, read through an Activity, so the context must be one.
		setDialogWidth(context,0.900,this);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				click.close();
			}
		});

	}

	//设置 dialog 宽度
	public void setDialogWidth(Context context, double val, Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		//获取屏幕尺寸,即获取手机屏幕分辨率
		DisplayMetrics d = new DisplayMetrics();
		((Activity)context)
				.getWindowManager()
				.getDefaultDisplay()
				.getMetrics(d);

		//设置宽度
		int float_dialog_width = (int) (d.widthPixels * val);
		if (dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = float_dialog_width;
			dialogWindow.setAttributes(lp);
		}
	}


	private static final DecimalFormat df = new DecimalFormat("###.##");

	private void onProgressChanged() {
		mViewUpdateHandler.sendEmptyMessage(0);
	}

	public double getDMax() {
		return dMax;
	}

	public double getDProgress() {
		return dProgress;
	}

	public void setDMax(double max) {

		// Strictly greater: exactly 1,048,576 bytes still shows as 1024k.
		if (max > M)
			middle = M;
		else
			middle = k;

		dMax = max / middle;
	}

	public void setDProgress(double progress) {
		dProgress = progress / middle;
		onProgressChanged();
	}

}
