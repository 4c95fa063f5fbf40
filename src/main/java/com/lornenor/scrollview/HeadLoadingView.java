/*
 * A pull-to-refresh header that shows an arrow, a status text and a progress bar, and slides by
 * changing its own top margin. updateMargin shifts it by a delta, clamped so the margin never
 * drops below minus the header height. The four state methods set the text and visibility, and
 * flip the arrow with two 180-degree rotations. isRelase records whether the arrow is flipped, so
 * pullToRefresh plays the reverse rotation only after releaseToRefresh. updateMargin needs the
 * layout params to be MarginLayoutParams.
 */
package com.lornenor.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solraria.R;

@SuppressLint("NewApi")
public class HeadLoadingView extends FrameLayout implements ILoadingLayout{
    private ImageView mIndicatorView;
    private RotateAnimation mArrowAnim;
    private RotateAnimation mArrowReverseAnim;
    private ProgressBar progressBar;

    private TextView mStatusText;
    private int mTopMarginMin;
    /**
     * Length in milliseconds of both arrow rotations.
     */
    private int _Duration = 250;
    //状态标志位
    private boolean isRelase;

    public HeadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.head_layout, this);
        mStatusText = (TextView) findViewById(R.id.status_text);
        mIndicatorView= (ImageView) findViewById(R.id.indicator_view);
        progressBar= (ProgressBar) findViewById(R.id.head_progressBar);

        // 获取HeadView的高度，并设置Margin的最小值为负的高度。
        mTopMarginMin = -(int) getResources().getDimension(R.dimen.head_view_height);

        // 下拉箭头的准备动画
        final Interpolator _Interpolator = new LinearInterpolator();
        // Turns the arrow 0 to -180 degrees about its centre; fill-after holds the flipped pose
        // after it ends, so other states must clear it to reset the arrow.
        mArrowAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mArrowAnim.setInterpolator(_Interpolator);
        mArrowAnim.setDuration(_Duration);
        mArrowAnim.setFillAfter(true);

        // 反转动画
        mArrowReverseAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mArrowReverseAnim.setInterpolator(_Interpolator);
        mArrowReverseAnim.setDuration(_Duration);
        mArrowReverseAnim.setFillAfter(true);
    }

    public HeadLoadingView(Context context) {
        this(context, null);
    }

    /**
     * 根据偏移量更新顶部Margin，且不小于最小值.
     */
    public void updateMargin(int delta) {
        // A zero delta skips the layout pass entirely.
        if(delta != 0){
            ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // A positive delta moves the header up; e.g. min -60, margin -50, delta 20 gives -70,
            // which is clamped to -60. Negative deltas have no upper bound.
            localMarginLayoutParams.topMargin -= delta;
            if (localMarginLayoutParams.topMargin <= mTopMarginMin) {
                localMarginLayoutParams.topMargin = mTopMarginMin;
            }
            setLayoutParams(localMarginLayoutParams);
        }
    }

    @Override
    public void normal() {
        isRelase = false;
        mIndicatorView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        mStatusText.setText(R.string.pull_to_refresh);
        // Cancelling and clearing both animations drops the held fill-after rotation, so the arrow
        // returns to its unrotated pose.
        mArrowAnim.cancel();
        mArrowReverseAnim.cancel();
        mIndicatorView.clearAnimation();
    }

    @Override
    public void pullToRefresh() {
        // 由松开刷新状态，转变为下拉刷新状态
        mStatusText.setText(R.string.pull_to_refresh);
        progressBar.setVisibility(View.GONE);
        mArrowAnim.cancel();
        mArrowReverseAnim.cancel();
        mIndicatorView.clearAnimation();
        // Reverse only if the arrow was flipped; otherwise it is already unrotated.
        if (isRelase) {
            mIndicatorView.startAnimation(mArrowReverseAnim);
        }
        isRelase = false;
    }

    @Override
    public void releaseToRefresh() {
        isRelase = true;
        // 由下拉刷新状态，变为松开刷新状态
        mIndicatorView.setVisibility(View.VISIBLE);
        mStatusText.setText(R.string.release_to_refresh);
        // Stop any running reverse rotation before flipping, so the forward one starts from the
        // unrotated pose.
        mArrowReverseAnim.cancel();
        mIndicatorView.clearAnimation();
        mIndicatorView.startAnimation(mArrowAnim);
    }

    @Override
    public void refreshing() {
        isRelase = false;
        // 刷新状态
        mStatusText.setText(R.string.refreshing);
        mArrowAnim.cancel();
        mArrowReverseAnim.cancel();
        mIndicatorView.clearAnimation();
        // While refreshing, the progress bar replaces the arrow.
        mIndicatorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
