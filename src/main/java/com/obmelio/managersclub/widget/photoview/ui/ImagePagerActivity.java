/*
 * Reads the URL list from the intent and serves one ImageDetailFragment per URL through a
 * FragmentStatePagerAdapter. The indicator text is kept in step with the selected page, both at
 * start and on each page change.
 */
package com.obmelio.managersclub.widget.photoview.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obmelio.managersclub.R;

import java.util.ArrayList;

/**
 * Full-screen pictures, one page per URL of the "image_urls" extra, starting at "image_index".
 * The indicator shows the page number over the count, e.g. "2/5".
 */
public class ImagePagerActivity extends FragmentActivity {
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private ViewPager pager;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// A missing extra gives an empty pager and a blank indicator.
		final ArrayList<String> imageUrls = urls != null ? urls : new ArrayList<String>();
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// A new fragment per page; the state adapter drops off-screen fragments and keeps
				// only their saved state.
				return ImageDetailFragment.newInstance(imageUrls.get(position));
			}

			@Override
			public int getCount() {
				return imageUrls.size();
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position, imageUrls.size());
			}
		});
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		pager.setCurrentItem(index);
		// The listener only reports changes, so the starting page is shown here. Reading
		// getCurrentItem rather than index shows the page the pager settled on, which ViewPager
		// keeps within 0..count-1.
		showIndicator(pager.getCurrentItem(), imageUrls.size());
	}

	private void showIndicator(int position, int count) {
		// Positions start at 0, so position 0 of 3 reads "1/3".
		indicator.setText(count == 0 ? "" : (position + 1) + "/" + count);
	}
}
