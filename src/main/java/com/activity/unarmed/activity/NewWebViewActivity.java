/*
 * Hosts a JavaScript-bridge web view that loads the URL and title passed in the launching intent's
 * extras, then answers named bridge calls from the page with native dialogs, toasts, date and
 * option pickers, clipboard writes, title-bar and banner changes, image picking and nested pages.
 * onCreate binds the views and reads the extras, initView configures the title bar, image picker
 * and chrome client and loads the page, and registerJsMethod registers every handler. Handlers
 * that answer later keep their callback in a field: image picking in function_, nested pages in
 * MyApplication.app_funcation, which back navigation and biz.navigation.close answer with
 * returnValue before finishing. onResume reloads the page once whenever the shared
 * BaseConfig.isfresh_web flag reads "true".
 */
package com.activity.unarmed.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.dialog.DialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.EditDialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.LoadingDialog;
import com.activity.unarmed.CustomView.dialog.YesDialog;
import com.activity.unarmed.CustomView.dialog.YesDialogActionAbstract;
import com.activity.unarmed.CustomView.dialog.YesOrNODialog;
import com.activity.unarmed.CustomView.dialog.YesOrNOEditDialog;
import com.activity.unarmed.CustomView.zoom.ZoomableActivity;
import com.activity.unarmed.R;
import com.activity.unarmed.application.MyApplication;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.config.BaseConfig;
import com.activity.unarmed.model.TongYongWebBean;
import com.activity.unarmed.model.TongYongWebBean2;
import com.activity.unarmed.model.WebOpenSlideShowResult;
import com.activity.unarmed.model.WebOpenWinRequst;
import com.activity.unarmed.utils.AndroidBug5497Workaround;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.GlideImageLoader;
import com.activity.unarmed.utils.GsonUtil;
import com.activity.unarmed.utils.NetUtil;
import com.activity.unarmed.utils.StringUtil;
import com.activity.unarmed.utils.ToastUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dalong.marqueeview.MarqueeView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.jaeger.library.StatusBarUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener, so the back icon, the right-hand text view and the banner close
 * icon all go through the single onClick switch.
 */
