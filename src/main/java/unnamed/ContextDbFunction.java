/*
 * Bundles many unrelated one-argument operations behind a single ItemPredicate, picked by mode.
 * They include unwrapping a context, testing a marker's type, drawing a gradient over scrolled
 * content, resetting state, choosing a layout by device feature, scaling integers and reading a
 * weight preference. Most branches return directly, and only mode 0 breaks out of the switch to
 * reach the final context unwrap.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContextDbFunction implements ItemPredicate {

    /**
     * Values 0 to 17 select a branch; any other value reads the preference in pounds.
     */
    public final int mode;

    public ContextDbFunction(int i) {
  this.mode = i;
    }

    @Override
    public final Object invoke(Object input) {

  // Result for mode 0 when the input is not a ContextWrapper.
  Object fallback = null;
  switch (this.mode) {
    case 0:
break;
    case 1:
// False only for LeanbackMarker instances; a null input also gives true, because instanceof is
// false for null.
return Boolean.valueOf(!(((Marker) input) instanceof LeanbackMarker));
    case 2:
DrawScope drawScope = (DrawScope) input;
// Stores the upper 32 bits of the packed size, cast to int, under intKey.
drawScope.set(ModifierUtils.intKey, (int) (drawScope.getSize().packedValue() >> 32));
drawScope.set(ModifierUtils.floatKey, 0.0F);
return Unit.INSTANCE;
    case 3:
int i = Alignment.DEFAULT;
return Unit.INSTANCE;
    case 4:
// getClass on a null input throws NullPointerException before the cast.
input.getClass();
return ViewUtil.from((ViewSource) input);
    case 5:
((ScrollState) input).drawContent();
return Unit.INSTANCE;
    case 6:
ComposableState composableState = (ComposableState) input;
Object layout;
// Leanback devices (TV) get their own layout.
if (!((Context) ChartComponents.readLocal(composableState, ResourceKeys.LOCAL_CONTEXT)).getPackageManager().hasSystemFeature("android.software.leanback")) {
          layout = HandheldLayout.DEFAULT;
        } else {
          layout = TvLayout.DEFAULT;
        }
return layout;
    case 7:
SessionUtil.setValue((SessionState) input, 0);
return Unit.INSTANCE;
    case 8:
SessionState sessionState = (SessionState) input;
return Unit.INSTANCE;
    case 9:
input.getClass();
MutableState mutableState = (MutableState) input;
mutableState.active = false;
SaveableStateUtils.invalidate(mutableState);
return Boolean.FALSE;
    case 10:
ViewNode viewNode = (ViewNode) input;
return viewNode instanceof ViewNodeImpl ? (ViewNodeImpl) viewNode : null;
    case 11:
((Boolean) input).booleanValue();
return Unit.INSTANCE;
    case 12:
((Context) input).getClass();
return ContextDefaults.DEFAULT;
    case 13:
ComposerState composerState = (ComposerState) input;
composerState.getClass();
composerState.setEnabled(false);
// The 32768 bit is set and strategy forced to 1 only when strategy was not already 1, so repeated
// calls leave changedFlags unchanged.
if (composerState.strategy != 1) {
          composerState.changedFlags |= 32768;
          composerState.strategy = 1;
        }
return Unit.INSTANCE;
    case 14:
ScrollState scrollState = (ScrollState) input;
scrollState.getClass();
scrollState.drawContent();
// Draw a horizontal gradient across the content's width on top of it.
long transparent = ColorValue.TRANSPARENT;
long solid = ColorValue.SOLID;
ValuePair[] colorStops = new ValuePair[] {
          new ValuePair(0.0F, new ColorValue(transparent)),
          new ValuePair(0.08F, new ColorValue(solid)),
          new ValuePair(0.92F, new ColorValue(solid)),
          new ValuePair(1.0F, new ColorValue(transparent))};
// Width is the float held in the high 32 bits of the packed size.
float width = Float.intBitsToFloat((int) (scrollState.drawContext.getPackedSize() >> 32));
ValuePair[] stops = Arrays.copyOf(colorStops, 4);
// Points are packed with x in the high 32 bits and y in the low 32 bits. Because & binds tighter
// than |, the mask applies only to y. Start is (0, 0) and end is (width, 0), so for a width of 200
// the gradient runs horizontally from x 0 to x 200.
long start = (long) Float.floatToRawIntBits(0.0F) << 32
          | (long) Float.floatToRawIntBits(0.0F) & 0xFFFFFFFFL;
long end = (long) Float.floatToRawIntBits(width) << 32
          | (long) Float.floatToRawIntBits(0.0F) & 0xFFFFFFFFL;
// Colors and offsets are split into two parallel lists in stop order 0, 0.08, 0.92 and 1, which
// gives transparent edges and a solid middle.
ArrayList colors = new ArrayList<>(stops.length);
for (int index = 0; index < stops.length; index++) {
          colors.add(new ColorValue(((ColorValue) stops[index].second).value));
        }
ArrayList offsets = new ArrayList<>(stops.length);
for (int index = 0; index < stops.length; index++) {
          offsets.add(Float.valueOf(((Number) stops[index].first).floatValue()));
        }
GradientUtil.drawRect(scrollState,
          new GradientSpec(colors, offsets, start, end),
          0L,
          0L,
          0.0F,
          null,
          62);
return Unit.INSTANCE;
    case 15:
ComposerState composerState2 = (ComposerState) input;
composerState2.getClass();
composerState2.setEnabled(false);
return Unit.INSTANCE;
    case 16:
// Scales by 0.88 and truncates toward zero: 100 gives 88, 7 gives 6 (from 6.16), and -7 gives -6.
// Mode 17 computes the same value.
return Integer.valueOf((int) (((Integer) input).intValue() * .88f));
    case 17:
return Integer.valueOf((int) (((Integer) input).intValue() * .88f));
    default:
return ((PreferenceReader) input).valueIn(WeightUnits.POUNDS);
  }
  // Only mode 0 reaches this line: a ContextWrapper yields its base context, and anything else,
  // including null, yields null.
  return ((Context) input) instanceof ContextWrapper ? ((ContextWrapper) input).getBaseContext() : fallback;
    }
}
