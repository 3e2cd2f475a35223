/*
 * Two-button confirmation dialog. The constructor replaces a missing title and empty button texts
 * with defaults, and onCreate writes them into the layout, hiding the message line when there is
 * no message. The left button calls leftAction and then dismisses; the right button only calls
 * rightAction and leaves dismissal to the callback.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.utils.BaseUtil;

/**
 * 描述：二次确认对话框
 */
public class YesOrNODialog extends Dialog implements View.OnClickListener {
	private TextView tv_YesOrNo_title;
	private TextView tv_YesOrNo_info;
	private TextView tv_YesOrNo_left;
	private TextView tv_YesOrNo_right;
	private DialogActionAbstract dialogactionabstract;
	String title = "";
	String info = "";
	String left = "";
	String right = "";

	private YesOrNODialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
	}

	public YesOrNODialog(Context context, String title,String info, String left, String right,DialogActionAbstract actionabstract) {
		super(context, R.style.loadingDialogStyle);

		// The title may be null or empty, but left and right are compared with equals and must be
		// non-null.
		if (title == null || title.equals("")) {
			this.title = "提示信息";
		}else{
			this.title = title;
		}
		// info is stored as given, null included; onCreate handles both null and empty.
		this.info = info;

		if (left.equals("")) {
			this.left = "取消";
		}else{
			this.left = left;
		}
		if (right.equals("")) {
			this.right = "确定";
		}else{
			this.right = right;
		}

		this.dialogactionabstract = actionabstract;
		setCanceledOnTouchOutside(false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_yesornodialog);
		tv_YesOrNo_title = (TextView) findViewById(R.id.tv_YesOrNo_title);
		tv_YesOrNo_info = (TextView) findViewById(R.id.tv_YesOrNo_info);
		tv_YesOrNo_left = (TextView) findViewById(R.id.tv_YesOrNo_left);
		tv_YesOrNo_right = (TextView)findViewById(R.id.tv_YesOrNo_right);

		tv_YesOrNo_title.setText(title);
		// Without a message, the info view is hidden and the title's height is set from
		// BaseUtil.dp2px(45, ...).
		if (info != null && !info.equals("")) {
			tv_YesOrNo_info.setText(info);
		}else{
			tv_YesOrNo_title.setHeight(BaseUtil.dp2px(45, getContext()));
			tv_YesOrNo_info.setVisibility(View.GONE);
		}

		tv_YesOrNo_left.setText(left);
		tv_YesOrNo_right.setText(right);

		// 设置对话框背景的透明度
		RelativeLayout yesornoEditrelativeLayout = (RelativeLayout) findViewById(R.id.YesOrNo_relativeLayout);
		Drawable yesornoEditrelativeLayoutViewe = yesornoEditrelativeLayout
				.getBackground();
		yesornoEditrelativeLayoutViewe.setAlpha(210);

		tv_YesOrNo_left.setOnClickListener(this);
		tv_YesOrNo_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_YesOrNo_left:
			dialogactionabstract.leftAction(this);
			// dismiss runs after the callback, so the callback still sees a showing dialog.
			dismiss();
			break;
		case R.id.tv_YesOrNo_right:
			// The dialog stays open unless rightAction dismisses it.
			dialogactionabstract.rightAction(this);
			break;
		}
	}
}
