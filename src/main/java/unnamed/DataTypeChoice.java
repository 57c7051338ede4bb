package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A data type chosen for a metric (a TypeRequest): case 1 of the first commit's merged ComputeFunction. It
 * clears the pending choice, then applies the type to the metric named {@code third} in the view
 * {@code second}, once the permission coroutine finds its read permission granted.
 */
public final class DataTypeChoice implements Function1<Object, Object> {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

   /** The pending choice, the view, the metric's name, the scope, the view model and the error state. */
   public DataTypeChoice(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   public final Object invoke(Object argument) {
      Unit done = Unit.INSTANCE;
      {
         MutableState pendingState = (MutableState)this.first;
         MutableState resultState = (MutableState)this.second;
         String name = (String)this.third;
         CoroutineScope launchScope = (CoroutineScope)this.fourth;
         HealthDataViewModel viewModel = (HealthDataViewModel)this.fifth;
         MutableState errorState = (MutableState)this.sixth;
         TypeRequest request = (TypeRequest)argument;
         // The pending request is cleared before handling, whether or not a launch follows.
         pendingState.setValue(null);
         DataTypeInfo dataType = request.dataType;
         String typeKey = dataType.key;
         String typeLabel = dataType.label;
         String description = request.description;
         ActionFunction fallback = new ActionFunction(resultState, name, request, 5);
         Set permissions = HealthPermissionMap.permissions;
         KClass kind = AppUtil.recordKindOf(typeKey);
         // A type key with no record kind runs the fallback at once and launches nothing.
         if (kind == null) {
            fallback.invoke();
         } else {
            BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(viewModel, kind, typeLabel, fallback, description, errorState, null, 3));
         }

         return done;
      }
   }
}
