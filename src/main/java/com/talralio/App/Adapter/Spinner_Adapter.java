/*
 * Feeds a Spinner from a list of dm_gy_sfzjlx items, each row showing the item's getSfzjlxmc().
 * BaseAdapter's getDropDownView falls back to getView, so the open list uses the same row layout.
 */
package com.talralio.App.Adapter;

import MelroVo.Android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talralio.App.Entity.inner.dm_gy_sfzjlx;

import java.util.List;

/**
 * 证件类型下拉列表适配器
 */
public class Spinner_Adapter extends BaseAdapter {
	private List<dm_gy_sfzjlx> mData;
	private LayoutInflater inflater;

	public Spinner_Adapter(Context context, List<dm_gy_sfzjlx> mData) {
		this.mData = mData;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list counts as empty, so no rows are requested and getItem is not reached.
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
			// A recycled row is reused; passing parent with false takes its layout params without
			// attaching the view.
			convertView = inflater.inflate(R.layout.zjlx_spinner_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.zjlx_spinner_item)).setText(mData.get(position).getSfzjlxmc());
		return convertView;
	}
}
