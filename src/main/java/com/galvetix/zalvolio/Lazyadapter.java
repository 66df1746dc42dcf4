/*
 * Backs a list with a plain title array: count, item and id all come straight from the array
 * length or position, and each row is a TextView that is either the recycled convertView or
 * freshly inflated, then relabelled.
 */
package com.galvetix.zalvolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolio.app.R;

/**
 * The category panel's list: one row per title, in the order given.
 */
public class Lazyadapter extends BaseAdapter {

	String[] titles;
	LayoutInflater inflater;

	public Lazyadapter(Context context, String[] titles) {
		this.titles = titles;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast needs the inflated layout's root to be a TextView.
		TextView row = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.new_single_cat, parent, false));
		row.setText(titles[position]);
		return row;
	}
}
