/*
 * Backs a ListView of names grouped by sort letter and implements SectionIndexer, using the
 * character code of each item's first sort letter as its section number. getView shows a letter
 * heading only on the row that getPositionForSection finds first for that section. Any later row
 * with the same letter has its heading hidden, so the list needs to be sorted by letter for each
 * heading to sit above its whole group. updateListView swaps in a new list and redraws it.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.model.XianXingSearchChengModel;

import java.util.List;

public class XianXingSearchChengAdapter extends BaseAdapter implements SectionIndexer {

	private List<XianXingSearchChengModel> list = null;
	private Context mContext;
	AssetManager assets=null;

	public XianXingSearchChengAdapter(Context mContext, List<XianXingSearchChengModel> list) {
		this.list = list;
		this.mContext = mContext;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<XianXingSearchChengModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final XianXingSearchChengModel mContent = list.get(position);
		// Builds the row and its holder only when no recycled view is passed in, and otherwise
		// reuses the holder stored in the view's tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.xianxing_search_cheng_item_layout, null);
			viewHolder.tvId = view.findViewById(R.id.txt_user_id);
			viewHolder.tvName = view.findViewById(R.id.txt_user_name);
			viewHolder.tvLetter = view.findViewById(R.id.txt_catalog);
			viewHolder.rel = view.findViewById(R.id.rel);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		int section = getSectionForPosition(position);

		// For example, with sort letters A, B, B, the second "B" row finds section 66 first at
		// index 1, so only that row shows its heading.
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvName.setText(this.list.get(position).getName());

		return view;

	}

	static final class ViewHolder {
		TextView tvId;
		TextView tvLetter;
		TextView tvName;
		RelativeLayout rel;
	}

	/**
	 * Scans from the top for the first item whose uppercased first character equals the section,
	 * returning -1 if none matches. Since getSectionForPosition does not uppercase, a sort letter
	 * beginning with "b" gives 98, finds no match and hides its heading.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;

	}

	@Override
	public int getSectionForPosition(int position) {
		// Throws on an empty sort-letter string.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Takes the uppercased first non-space character, so "  beijing" gives "B", and any non-letter
	 * such as "1abc" gives "#". Throws if the trimmed string is empty.
	 */
	private String getAlpha(String str) {
		String str1 = str.trim().substring(0, 1).toUpperCase();
		if (str1.matches("[A-Z]")) {
			return str1;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
