/*
 * Shows a scrollable prompt text carried by a ZcxVo passed in the intent under "qdZcxVo". A
 * checkbox sets the object's flag to "1" when checked and restores the received flag when
 * unchecked. QrClick stores the current flag in shared preferences, keyed by the object's id. It
 * then returns the object and the original flag to the caller with result code 20.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.Util.FileUtil;
import com.talralio.Common.Util.MobileCommonUtil;

public class CustomDialogActivity extends BaseActivity {

	private TextView tsxxnr_txt;
	private CheckBox txCheck;
	private LinearLayout layout;
	private float density;
	private ZcxVo zcxvo;
	/**
	 * Holds the flag as received from the intent. It is used to restore the object's flag on
	 * uncheck and is returned unchanged as "Tsxxbs".
	 */
	private String tsxxbs = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customdialog_layout);
		initControl();
		// Must precede initData and the listener, because both read zcxvo.
		reciveData();
		initData();
		txCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					zcxvo.setTsxxbs("1");
				}else {
					zcxvo.setTsxxbs(tsxxbs);
				}
				
			}
		});
	}

	private void initData() {
		String zcxxc="";
		if (zcxvo.getTsxxnr()!=null&&!"".equals(zcxvo.getTsxxnr())) {
			// Each "|||" separator becomes a blank line; for example, "a|||b" turns into "a\n\nb".
			zcxxc=zcxvo.getTsxxnr().replace("|||", "\n\n");
		}
		tsxxnr_txt.setText(zcxxc);
	}

	private void reciveData() {
		zcxvo = (ZcxVo) getIntent().getSerializableExtra("qdZcxVo");
		tsxxbs = zcxvo.getTsxxbs();
	}

	private void initControl() {
		tsxxnr_txt = (TextView) this.findViewById(R.id.tsxxnr_txt);
		txCheck = (CheckBox) this.findViewById(R.id.sfjztsxx_check);
		layout = (LinearLayout) this.findViewById(R.id.custom_layout);
		density = MobileCommonUtil.getDisplayDensity(this);
		// 根据屏幕调整更新框的大小
		layout.setMinimumHeight((int) (350 * density));
		layout.setMinimumWidth((int) (300 * density));
		// Lets long prompt text scroll inside the fixed-size layout.
		tsxxnr_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	public void QrClick(View v) {
		// Saves the possibly changed flag, while the "Tsxxbs" extra below still carries the
		// original value.
		FileUtil.setTsxxBsSharedPrefence(String.valueOf(zcxvo.getId()), zcxvo.getTsxxbs());
		Intent data = new Intent();  
        data.putExtra("qdZcxVo", zcxvo);  
        data.putExtra("Tsxxbs", tsxxbs);  
        setResult(20, data);  
        finish();
   }
}
