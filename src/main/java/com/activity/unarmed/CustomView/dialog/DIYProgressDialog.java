/*
 * Shows a progress dialog with its own layout: a frame animation plus a tween animation on one
 * image, a 0–100 progress bar and a percent label. The views are looked up in onCreate, so
 * setProgress and getProgressBar only reach them once the dialog has been created.
 */
package com.activity.unarmed.CustomView.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.activity.unarmed.R;

public class DIYProgressDialog extends ProgressDialog {
	private TextView tv_bfb;
	private ImageView mImageView;
	private Context mContext;
	private ProgressBar bar;
	
	public DIYProgressDialog(Context context) {
		super(context, R.style.loadingDialogStyle);
		mContext = context;
		// Only this constructor blocks dismissal by touching outside; the themed constructor keeps
		// the default.
		setCanceledOnTouchOutside(false);
	}
	public DIYProgressDialog(Context context, int them) {
		super(context, them);
		mContext = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_diydialog);
		initView();

		mImageView.setBackgroundResource(R.drawable.frame);
		final AnimationDrawable mAnimation = (AnimationDrawable) mImageView.getDrawable();
		// The frame animation is started through post, so it runs from the UI message queue after
		// onCreate returns rather than during it.
		mImageView.post(new  Runnable() {
            public void run() {
                mAnimation.start();
            }
        });

		Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.frame_xfoalt);
		// The loaded animation's duration is overridden to 7000 ms, whatever the resource sets.
		animation.setDuration(7000);
		mImageView.startAnimation(animation);
	}

	private void initView() {
		tv_bfb=(TextView) findViewById(R.id.diydialog_bfb);
		mImageView=(ImageView) findViewById(R.id.diydialog_frame);
		bar=(ProgressBar) findViewById(R.id.progressbar);
		bar.setMax(100);
	}


	/**
	 * Replaces ProgressDialog's setProgress and writes to this class's bar and label; for example,
	 * 42 puts the bar at 42 of 100 and the label at "42%".
	 */
	public void setProgress(int progress){
        bar.setProgress(progress);
		tv_bfb.setText(progress+"%");
	}

	public ProgressBar getProgressBar(){
        return bar;
	}
	
	/**
	 * After this call, setProgress drives the given bar instead of the inflated one, while the
	 * percent label stays the inflated one.
	 */
	public void setProgressBar(ProgressBar bar){
		this.bar=bar;
	}
}
