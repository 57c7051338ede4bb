/*
 * Shows a window into another list without copying it, checking the bounds once and adding the
 * offset on each read. A sub-list of a view points at the same source with a combined offset, so
 * reads never chain through views.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RangeView extends BaseList implements RandomAccess {
   public final BaseList source;
   public final int offset;
   public final int length;

   public RangeView(BaseList source, int offset, int endIndex) {
      super(0);
      this.source = source;
      this.offset = offset;
      // The length is fixed here, so later changes to the source's size are not tracked.
      ListBounds.checkRange(offset, endIndex, source.getSize());
      this.length = endIndex - offset;
   }

   @Override
   public final int getSize() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      int length = this.length;
      if (index >= 0 && index < length) {
         int position = this.offset + index;
         return this.source.get(position);
      }
      Errors.throwIndexOutOfBounds(LogMessage.indexMessage(index, length, "index: ", ", size: "));
      return null;
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      ListBounds.checkRange(fromIndex, toIndex, this.length);
      int offset = this.offset;
      // Bounds are checked against this view, then shifted by the offset: a view starting at 5
      // with bounds 2 to 4 covers source positions 7 to 9.
      return new RangeView(this.source, fromIndex + offset, offset + toIndex);
   }
}
