package unnamed;

import androidx.health.connect.client.units.Mass;

import kotlin.jvm.functions.Function1;

/** A mass in the weight unit that the mode picks: modes 26 to 28 of the first commit's merged ContextDbFunction. */
public final class MassInUnit implements Function1<Object, Object> {

    public final int mode;

    public MassInUnit(int i) {
  this.mode = i;
    }

    @Override
    public final Object invoke(Object input) {
  switch (this.mode) {
    case 26:
// Modes 26 and default use pounds; modes 27 and 28 use kilograms.
return ((Mass) input).getPounds();
    case 27:
return ((Mass) input).getKilograms();
    case 28:
return ((Mass) input).getKilograms();
    default:
return ((Mass) input).getPounds();
  }
    }
}
