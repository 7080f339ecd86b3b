/*
 * A custom title bar that inflates its own layout into itself, lets callers set the title and back
 * text, and passes taps on the back text to one registered listener. Inflation has to finish
 * before initControl runs, because initControl looks up children of that layout.
 */
package com.talralio.Common.View;

import MelroVo.Android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talralio.Common.Listener.CommBarListener;

public class CommonBarView extends FrameLayout implements View.OnClickListener {
	private TextView fh_txt,title_txt;
	private CommBarListener listener;
	public CommonBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mInflater.inflate(R.layout.commonbarview_layout, this);
			initControl();
		} catch (Exception e) {
			throw new IllegalStateException(String.valueOf(e.getLocalizedMessage()), e);
		}
	}
	private void initControl() {
		fh_txt=(TextView)findViewById(R.id.titlebar_btn_back);
		title_txt=(TextView)findViewById(R.id.titlebar_title);
		fh_txt.setOnClickListener(this);
	}
	public void setListener(CommBarListener listener) {
		this.listener = listener;
	}
	public void setTitleContent(CharSequence txt){
		title_txt.setText(txt);
	}
	public void setBackContent(CharSequence txt){
		fh_txt.setText(txt);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_btn_back:
			// Only the back view has this class as its click handler, so this case is the one that
			// fires.
			listener.fhClick();
			break;
		default:
			break;
		}
	}
}
