/*
 * Fills a list in which each row shows a BtVo title above a nested CommonGridView of that row's
 * ZcxVo entries. On each bind, getView sorts the row's entries in place by getXssx, gives the
 * inner grid a new Zcx_Gridview_Adapter and routes inner clicks to GridViewItemListener with both
 * the row index and the item index.
 */
package com.talralio.App.Adapter;

import MelroVo.Android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.App.CustomInterface.GridViewItemListener;
import com.talralio.App.Entity.inner.BtVo;
import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.View.CommonGridView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 平台主菜单适配器
 * 
 */
public class PlatFormMainAdapter extends BaseAdapter {
	private Context context;
	private List<BtVo> mData;
	private LayoutInflater inflater;
	private GridViewItemListener mListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文环境
	 * @param mData
	 *            数据
	 * @param mListener
	 *            子项点击监听
	 */
	public PlatFormMainAdapter(Context context, List<BtVo> mData,
			GridViewItemListener mListener) {
		this.context = context;
		this.mData = mData;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mListener = mListener;
	}

	/**
	 * Only swaps the list reference; rows refresh after the caller calls notifyDataSetChanged.
	 */
	public void setmData(List<BtVo> mData) {
		this.mData = mData;
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Kept because the inner onItemClick has its own position parameter, which hides the row
		// position.
		final int position_static = position;
		ViewHolder holder;
		// 复用convertView
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.platformmain_adapter, null);

			holder.btmc_txt = (TextView) convertView
					.findViewById(R.id.btmc_txt);

			holder.zcxGridView = (CommonGridView) convertView
					.findViewById(R.id.zcx_gridview);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.btmc_txt.setText(mData.get(position).getBtmc());
		if (mData.get(position).getZcxbbList() != null
				&& mData.get(position).getZcxbbList().size() > 0) {
			// Sorts the row's own list, so the order persists in mData; values compare
			// numerically, so 2 comes before 10.
			Collections.sort(mData.get(position).getZcxbbList(),
					new Comparator<ZcxVo>() {
						public int compare(ZcxVo x, ZcxVo y) {
							return (Integer.valueOf(x.getXssx()))
									.compareTo(Integer.valueOf(y.getXssx()));
						}
					});
		}

		// A new inner adapter on every bind keeps a recycled row from showing the previous row's
		// items.
		holder.zcxGridView.setAdapter(new Zcx_Gridview_Adapter(context, mData
				.get(position).getZcxbbList()));

		// The listener is reset on each bind so a recycled row reports its current row index; the
		// parameter position here is the cell index.
		holder.zcxGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mData.get(position_static).getZcxbbList() != null
						&& mData.get(position_static).getZcxbbList().size() > 0) {
					if (mListener != null) {
						mListener.itemClick(position_static, position);
					}
				}
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public LinearLayout zcxxxLinearLayout;
		public CommonGridView zcxGridView;
		public TextView btmc_txt;
	}
}
