/*
 * Count-up dialog. The first button press starts a daemon Timer that adds one to countTime each
 * second and posts it to mHandler, which shows the count on tv_time. Later presses pass the dialog
 * and the time view to the callback. The timer keeps running until the handler finds the dialog no
 * longer showing; it then cancels the timer and the task and dismisses the dialog.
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
 * 描述：计时器2
 */
public class TimerDialog2 extends Dialog implements View.OnClickListener {
	private TextView tv_time;
	private TextView tv_button;
	/**
	 * Seconds counted so far; only the timer thread changes it, and the view shows 0 before the
	 * first tick.
	 */
	int countTime = 0;
	private TimeDialogActionAbstract timeDialogActionAbstract;
	Timer timer;
	TimerTask task;
	
	private Handler mHandler = new Handler() {
        
        public void handleMessage(Message msg) {
			// Non-negative counts are shown while the dialog shows; a negative value, or a tick after
			// the dialog was closed, cancels the timer and dismisses.
			if (msg.what >= 0 && isShowing()) {
                tv_time.setText("" + msg.what);
            }else{
				stopTimer();
			}
            super.handleMessage(msg);
        }
    };
    

    
	private TimerDialog2(Context context, int theme) {
		super(context, theme);
	}
	public TimerDialog2(Context context, TimeDialogActionAbstract timeDialogActionAbstract) {
		super(context, R.style.loadingDialogStyle);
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
		tv_time.setText(countTime+"");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_button:
			// Only the text "开始" starts counting; it is then replaced, so each later press goes to
			// the callback and a second timer is never created.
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
            	// Runs on the timer thread; the value reaches the UI through the message's what
            	// field, so after 3 ticks the view reads 3.
            	countTime++;
               
              Message mMsg = new Message();
                mMsg.what = countTime;
                mHandler.sendMessage(mMsg); 
                
            }
        };
        timer.schedule(task, 1000, 1000); //一秒后开始执行，每秒执行一次
    }
	
	/**
	 * Nulls the timer and the task after cancelling them, so a second call only repeats dismiss.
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
