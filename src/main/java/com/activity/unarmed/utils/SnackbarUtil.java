package com.activity.unarmed.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.unarmed.R;

/**
 * Builds Snackbars with colours applied. Text and background are raw ARGB colour ints, not colour
 * resource ids.
 */
public class SnackbarUtil {

    /**
     * Full-alpha ARGB values. They are public and non-final, so reassigning one changes every
     * Snackbar styled afterwards.
     */
    public static int white= 0xFFFFFFFF;
    public static int green= 0xFF4CAF50;
    public static int grey= 0xFF999999;
    public static int orange= 0xFFFFC107;
    public static int red= 0xFFF44336;
    public static int blue= 0xFF2195F3;

    /**
     * Type codes read by switchType. Any other value leaves the Snackbar's default colours.
     */
    public final static int Info = 1;
    public final static int Confirm = 2;
    public final static int Warning = 3;
    public final static int Alert = 4;

    /**
     * Make ShortSnackbar with custom text and background color
     */
    public static Snackbar ShortSnackbar(View v, String str, int Textcolor, int color){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_SHORT);
        setSnackbarColor(snack, Textcolor, color);
        return snack;
    }

    /**
     * Make indefinite Snackbar with custom text and background color
     */
    public static Snackbar FoeverSnackbar(View v, String str, int Textcolor, int color){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_INDEFINITE);
        setSnackbarColor(snack, Textcolor, color);
        return snack;
    }

    /**
     * Make LongSnackbar with custom text and background color
     */
    public static Snackbar LongSnackbar(View v, String str, int Textcolor, int color){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_LONG);
        setSnackbarColor(snack, Textcolor, color);
        return snack;
    }

    /**
     * Make Snackbar with the given duration and custom text and background color
     */
    public static Snackbar IndefiniteSnackbar(View v, String str, int duration, int Textcolor, int color){
        // LENGTH_INDEFINITE is replaced at once by setDuration. The Snackbar therefore lasts for
        // the given duration, which is a millisecond count or a Snackbar LENGTH_ constant.
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        setSnackbarColor(snack, Textcolor, color);
        return snack;
    }

    /**
     * Make ShortSnackbar colored by type
     */
    public static Snackbar ShortSnackbar(View v, String str, int type){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_SHORT);
        switchType(snack, type);
        return snack;
    }

    /**
     * Make LongSnackbar colored by type
     */
    public static Snackbar LongSnackbar(View v, String str, int type){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_LONG);
        switchType(snack, type);
        return snack;
    }

    /**
     * Make indefinite Snackbar colored by type
     */
    public static Snackbar FoeverSnackbar(View v, String str, int type){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_INDEFINITE);
        switchType(snack, type);
        return snack;
    }

    /**
     * Make Snackbar with the given duration colored by type
     */
    public static Snackbar IndefiniteSnackbar(View v, String str, int duration, int type){
        Snackbar snack = Snackbar.make(v, str, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        switchType(snack, type);
        return snack;
    }

    /**
     * Info, Confirm and Warning set only the background. Alert also sets the text colour, to
     * yellow over red.
     */
    private static void switchType(Snackbar snack, int type) {
        switch (type) {
            case Info:
                setSnackbarColor(snack, blue);
                break;
            case Confirm:
                setSnackbarColor(snack, green);
                break;
            case Warning:
                setSnackbarColor(snack, orange);
                break;
            case Alert:
                setSnackbarColor(snack, Color.YELLOW, red);
                break;
        }
    }

    /**
     * 设置Snackbar的背景颜色（自定义颜色）
     * color 颜色值
     */
    public static void setSnackbarColor(Snackbar snackbar, int color) {
        View snackbarView = snackbar.getView();
        if(snackbarView!=null){
            snackbarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置Snackbar的文字颜色(textColor)和背景颜色(backgroundColor)
     */
    public static void setSnackbarColor(Snackbar snackbar, int textColor, int backgroundColor) {
        View snackbarView = snackbar.getView();
        if(snackbarView!=null){
            snackbarView.setBackgroundColor(backgroundColor);
            ((TextView)snackbarView.findViewById(R.id.snackbar_text)).setTextColor(textColor);
        }
    }


    /**
     * 改变snackbar 中的控件
     * @param snackbar snackbar
     * @param layoutid 加入的布局文件
     * @param index 加入控件的位置
     * @param id1 1，2，3，4的 1 总合计的控件ID
     * @param sum 合计的数字
     * @param id2 1，2，3，4的 2 面积的控件ID
     * @param area 面积的数字
     * @param id3 1，2，3，4的 3 客流的人数id
     * @param people 客流人数的数字
     */
    public static void SnackbarAddView_chance(Snackbar snackbar, int layoutid, int index, int id1, String sum, int id2, String area, int id3, String people){
        //获取snackbar的布局
        View snackbarView = snackbar.getView();
        // Assumes getView() is a SnackbarLayout; any other view type throws ClassCastException.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        // Inflating with a null parent drops the XML root's layout params. The MATCH_PARENT
        // params built below are the ones applied.
        View addView = LayoutInflater.from(snackbarView.getContext()).inflate(layoutid, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        TextView textview1 = (TextView) addView.findViewById(id1);
        textview1.setText("合计" + " :  " + sum);
        TextView textview2 = (TextView) addView.findViewById(id2);
        textview2.setText("面积" + " :  " + area +"m²");
        TextView textview3 = (TextView) addView.findViewById(id3);
        textview3.setText("人数" + " :  " + people);
        //加入自定义的布局，位置为index
        snackbarLayout.addView(addView, index, layoutParams);
    }

}