public class NewWebViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_webNeed)
    TextView tv_webNeed;
    @BindView(R.id.webView)
    BridgeWebView webView;
    /**
     * Filled from the "LINKURL" extra in onCreate and loaded by initView; it stays "" when the
     * intent carries no extras.
     */
    private String linkurl = "";
    /**
     * Filled from the "TITLE" extra; while it is empty, onReceivedTitle adopts the page's own
     * title into it.
     */
    private String mtitle = "";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_paomadeng)
    ImageView mIvPaomadeng;
    @BindView(R.id.ll_paomadeng)
    LinearLayout mLlPaomadeng;
    @BindView(R.id.tv_paomadeng)
    MarqueeView mTvPaomadeng;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    /**
     * Labels for the biz.util.chosen picker; the handler clears and refills this list on every
     * call, so it only ever holds the labels of the latest call.
     */
    ArrayList<String> options_ = new ArrayList<>();
    /**
     * Preset date shared by the three picker handlers; each one overwrites it before showing its
     * picker.
     */
    Date date = null;
    /**
     * Callback of the most recent biz.util.uploadImage call, kept so the picker result can be
     * answered after onActivityResult; a newer upload call replaces it.
     */
    CallBackFunction function_ = null;
    /**
     * Shared by the showPreloader and hidePreloader handlers so the second can dismiss the dialog
     * the first opened.
     */
    LoadingDialog loadingDialog;
    private ImagePicker imagePicker;
    private String ImageJson;
    private String target;
    private String uploadMethod;
    private static final int LOCATION_REQUESTCODE = 291;
    private static final int GALLERY_CODE = 1;
    private static final int CAMERA_CODE = 2;

    /**
     * Set by biz.navigation.setReturnValue and sent to the opener's callback when this page
     * closes; an opener gets "" if the page never set it.
     */
    String returnValue = "";
    /**
     * Menu items from the latest biz.navigation.setMenu call; each call replaces the whole list.
     */
    ArrayList<TongYongWebBean2.ItemsBean> itemsList = new ArrayList<>();


    /**
     * Points at the most recently created instance; a nested page opened through biz.util.openLink
     * overwrites it.
     */
    public static NewWebViewActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        instance = this;
        // Loads the cached login into the inherited cache field before the views are set up.
        cache = BaseUtil.getLoginCached(mContext);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.ninetyseven_grey));
        AndroidBug5497Workaround.assistActivity(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            linkurl = bundle.getString("LINKURL");
            mtitle = bundle.getString("TITLE");
        }
        // initView must run after the extras are read because it loads linkurl and titles the bar
        // with mtitle.
        initView();
        registerJsMethod();
    }


    private void initView() {
        initTopBar(mtitle, null, true, true);
        // The right icon starts hidden and appears only when the page calls biz.navigation.setMenu
        // with control "icon".
        ivRight.setVisibility(View.GONE);
        ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        ivRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tv_webNeed.setOnClickListener(this);
        mIvPaomadeng.setOnClickListener(this);
        initImagePicker();
        // The default handler receives bridge messages that match none of the names registered in
        // registerJsMethod.
        webView.setDefaultHandler(new DefaultHandler());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when no title came with the intent; once adopted,
                // mtitle is non-empty, so later pages keep it: with no extra, a first page titled
                // "A" sets the bar to "A", and navigating to a page titled "B" still shows "A".
                if (StringUtil.isEmpty(mtitle)) {
                    mtitle = title;
                    tvTitle.setText(mtitle);
                } else {
                    tvTitle.setText(mtitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 means loading finished and hides the bar; any lower value shows
                // it and moves it to that percentage.
                if (newProgress == 100) {
                    mProgressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar1.setProgress(newProgress);//设置进度值
                }
            }
        });

        webView.loadUrl(linkurl);
    }

    private void registerJsMethod() {
        // Shows a one-button dialog from the page's title, message and button name, and answers ""
        // only when that button is tapped, so the page's callback waits for the user.
        webView.registerHandler("device.notification.alert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                new YesDialog(mContext, resultBean.getTitle(), resultBean.getMessage(), resultBean.getButtonName(), new YesDialogActionAbstract() {
                    @Override
                    public void action(Dialog dialog) {
                        dialog.dismiss();
                        function.onCallBack("");
                    }
                }).show();
            }
        });

        webView.registerHandler("device.notification.confirm", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // The first two entries of buttonLabels become the left and right buttons, so the
                // page must send at least two; the reply reports which was tapped, 0 for left and
                // 1 for right.
                new YesOrNODialog(mContext, resultBean.getTitle(), resultBean.getMessage(), resultBean.getButtonLabels().get(0), resultBean.getButtonLabels().get(1), new DialogActionAbstract() {
                    @Override
                    public void leftAction(Dialog dialog) {
                        dialog.dismiss();
                        function.onCallBack(" {\"buttonIndex\":0}");
                        //传给js的值：点击的是第几个按钮， 是位置0开始
                    }

                    @Override
                    public void rightAction(Dialog dialog) {
                        dialog.dismiss();
                        function.onCallBack(" {\"buttonIndex\":1}");
                    }
                }).show();
            }
        });

        webView.registerHandler("device.notification.prompt", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // Like confirm, but the dialog has an input field and the reply also carries the
                // entered text, for example {"buttonIndex":1,"value":"abc"} when the right button
                // is tapped after typing abc.
                new YesOrNOEditDialog(mContext, resultBean.getTitle(), resultBean.getMessage(), resultBean.getButtonLabels().get(0), resultBean.getButtonLabels().get(1), new EditDialogActionAbstract() {
                    @Override
                    public void leftAction(Dialog dialog, String value) {
                        dialog.dismiss();
                        function.onCallBack(" {\"buttonIndex\":0,\"value\":\"" + value + "\"}");
                    }

                    @Override
                    public void rightAction(Dialog dialog, String value) {
                        dialog.dismiss();
                        function.onCallBack(" {\"buttonIndex\":1,\"value\":\"" + value + "\"}");
                    }
                }).show();
            }
        });

        webView.registerHandler("device.notification.showPreloader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // A new dialog is built only when none is on screen, so a second call while one is
                // showing keeps the first dialog's text and gets the warning string back instead
                // of "".
                if (null == loadingDialog || !loadingDialog.isShowing()) {
                    loadingDialog = new LoadingDialog(mContext, resultBean.getText(), resultBean.isShowIcon());
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    function.onCallBack("");
                } else {
                    function.onCallBack("loadingDialog正在显示，请不要重复操作");
                }
            }
        });

        webView.registerHandler("device.notification.hidePreloader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is "" only when a dialog was actually showing and got dismissed;
                // otherwise the page receives the error string and nothing changes.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    function.onCallBack("");
                } else {
                    function.onCallBack("loadingDialog没有在显示，无法关闭");
                }
            }
        });
        webView.registerHandler("device.notification.toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // The page sends the duration in seconds and the toast takes milliseconds, so a
                // duration of 2 becomes 2000.
                ToastUtil.createToastConfig().ToastShow(mContext, null, resultBean.getText(), resultBean.getDuration() * 1000);
                function.onCallBack("");
            }
        });
        webView.registerHandler("biz.util.previewImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the zoomable viewer on the listed URLs starting at index, which must be a
                // numeric string such as "0"; an empty or missing list opens nothing, and no reply
                // is sent.
                WebOpenSlideShowResult resultBean = GsonUtil.getObject(data, WebOpenSlideShowResult.class);
                List<String> imglist = resultBean.getUrls();
                if (imglist != null && imglist.size() > 0) {
                    ArrayList<String> pic_list = new ArrayList<>();
                    pic_list.addAll(imglist);
                    ZoomableActivity.goToPage(mContext, pic_list, Integer.parseInt(resultBean.getIndex()));
                }
            }
        });

        //biz.util.openLink
        webView.registerHandler("biz.util.openLink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction app_funcation) {
                // Stores the page's callback application-wide so the new instance of this activity
                // can answer it with its returnValue when it closes; only one such callback is
                // held, so a later openLink replaces an earlier one.
                MyApplication.app_funcation = app_funcation;
                WebOpenWinRequst resultBean = GsonUtil.getObject(data, WebOpenWinRequst.class);
                Intent intent = new Intent();
                intent.setClass(mContext, NewWebViewActivity.class);
                Bundle bundel = new Bundle();
                bundel.putString("TITLE", resultBean.getTitle());
                bundel.putString("LINKURL", resultBean.getUrl());
                bundel.putBoolean("hide", false);
                intent.putExtras(bundel);
                startActivity(intent);
            }

        });
        webView.registerHandler("device.notification.actionSheet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        webView.registerHandler("biz.util.uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is held in function_ until the picker returns. With multiple "true"
                // the select limit comes from max, so max "9" allows nine images; any other value
                // limits selection to one.
                function_=function;
                TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                if ("true".equals(resultBean.getMultiple())) {
                    imagePicker.setSelectLimit(Integer.parseInt(resultBean.getMax()));
                } else {
                    imagePicker.setSelectLimit(1);
                }
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                // Started with GALLERY_CODE, so onActivityResult treats the result as a gallery
                // selection and collects every chosen path.
                startActivityForResult(intent, GALLERY_CODE);
            }
        });
        webView.registerHandler("biz.navigation.close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers the opener with returnValue and clears the stored callback so it cannot
                // fire a second time, then closes this page.
                if (MyApplication.app_funcation != null) {
                    MyApplication.app_funcation.onCallBack(returnValue);
                    MyApplication.app_funcation = null;
                }
                finish();
            }
        });

        webView.registerHandler("biz.navigation.setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // Only the text view changes, not mtitle, so a later onReceivedTitle puts mtitle
                // back on the bar.
                tvTitle.setText(resultBean.getTitle());
            }
        });

        webView.registerHandler("biz.navigation.setRight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // A shown tv_webNeed takes the page's text; a gone tvRight is switched to
                // invisible so it holds its layout space without showing.
                if (resultBean.isShow()) {
                    tv_webNeed.setVisibility(View.VISIBLE);
                    tv_webNeed.setText(resultBean.getText());
                    if (tvRight.getVisibility() == View.GONE) {
                        tvRight.setVisibility(View.INVISIBLE);
                    }

                } else {
                    tv_webNeed.setVisibility(View.GONE);
                }
                // The control flag decides whether tv_webNeed can be tapped; a tap calls the
                // page's own biz.navigation.setRight handler from onClick.
                if (resultBean.isControl()) {
                    tv_webNeed.setEnabled(true);
                } else {
                    tv_webNeed.setEnabled(false);
                }
            }
        });

        webView.registerHandler("biz.util.datepicker", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                //带有回调的
                TimePickerView pvTime = new TimePickerView.Builder(NewWebViewActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        function.onCallBack("{\"value\": \"" + getTime(resultBean.getFormat(), date) + "\" }");
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false).build();
                // The page's value is parsed with its own format; if it doesn't match, for example
                // value "abc" with format "yyyy-MM-dd", the picker opens at the current date and
                // time instead.
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(resultBean.getFormat());
                    date = dateFormat.parse(resultBean.getValue());
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = new Date();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });

        //timepicker
        webView.registerHandler("biz.util.timepicker", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                TimePickerView pvTime = new TimePickerView.Builder(NewWebViewActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        function.onCallBack("{ \"value\": \"" + getTime(resultBean.getFormat(), date) + "\" }");
                    }
                }).setType(new boolean[]{false, false, false, true, true, false}).isCenterLabel(false).build();
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(resultBean.getFormat());
                    date = dateFormat.parse(resultBean.getValue());
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = new Date();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
        //datetimepicker
        webView.registerHandler("biz.util.datetimepicker", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                TimePickerView pvTime = new TimePickerView.Builder(NewWebViewActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        function.onCallBack("{ \"value\": \"" + getTime(resultBean.getFormat(), date) + "\" }");
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false).build();
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(resultBean.getFormat());
                    date = dateFormat.parse(resultBean.getValue());
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = new Date();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });

        //biz.util.chosen
        webView.registerHandler("biz.util.chosen", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                options_.clear();
                // selectedIndex stays 0 unless a source key equals the trimmed selectedKey; with
                // keys a, b, c and selectedKey " b ", it becomes 1 and the picker opens on b.
                int selectedIndex = 0;
                for (int i = 0; i < resultBean.getSource().size(); i++) {
                    options_.add(resultBean.getSource().get(i).getKey());

                    if (!StringUtil.isEmpty(resultBean.getSelectedKey()) && resultBean.getSelectedKey().trim().equals(resultBean.getSource().get(i).getKey())) {
                        selectedIndex = i;
                    }
                }
                // The reply is built from the source entry at the chosen first-level position,
                // giving its key and its valueX as {"key":"...","value":"..."}.
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(NewWebViewActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        function.onCallBack("{\"key\":\""+resultBean.getSource().get(options1).getKey() + "\",\"value\":\"" + resultBean.getSource().get(options1).getValueX() +"\"}");
                    }
                }).setSelectOptions(selectedIndex).build();

                // The keys themselves are the labels the user sees.
                pvOptions.setPicker(options_);//一级选择器
                pvOptions.show();
            }
        });

        webView.registerHandler("biz.clipboardData.setData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                final TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // Puts the page's text on the system clipboard through the ClipboardManager
                // service, then shows a toast and answers "".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(resultBean.getText());
                tastyToast(mContext, "sss");
                function.onCallBack("");
            }
        });

        webView.registerHandler("biz.util.scan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        webView.registerHandler("biz.util.openPop", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });

        webView.registerHandler("device.notification.tip", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TongYongWebBean2 resultBean = GsonUtil.getObject(data, TongYongWebBean2.class);
                // Only the exact string "true" shows the banner; any other value, including a
                // missing one, hides it and the scrolling view inside it.
                if ("true".equals(resultBean.getShow())) {
                    mLlPaomadeng.setVisibility(View.VISIBLE);
                    mTvPaomadeng.setVisibility(View.VISIBLE);
                } else {
                    mLlPaomadeng.setVisibility(View.GONE);
                    mTvPaomadeng.setVisibility(View.GONE);
                }

                // Empty text keeps whatever the scrolling view already shows.
                if (!StringUtil.isEmpty(resultBean.getText())) {
                    mTvPaomadeng.setText(""+resultBean.getText());
                }

                // close "true" enables the close icon, whose tap in onClick hides the banner and
                // stops the scrolling.
                if ("true".equals(resultBean.getClose())) {
                    mIvPaomadeng.setEnabled(true);
                } else {
                    mIvPaomadeng.setEnabled(false);
                }

                // Scrolling is started whether the banner was just shown or hidden.
                mTvPaomadeng.startScroll();
            }
        });

        webView.registerHandler("biz.navigation.setReturnValue", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TongYongWebBean resultBean = GsonUtil.getObject(data, TongYongWebBean.class);
                // Replaces any earlier value; it is only delivered later, when the page closes
                // through the back key, the back icon or biz.navigation.close.
                returnValue = resultBean.getText();
            }
        });
        webView.registerHandler("biz.navigation.setMenu", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction menu_funcation) {
                TongYongWebBean2 resultBean = GsonUtil.getObject(data, TongYongWebBean2.class);
                // The callback is stored application-wide. control "text" shows tvRight with the
                // page's text and keeps ivRight's space; "icon" does the reverse; any other value
                // leaves both views as they are.
                MyApplication.menu_funcation = menu_funcation;
                if ("text".equals(resultBean.getControl())) {
                    tvRight.setVisibility(View.VISIBLE);
                    ivRight.setVisibility(View.INVISIBLE);
                    tvRight.setText(resultBean.getText());
                } else if ("icon".equals(resultBean.getControl())) {
                    tvRight.setVisibility(View.INVISIBLE);
                    ivRight.setVisibility(View.VISIBLE);
                }
                // The item list is replaced, not merged, on each call.
                itemsList.clear();
                itemsList.addAll(resultBean.getItems());
            }
        });


        webView.registerHandler("biz.util.download", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        webView.registerHandler("biz.util.share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        webView.registerHandler("biz.map.search", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        //device.base.getUUID
        webView.registerHandler("device.base.getUUID", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with the pseudo ID from BaseUtil as {"uuid":"..."}.
                String androidId = BaseUtil.getUniquePsuedoID();
                function.onCallBack("{\"uuid\":\"" + androidId + "\"}");
            }
        });
        webView.registerHandler("device.connection.getNetworkType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // With a connection the current type from NetUtil is returned; without one the
                // user gets a toast and the page gets the string "null" as the result.
                if (NetUtil.checkNet(mContext)) {
                    function.onCallBack("{\"result\":\"" + NetUtil.getCurrentNetType(mContext) + "\"}");
                } else {
                    tastyToast(mContext, "当前网络不可用,请检查网络");
                    function.onCallBack("{\"result\":\"null\"}");
                }

            }

        });

        webView.registerHandler("biz.user.get", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                BaseUtil.getLoginCached(mContext);
            }

        });


        webView.registerHandler("device.geolocation.get", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        webView.registerHandler("biz.voice.record", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        webView.registerHandler("biz.voice.play", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 is handled; any other result, such as a cancelled picker, does
        // nothing and the stored upload callback stays unanswered.
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code returned by the image picker with the selected items
        if (resultCode == 1004) {
            switch (requestCode) {
                case CAMERA_CODE:
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images != null) {
                            // Only the first selected item is used in this branch.
                            String path1 = images.get(0).path;
                            File file = new File(path1);
                            showLoadingDialog();
                            doUploadfile(file);
                        }

                    }

                    break;
                case GALLERY_CODE:
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // Every selected path is collected in the picker's order before the
                        // loading dialog is shown and the list is passed on together.
                        List<String> pathList = new ArrayList<>();
                        if (images != null) {
                            for (int i = 0; i < images.size(); i++) {
                                pathList.add(images.get(i).path);
                            }
                            showLoadingDialog();
                            doUploadFiles(pathList);

                        }

                    }

                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        // The flag is a shared string, so another screen can request a refresh; resetting it to
        // "false" makes the reload happen on one resume only.
        if (BaseConfig.isfresh_web.equals("true")) {
            webView.reload();
            BaseConfig.isfresh_web = "false";
        }
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web view's history first; only on the first page does it answer
        // the opener with returnValue and finish. Back is always consumed, and every other key
        // returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (MyApplication.app_funcation != null) {
                    MyApplication.app_funcation.onCallBack(returnValue);
                    MyApplication.app_funcation = null;
                }
                finish();
            }
            return true;
        }
        return false;
    }

    private void initImagePicker() {
        // The picker is configured through its shared instance; the select limit of 3 is only a
        // default that each biz.util.uploadImage call overwrites.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // The crop shape, focus size and output size below are set even though cropping is off
        // here.
        imagePicker.setSelectLimit(3);
        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);
        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    private void doUploadfile(File file) {
    }

    private void doUploadFiles(List<String> list) {
    }


    @Override
    public void onClick(View v) {
        // The back icon mirrors the back key: web history first, then answering the opener's
        // stored callback and finishing.
        switch (v.getId()) {
            case R.id.ivBack: {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (MyApplication.app_funcation != null) {
                        MyApplication.app_funcation.onCallBack(returnValue);
                        MyApplication.app_funcation = null;
                    }
                    finish();
                }


            }
            break;
            // Hides the banner and stops its scrolling; this icon responds only after the page has
            // enabled it with close "true".
            case R.id.iv_paomadeng: {
                mLlPaomadeng.setVisibility(View.GONE);
                mTvPaomadeng.setVisibility(View.GONE);
                mTvPaomadeng.stopScroll();
            }
            break;
            case R.id.tv_webNeed: {
                // Calls the page's own JavaScript handler named biz.navigation.setRight with empty
                // data; the page's reply is ignored.
                webView.callHandler("biz.navigation.setRight", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
            break;
            default: {
            }
            break;
        }

    }

    /**
     * Formats the date with the page-supplied pattern and builds a new formatter on every call;
     * for example "HH:mm" at five past two in the afternoon gives "14:05".
     */
    private static String getTime(String format, Date date) {//可根据需要自行截取数据显示
        String str = "";
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        str = format1.format(date);
        return str;
    }


}
