package com.calvatra.rongyibao.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Banner gallery of FragmentHome. A touch pauses the auto-advance timer; FragmentHome's watcher
 * thread resumes it.
 */
public class GuideGallery extends Gallery {
	private FragmentHome imageActivity;

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageActivity(FragmentHome imageActivity) {
		this.imageActivity = imageActivity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (imageActivity != null) {
			imageActivity.timeFlag = false;
			imageActivity.timeTaks.timeCondition = false;
		}
		return super.onTouchEvent(event);
	}
}
