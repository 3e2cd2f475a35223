/*
 * Two-button dialog with a text field. The constructor sets defaults for the title and the button
 * labels, onCreate applies them along with the message, and each button passes the trimmed field
 * text to the EditDialogActionAbstract callback. The left button then dismisses the dialog; the
 * right one leaves it open for the callback to close, for example after checking the input.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.unarmed.R;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.StringUtil;

/**
 * 描述：输入框再确定，再取消两个按钮的dialog
 */
public class YesOrNOEditDialog extends Dialog implements View.OnClickListener {
	private TextView id_title;
	private EditText id_edit;
	private TextView id_info;
	private TextView id_left;
	private TextView id_right;
	private EditDialogActionAbstract dialogactionabstract;
	String title = "";
	String info = "";
	String left = "";
	String right = "";

	public YesOrNOEditDialog(Context context, String title, String info, String left, String right, EditDialogActionAbstract actionabstract) {
		super(context, R.style.loadingDialogStyle);

		if (title == null || title.equals("")) {
			this.title = "提示信息";
		} else {
			this.title = title;
		}
		this.info = info;

		// Each button label falls back to a default when StringUtil.isEmpty reports the argument
		// empty.
		if (StringUtil.isEmpty(left)) {
			this.left = "取消";
		} else {
			this.left = left;
		}
		if (StringUtil.isEmpty(right)) {
			this.right = "确定";
		} else {
			this.right = right;
		}

		this.dialogactionabstract = actionabstract;
		setCanceledOnTouchOutside(false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_yesornoeditdialog);
		id_title = (TextView) findViewById(R.id.tv_YesOrNoEdit_title);
		id_info = (TextView) findViewById(R.id.tv_YesOrNoEdit_info);
		id_left = (TextView) findViewById(R.id.tv_YesOrNoEdit_left);
		id_right = (TextView) findViewById(R.id.tv_YesOrNoEdit_right);
		id_edit = (EditText) findViewById(R.id.edit_YesOrNoEdit);


		id_title.setText(title);
		// A null or empty message hides the info view and sets the title's height from
		// BaseUtil.dp2px(45, ...).
		if (info != null && !info.equals("")) {
			id_info.setText(info);
		} else {
			id_title.setHeight(BaseUtil.dp2px(45, getContext()));
			id_info.setVisibility(View.GONE);
		}

		id_left.setText(left);
		id_right.setText(right);

		// 设置EditDialog的透明度
		RelativeLayout yesornoEditrelativeLayout = (RelativeLayout) findViewById(R.id.YesOrNoEdit_relativeLayout);
		Drawable yesornoEditrelativeLayoutViewe = yesornoEditrelativeLayout
				.getBackground();
		yesornoEditrelativeLayoutViewe.setAlpha(210);

		id_left.setOnClickListener(this);
		id_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_YesOrNoEdit_left:
				// The text is trimmed before the callback, so input "  ab " arrives as "ab";
				// dismiss follows the callback.
				dialogactionabstract.leftAction(this, id_edit.getText().toString().trim());
				dismiss();
				break;
			case R.id.tv_YesOrNoEdit_right:
				// The right button does not dismiss, so closing the dialog is left to the
				// callback.
				dialogactionabstract.rightAction(this, id_edit.getText().toString().trim());
				break;
		}
	}
}
