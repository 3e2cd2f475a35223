/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): only the crop frame shapes, which
 * ImagePicker takes as a setting.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
