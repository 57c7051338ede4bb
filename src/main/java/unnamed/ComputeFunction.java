package unnamed;

import androidx.health.connect.client.records.Record;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs one of three actions picked by mode: 0 places measured children, 1 starts a data-type
 * request, and any other mode folds records into chart series (that mode now stands in SeriesFold).
 */
public final class ComputeFunction implements UnaryFunction {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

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
            // Placeables and measurables are paired by position, so measurables must be at least
            // as long as placeables.
            int index = 0;
            PlaceableItem[] placeables = (PlaceableItem[])this.first;
            List measurables = (List)this.second;
            LayoutDirectionScope scope = (MeasureContext)this.third;
            ValueRef width = (ValueRef)this.fourth;
            ValueRef height = (ValueRef)this.fifth;
            BoxMeasurer measurer = (BoxMeasurer)this.sixth;
            DensityScope placementScope = (DensityScope)argument;

            for (PlaceableItem placeable : placeables) {
               BoxPlacement.place(placementScope, placeable, (MeasuredItem)measurables.get(index), scope.getLayoutDirection(), width.element, height.element, measurer.alignment);
               index++;
            }

            return done;
         }
         case 1:{
            MutableViewState pendingState = (MutableViewState)this.first;
            MutableViewState resultState = (MutableViewState)this.second;
            String name = (String)this.third;
            LaunchScope launchScope = (LaunchScope)this.fourth;
            HealthDataViewModel viewModel = (HealthDataViewModel)this.fifth;
            MutableViewState errorState = (MutableViewState)this.sixth;
            TypeRequest request = (TypeRequest)argument;
            // The pending request is cleared before handling, whether or not a launch follows.
            pendingState.setValue(null);
            DataTypeInfo dataType = request.dataType;
            String typeKey = dataType.key;
            String typeLabel = dataType.label;
            String description = request.description;
            ActionFunction fallback = new ActionFunction(resultState, name, request, 5);
            Set permissions = HealthPermissionMap.permissions;
            RecordKind kind = AppUtil.recordKindOf(typeKey);
            // A type key with no record kind runs the fallback at once and launches nothing.
            if (kind == null) {
               fallback.invoke();
            } else {
               KtUtil.launch(launchScope, null, new SuspendBlock(viewModel, kind, typeLabel, fallback, description, errorState, null, 3), 3);
            }

            return done;
         }
      }
   }
}
