/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): how the picker draws an image file
 * into a grid cell; the app supplies it.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
