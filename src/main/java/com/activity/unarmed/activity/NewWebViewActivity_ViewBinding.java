/*
 * Connects NewWebViewActivity's web view, progress bar, header views and marquee row to its
 * fields, and sets them back to null in unbind. The constructor checks each id and type under the
 * given root, and unbind clears the same fields it filled. Each instance can be unbound only once.
 */
package com.activity.unarmed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.activity.unarmed.R;
import com.dalong.marqueeview.MarqueeView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class NewWebViewActivity_ViewBinding implements Unbinder {
  private NewWebViewActivity target;

  @UiThread
  public NewWebViewActivity_ViewBinding(NewWebViewActivity target) {
    // Uses the decor view as root, which needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWebViewActivity_ViewBinding(NewWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or has another type, so the
    // layout must contain all eight views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mTvPaomadeng = Utils.findRequiredViewAsType(source, R.id.tv_paomadeng, "field 'mTvPaomadeng'", MarqueeView.class);
    target.mIvPaomadeng = Utils.findRequiredViewAsType(source, R.id.iv_paomadeng, "field 'mIvPaomadeng'", ImageView.class);
    target.mLlPaomadeng = Utils.findRequiredViewAsType(source, R.id.ll_paomadeng, "field 'mLlPaomadeng'", LinearLayout.class);
    target.tv_webNeed = Utils.findRequiredViewAsType(source, R.id.tv_webNeed, "field 'tv_webNeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWebViewActivity target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar1 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mTvPaomadeng = null;
    target.mIvPaomadeng = null;
    target.mLlPaomadeng = null;
    target.tv_webNeed = null;
  }
}
