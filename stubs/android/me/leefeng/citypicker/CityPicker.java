/*
 * Stand-in for the CityPicker library (me.leefeng.citypicker 1.0), with only the calls the app
 * makes: a dialog with two wheels, a province (or municipality) and one of its cities (or
 * districts) from a short built-in list; 确定 hands "省 市" to the listener.
 */
package me.leefeng.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

public class CityPicker {
    /** Each row: the province, then its cities. */
    private static final String[][] PLACES = {
            {"北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海市", "黄浦区", "徐汇区", "浦东新区"},
            {"广东省", "广州市", "深圳市", "珠海市", "佛山市"},
            {"浙江省", "杭州市", "宁波市", "温州市"},
            {"江苏省", "南京市", "苏州市", "无锡市"},
            {"四川省", "成都市", "绵阳市"},
            {"湖北省", "武汉市", "宜昌市"},
    };
    private final AlertDialog dialog;

    public CityPicker(Activity activity, final CityPickerListener listener) {
        final NumberPicker province = new NumberPicker(activity);
        final NumberPicker city = new NumberPicker(activity);
        String[] provinces = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            provinces[i] = PLACES[i][0];
        }
        province.setMaxValue(provinces.length - 1);
        province.setDisplayedValues(provinces);
        showCities(city, 0);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(city, newVal);
            }
        });
        LinearLayout wheels = new LinearLayout(activity);
        wheels.addView(province, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(city, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dialog = new AlertDialog.Builder(activity).setTitle("选择城市").setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String[] place = PLACES[province.getValue()];
                        listener.getCity(place[0] + " " + place[1 + city.getValue()]);
                    }
                }).create();
    }

    private static void showCities(NumberPicker city, int province) {
        String[] cities = Arrays.copyOfRange(PLACES[province], 1, PLACES[province].length);
        city.setDisplayedValues(null);
        city.setValue(0);
        city.setMaxValue(cities.length - 1);
        city.setDisplayedValues(cities);
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }
}
