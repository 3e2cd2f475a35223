/*
 * Shows a loading dialog with a message and an optional progress bar, and touching outside does
 * not close it. The constructors only store the title and the flag; onCreate inflates the layout
 * and applies them, falling back to a string resource when no title is given.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.unarmed.R;

/**
 * 描述：加载中dialog
 */
public class LoadingDialog extends Dialog {
	private TextView dialogTv;
	private ProgressBar progressbar;
	String title = "";
	Context mContext;
	boolean isShowIcon = true;
	private LoadingDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context, String title) {
		super(context, R.style.loadingDialogStyle);
		this.title = title;
		mContext = context;
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Passing false for show hides the progress bar; the two-argument constructor keeps it
	 * visible.
	 */
	public LoadingDialog(Context context,String title, boolean show) {
		super(context, R.style.loadingDialogStyle);
		this.title = title;
		mContext = context;
		isShowIcon = show;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_loadingdialog);
		dialogTv = (TextView) findViewById(R.id.loadingdialog_tv);
		progressbar=(ProgressBar)findViewById(R.id.relativeLayout_progressbar);

		// A null or empty title shows the pleasewait string resource, read through the context
		// stored by the public constructors.
		if (title!=null&&!title.equals("")) {
			dialogTv.setText(title);
		}else{
			dialogTv.setText(mContext.getResources().getString(R.string.pleasewait));
		}
		//设置对话框背景的透明度
		RelativeLayout yesornoEditrelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		Drawable yesornoEditrelativeLayoutViewe = yesornoEditrelativeLayout.getBackground();
		// An alpha of 210 out of 255 leaves the background about 82% opaque.
		yesornoEditrelativeLayoutViewe.setAlpha(210);



		if(isShowIcon){
			progressbar.setVisibility(View.VISIBLE);
		}
		else{
			progressbar.setVisibility(View.GONE);
		}

	}

}
