/*
 * Supplies fast-scroll sections for a sorted list by first character. Subclasses provide the item
 * count and each item's key. The first item of a section is found by binary search, comparing the
 * key's first character with a primary-strength Collator. Found positions are memoised per section
 * character, and registering the instance as a DataSetObserver clears that memo on every change or
 * invalidation. release drops all state, after which no other method may be called.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;
import java.util.Arrays;

public abstract class AlphabetSectionIndex extends DataSetObserver implements SectionIndexer {
	private SparseIntArray		positionCache		= null;
	/**
	 * Section labels in index order, returned by getSections. getSectionForPosition searches them
	 * with binarySearch, so they must be sorted under the collator.
	 */
	private String[]			sections			= { "#", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
	private Collator			collator			= null;

	public AlphabetSectionIndex()
	{
		super();
		positionCache = new SparseIntArray(sections.length);
		collator = Collator.getInstance();
		// Primary strength ignores case and accents, so 'é' and 'E' compare as equal.
		collator.setStrength(Collator.PRIMARY);
	}

	public void release()
	{
		sections = null;
		if (positionCache != null)
		{
			positionCache.clear();
			positionCache = null;
		}
		collator = null;
	}

	public abstract int getCount();

	public abstract String getItemKey(int position);

	private final int compareSectionKey(String itemKey, String sectionKey)
	{
		// Only the item's first character is compared, and an empty key is compared as a space.
		return collator.compare(itemKey.length() > 0 ? String.valueOf(itemKey.charAt(0)) : " ", sectionKey);
	}

	@Override
	public int getPositionForSection(int sectionIndex)
	{
		// Out-of-range section indexes are clamped to the first or last section rather than
		// rejected.
		if (sectionIndex < 0)
		{
			sectionIndex = 0;
		}
		else if (sectionIndex >= sections.length)
		{
			sectionIndex = sections.length - 1;
		}

		int count = getCount();
		String sectionKey = sections[sectionIndex];
		// The memo is keyed by the section's first character, and -1 marks a miss.
		int pos = positionCache.get(sectionKey.charAt(0), -1);
		if (pos < 0)
		{
			int start = 0;
			int end = count;

			// binary search starting from the cached position of the previous section
			if (sectionIndex > 0)
			{
				// Items are sorted, so the section cannot start before the previous section's
				// cached start; when that start is known it becomes the lower bound.
				start = positionCache.get(sections[sectionIndex - 1].charAt(0), -1);
				if (start < 0)
				{
					start = 0;
				}
			}

			pos = (end + start) / 2;

			// Lower-bound search: a match keeps narrowing to the left until the first matching
			// item is found, and without a match pos ends at the first item after the key. With
			// keys A,B,B,C and section B, pos goes from 2 to 1 to 0, 'A' moves start to 1, and the
			// result is 1.
			while (start < end)
			{
				int cmp = compareSectionKey(getItemKey(pos), sectionKey);

				if (cmp != 0)
				{
					if (cmp < 0)
					{
						start = pos + 1;
						// Past the last item, so the section lies after every item and count is
						// returned.
						if (start >= count)
						{
							pos = count;
							break;
						}
					}
					else
					{
						end = pos;
					}
				}
				else
				{
					if (start == pos)
					{
						break;
					}
					end = pos;
				}
				pos = (end + start) / 2;
			}

			// The result is cached even when nothing matched, so repeated scrolling to the same
			// section costs one lookup.
			positionCache.put(sectionKey.charAt(0), pos);
		}

		return pos;
	}

	@Override
	public int getSectionForPosition(int position)
	{
		String itemKey = getItemKey(position);
		String sectionKey = itemKey.length() > 0 ? itemKey.substring(0, 1) : "";
		// A first character not in sections makes binarySearch negative, and that case is reported
		// as section 0, the '#' entry.
		int index = Arrays.binarySearch(sections, sectionKey, collator);
		return index < 0 ? 0 : index;
	}

	@Override
	public Object[] getSections()
	{
		return sections;
	}

	@Override
	public void onChanged()
	{
		// Items may have moved, so every cached position is discarded.
		positionCache.clear();
	}

	@Override
	public void onInvalidated()
	{
		positionCache.clear();
	}
}
