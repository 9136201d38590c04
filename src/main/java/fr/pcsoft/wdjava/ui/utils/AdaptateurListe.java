/*
 * Backs a BaseAdapter with a list held by reference. Its size and items are read on each call, so
 * a subclass only has to call notifyDataSetChanged after changing the list. Each item's id is its
 * position, so ids shift when rows move.
 */
package fr.pcsoft.wdjava.ui.utils;

import java.util.List;

import android.widget.BaseAdapter;

/**
 * The rows of a list control, for its view.
 */
public abstract class AdaptateurListe extends BaseAdapter
{
	private final List<?> elements;

	protected AdaptateurListe(List<?> elements)
	{
		this.elements = elements;
	}

	@Override
	public int getCount()
	{
		return elements.size();
	}

	@Override
	public Object getItem(int position)
	{
		return elements.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
