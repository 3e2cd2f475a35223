/*
 * Stopwatch dialog. The first button press records the start time and begins a self-repeating
 * handler loop that redraws the elapsed time; the next press stops the loop and passes the dialog
 * and the time view to the callback. isStart is the flag shared by onClick and the handler, and
 * clearing it makes the next message end the loop instead of re-posting. The handler runs on the
 * looper of the thread that created the dialog, so every redraw happens there.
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

/**
 * 描述：计时器
 */
public class TimerDialog extends Dialog implements View.OnClickListener {
	private TextView tv_time;
	private TextView tv_button;
	private long mStartTime; 
    private long currentTime;
    boolean isStart = false;
	private TimeDialogActionAbstract timeDialogActionAbstract;
	
	private Handler mHandler = new Handler() {
        
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                break;
            // Message 1 redraws and re-posts itself straight away, so redraws run back to back
            // with no delay while isStart is true.
            case 1:
            	if (isStart) {
					updateTime();
					mHandler.sendEmptyMessage(1);
				}
                break;
            default:
                break;
            }
        }
    };
    

    
	private TimerDialog(Context context, int theme) {
		super(context, theme);
	}
	public TimerDialog(Context context, TimeDialogActionAbstract timeDialogActionAbstract) {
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_button:
			// Only the text "开始" starts timing; it is then replaced, so every later press stops
			// the loop and calls back.
			if (tv_button.getText().toString().equals("开始")) {
				tv_button.setText("暂停");
				isStart = true;
				mStartTime = System.currentTimeMillis();
				mHandler.sendEmptyMessage(1);
			}else{
				isStart = false;
				// isStart is already false, so the handler drops this message without redrawing.
				mHandler.sendEmptyMessage(1);
				timeDialogActionAbstract.action(this, tv_time);
			}
			break;
		}
	}
	
	/**
	 * The elapsed milliseconds since the start press are formatted, and only the first part, the
	 * two-digit seconds, is written to tv_time.
	 */
	private void updateTime() {
        currentTime = System.currentTimeMillis();
        long total = currentTime - mStartTime;

        StringBuilder[] parts = getTimeFormat(total);
 
        tv_time.setText(parts[0]);
    }

    
    /**
     * Splits a duration into two zero-padded two-digit strings: seconds within the minute and
     * hundredths within the second. Example: 65432 ms gives seconds (65432/1000)%60 = 5, shown as
     * "05", and hundredths (65432/10)%100 = 43, shown as "43"; whole minutes are dropped.
     */
    public StringBuilder[] getTimeFormat(long total) {
        int seconds = (int) ((total / 1000) % 60);
        int hundredths = (int) ((total / 10) % 100);
        StringBuilder[] s = { new StringBuilder(), new StringBuilder() };
        if (seconds < 10) {
            s[0].append('0');
            s[0].append(seconds);
        } else {
            s[0].append(seconds);
        }
        if (hundredths < 10) {
            s[1].append('0');
            s[1].append(hundredths);
        } else {
            s[1].append(hundredths);
        }
        return s;
    }
}
