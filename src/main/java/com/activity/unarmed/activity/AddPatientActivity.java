/*
 * Runs a thirteen-step form that collects a new patient's details one panel at a time and posts
 * them to the patient service. The integer step tracks the current panel. onClick changes step
 * from the next1, forward and back buttons, and addinfo then swaps which RelativeLayout is
 * visible. The forward button only advances while it is selected, and each step's validators (text
 * watchers, picker listeners and server replies delivered through handler) set or clear that
 * selected state. Step 1 waits on an asynchronous ID check, and at step 13 next1 calls addpatient,
 * whose worker thread reports back to handler with message code 256 or 257.
 */
package com.activity.unarmed.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.unarmed.CustomView.dialog.CustomDialog;
import com.activity.unarmed.CustomView.xunze.ChangeBirthDialog;
import com.activity.unarmed.CustomView.xunze.ChangeDialog;
import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.bean.PatientInfo;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.Httpdownload;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns all form state; every click goes through onClick, and every network result
 * returns to the main thread through either handler or the RequestResultListener callbacks.
 */
public class AddPatientActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Besides labels, next1 and next2_x carry navigation state: their selected flag decides
	 * whether a tap moves the form on, and every validator updates it along with the text color.
	 */
	private TextView fanhui, addpatient_xx4_nan, addpatient_xx4_nv,
			addpatient_xx8_weihun, addpatient_xx8_yihun,
			addpatient_xx9_weiyu, addpatient_xx9_yiyu,
			addpatient_next1, addpatient_next2_s,
			addpatient_next2_x, addpatient_xx2_phonetip,
			addpatient_xx11_youxiangtip, addpatient_xx12_shengao, addpatient_xx13_tizhong,
			addpatient_xx6_sfz_tip, addpatient_xx5_birthday;
	
	/**
	 * Free-text inputs whose trimmed contents addpatient copies into PatientInfo at save time.
	 */
	private EditText addpatient_xx11_youxiang, addpatient_xx1_id, 
			addpatient_xx2_phone, addpatient_xx3_name, addpatient_xx6_sfz,
			addpatient_xx7_zhiye, addpatient_xx10_dizhi;

	private LinearLayout addpatient_next2;
	/**
	 * One panel per form step. Each addinfo case hides the panels on both sides of the current
	 * one, so the same code works when moving forward and back.
	 */
	private RelativeLayout addpatient_xx1, addpatient_xx2, addpatient_xx11, addpatient_xx3, addpatient_xx4, addpatient_xx5, addpatient_xx6, addpatient_xx7, addpatient_xx8, addpatient_xx9, addpatient_xx10, addpatient_xx12, addpatient_xx13;

	/**
	 * Written on the upload thread from results.userid before message 256 is sent, then read by
	 * handler when it starts HomeActivity.
	 */
	private String patientid = "";
	/**
	 * JSON body built on the main thread and read by the upload thread. If building it throws, the
	 * field keeps whatever value it held before.
	 */
	private JSONObject jso = null;
	// 步数标记
	private int step = 1;
	/**
	 * Recreated each time a save fails, so it only ever holds the most recent failure dialog.
	 */
	private CustomDialog.Builder builder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpatient);
		// The cached login supplies the access token appended to the add and ID-check URLs, so it
		// must be loaded before initview enables any clicks.
		cache = BaseUtil.getLoginCached(mContext);
		initview();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			AddPatientActivity.this.finish();
			break;
		case R.id.addpatient_xx5_birthday:
			ChangeBirthDialog cd = new ChangeBirthDialog(AddPatientActivity.this,
					"出生日期");
			// Presets the picker's starting date. It does not fill the birthday field until the
			// user confirms.
			cd.setDate(1965, 1, 1);
			cd.show();
			cd.setBirthdayListener(new ChangeBirthDialog.OnBirthListener(){
			            @Override
			            public void onClick(String year, String month,String day) {
			            	// Pads one-digit month and day values, so year "1965", month "3" and
			            	// day "7" become "1965-03-07".
			            	if(Integer.parseInt(month)<10){
			            		month = "0"+month;
			            	}
			            	if(Integer.parseInt(day)<10){
			            		day = "0"+day;
			            	}
			            	addpatient_xx5_birthday.setText(year+"-"+month+"-"+day);
			            	// Picking a date is what satisfies step 4's gate, because the birthday
			            	// field is a TextView with no watcher of its own.
			            	addpatient_next2_x.setSelected(true);
							addpatient_next2_x.setTextColor(0xffffffff);
			            }
			        });
			break;
		// The two options are exclusive. Either choice enables forward, and step 5 requires that
		// one of them is selected.
		case R.id.addpatient_xx4_nan:
			addpatient_xx4_nan.setSelected(true);
			addpatient_xx4_nv.setSelected(false);
			
			addpatient_next2_x.setSelected(true);
			addpatient_next2_x.setTextColor(0xffffffff);
			break;
		case R.id.addpatient_xx4_nv:
			addpatient_xx4_nan.setSelected(false);
			addpatient_xx4_nv.setSelected(true);
			
			addpatient_next2_x.setSelected(true);
			addpatient_next2_x.setTextColor(0xffffffff);
			break;
		// The marriage and bearing toggles leave next2_x alone, so steps 11 and 12 advance whether
		// or not a choice was made.
		case R.id.addpatient_xx8_weihun:
			addpatient_xx8_weihun.setSelected(true);
			addpatient_xx8_yihun.setSelected(false);
			break;
		case R.id.addpatient_xx8_yihun:
			addpatient_xx8_weihun.setSelected(false);
			addpatient_xx8_yihun.setSelected(true);
			break;
		case R.id.addpatient_xx9_weiyu:
			addpatient_xx9_weiyu.setSelected(true);
			addpatient_xx9_yiyu.setSelected(false);
			break;
		case R.id.addpatient_xx9_yiyu:
			addpatient_xx9_weiyu.setSelected(false);
			addpatient_xx9_yiyu.setSelected(true);
			break;
		// Offers 100 to 250 inclusive (151 entries). The label gets the CM suffix, but shengao
		// stores the bare number, so the height is sent without a unit.
		case R.id.addpatient_xx12_shengao:
			ArrayList<String> dataxx12 = new ArrayList<String>();
			for (int i = 100; i < 251; i++) {
				dataxx12.add(i+"");
			}
			
			ChangeDialog sd2 = new ChangeDialog(AddPatientActivity.this, "身高(CM)",
					dataxx12, 60);
			sd2.show();
			sd2.setAddresskListener(new ChangeDialog.OnAddressCListener() {
				@Override
				public void onClick(String value) {
					addpatient_xx12_shengao.setText(value+"CM");
					shengao = value;
				}
			});
			break;
		// Offers 10 to 250 inclusive (241 entries). As with height, only the bare number goes into
		// tizhong.
		case R.id.addpatient_xx13_tizhong:
			ArrayList<String> dataxx13 = new ArrayList<String>();
			for (int i = 10; i < 251; i++) {
				dataxx13.add(i+"");
			}
			
			ChangeDialog sd3 = new ChangeDialog(AddPatientActivity.this, "体重(KG)",
					dataxx13, 65);
			sd3.show();
			sd3.setAddresskListener(new ChangeDialog.OnAddressCListener() {
				@Override
				public void onClick(String value) {
					addpatient_xx13_tizhong.setText(value+"KG");
					tizhong = value;
				}
			});
			break;
		// 下一步
		case R.id.addpatient_next1:
			// step is incremented before the asynchronous ID check. A second tap while the request
			// is pending therefore fails the step == 1 test, and checkSingleId decrements it again
			// if the ID is rejected or the call fails.
			if (step == 1 && addpatient_next1.isSelected()) {
				step++;
				checkSingleId();
			}
			// Only reached once step 13 has made next1 visible again with the save label.
			if (step==13) {
				addpatient();
			}
			break;
		// Back is unconditional. From step 2 it returns to step 1, whose case restores next1 and
		// hides the button pair.
		case R.id.addpatient_next2_s:
			step--;
			addinfo();
			break;
		case R.id.addpatient_next2_x:
			// Forward moves only when the current step's validator has left the button selected.
			if (addpatient_next2_x.isSelected()) {
				step++;
				addinfo();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Makes the panel and button state match the current value of step. Cases 3, 4 and 5 swap
	 * panels only when the previous step's field is non-empty. Cases 8 to 12 only swap panels and
	 * leave next2_x as it was.
	 */
	private void addinfo(){
		switch (step) {
		case 1:
			addpatient_next1.setText("下一步");
			addpatient_xx1.setVisibility(View.VISIBLE);
			addpatient_xx2.setVisibility(View.GONE);
			addpatient_next1.setVisibility(View.VISIBLE);
			addpatient_next2.setVisibility(View.GONE);
			break;
		case 2:
			addpatient_xx1.setVisibility(View.GONE);
			addpatient_xx2.setVisibility(View.VISIBLE);
			addpatient_xx3.setVisibility(View.GONE);
			// Coming back to the phone step with a number already entered re-enables forward
			// without waiting for another yzphone reply.
			if (!TextUtils.isEmpty(addpatient_xx2_phone.getText().toString().trim())) {
				addpatient_next2_x.setSelected(true);
				addpatient_next2_x.setTextColor(0xffffffff);
			}
			break;
		case 3:
			if (!TextUtils.isEmpty(addpatient_xx2_phone.getText().toString().trim())) {
				addpatient_xx2.setVisibility(View.GONE);
				addpatient_xx3.setVisibility(View.VISIBLE);
				addpatient_xx5.setVisibility(View.GONE);
			}
			// Name is required. An empty name both deselects forward and sets the paired color
			// 0xff266d4f.
			if (!TextUtils.isEmpty(addpatient_xx3_name.getText().toString().trim())) {
				addpatient_next2_x.setSelected(true);
				addpatient_next2_x.setTextColor(0xffffffff);
			} else {
				addpatient_next2_x.setSelected(false);
				addpatient_next2_x.setTextColor(0xff266d4f);
			}
			break;
		case 4:
			if (!TextUtils.isEmpty(addpatient_xx3_name.getText().toString().trim())) {
				addpatient_xx3.setVisibility(View.GONE);
				addpatient_xx5.setVisibility(View.VISIBLE);
				addpatient_xx4.setVisibility(View.GONE);
			}
			// Birthday is required, and only the date picker can fill it.
			if (!TextUtils.isEmpty(addpatient_xx5_birthday.getText().toString().trim())) {
				addpatient_next2_x.setSelected(true);
				addpatient_next2_x.setTextColor(0xffffffff);
			} else {
				addpatient_next2_x.setSelected(false);
				addpatient_next2_x.setTextColor(0xff266d4f);
			}

			
			break;
		case 5:
			if (!TextUtils.isEmpty(addpatient_xx5_birthday.getText().toString().trim())) {
				addpatient_xx5.setVisibility(View.GONE);
				addpatient_xx4.setVisibility(View.VISIBLE);
				addpatient_xx6.setVisibility(View.GONE);
				// The gender panel can be passed only once one of the two options is selected.
				if (addpatient_xx4_nan.isSelected()||addpatient_xx4_nv.isSelected()) {
					addpatient_next2_x.setSelected(true);
					addpatient_next2_x.setTextColor(0xffffffff);
				} else {
					addpatient_next2_x.setSelected(false);
					addpatient_next2_x.setTextColor(0xff266d4f);
				}
			}
			break;
		case 6:
			addpatient_xx4.setVisibility(View.GONE);
			addpatient_xx6.setVisibility(View.VISIBLE);
			// The ID card number is optional. An empty field enables forward, while a non-empty
			// one must pass StringUtil.isRealIDCard, and the tip text shows the result.
			if (!TextUtils.isEmpty(addpatient_xx6_sfz.getText().toString().trim())) {
				if(StringUtil.isRealIDCard(addpatient_xx6_sfz.getText().toString().trim())){
					addpatient_xx6_sfz_tip.setText("");
					addpatient_next2_x.setSelected(true);
					addpatient_next2_x.setTextColor(0xffffffff);
				}else{
					addpatient_xx6_sfz_tip.setText("身份证格式有误");
					addpatient_next2_x.setSelected(false);
					addpatient_next2_x.setTextColor(0xff266d4f);
				}
			}else{
				addpatient_xx6_sfz_tip.setText("");
				addpatient_next2_x.setSelected(true);
				addpatient_next2_x.setTextColor(0xffffffff);
			}
			addpatient_xx11.setVisibility(View.GONE);
			break;
		case 7:
			addpatient_xx6.setVisibility(View.GONE);
			addpatient_xx11.setVisibility(View.VISIBLE);
			// Email is optional, following the same rule as the ID card: empty passes, non-empty
			// must pass StringUtil.isEmail.
			if (!TextUtils.isEmpty(addpatient_xx11_youxiang.getText().toString().trim())) {
				if(StringUtil.isEmail(addpatient_xx11_youxiang.getText().toString().trim())){
					addpatient_next2_x.setSelected(true);
					addpatient_next2_x.setTextColor(0xffffffff);
					addpatient_xx11_youxiangtip.setText("");
				}else{
					addpatient_next2_x.setSelected(false);
					addpatient_next2_x.setTextColor(0xff266d4f);
					addpatient_xx11_youxiangtip.setText("该邮箱格式有误");
				}
			}else{
				addpatient_next2_x.setSelected(true);
				addpatient_next2_x.setTextColor(0xffffffff);
				addpatient_xx11_youxiangtip.setText("");
			}
			addpatient_xx12.setVisibility(View.GONE);
			break;
		case 8:
			addpatient_xx11.setVisibility(View.GONE);
			addpatient_xx12.setVisibility(View.VISIBLE);
			addpatient_xx13.setVisibility(View.GONE);
			break;
		case 9:
			addpatient_xx12.setVisibility(View.GONE);
			addpatient_xx13.setVisibility(View.VISIBLE);
			addpatient_xx7.setVisibility(View.GONE);
			break;
		case 10:
			addpatient_xx13.setVisibility(View.GONE);
			addpatient_xx7.setVisibility(View.VISIBLE);
			addpatient_xx8.setVisibility(View.GONE);
			break;
		case 11:
			addpatient_xx7.setVisibility(View.GONE);
			addpatient_xx8.setVisibility(View.VISIBLE);
			addpatient_xx9.setVisibility(View.GONE);
			break;
		case 12:
			addpatient_xx8.setVisibility(View.GONE);
			addpatient_xx9.setVisibility(View.VISIBLE);
			addpatient_xx10.setVisibility(View.GONE);
			break;
		case 13:
			// The last step swaps the button pair back to next1 with the save label, so the step
			// == 13 branch in onClick performs the upload.
			addpatient_next1.setText("保存");
			addpatient_xx9.setVisibility(View.GONE);
			addpatient_xx10.setVisibility(View.VISIBLE);
			
			addpatient_next1.setVisibility(View.VISIBLE);
			addpatient_next2.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	
	private String shengao = "";
	private String tizhong = "";
	/**
	 * Builds the request body from every field's current value, then posts it on a worker thread
	 * while a spinner is showing. The outcome is reported only as handler message 256 or 257.
	 */
	private void addpatient() {
		PatientInfo patientinfo = new PatientInfo();
		patientinfo.setSingleid(addpatient_xx1_id.getText().toString().trim());
		patientinfo.setTelephone(addpatient_xx2_phone.getText().toString().trim());
		patientinfo.setRealname(addpatient_xx3_name.getText().toString().trim());
		patientinfo.setEmail(addpatient_xx11_youxiang.getText().toString().trim());
		// The booleans come from selected states. Gender is true only when addpatient_xx4_nan is
		// selected, so selecting neither option also sends false.
		patientinfo.setGender(addpatient_xx4_nan.isSelected());
		patientinfo.setBirthday(addpatient_xx5_birthday.getText().toString().trim());
		patientinfo.setIdcard(addpatient_xx6_sfz.getText().toString().trim());
		patientinfo.setProfession(addpatient_xx7_zhiye.getText().toString().trim());
		// Stamped at save time, not when the form was opened.
		patientinfo.setTreattime(BaseUtil.getCurrentTime());
		patientinfo.setMarriage(addpatient_xx8_yihun.isSelected());
		patientinfo.setBearing(addpatient_xx9_yiyu.isSelected());
		patientinfo.setAddress(addpatient_xx10_dizhi.getText().toString().trim());
		// Both stay empty strings if their picker was never confirmed.
		patientinfo.setHeight(shengao);
		patientinfo.setWeight(tizhong);
		
		Gson gson = new Gson();
		// Serializes with Gson first, then reparses into an org.json JSONObject, because
		// Httpdownload.jsonpost takes that type.
		String json = gson.toJson(patientinfo);
		Log.e("123", json);
		try {
			jso = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		final ProgressDialog mypdialog = new ProgressDialog(this);
		mypdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		mypdialog.setMessage("正在拼命为你添加");// 设置进度条的提示信息
		mypdialog.setIndeterminate(true);// 设置ProgressDialog 的进度条是否不明确
		// The back key can dismiss the spinner but a tap outside cannot. Dismissing it does not
		// stop the upload thread.
		mypdialog.setCancelable(true);// 设置ProgressDialog 是否可以按退回按键取消
		mypdialog.setCanceledOnTouchOutside(false);
		mypdialog.show();
		// The POST runs off the main thread. The dialog is dismissed on each path, before the
		// result code is sent.
		new Thread() {
			public void run() {
				String ss = new Httpdownload().jsonpost(
						"http://api.patient-service.example/api/patient/add?access_token="
								+ cache.getAccess_token(), jso);
				Log.e("MyApplication",
						"http://api.patient-service.example/api/patient/add");
				// An empty response counts as failure and goes straight to message 257.
				if (!TextUtils.isEmpty(ss)) {
					mypdialog.dismiss();
					JSONObject obj;
					try {
						obj = new JSONObject(ss);
						// Only status 100 counts as success. A missing results object or userid
						// throws JSONException, which is also reported as 257.
						if (Integer.parseInt(obj.get("status").toString()) == 100) {
							JSONObject jsobj = obj.getJSONObject("results");
							patientid = "";
							patientid =jsobj.getString("userid");
							handler.sendEmptyMessage(256);
						} else {
							handler.sendEmptyMessage(257);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(257);
					}
				} else {
					mypdialog.dismiss();
					handler.sendEmptyMessage(257);
				}
			};
		}.start();
	}

	/**
	 * Created with the no-argument constructor while the activity is being built, so it is bound
	 * to the main thread's looper. Worker threads post bare codes here, so all view changes happen
	 * on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success, hands the new patient's id and the entered email to HomeActivity and
			// closes this form.
			case 256:
				// 成功添加
				Intent intent = new Intent(AddPatientActivity.this,
						HomeActivity.class);
				intent.putExtra("patientid", patientid);
				intent.putExtra("email", addpatient_xx11_youxiang.getText().toString().trim());
				startActivity(intent);
				finish();
				break;
			case 257:
				// 添加失败
				builder = new CustomDialog.Builder(AddPatientActivity.this);
				builder.setTitle("提示");
				builder.setMessage("保存失败");
				builder.setPositiveButton("确定",null);
				builder.create().show();
				break;
			// Codes 259 and 260 come only from yzphone's registration check.
			case 259:
				// 该手机号已注册
				addpatient_xx2_phonetip.setText("该手机号已注册");
				break;
			case 260:
				// 该手机号可以注册
				addpatient_next2_x.setSelected(true);
				addpatient_xx2_phonetip.setText("");
				addpatient_next2_x.setTextColor(0xFFFFFFFF);
				break;
			default:
				break;
			}
		}
	};

	// 检验ID是否存在
	private void checkSingleId() {
		// Asks the server whether the entered ID is free. The request result decides whether the
		// form moves from step 1 to step 2.
		CommonController.getInstance().checkSingleId(mContext,
				"http://api.patient-service.example/api/user/checkSingleId?singleId="+ addpatient_xx1_id.getText().toString().trim()
						+ "&access_token="+ cache.getAccess_token(),
				new RequestResultListener() {
					@Override
					public void onSuccess(String result) {
						L.e(result);
						// A failing state code shows the server's own message and undoes the step
						// increment made in onClick.
						if (JsonUtil.parseStateCode(result)) {
							String data = JsonUtil.parseDataString(result);
							// A data value of "true" means the ID is available. Only then does the
							// phone panel appear and next1 give way to the button pair. Any other
							// value is treated as a taken ID.
							if (data.equals("true")) {
								addpatient_xx1.setVisibility(View.GONE);
								addpatient_xx2.setVisibility(View.VISIBLE);
								addpatient_next1.setVisibility(View.GONE);
								addpatient_next2.setVisibility(View.VISIBLE);
							} else {
								Toast.makeText(mContext, "ID已存在", Toast.LENGTH_SHORT).show();
								step--;
							}
						} else {
							Toast.makeText(mContext, JsonUtil.ShowMessage(result), Toast.LENGTH_SHORT).show();
							step--;
						}
					}

					@Override
					public void onFailed() {
						L.e("Assessment------->fail");
						Toast.makeText(mContext, "ID校验失败,请重试", Toast.LENGTH_SHORT).show();
						// A failed request also restores step to 1, so the user can tap next1
						// again to retry.
						step--;
					}
				});
	}

	/**
	 * Binds every view, registers this activity as the click listener, and attaches the validators
	 * that keep next1 and next2_x in step with the fields.
	 */
	private void initview() {
		fanhui = (TextView) findViewById(R.id.fanhui);
		addpatient_xx4_nan = (TextView) findViewById(R.id.addpatient_xx4_nan);
		addpatient_xx4_nv = (TextView) findViewById(R.id.addpatient_xx4_nv);
		addpatient_xx8_weihun = (TextView) findViewById(R.id.addpatient_xx8_weihun);
		addpatient_xx8_yihun = (TextView) findViewById(R.id.addpatient_xx8_yihun);
		addpatient_xx9_weiyu = (TextView) findViewById(R.id.addpatient_xx9_weiyu);
		addpatient_xx9_yiyu = (TextView) findViewById(R.id.addpatient_xx9_yiyu);
		addpatient_next1 = (TextView) findViewById(R.id.addpatient_next1);
		addpatient_next2_s = (TextView) findViewById(R.id.addpatient_next2_s);
		addpatient_next2_x = (TextView) findViewById(R.id.addpatient_next2_x);
		addpatient_xx2_phonetip = (TextView) findViewById(R.id.addpatient_xx2_phonetip);
		addpatient_xx11_youxiangtip = (TextView) findViewById(R.id.addpatient_xx11_youxiangtip);
		addpatient_xx12_shengao = (TextView) findViewById(R.id.addpatient_xx12_shengao);
		addpatient_xx13_tizhong = (TextView) findViewById(R.id.addpatient_xx13_tizhong);
		addpatient_xx11_youxiang = (EditText) findViewById(R.id.addpatient_xx11_youxiang);
		addpatient_xx6_sfz_tip = (TextView) findViewById(R.id.addpatient_xx6_sfz_tip);
		addpatient_xx1_id = (EditText) findViewById(R.id.addpatient_xx1_id);
		addpatient_xx2_phone = (EditText) findViewById(R.id.addpatient_xx2_phone);
		addpatient_xx3_name = (EditText) findViewById(R.id.addpatient_xx3_name);
		addpatient_xx5_birthday = (TextView) findViewById(R.id.addpatient_xx5_birthday);
		addpatient_xx6_sfz = (EditText) findViewById(R.id.addpatient_xx6_sfz);
		addpatient_xx7_zhiye = (EditText) findViewById(R.id.addpatient_xx7_zhiye);
		addpatient_xx10_dizhi = (EditText) findViewById(R.id.addpatient_xx10_dizhi);
		
		addpatient_next2 = (LinearLayout) findViewById(R.id.addpatient_next2);
		addpatient_xx1 = (RelativeLayout) findViewById(R.id.addpatient_xx1);
		addpatient_xx2 = (RelativeLayout) findViewById(R.id.addpatient_xx2);
		addpatient_xx11 = (RelativeLayout) findViewById(R.id.addpatient_xx11);
		addpatient_xx3 = (RelativeLayout) findViewById(R.id.addpatient_xx3);
		addpatient_xx4 = (RelativeLayout) findViewById(R.id.addpatient_xx4);
		addpatient_xx5 = (RelativeLayout) findViewById(R.id.addpatient_xx5);
		addpatient_xx6 = (RelativeLayout) findViewById(R.id.addpatient_xx6);
		addpatient_xx7 = (RelativeLayout) findViewById(R.id.addpatient_xx7);
		addpatient_xx8 = (RelativeLayout) findViewById(R.id.addpatient_xx8);
		addpatient_xx9 = (RelativeLayout) findViewById(R.id.addpatient_xx9);
		addpatient_xx10 = (RelativeLayout) findViewById(R.id.addpatient_xx10);
		addpatient_xx12 = (RelativeLayout) findViewById(R.id.addpatient_xx12);
		addpatient_xx13 = (RelativeLayout) findViewById(R.id.addpatient_xx13);

		fanhui.setOnClickListener(this);
		addpatient_xx5_birthday.setOnClickListener(this);
		addpatient_xx4_nan.setOnClickListener(this);
		addpatient_xx4_nv.setOnClickListener(this);
		
		addpatient_xx8_weihun.setOnClickListener(this);
		addpatient_xx8_yihun.setOnClickListener(this);
		addpatient_xx9_weiyu.setOnClickListener(this);
		addpatient_xx9_yiyu.setOnClickListener(this);
		
		addpatient_xx12_shengao.setOnClickListener(this);
		addpatient_xx13_tizhong.setOnClickListener(this);
		
		addpatient_next1.setOnClickListener(this);
		addpatient_next2_s.setOnClickListener(this);
		addpatient_next2_x.setOnClickListener(this);
		addpatient_xx1_id.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A non-empty trimmed ID enables next1. The other two branches both disable it, so
				// whitespace-only input counts as empty.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					addpatient_next1.setSelected(true);
					addpatient_next1.setTextColor(0xffffffff);
				} else if (s.toString().trim().length()==0) {
					addpatient_next1.setSelected(false);
					addpatient_next1.setTextColor(0xff266d4f);
				}else{
					addpatient_next1.setSelected(false);
					addpatient_next1.setTextColor(0xff266d4f);
				}
			}
		});
		addpatient_xx11_youxiang.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Email validation runs on every edit. Clearing the field re-enables forward,
				// because email is optional.
				if (!TextUtils.isEmpty(s.toString())) {
					if (StringUtil.isEmail(s.toString().trim())) {
						addpatient_next2_x.setSelected(true);
						addpatient_next2_x.setTextColor(0xffffffff);
						addpatient_xx11_youxiangtip.setText("");
					} else {
						addpatient_next2_x.setSelected(false);
						addpatient_next2_x.setTextColor(0xff266d4f);
						addpatient_xx11_youxiangtip.setText("该邮箱格式有误");
					}
				} else {
					addpatient_next2_x.setSelected(true);
					addpatient_next2_x.setTextColor(0xffffffff);
					addpatient_xx11_youxiangtip.setText("");
				}
			}
		});
		addpatient_xx2_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A well-formed number starts the server check, and forward stays as it was until
				// handler gets 259 or 260. A malformed number disables forward at once and shows
				// the format tip.
				if (StringUtil.isMobile(s.toString().trim())) {
					yzphone();
				} else {
					addpatient_next2_x.setSelected(false);
					addpatient_next2_x.setTextColor(0xff266d4f);
					addpatient_xx2_phonetip.setText("该手机号格式有误");
				}
			}
		});
		addpatient_xx3_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluates the name gate on every edit, mirroring addinfo case 3.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					addpatient_next2_x.setSelected(true);
					addpatient_next2_x.setTextColor(0xffffffff);
				} else {
					addpatient_next2_x.setSelected(false);
					addpatient_next2_x.setTextColor(0xff266d4f);
				}
			}
		});
		addpatient_xx6_sfz.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as addinfo case 6, applied live as the user types.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					if(StringUtil.isRealIDCard(s.toString().trim())){
						addpatient_xx6_sfz_tip.setText("");
						addpatient_next2_x.setSelected(true);
						addpatient_next2_x.setTextColor(0xffffffff);
					}else{
						addpatient_xx6_sfz_tip.setText("身份证格式有误");
						addpatient_next2_x.setSelected(false);
						addpatient_next2_x.setTextColor(0xff266d4f);
					}
				}else{
					addpatient_xx6_sfz_tip.setText("");
					addpatient_next2_x.setSelected(true);
					addpatient_next2_x.setTextColor(0xffffffff);
				}
			}
		});
		
		// Only the ID field gets the special-character filter, which replaces any filters it
		// already had.
		EditTextInputFilter.setEditTextInhibitInputSpeChat(addpatient_xx1_id);
	}

	/**
	 * Checks on a worker thread whether the phone number is already registered, and reports back
	 * to handler.
	 */
	private void yzphone() {
		new Thread() {
			@Override
			public void run() {
				// Unlike the add and ID-check requests, this URL carries no access token.
				String ss = new Httpdownload().get(
						"http://api.patient-service.example/api/user/exist?telephone="
								+ addpatient_xx2_phone.getText().toString().trim());
				JSONObject obj;
				if (!TextUtils.isEmpty(ss)) {
					try {
						obj = new JSONObject(ss);
						// Status 103 maps to 259 (the registered tip) and 104 maps to 260 (forward
						// enabled). Any other status, an empty response or a parse error posts
						// nothing, leaving the button and tip unchanged.
						if (Integer.parseInt(obj.get("status").toString()) == 103) {
							handler.sendEmptyMessage(259);
						}
						if (Integer.parseInt(obj.get("status").toString()) == 104) {
							handler.sendEmptyMessage(260);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Static helpers that install an InputFilter on an EditText. Each helper replaces the view's
	 * whole filter array with its single filter.
	 */
	public static class EditTextInputFilter {

		public static void setEditTextInhibitInputSpace(EditText editText) {
			InputFilter filter = new InputFilter() {

				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					// Returning "" drops the inserted text, and returning null keeps it unchanged.
					// Only an insertion equal to " " is dropped.
					if (source.equals(" "))
						return "";
					return null;
				}
			};
			editText.setFilters(new InputFilter[] { filter });
		}

		public static void setEditTextInhibitInputSpeChat(EditText editText) {

			InputFilter filter = new InputFilter() {

				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					// The character class covers ASCII and full-width punctuation. A match
					// anywhere rejects the whole inserted chunk, so pasting "ab#c" inserts
					// nothing, while typing "abc" passes.
					Pattern pattern = Pattern
							.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\-]");
					Matcher matcher = pattern.matcher(source.toString());
					if (matcher.find())
						return "";
					return null;
				}
			};
			editText.setFilters(new InputFilter[] { filter });
		}
	}

}
