/*
 * Counts down from a given number of seconds once the button is pressed, then dismisses itself. A
 * daemon Timer thread decrements countTime each second and posts it to mHandler, which runs on the
 * thread that created the dialog and updates tv_time. When the posted value drops below zero, the
 * handler cancels the timer and dismisses the dialog. Later presses of the button pass the dialog
 * and the time view to the TimeDialogActionAbstract callback instead.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.unarmed.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：倒计时
 */
public class DaoTimerDialog extends Dialog implements View.OnClickListener {
	private TextView tv_time;
	private TextView tv_button;
	/**
	 * Seconds left; the constructor replaces this value, and it is shared between the timer thread
	 * and the handler.
	 */
	int countTime = 10;
	private TimeDialogActionAbstract timeDialogActionAbstract;
	Timer timer;
	TimerTask task;

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Example with a start of 10: the ticks post 9, 8, … 0, and the eleventh tick posts
			// -1, which ends the countdown.
			if (msg.what >= 0) {
				tv_time.setText("" + msg.what);
			}else{
				stopTimer();
			}
			super.handleMessage(msg);
		}

	};



	private DaoTimerDialog(Context context, int theme) {
		super(context, theme);
	}

	public DaoTimerDialog(Context context, int time, TimeDialogActionAbstract timeDialogActionAbstract) {
		super(context, R.style.loadingDialogStyle);
		countTime = time;
		this.timeDialogActionAbstract = timeDialogActionAbstract;
		setCanceledOnTouchOutside(false);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_timerdialog);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_button = (TextView) findViewById(R.id.tv_button);
		//设置对话框背景的透明度
		RelativeLayout yesornoEditrelativeLayout = (RelativeLayout) findViewById(R.id.YesOrNo_relativeLayout);
		Drawable yesornoEditrelativeLayoutViewe = yesornoEditrelativeLayout.getBackground();
		yesornoEditrelativeLayoutViewe.setAlpha(210);
		
		tv_button.setOnClickListener(this);
		tv_time.setText(""+countTime);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_button:
			// Only the text "开始" starts the countdown; it is then replaced, so every later press
			// goes to the callback and a second start cannot happen.
			if (tv_button.getText().toString().equals("开始")) {
				tv_button.setText("关闭");
				doStart();
			}else{
				
				timeDialogActionAbstract.action(this, tv_time);
			}
			break;
		}
	}

	private void doStart() {
		timer = new Timer(true);
		task = new TimerTask() {
			public void run() {
				if (countTime>=0) {
					countTime--;
				}
				Message mMsg = new Message();
				mMsg.what = countTime;
				mHandler.sendMessage(mMsg);
				
			}
		};
		// The first tick comes after 1000 ms, then one follows every 1000 ms.
		timer.schedule(task, 1000, 1000); 
	}
	
	/**
	 * Cancels the timer and the task when present and nulls them, so a repeat call only dismisses
	 * again.
	 */
	private void stopTimer(){
		
        if (timer != null) {
        	timer.cancel();
        	timer = null;
        }
        
        if (task != null) {
			task.cancel();
			task = null;
        }

        dismiss();
	}
}
