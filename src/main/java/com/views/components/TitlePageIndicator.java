/*
 * Draws three page titles of an attached ViewPager in thirds of its width above a footer line, and
 * moves the pager one page when the left or right third is tapped. setViewPager must come first
 * for anything to draw or react; it makes this view the pager's page listener, so other code
 * listens through setOnPageChangeListener, which receives every event forwarded. mCurrentPage
 * changes only in setViewPager and onPageSelected, and each change redraws.
 */
package com.views.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.motorola.container40.telcel.R;

/**
 * Shows the page titles of a ViewPager: the current one in the middle over the footer's
 * underline, its neighbours at the sides. A tap on a neighbour's side moves one page that way.
 * It is the pager's page listener and hands every page event on to its own listener.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

	/**
	 * Number of equal horizontal slots; it also multiplies the footer line height to make the
	 * highlight under the middle title three lines tall.
	 */
	private static final int SIDES = 3;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFooter = new Paint();
	private int mTextColor = Color.GRAY;
	private int mSelectedColor = Color.BLACK;
	private int mFooterColor = Color.BLACK;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaintText.setTextAlign(Paint.Align.CENTER);
		mPaintText.setTextSize(getResources().getDimension(R.dimen.default_title_indicator_text_size));
		mPaintFooter.setStrokeWidth(getResources().getDimension(R.dimen.default_title_indicator_footer_line_height));
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mViewPager.setOnPageChangeListener(this);
		// Read from the pager now, since a page chosen before attaching sends no onPageSelected
		// here.
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
	}

	public void setFooterColor(int footerColor) {
		mFooterColor = footerColor;
		invalidate();
	}

	public void setTextColor(int textColor) {
		mTextColor = textColor;
		invalidate();
	}

	public void setSelectedColor(int selectedColor) {
		mSelectedColor = selectedColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		float side = getWidth() / (float) SIDES;
		float lineHeight = mPaintFooter.getStrokeWidth();
		float baseline = (getHeight() + mPaintText.getTextSize()) / 2 - lineHeight;
		// The previous, current and next titles fill the left, middle and right thirds.
		for (int page = mCurrentPage - 1; page <= mCurrentPage + 1; page++) {
			// Skips the missing neighbour on the first and last pages, leaving that third empty.
			if (page >= 0 && page < adapter.getCount()) {
				mPaintText.setColor(page == mCurrentPage ? mSelectedColor : mTextColor);
				// With width 300 each third is 100 wide, so previous, current and next titles
				// centre at x 50, 150 and 250.
				canvas.drawText(String.valueOf(adapter.getPageTitle(page)),
						side * (page - mCurrentPage + 1) + side / 2, baseline, mPaintText);
			}
		}
		mPaintFooter.setColor(mFooterColor);
		// Full-width underline, one stroke width tall, along the bottom edge.
		canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), mPaintFooter);
		// Taller block under the middle third only, marking the current title.
		canvas.drawRect(side, getHeight() - SIDES * lineHeight, 2 * side, getHeight(), mPaintFooter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			// Without a pager or adapter touches are not consumed.
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float side = getWidth() / (float) SIDES;
			// Only the release counts and the middle third does nothing; the first and last pages
			// ignore a tap past their edge.
			if (event.getX() < side && mCurrentPage > 0) {
				setCurrentItem(mCurrentPage - 1);
			} else if (event.getX() > 2 * side && mCurrentPage < mViewPager.getAdapter().getCount() - 1) {
				setCurrentItem(mCurrentPage + 1);
			}
		}
		return true;
	}

	public void onPageSelected(int position) {
		// Updated before forwarding, so the next draw shows the new page.
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	/**
	 * Scrolling does not move the titles; only a selection redraws them.
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
