// Stand-in for the unserved MNImageBrowser library: only the members the app calls.
package com.maning.imagebrowserlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

/**
 * Full-screen browser: one page per picture of the static config {@link #v}, a "n/N" indicator,
 * a tap on a picture closes it.
 */
public class MNImageBrowserActivity extends FragmentActivity {
    public static ImageBrowserConfig v;
    public ViewPager viewPager;
    public TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageBrowserConfig config = v;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        root.addView(viewPager);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        if (config == null || config.imageList == null) {
            finish();
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page here is a plain ImageView with no pinch zoom, while MNImageBrowser
                // shows its pictures in zoomable views.
                ImageView imageView = new ImageView(MNImageBrowserActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setTag(position);
                imageView.setOnClickListener(view -> finish());
                container.addView(imageView, -1, -1);
                // This stub always passes null as the progress view, unlike MNImageBrowser, which
                // hands the engine its own loading view, so an engine must cope with null here.
                config.imageEngine.loadImage(MNImageBrowserActivity.this, config.imageList.get(position), imageView, null);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + config.imageList.size());
                if (config.onPageChangeListener != null) {
                    config.onPageChangeListener.onPageSelected(MNImageBrowserActivity.this,
                            (ImageView) viewPager.findViewWithTag(position), position, config.imageList.get(position));
                }
            }
        });
        viewPager.setCurrentItem(config.currentPosition, false);
        indicator.setText((config.currentPosition + 1) + "/" + config.imageList.size());
    }
}
