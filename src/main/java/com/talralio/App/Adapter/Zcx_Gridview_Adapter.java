/*
 * Supplies the cells of one nested grid: each cell shows a ZcxVo name and an image decoded from
 * its byte data by MobileCommonUtil. A null list counts as empty, and images get a minimum size
 * scaled by the display density read once in the constructor.
 */
package com.talralio.App.Adapter;

import MelroVo.Android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.Util.MobileCommonUtil;

import java.util.List;

public class Zcx_Gridview_Adapter extends BaseAdapter {
	private List<ZcxVo> mData;
	private LayoutInflater inflater;
	private float density;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文环境
	 * @param mData
	 *            数据
	 */
	public Zcx_Gridview_Adapter(Context context, List<ZcxVo> mData) {
		this.mData = mData;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Read once so every getView call can turn the 45-unit minimum into pixels without asking
		// again.
		this.density = 
			    MobileCommonUtil.getDisplayDensity(context);
		
	}
	
	public int getCount() {
		// 子项列表可能为空
		return mData == null ? 0 : mData.size();
	}
	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled cell reuses the holder stored in its tag, so findViewById runs only when a
		// cell is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.zcx_gridview_adapter, null);

			holder.zcxmc_txt = (TextView) convertView
					.findViewById(R.id.zcxtb_mc);

			holder.zcximage = (ImageView) convertView
					.findViewById(R.id.zcxtb_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.zcxmc_txt.setText(mData.get(position).getRjmc());
		// The drawable is rebuilt from bytes on every bind; no decoded image is cached.
		holder.zcximage.setImageDrawable(MobileCommonUtil
				.getDrawableByByte(mData.get(position).getImageByte()));
		// Scales 45 by density and truncates, for example density 1.5 gives 67 pixels and density
		// 2.0 gives 90.
		holder.zcximage.setMinimumHeight((int)
				(density * 45.0F));
		holder.zcximage.setMinimumWidth((int)(density * 45.0F));
		return convertView;
	}
	
	public static class ViewHolder {
		public ImageView zcximage;
		public TextView zcxmc_txt;
	}

}
