/*
 * Adapter that feeds a list of strings into item_history rows for an AdapterView, one row per
 * string. getView inflates a row only when no recycled view is offered. It stores the row's
 * TextView in an ItemViewTag set as the view's tag, and on reuse reads that tag back instead of
 * searching again.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	/**
	 * The empty initial list is replaced in the constructor; the caller's list is then used by
	 * reference.
	 */
	private List<String> mNameList = new ArrayList<String>();
	private LayoutInflater mInflater;
	private Context mContext;

	LinearLayout.LayoutParams params;

	public HistoryAdapter(Context context, List<String> name) {
		mNameList = name;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
	}

	@Override
	public int getCount() {
		return mNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewTag viewTag;
		if (convertView == null) {

			// Inflated with a null parent, so the parent AdapterView supplies the row's layout
			// params.
			convertView = mInflater.inflate(R.layout.item_history, null);
			TextView tv =   convertView.findViewById(R.id.tv_history);

			viewTag = new ItemViewTag(tv);
			convertView.setTag(viewTag);

		} else {
			// Recycled rows always carry the ItemViewTag set when they were created.
			viewTag = (ItemViewTag) convertView.getTag();
		}

		viewTag.mName.setText(mNameList.get(position));
		return convertView;
	}

	class ItemViewTag {
		protected TextView mName;

		public ItemViewTag(TextView name) {
			mName = name;
		}
	}
}
