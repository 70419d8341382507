/*
 * Maps pairs of a wrapped view type and an item view type's segment to small ids, and packs those
 * ids into composed view types and 64-bit item ids. wrapViewType gives each new pair the next id,
 * starting at 1, and records it both ways in the two sparse arrays; getItemId reverses that
 * lookup.
 */
package unnamed;

import android.util.SparseIntArray;

import com.h6ah4i.android.widget.advrecyclerview.adapter.ItemViewTypeComposer;

public class ViewTypeMapper {
	public SparseIntArray typeToWrapped = new SparseIntArray();
	public SparseIntArray wrappedToType = new SparseIntArray();

	public long getItemId(int viewType) {
		int segmentType = ItemViewTypeComposer.extractSegmentPart(viewType);
		// The segment of viewType is looked up as an assigned id; the key stored for it goes into
		// the high 32 bits and viewType into the low 32 bits.
		int wrappedViewType = wrappedToType.indexOfKey(segmentType);

		if (wrappedViewType < 0)
			throw new IllegalStateException("Corresponding wrapped view type is not found!");

		// wrappedViewType (assigned by wrapViewType()) can exceed 0xffff..
		return (((long) wrappedToType.valueAt(wrappedViewType)) << 32) | (viewType & 0xffffffffL);
	}

	public int wrapViewType(int wrappedViewType, int viewType) {
		// Example: wrapped type 3 and segment 5 give key 0x30005; the first new key gets id 1 and
		// the next one gets 2.
		int id = wrappedViewType << 16 | ItemViewTypeComposer.extractSegmentPart(viewType);

		int wrappedViewTypeHead = typeToWrapped.indexOfKey(id);
		if (wrappedViewTypeHead >= 0) {
			wrappedViewType = typeToWrapped.valueAt(wrappedViewTypeHead);
		} else {
			wrappedViewType = typeToWrapped.size() + 1;
			// Ids above 127 are refused, which caps the mapper at 127 distinct pairs.
			if (wrappedViewType > 127)
			{
				throw new IllegalStateException("Failed to allocate a new wrapped view type.");
			}
			typeToWrapped.put(id, wrappedViewType);
			wrappedToType.put(wrappedViewType, id);
		}

		return ItemViewTypeComposer.composeSegment(wrappedViewType, viewType);
	}

	public static int toViewType(long id) {
		// Takes bits 32 to 47 as the segment and the low 32 bits as the view type.
		return ItemViewTypeComposer.composeSegment((int) (id >>> 32) & 0xffff, (int) (id & 0xffffffffL));
	}

	public static int extractWrappedType(long id) {
		// Example: a stored key of 0x30005 in the high half gives 3, the wrapped type.
		return (int) ((id >>> 48) & 0xffff);
	}
}
