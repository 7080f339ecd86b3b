/*
 * ListView that is created from layout XML only and has no behaviour of its own.
 */
package com.talralio.Common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CommonListView extends ListView {

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
