package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The mode picks one of many unrelated operations. Mode 0 is the only one that leaves the switch;
 * every other mode returns from inside it.
 */
public final class ContextDbFunction implements ItemPredicate {

    public final int mode;

    public ContextDbFunction(int i) {
  this.mode = i;
    }

    @Override
    public final Object invoke(Object input) {

  // This stays null, so mode 0 yields null for any Context that is not a ContextWrapper.
  Object fallback = null;
  switch (this.mode) {
    case 0:
break;
    case 1:
// True for every marker except a LeanbackMarker.
return Boolean.valueOf(!(((Marker) input) instanceof LeanbackMarker));
    case 2:
DrawScope drawScope = (DrawScope) input;
drawScope.set(ModifierUtils.intKey, (int) (drawScope.getSize().packedValue() >> 32));
drawScope.set(ModifierUtils.floatKey, 0.0F);
return Unit.INSTANCE;
    case 3:
int i = Alignment.DEFAULT;
return Unit.INSTANCE;
    case 4:
// getClass() throws NullPointerException on a null input, so this line serves as the null check.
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
// The state is marked inactive before it is invalidated, and this mode always returns FALSE.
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
// Bit 32768 is raised only when the strategy actually changes to 1. Repeated calls leave
// changedFlags alone.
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
// The content fades in over the first 8% of the width and out over the last 8%. With a width of
// 500 it is fully solid from 40 to 460.
ValuePair[] colorStops = new ValuePair[] {
          new ValuePair(0.0F, new ColorValue(transparent)),
          new ValuePair(0.08F, new ColorValue(solid)),
          new ValuePair(0.92F, new ColorValue(solid)),
          new ValuePair(1.0F, new ColorValue(transparent))};
// The upper 32 bits of the packed size hold the width as raw float bits.
float width = Float.intBitsToFloat((int) (scrollState.drawContext.getPackedSize() >> 32));
ValuePair[] stops = Arrays.copyOf(colorStops, 4);
// This packs x into the high half and y into the low half. Masking the low half keeps its sign
// bits from overwriting x. The gradient runs from (0,0) to (width,0), so it is horizontal.
long start = (long) Float.floatToRawIntBits(0.0F) << 32
          | (long) Float.floatToRawIntBits(0.0F) & 0xFFFFFFFFL;
long end = (long) Float.floatToRawIntBits(width) << 32
          | (long) Float.floatToRawIntBits(0.0F) & 0xFFFFFFFFL;
// Colors and offsets are built as parallel lists, so index k of each belongs to the same stop.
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
// This scales to 88% and truncates toward zero, so 7 becomes 6 (6.16). Modes 16 and 17 are
// identical.
return Integer.valueOf((int) (((Integer) input).intValue() * .88f));
    case 17:
return Integer.valueOf((int) (((Integer) input).intValue() * .88f));
    case 18:
RoomDatabase database = (RoomDatabase) input;
database.getClass();
// An empty table gives an empty list. Ids are narrowed to int by the cast.
SqliteStatement statement = database.prepare("SELECT id FROM data_views");
                try {
                    ArrayList result = new ArrayList();
                    while (statement.step()) {
                        Integer item = (int) statement.getLong(0);
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement.close();
                }
    case 19:
RoomDatabase database4 = (RoomDatabase) input;
database4.getClass();
SqliteStatement statement4 = database4.prepare("DELETE FROM data_views");
                try {
                    statement4.step();
                    return Unit.INSTANCE;
                } finally {
                    statement4.close();
                }
    case 20:
RoomDatabase database3 = (RoomDatabase) input;
database3.getClass();
SqliteStatement statement3 = database3.prepare("SELECT MAX(ordering) FROM data_view_info");
                try {
                    Integer item;
                    // MAX over an empty table still returns one row holding NULL, so the isNull
                    // check gives null instead of 0.
                    if (!statement3.step() || statement3.isNull(0)) {
                        item = null;
                    } else {
                        item = (int) statement3.getLong(0);
                    }
                    return item;
                } finally {
                    statement3.close();
                }
    case 21:
RoomDatabase database2 = (RoomDatabase) input;
database2.getClass();
SqliteStatement statement2 = database2.prepare("SELECT COUNT(*) FROM data_view_info");
                try {
                    int _result;
                    // COUNT(*) always yields one row, so the else branch is only a guard.
                    if (statement2.step()) {
                        _result = (int) statement2.getLong(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    statement2.close();
                }
    case 22:
RoomDatabase database6 = (RoomDatabase) input;
database6.getClass();
SqliteStatement statement6 = database6.prepare("SELECT COUNT(*) FROM data_views");
                try {
                    int _result;
                    if (statement6.step()) {
                        _result = (int) statement6.getLong(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    statement6.close();
                }
    case 23:
RoomDatabase database5 = (RoomDatabase) input;
database5.getClass();
SqliteStatement statement5 = database5.prepare("DELETE FROM data_view_info");
                try {
                    statement5.step();
                    return Unit.INSTANCE;
                } finally {
                    statement5.close();
                }
    case 24:
RoomDatabase database8 = (RoomDatabase) input;
database8.getClass();
SqliteStatement statement8 = database8.prepare("SELECT * FROM data_view_info ORDER BY ordering ASC");
                try {
                    // Columns are looked up by name once, before the loop. A missing column throws
                    // before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(statement8, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(statement8, "name");
                    int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(statement8, "ordering");
                    ArrayList result = new ArrayList();
                    while (statement8.step()) {
                        // The constructor takes id, ordering, name, which is not the order the
                        // columns are looked up in.
                        DataViewInfo item = new DataViewInfo((int) statement8.getLong(_cursorIndexOfId), (int) statement8.getLong(_cursorIndexOfOrdering), statement8.getText(_cursorIndexOfName));
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement8.close();
                }
    case 25:
RoomDatabase database7 = (RoomDatabase) input;
database7.getClass();
SqliteStatement statement7 = database7.prepare("SELECT * FROM data_view_info ORDER BY ordering ASC");
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(statement7, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(statement7, "name");
                    int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(statement7, "ordering");
                    ArrayList result = new ArrayList();
                    while (statement7.step()) {
                        DataViewInfo item = new DataViewInfo((int) statement7.getLong(_cursorIndexOfId), (int) statement7.getLong(_cursorIndexOfOrdering), statement7.getText(_cursorIndexOfName));
                        result.add(item);
                    }
                    return result;
                } finally {
                    statement7.close();
                }
    case 26:
// Modes 26 and default use pounds; modes 27 and 28 use kilograms.
return ((PreferenceReader) input).valueIn(WeightUnits.POUNDS);
    case 27:
return ((PreferenceReader) input).valueIn(WeightUnits.KILOGRAMS);
    case 28:
return ((PreferenceReader) input).valueIn(WeightUnits.KILOGRAMS);
    default:
return ((PreferenceReader) input).valueIn(WeightUnits.POUNDS);
  }
  // Mode 0 unwraps a single layer only. The base context returned may itself be a wrapper.
  return ((Context) input) instanceof ContextWrapper ? ((ContextWrapper) input).getBaseContext() : fallback;
    }
}
