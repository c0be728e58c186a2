package com.obmelio.managersclub.rhdui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmelio.managersclub.rhdbeans.RhdRecommendEntity;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one NetworkImageView per recommend entity up front (two each when there are exactly two,
 * so neighbouring pages never share a view) and reuses them for every pager
 * position.
 */
public class RecommendPagerAdapter extends PagerAdapter {
    final RhdPiazzaFragment fragment;
    private List<RhdRecommendEntity> recommendList;
    private List<NetworkImageView> images = new ArrayList<>();

    public RecommendPagerAdapter(RhdPiazzaFragment fragment, List list) {
        this.fragment = fragment;
        this.recommendList = list;
        images.clear();
        // A null list leaves no images, and instantiateItem then returns null.
        if (recommendList != null) {
            NetworkImageView image;
            for (int i = 0; i < (recommendList.size() == 2 ? 4 : recommendList.size()); i++) {
                image = new NetworkImageView(fragment.getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setLayoutParams(params);
                images.add(image);
            }
        }
    }
    public int getImageCount() {
        return recommendList != null ? recommendList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The view is not removed here. instantiateItem detaches a reused view from its old parent
        // instead.
        LogUtils.print("destroyItem::position---" + position);
    }
    // a single image does not loop, otherwise the pager scrolls endlessly
    @Override
    public int getCount() {
        if (images != null && images.size() == 1) {
            return images.size();
        } else {
            // With zero or several images the count is effectively endless, so the ever-growing
            // auto-advance item stays in range. Positions wrap by modulo below.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.print("instantiateItem::position---" + position);
        int size = images.size();
        if (size <= 0) {
            return null;
        }
        // Example: 3 images, position 7 gives index 1.
        int index = position % size;
        if (index < 0) {
            index = size + position;
        }
        NetworkImageView view = images.get(index);

        ViewParent parent = view.getParent();
        // A reused view may still be attached from an earlier position, and adding a view that has
        // a parent throws.
        if (parent != null) {
            ((ViewPager) parent).removeView(view);
        }
        container.addView(view);

        if (recommendList != null) {
            // Images are built from this list in the constructor, repeating it when it has two entries.
            RhdRecommendEntity recommend = recommendList.get(index % recommendList.size());
            view.setImageUrl(recommend.getImgUrl(), ImageCacheManager.getInstance().getRequestQueue());
            // A new listener binds the entity for this index each time the view is placed.
            view.setOnClickListener(new RecommendClickListener(this, recommend));
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
