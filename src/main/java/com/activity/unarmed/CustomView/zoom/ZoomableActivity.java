/*
 * Opens a pager over the image URLs passed in through goToPage, starting at the given index. Each
 * page is a new ImageView that Glide fills and that carries its own pinch detector. While a page
 * is zoomed or touched with two fingers, the ImageView keeps the touch from the ViewPager;
 * otherwise the touch passes through so that swiping changes the page.
 */
package com.activity.unarmed.CustomView.zoom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activity.unarmed.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pictures: swipe between them, pinch to zoom one (up to four times).
 */
public class ZoomableActivity extends AppCompatActivity {

    public static void goToPage(Context context, ArrayList<String> urls, int index) {
        // The extra keys "urls" and "index" must match those read in onCreate.
        context.startActivity(new Intent(context, ZoomableActivity.class).putStringArrayListExtra("urls", urls).putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomable);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager pager = (ViewPager) findViewById(R.id.zoom_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = zoomable();
                // Glide loads asynchronously, so the page is added before its picture arrives.
                Glide.with(ZoomableActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Defaults to the first page when no index was passed.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    private ImageView zoomable() {
        final ImageView image = new ImageView(this);
        final ScaleGestureDetector pinch = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is the running product of per-event factors, clamped to 1–4; at 2× a
                // factor of 3 would give 6, which is cut to 4.
                float scale = Math.max(1f, Math.min(image.getScaleX() * detector.getScaleFactor(), 4f));
                // Pivoting on the gesture focus keeps the point between the fingers in place.
                image.setPivotX(detector.getFocusX());
                image.setPivotY(detector.getFocusY());
                image.setScaleX(scale);
                image.setScaleY(scale);
                return true;
            }
        });
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pinch.onTouchEvent(event);
                boolean zooming = event.getPointerCount() > 1 || image.getScaleX() > 1f;
                // Once a picture is zoomed, the pager cannot take the gesture, so swiping stays
                // blocked until the picture is pinched back to 1×.
                v.getParent().requestDisallowInterceptTouchEvent(zooming);
                // Returning false for one-finger touches at 1× leaves the event to the pager.
                return zooming;
            }
        });
        return image;
    }
}
