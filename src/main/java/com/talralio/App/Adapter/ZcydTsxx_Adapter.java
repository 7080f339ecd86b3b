/*
 * List adapter over ZcxVo items: each row shows the item's getRjmc() in the zcydtsxx_sj text view,
 * and an item's id is its position.
 */
package com.talralio.App.Adapter;

import MelroVo.Android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talralio.App.Entity.inner.ZcxVo;

import java.util.List;

/**
 * 政策规定列表适配器
 */
public class ZcydTsxx_Adapter extends BaseAdapter {
	private List<ZcxVo> mData;
	private LayoutInflater inflater;

	public ZcydTsxx_Adapter(Context context, List<ZcxVo> mData) {
		this.mData = mData;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list counts as empty.
		return mData == null ? 0 : mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; otherwise the old row is
			// reused and its text overwritten.
			convertView = inflater.inflate(R.layout.zcydtsxx_adapter, parent, false);
		}
		((TextView) convertView.findViewById(R.id.zcydtsxx_sj)).setText(mData.get(position).getRjmc());
		return convertView;
	}
}
