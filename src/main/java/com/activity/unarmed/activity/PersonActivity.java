/*
 * Shows and edits the signed-in doctor's profile. On creation it shows a loading dialog, fetches
 * the profile with the cached access token, and fills the form from the response. Gender, city and
 * birth date are picked through dialogs instead of being typed. Each picker writes back into its
 * text view, and the gender and date pickers also update sex_num and birth_yyyymmdd. Tapping the
 * toolbar's right-hand action checks the email and sends the form to the change request, along
 * with telephone and avatar kept from the fetched profile. On success it opens the home screen and
 * closes this one.
 */
package com.activity.unarmed.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activity.unarmed.CustomView.xunze.ChangeBirthDialog;
import com.activity.unarmed.R;
import com.activity.unarmed.base.BaseActivity;
import com.activity.unarmed.bean.DoctorInfo;
import com.activity.unarmed.request.Common.CommonController;
import com.activity.unarmed.request.RequestResultListener;
import com.activity.unarmed.utils.BaseUtil;
import com.activity.unarmed.utils.JsonUtil;
import com.activity.unarmed.utils.L;
import com.activity.unarmed.utils.StringUtil;

import me.leefeng.citypicker.CityPicker;
import me.leefeng.citypicker.CityPickerListener;

public class PersonActivity extends BaseActivity implements View.OnClickListener,CityPickerListener {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.back_toolbar)
    Toolbar backToolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.person_gender)
    TextView personGender;
    @BindView(R.id.person_name)
    EditText personName;
    @BindView(R.id.person_email)
    EditText personEmail;
    @BindView(R.id.person_company)
    EditText personCompany;
    @BindView(R.id.person_city)
    TextView personCity;
    @BindView(R.id.person_birth)
    TextView personBirth;

    /**
     * Built in onCreate with this activity as its listener, so the chosen city comes back through
     * getCity. onBackPressed also asks whether it is open.
     */
    private CityPicker cityPicker;

    private String patientid = "";
    /**
     * telephone and avatar have no input on screen but are sent back on save, so they stay null
     * until the profile fetch succeeds.
     */
    private String telephone;
    private String name = "";
    private String avatar;


    private AlertDialog myDialog = null;
    /**
     * Index into sexArry of the selected gender, 0 or 1. It preselects the choice dialog and is
     * set both by the fetch and by the dialog.
     */
    int sex_num = 0;
    /**
     * The order matters: the fetch maps a false gender to index 0 and true to index 1, and the
     * save sends "true" only for the entry at index 1.
     */
    private String[] sexArry = new String[]{"女", "男"};
    /**
     * Birth date sent on save. It is set from the fetched profile or from the date dialog, and
     * stays empty if neither happens.
     */
    String birth_yyyymmdd = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        // cache must be assigned before doThread runs, because the request URL reads the access
        // token from it.
        cache = BaseUtil.getLoginCached(mContext);

        cityPicker = new CityPicker(this, this);

        // Both callbacks of the profile request dismiss this dialog, so it stays up until the
        // request ends either way.
        showLoadingDialog();
        initView();
        init();
        doThread();
    }

    private void initView() {
        initTopBar("个人信息" ,"保存" , true, false);
        personBirth.setOnClickListener(this);
        personCity.setOnClickListener(this);
        personGender.setOnClickListener(this);
        // tvRight is the save action. Its click reads the whole form in onClick.
        tvRight.setOnClickListener(this);
    }

    /*
 * 获取医生信息
 */
    private void doThread() {
        // The fields are filled only when the response's state code is good. Otherwise the form
        // keeps its hints, and a later save sends whatever the user typed plus null telephone and
        // avatar. A failed request only dismisses the loading dialog.
        CommonController.getInstance().doctor(mContext, "http://api.example/api/doctor/get?" + "access_token=" + cache.getAccess_token(), new RequestResultListener() {


            @Override
            public void onSuccess(String result) {
                L.e(result);
                dismissLoadingDialog();
                if(JsonUtil.parseStateCode(result)){
                    DoctorInfo doctorInfo = JsonUtil.parseDataObject(result, DoctorInfo.class);

                    name = doctorInfo.getRealname();
                    patientid = doctorInfo.getUserid();
                    if (doctorInfo.isGender()) {
                        personGender.setText("男");
                        sex_num = 1;
                    } else {
                        personGender.setText("女");
                        sex_num = 0;
                    }
                    personBirth.setText(doctorInfo.getBirthday());
                    personName.setText(doctorInfo.getRealname());
                    personEmail.setText(doctorInfo.getEmail());
                    personCompany.setText(doctorInfo.getCity());
                    personCity.setText(doctorInfo.getAddress());

                    telephone = doctorInfo.getTelephone();
                    avatar = doctorInfo.getAvatar();
                    // Stored as returned, so a save made without reopening the date dialog sends
                    // this same string back.
                    birth_yyyymmdd = doctorInfo.getBirthday();

                }
            }

            @Override
            public void onFailed() {
                L.e("doctor------->fail");
                dismissLoadingDialog();
            }
        });
    }

    /*
    * 修改信息
    * token
    * RealUserID 用户的唯一标识
    * Username 电话号码
    * realname 姓名
    * gender 性别
    * email
    * */
    private void doChange(String username , String realname , String gender , String email , String company,
            String birthday , String address) {

        // Arguments are positional: the phone number goes in both as username and again after the
        // six empty strings. Only a good state code shows success, opens HomeActivity and finishes
        // this screen. Any other state code shows a retry toast, and a failed request only logs.
        CommonController.getInstance().doctor_change(mContext,
                cache.getHG_BS_RealUserID(),
                username,
                realname,
                gender,
                email,
                birthday,
                "",
                "",
                "",
                "",
                "",
                "",
                username,
                address,
                company,
                avatar,
                cache.getAccess_token(),
                new RequestResultListener() {


            @Override
            public void onSuccess(String result) {
                L.e(result);
                if(JsonUtil.parseStateCode(result)){
                    Toast.makeText(mContext, "个人信息修改成功", Toast.LENGTH_SHORT).show();
                    // finish() removes this form from the back stack, so Back from the home screen
                    // does not return here.
                    Intent intent = new Intent(PersonActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Toast.makeText(mContext, "个人信息修改失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed() {
                L.e("doctor------->fail");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.person_gender:
                showSexChooseDialog();
                break;

            case R.id.person_city:
                cityPicker.show();
                break;

            case R.id.person_birth:
                        // A new dialog is built on each tap and preset with 1965, 1, 1. Its result
                        // arrives only through the listener set below.
                        ChangeBirthDialog changeBirthDialog = new ChangeBirthDialog(PersonActivity.this, "出生日期");

                        changeBirthDialog.setDate(1965,1,1);

                        changeBirthDialog.show();

                        changeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                            @Override
                            public void onClick(String year, String month, String day) {
                                // Pads month and day to two digits. For example, year "1990",
                                // month "3" and day "7" give 1990-03-07, while a month of "11" is
                                // kept as is.
                                String mm = Integer.parseInt(month) < 10 ? "0" + month : month;
                                String dd = Integer.parseInt(day) < 10 ? "0" + day : day;
                                birth_yyyymmdd = year + "-" + mm + "-" + dd;
                                personBirth.setText(birth_yyyymmdd);
                            }
                        });
            break;

            case R.id.tvRight:
                // The form is read at the moment of saving. City comes from the text view that the
                // picker fills.
                String strname = personName.getText().toString().trim();
                String strgender = personGender.getText().toString().trim();
                String stremail = personEmail.getText().toString().trim();
                String strcompany = personCompany.getText().toString().trim();
                String strcity = personCity.getText().toString().trim();

                // Gender is sent as the string "true" or "false". Any label other than exactly
                // "男", including an empty view, becomes "false".
                String gender = "男".equals(strgender) ? "true" : "false";

                // Email is optional: an empty field skips the check. A non-empty field must pass
                // StringUtil.isEmail; otherwise a toast is shown and this break leaves onClick
                // without saving.
                if (!TextUtils.isEmpty(stremail)) {
                    if (!StringUtil.isEmail(stremail)) {
                        tastyToast(mContext,"邮箱格式错误");
                        break;
                    }
                }

                // telephone is passed as the username. Until the fetch fills it, it is null.
                doChange(telephone, strname, gender, stremail, strcompany, birth_yyyymmdd, strcity);
                break;
            default:
                break;
        }

    }

    /**
     * 输入框提示信息大小
     */
    public void init() {
        // Each hint gets a 10dp AbsoluteSizeSpan over its whole length, so the hint draws smaller
        // than the typed text. The same pattern repeats for name, email and company.
        SpannableString name_ss = new SpannableString("支持4-30个中英文、数字、横线和减号");
        AbsoluteSizeSpan nameSpan = new AbsoluteSizeSpan(10, true);
        name_ss.setSpan(nameSpan, 0, name_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        personName.setHint(new SpannedString(name_ss));

        SpannableString email_ss = new SpannableString("请输入您接收报告的邮箱");
        AbsoluteSizeSpan emailSpan = new AbsoluteSizeSpan(10, true);
        email_ss.setSpan(emailSpan, 0, email_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        personEmail.setHint(new SpannedString(email_ss));

        SpannableString first_company = new SpannableString("请输入您工作单位的名称");
        AbsoluteSizeSpan companySpan = new AbsoluteSizeSpan(10, true);
        first_company.setSpan(companySpan, 0, first_company.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        personCompany.setHint(new SpannedString(first_company));


    }

    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonActivity.this);
        // The current sex_num is preselected. Picking an item updates sex_num and the label and
        // then closes the dialog; the label is what the save reads.
        builder.setSingleChoiceItems(sexArry, sex_num, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {

                sex_num = i;
                personGender.setText(sexArry[i]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void getCity(String city) {
        // Called by the city picker with the chosen text. Save reads it back from this view.
        personCity.setText(city);
    }


    @Override
    public void onBackPressed() {
        // While the city picker is open, Back closes only the picker and leaves the screen in
        // place.
        if (cityPicker.isShow()) {
            cityPicker.close();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideInput();
    }

}
