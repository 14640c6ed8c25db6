/*
 * Shows a list of image URLs from the launch intent in a swipeable full-screen pager, starting at
 * a given page. getLaunchIntent packs the list and start index under the keys that init reads
 * back. The pager adapter builds one tappable ImageView per page, and a page-change listener keeps
 * the indicator text in step with the current page.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.tengen.R;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

import java.util.ArrayList;

/**
 * Full-screen image pager with a "n/total" indicator; tapping an image closes it.
 */
public class ShowImageActivity extends BaseActivity {
    private static final String URLS = "urls";
    private static final String POSITION = "position";

    private ArrayList<String> urls;
    private TextView tvIndicator;

    /**
     * A null list is read back in init as an empty one.
     */
    public static Intent getLaunchIntent(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(POSITION, position);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_show_image;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra(URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Clamps the start page into the list: 5 with three URLs becomes 2. With no URLs, min
        // gives -1, so max makes it 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(POSITION, 0), urls.size() - 1));
        ViewPager viewPager = findViewById(R.id.vp_image);
        tvIndicator = findViewById(R.id.tv_indicator);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(position);
        // Sets the indicator for the first page directly, since the listener only covers later
        // page changes.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Position 0 of three reads 1/3; an empty list shows nothing.
        tvIndicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that closes the activity on tap. The view is also the
            // key object, which isViewFromObject matches by identity.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // If loading fails, Glide shows the empty_image drawable instead.
            Glide.with(ShowImageActivity.this).load(urls.get(position)).error(R.mipmap.empty_image).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
