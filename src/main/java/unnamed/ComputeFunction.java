/*
 * Holds six captured objects and a mode, and acts by mode when invoked; only mode 0 has a body,
 * and every path returns UnitValue.INSTANCE. In mode 0 the six objects are cast, in order, to
 * placeables, measurables, a measure context, width and height refs and a box measurer, and the
 * argument is cast to the placement scope. Each placeable is then placed against its matching
 * measurable.
 */
package unnamed;

import androidx.health.connect.client.records.Record;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs one of the actions picked by mode: 0 places measured children. Mode 1, the data-type request,
 * stands in DataTypeChoice, and the fold of records into chart series (any other mode) in SeriesFold.
 */
public final class ComputeFunction implements UnaryFunction {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

   /**
    * The mode comes last, after the six slots, and their meaning depends on it.
    */
   public ComputeFunction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   public final Object invoke(Object argument) {
      UnitValue done = UnitValue.INSTANCE;
      switch (this.mode) {
         case 0:{
            int index = 0;
            PlaceableItem[] placeables = (PlaceableItem[])this.first;
            List measurables = (List)this.second;
            LayoutDirectionScope scope = (MeasureContext)this.third;
            ValueRef width = (ValueRef)this.fourth;
            ValueRef height = (ValueRef)this.fifth;
            BoxMeasurer measurer = (BoxMeasurer)this.sixth;
            DensityScope placementScope = (DensityScope)argument;

            // Placeables and measurables are paired by position, so the list needs at least as
            // many items as the array; index 2 places placeables[2] with measurables.get(2).
            for (PlaceableItem placeable : placeables) {
               BoxPlacement.place(placementScope, placeable, (MeasuredItem)measurables.get(index), scope.getLayoutDirection(), width.element, height.element, measurer.alignment);
               index++;
            }

            return done;
         }
      }
      // Any other mode arrives here and returns without acting.
      return done;
   }
}
