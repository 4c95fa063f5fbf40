/*
 * Shows a swipeable introduction made of the images in pics, one ViewPager page each. Page changes
 * update the indicator dots in ll, and dragging past the last page opens ChooseAttationContent and
 * closes the guide.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caldemex.R;
import com.caldemex.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private ViewPager vp;
	private ViewPagerAdapter vpAdapter;
	private List<View> views;
	private LayoutInflater inflate;

	private int currentIndex;
	private LinearLayout ll;
	/**
	 * Page count and order come from this array; setCurView and onPageScrollStateChanged both use
	 * its length.
	 */
	private static final int pics[] = { R.drawable.start1, R.drawable.start2,
			R.drawable.start3, R.drawable.start4 };

	private int lastSlideCount = 0;

	@Override
	@SuppressLint("InflateParams")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);

		views = new ArrayList<View>();

		inflate = getLayoutInflater();
		ll = (LinearLayout) findViewById(R.id.ll);

		for (int i = 0; i < pics.length; i++) {
			RelativeLayout relative = (RelativeLayout) inflate.inflate(
					R.layout.guide_item, null);
			relative.setBackgroundResource(pics[i]);
			relative.setTag(i);

			ImageView view = (ImageView) relative.findViewById(R.id.imageView1);
			views.add(relative);
		}

		vp = (ViewPager) findViewById(R.id.viewpager);
		vp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		vpAdapter = new ViewPagerAdapter(views);
		vp.setAdapter(vpAdapter);
		vp.setOnPageChangeListener(this);
	}

	private void setCurView(int position) {
		// Positions outside the page range are ignored; otherwise the dot at the matching index in
		// ll gets the focused image and every other dot the plain one, which needs each child of
		// ll to be an ImageView.
		if (position < 0 || position >= pics.length) {
			return;
		}
		for (int i = 0; i < ll.getChildCount(); i++) {
			ImageView imageView = (ImageView) ll.getChildAt(i);
			if (i == position) {// 挨个判断是否是当前的页面，来设置广点点的变化
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_focus_select));
			} else {
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_focus));
			}
		}

		vp.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// leave the guide when the last page is dragged past a second time
		if (currentIndex == pics.length - 1) {
			// State 0 is ViewPager's idle state. The swipe that lands on the last page settles
			// with lastSlideCount at 0 and only raises it to 1; the next drag there settles with
			// 1, passes the post-increment check and leaves.
			if (arg0 == 0 && (lastSlideCount++) > 0) {
				openActivity(ChooseAttationContent.class);
				finish();
			}
		} else {
			// Moving off the last page resets the count, so coming back needs two settles again.
			lastSlideCount = 0;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// currentIndex is set here, before the idle state arrives, so the settle check sees the
		// new page.
		currentIndex = position;
		setCurView(position);
	}

	@Override
	protected boolean back() {
		finish();
		return true;
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {

	}

}
