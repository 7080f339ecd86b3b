/*
 * Grid that asks for its full content height, so inside a scrolling list every item shows instead
 * of the grid scrolling on its own.
 */
package com.talralio.Common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a list row: it takes its full height, so every item of the row shows.
 */
public class CommonGridView extends GridView {

	public CommonGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size within the bits MeasureSpec reserves for it, and AT_MOST with
		// that bound lets the grid take as much height as its rows need.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
