/*
 * Lists the entries of the ZcxcxRes passed in the "BtZcxRes" extra under the "政策规定" title, and
 * opens a web view for the entry tapped. onCreate binds the views, then reads the extra, then
 * flattens each BtVo's ZcxbbList into dataList, keeping only entries with a non-empty Zcyddz. A
 * tap uses the clicked position to pick the entry and passes its address and Rjmc to
 * WebViewActivity.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talralio.App.Adapter.ZcydTsxx_Adapter;
import com.talralio.App.Entity.Response.ZcxcxRes;
import com.talralio.App.Entity.inner.BtVo;
import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.Listener.CommBarListener;
import com.talralio.Common.View.CommonBarView;
import com.talralio.Common.View.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策规定列表
 */
public class ZcydTsxxActivity extends BaseActivity implements CommBarListener{
	
	/** 标题栏*/
	private CommonBarView comView ;
	/** 自定义listview*/
	private CommonListView listview;
	/** 列表适配器*/
	private ZcydTsxx_Adapter adapter;
	/**
	 * Holds only entries with a non-empty address, in response order, so adapter positions index
	 * straight into it.
	 */
	private List<ZcxVo> dataList = new ArrayList<ZcxVo>();
	/** 政策查询响应*/
	private ZcxcxRes zcxRes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zcydtsxx_layout);
		// initData needs both listview and zcxRes, so these two calls must run before it.
		initControl();
		reciveData();
		initData();
	}
	
	private void initData(){
		// A missing or empty response leaves the list empty, but the adapter and click listener
		// are still set.
		if(this.zcxRes != null && this.zcxRes.getBtList() != null && this.zcxRes.getBtList().size() > 0){
			// 最外层循环
			for(BtVo bvo : this.zcxRes.getBtList()){
				if(bvo.getZcxbbList() != null && bvo.getZcxbbList().size() > 0){
					// 最里层循环
					for(ZcxVo vo : bvo.getZcxbbList()){
						if(vo.getZcyddz() != null && !"".equals(vo.getZcyddz())){
							this.dataList.add(vo);
						}
					}
				}
			}
		}
		this.adapter = new ZcydTsxx_Adapter(this, dataList);
		this.listview.setAdapter(adapter);
		this.listview.setOnItemClickListener(new OnItemClickImpl());
	}
   
	/** 获取前个界面传递的参数*/
	private void reciveData(){
		// Null when the extra is absent, which initData treats as no data.
		this.zcxRes = (ZcxcxRes) this.getIntent().getSerializableExtra("BtZcxRes");
	}
	
	/**
	 * 打开webview进行页面的交互
	 */
	private void StartWebviewActivity(String wzUrl,String dlbz,String rjmc) {
		// The cookie is passed as an empty string, and sfxydl carries the flag given by the
		// caller.
		Intent intent = new Intent();
		intent.setClass(ZcydTsxxActivity.this, WebViewActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("cookie", "");  
		mBundle.putString("runUrl", wzUrl);
		mBundle.putString("sfxydl", dlbz);
		mBundle.putString("Rjmc", rjmc);
		intent.putExtras(mBundle);
		startActivity(intent);
	}
	/** 初始化控件*/
	private void initControl(){
		this.listview = (CommonListView) this.findViewById(R.id.zcydtsxx_listview);
		this.comView = (CommonBarView) this.findViewById(R.id.zcyd_titlebar);
		this.comView.setListener(this);
		this.comView.setTitleContent("政策规定");
	}
	/** 标题栏返回键监听事件*/
	@Override
	public void fhClick() {
		this.finish();
	}
	

	/**
	 * 列表条目点击事件实现
	 */
	private class OnItemClickImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if(dataList.size()>0){
				// arg2 is the clicked position. Example: a tap on the second kept entry gives arg2
				// = 1 and opens that entry's Zcyddz.
				StartWebviewActivity(dataList.get(arg2).getZcyddz(),"1",dataList.get(arg2).getRjmc());
			}
		}
	}
	
}
