/*
 * Full-screen image viewer: initData sets a shared-element transition name on the pager, reads a
 * list of image URLs and a start index from the launching intent, then builds a horizontally
 * swiping pager with a dot indicator. The adapter creates one zoomable PhotoView per URL and reads
 * the imageUrls field directly, so the intent must be read before the adapter is set. Tapping any
 * page closes the activity through the transition.
 */
package com.company.android.library.widget.imagebrowser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.company.android.base.core.BaseActivity;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.library.R;
import com.company.android.library.R2;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowserActivity extends BaseActivity {

    @BindView(R2.id.view_pager)
    public UltraViewPager viewPager;

    public int imageIndex = 0;
    public List<String> imageUrls = new ArrayList<>();
    public ImageAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: setupViewPager sizes the adapter from imageUrls and jumps to
        // imageIndex, so both must already hold the intent values.
        setupTransition();
        readIntentExtras();
        setupViewPager();
    }

    /**
     * 设置界面转场动画
     */
    public final void setupTransition() {
        // The name must match the shared element name the launching screen uses for the same
        // string resource, or the enter and return animations will not pair the two views.
        ViewCompat.setTransitionName(
                viewPager, activity.getString(R.string.transition_image_browser));
        TransitionManager.beginDelayedTransition(viewPager);
    }

    /**
     * 获取Intent传递过来的参数
     */
    public final void readIntentExtras() {
        // getStringArrayListExtra returns null when the extra is absent, replacing the empty
        // default list; a missing index falls back to 0, the first image.
        imageUrls = getIntent().getStringArrayListExtra("EXTRA_IMAGE_LIST");
        imageIndex = getIntent().getIntExtra("EXTRA_IMAGE_INDEX", 0);
    }

    /**
     * 设置图片轮询控件
     */
    public final void setupViewPager() {
        //横向滑动
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        // Converted from dp so spacing keeps its physical size on every density; for example 16 dp
        // is 32 px at a density of 2.0.
        int pointMarginLeft = DensityUtils.dp2px(this, 16f);
        int pointMarginBottom = DensityUtils.dp2px(this, 8f);

        //初始化ViewPager
        viewPager.initIndicator();
        //indicator
        viewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(Color.DKGRAY)
                .setRadius(DensityUtils.dp2px(this, 3f))
                .setIndicatorPadding(pointMarginBottom)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .setMargin(pointMarginLeft, pointMarginLeft,
                        pointMarginLeft, pointMarginLeft)
                .build();

        //设置Adapter
        adapter = new ImageAdapter();
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the pager has pages to move to; an index of 2 opens on the
        // third URL.
        viewPager.setCurrentItem(imageIndex);
    }

    public class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per URL; the list is read on each call, so it must not be null once the
            // adapter is attached.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(activity);
            //TODO 替换默认占位符
            Glide.with(activity)
                    .load(imageUrls.get(position))
                    .placeholder(R.drawable.imageloader_ic_placeholder)
                    .error(R.drawable.imageloader_ic_placeholder)
                    .into(photoView);
            // 点击事件
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                // finishAfterTransition plays the reverse shared-element transition before closing
                // where the platform supports it, otherwise it simply finishes.
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // 点击任意位置返回
                    ActivityCompat.finishAfterTransition(activity);
                }
            });
            // 长按事件
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning false leaves the long press unconsumed.
                @Override
                public boolean onLongClick(View v) {
                    //TODO 可在此处添加长按功能，例如保存到本地或work等
                    return false;
                }
            });
            container.addView(photoView);
            // Returning the view makes it the key later passed to isViewFromObject and
            // destroyItem.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Undoes the addView from instantiateItem for a page the pager drops.
            container.removeView(view);
        }
    }
}
