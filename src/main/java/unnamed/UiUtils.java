/*
 * Static helpers for a Compose-based Android UI that reads health records, plus one instance
 * method that a subclass completes by supplying getIntervals. The helpers fall into a few groups.
 * One group walks layout coordinates and modifier nodes. Another does text hit-testing and
 * selection on laid-out paragraphs. Others build small composables for a chart screen
 * (BarChartContent draws through DataRow and divider), convert a records read request into its
 * protobuf form, and configure StaticLayout, invalidation flows and an image loader. Several
 * helpers call each other: motionSpecFor feeds getMotionSpec, getSelectionRange calls
 * getOffsetForPosition twice, offsetForLineCenter relies on findTouchedIndex, and
 * collectAndPlaceItems uses transformBounds, which uses findRootCoordinator. The only shared
 * mutable state is the static cachedShareIcon, filled on first use by getCachedShareIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EdgeEffect;

import androidx.health.connect.client.records.metadata.DataOrigin;

import com.fensaro.healthdisconnect.R;

import java.lang.reflect.Method;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Abstract only because of getIntervals; every member except getContentType and getIntervals is
 * static and needs no instance.
 */
public abstract class UiUtils {
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int TWELVE = 12;
    /**
     * Stays null until getCachedShareIcon first runs, then holds the built icon, which that method
     * returns on every later call. The field is public, so any code can read or replace it.
     */
    public static VectorIcon cachedShareIcon;

    /**
     * Level 3 is Log.DEBUG, so the message reaches logcat only when debug logging is enabled for
     * the given tag. The caller has already built the string by then either way.
     */
    public static final void logDebug(String tag, String message) {
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, message);
        }
    }

    /**
     * Always logs under the fixed tag "ServiceConnection" at level 6, which is Log.ERROR, and only
     * when that tag is loggable at ERROR.
     */
    public static final void logError(String message) {
        if (Log.isLoggable("ServiceConnection", 6)) {
            Log.e("ServiceConnection", message);
        }
    }

    /**
     * Same gate as logError, with the exception passed on so its stack trace is logged with the
     * message.
     */
    public static final void logErrorWithThrowable(String message, Exception e) {
        if (Log.isLoggable("ServiceConnection", 6)) {
            Log.e("ServiceConnection", message, e);
        }
    }

    /**
     * Climbs getParentCoordinates until it reaches a node with no parent. If that topmost node is
     * a NodeCoords, it then follows wrappedBy outward to the outermost wrapper. The result is the
     * coordinate space that transformBounds measures against.
     */
    public static final LayoutCoords findRootCoordinator(LayoutCoords coordinates) {
        LayoutCoords parent = coordinates.getParentCoordinates();
        LayoutCoords root;
        // root trails one step behind coordinates, so when coordinates becomes null, root holds
        // the last non-null ancestor. A leaf with no parent returns itself.
        while (true) {
            root = coordinates;
            coordinates = parent;
            if (coordinates == null) {
                break;
            }
            parent = coordinates.getParentCoordinates();
        }
        NodeCoords nodeCoords;
        // A root that is not a NodeCoords has no wrappedBy chain to follow and is returned
        // unchanged.
        if (root instanceof NodeCoords) {
            nodeCoords = (NodeCoords) root;
        } else {
            nodeCoords = null;
        }
        if (nodeCoords == null) {
            return root;
        }
        // Same trailing-pointer pattern as the parent walk: current ends on the last NodeCoords
        // whose wrappedBy is null.
        NodeCoords outer = nodeCoords.wrappedBy;
        while (true) {
            NodeCoords current = nodeCoords;
            nodeCoords = outer;
            if (nodeCoords == null) {
                return current;
            }
            outer = nodeCoords.wrappedBy;
        }
    }

    /**
     * Maps each MotionKey ordinal to one of six specs held in static fields of MotionScheme:
     * ordinals 0 to 2 give the default, fast and slow spatial specs, and 3 to 5 give the default,
     * fast and slow effects specs. The passed scheme instance is only null-checked; the specs come
     * from the static fields.
     */
    public static final MotionSpec getMotionSpec(MotionScheme motionScheme, MotionKey motionKey) {
        int ordinal = motionKey.ordinal();
        if (ordinal == 0) {
            // getClass() is called only for its side effect: it throws NullPointerException when
            // motionScheme is null, before a spec is returned.
            motionScheme.getClass();
            MotionSpec spec = MotionScheme.defaultSpatial;
            spec.getClass();
            return spec;
        }
        if (ordinal == 1) {
            motionScheme.getClass();
            MotionSpec spec2 = MotionScheme.fastSpatial;
            spec2.getClass();
            return spec2;
        }
        if (ordinal == 2) {
            motionScheme.getClass();
            MotionSpec spec3 = MotionScheme.slowSpatial;
            spec3.getClass();
            return spec3;
        }
        if (ordinal == 3) {
            motionScheme.getClass();
            MotionSpec spec4 = MotionScheme.defaultEffects;
            spec4.getClass();
            return spec4;
        }
        if (ordinal == 4) {
            motionScheme.getClass();
            MotionSpec spec5 = MotionScheme.fastEffects;
            spec5.getClass();
            return spec5;
        }
        if (ordinal == 5) {
            motionScheme.getClass();
            MotionSpec spec6 = MotionScheme.slowEffects;
            spec6.getClass();
            return spec6;
        }
        // An ordinal outside 0 to 5 reaches the no-branch-matched failure helper. The null return
        // follows only if that helper returns.
        Failures.noWhenBranchMatched();
        return null;
    }

    /**
     * Builds the measured item for one lazy-list index. It looks up the item's key, reuses cached
     * placeables for the index when present, and otherwise measures every measurable for that
     * index with the same constraints. The lane, offset, alignment and direction are passed
     * straight into the LazyMeasuredItem.
     */
    public static final LazyMeasuredItem createPlaceableRowInfo(LazyMeasureScope measureScope, int index, long constraints, ItemKeyProvider keyProvider, long contentOffset, VerticalAlignment alignment, LayoutDirectionValue layoutDirection, int lane, PlaceablesCache placeablesCache) {
        Object key = keyProvider.getKey(index);
        List list = (List) placeablesCache.get(index);
        // A cache miss measures all measurables for this index in order, so the placeables list
        // lines up index-for-index with measurablesFor(index).
        if (list == null) {
            List measurables = measureScope.measurablesFor(index);
            int size = measurables.size();
            ArrayList placeables = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                placeables.add(((MeasurableItem) measurables.get(i)).measure(constraints));
            }
            // Storing the list means a later call with the same index skips measurement and reuses
            // these placeables, even if different constraints are passed then.
            placeablesCache.set(index, placeables);
            list = placeables;
        }
        return new LazyMeasuredItem(index, lane, list, contentOffset, key, alignment, layoutDirection);
    }

    /**
     * Returns the line under a packed position, or -1 when the point falls outside that line's
     * vertical band or outside the paragraph's width. Both bounds are widened by the optional
     * slop, which counts as 0 when no provider is given.
     */
    public static final int findTouchedIndex(ParagraphSet paragraph, long position, SlopProvider slopProvider) {
        float slop;
        if (slopProvider != null) {
            slop = slopProvider.getSlop();
        } else {
            slop = 0.0F;
        }
        // The low 32 bits of the packed position hold the y float's raw bits; the high 32 bits,
        // read below, hold x.
        int yBits = (int) (0xffffffffL & position);
        int line = paragraph.getLineForVerticalPosition(Float.intBitsToFloat(yBits));
        // The line is chosen from y alone, so y is checked again against that line's top and
        // bottom. For example, with slop 4, a line spanning y 20 to 40 accepts y from 16 to 44
        // inclusive.
        if (!(Float.intBitsToFloat(yBits) < paragraph.getLineTop(line) - slop) && !(Float.intBitsToFloat(yBits) > paragraph.getLineBottom(line) + slop)) {
            int xBits = (int) (position >> 32);
            // x must lie in [-slop, width + slop]. With width 300 and slop 4, x = 303 passes and x
            // = 305 returns -1.
            if (!(Float.intBitsToFloat(xBits) < -slop) && !(Float.intBitsToFloat(xBits) > paragraph.width + slop)) {
                return line;
            }
        }
        return -1;
    }

    /**
     * Returns the text range covered by a rectangle given in root coordinates. It uses the
     * CONTAINS_CENTER selection strategy at the requested granularity, and returns
     * TextRangeValues.ZERO when there is no layout result or no layout coordinates yet.
     */
    public static final long getOffsetForPosition(TextFieldLayoutState state, BoundsRect rect, int granularity) {
        SelectionSupport strategy = ArrangementSpec.CONTAINS_CENTER;
        TextLayoutProxy proxy = state.getLayoutResult();
        ParagraphSet paragraph;
        if (proxy != null) {
            paragraph = proxy.value.multiParagraph;
        } else {
            paragraph = null;
        }
        LayoutCoords coordinates = state.getTextLayoutCoordinates();
        if (paragraph != null && coordinates != null) {
            // rootToLocal(0L) maps the root origin (0,0 packed as 0L) into text-local space.
            // Translating the rectangle by that offset moves it from root space into the
            // paragraph's own space before the range query.
            return paragraph.getRangeForRect(rect.translate(coordinates.rootToLocal(0L)), granularity, strategy);
        }
        return TextRangeValues.ZERO;
    }

    /**
     * Builds the rounded share glyph as a vector icon on first call and caches it in
     * cachedShareIcon. Later calls return the cached instance without rebuilding the path.
     */
    public static final VectorIcon getCachedShareIcon() {
        VectorIcon icon = UiUtils.cachedShareIcon;
        if (icon != null) {
            return icon;
        }
        // Both the icon size and the viewport are 24 by 24, so the path coordinates below map
        // one-to-one onto icon units.
        VectorIconBuilder builder = new VectorIconBuilder("Rounded.Share", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = VectorDefaults.fillType;
        SolidColorBrush brush = new SolidColorBrush(ComposeColor.BLACK);
        VectorPathBuilder path = new VectorPathBuilder(29);
        // Absolute commands (moveTo, lineTo, curveTo) use viewport coordinates. The relative ones
        // offset from the current point, and the reflective ones mirror the previous curve's
        // second control point, as in SVG path data.
        path.moveTo(18.0F, 16.08F);
        path.relativeCurveTo(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F);
        path.lineTo(8.91F, 12.7F);
        path.relativeCurveTo(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F);
        path.reflectiveCurveToRelative(-0.04F, -0.47F, -0.09F, -0.7F);
        path.lineToRelative(7.05F, -4.11F);
        path.relativeCurveTo(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F);
        path.relativeCurveTo(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
        path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
        path.reflectiveCurveToRelative(-3.0F, 1.34F, -3.0F, 3.0F);
        path.relativeCurveTo(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F);
        path.lineTo(8.04F, 9.81F);
        path.curveTo(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F);
        path.relativeCurveTo(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
        path.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
        path.relativeCurveTo(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F);
        path.lineToRelative(7.12F, 4.16F);
        path.relativeCurveTo(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
        path.relativeCurveTo(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F);
        path.reflectiveCurveToRelative(2.92F, -1.31F, 2.92F, -2.92F);
        path.reflectiveCurveToRelative(-1.31F, -2.92F, -2.92F, -2.92F);
        // Closing the path joins the last point back to the start at (18, 16.08), so the outline
        // is filled as one closed shape.
        path.close();
        // The whole outline is added as a single path filled with a solid black brush.
        VectorIconBuilder.addPath(builder, (ArrayList) path.nodes, brush);
        // Assigning to the static field and returning the same value in one step makes this built
        // icon the one every later call returns.
        return UiUtils.cachedShareIcon = builder.build();
    }

    /**
     * Reads the GET_TEXT_LAYOUT_RESULT semantics action from the config and invokes it with an
     * empty list, which the action is expected to fill. The first element is returned only when
     * the callback reports true; a missing action, a missing callback or a false result gives
     * null.
     */
    public static final TextLayoutData getTextLayoutResult(SemanticsProps config) {
        ArrayList list = new ArrayList<>();
        SemanticsKey key = SemanticsActions.GET_TEXT_LAYOUT_RESULT;
        Object value = config.props.get(key);
        AccessibilityActionValue action = (AccessibilityActionValue) (value == null ? null : value);
        if (action != null) {
            Callback1 callback = (Callback1) action.action;
            // The Boolean result decides success; the list is read only on true, so an empty list
            // with a false result never reaches get(0).
            if (callback != null && (Boolean) callback.invoke(list)) {
                return (TextLayoutData) list.get(0);
            }
        }
        return null;
    }

    /**
     * Inverts a 4x4 matrix stored as 16 floats, reading elements in array order as m00..m33. It
     * returns true and writes the inverse only when both arrays hold at least 16 elements and the
     * determinant is non-zero; otherwise it returns false and leaves inverse untouched.
     */
    public static final boolean invertMatrix(float[] matrix, float[] inverse) {
        if (matrix.length >= 16 && inverse.length >= 16) {
            float m00 = matrix[0];
            float m01 = matrix[1];
            float m02 = matrix[2];
            float m03 = matrix[3];
            float m10 = matrix[4];
            float m11 = matrix[5];
            float m12 = matrix[6];
            float m13 = matrix[7];
            float m20 = matrix[8];
            float m21 = matrix[9];
            float m22 = matrix[10];
            float m23 = matrix[11];
            float m30 = matrix[12];
            float m31 = matrix[13];
            float m32 = matrix[14];
            float m33 = matrix[15];
            // a0..a5 are the six 2x2 determinants that can be formed from the first two rows, and
            // b0..b5 are the same for the last two rows. The determinant and every cofactor below
            // are built from these twelve values.
            float a0 = m00 * m11 - m01 * m10;
            float a1 = m00 * m12 - m02 * m10;
            float a2 = m00 * m13 - m03 * m10;
            float a3 = m01 * m12 - m02 * m11;
            float a4 = m01 * m13 - m03 * m11;
            float a5 = m02 * m13 - m03 * m12;
            float b0 = m20 * m31 - m21 * m30;
            float b1 = m20 * m32 - m22 * m30;
            float b2 = m20 * m33 - m23 * m30;
            float b3 = m21 * m32 - m22 * m31;
            float b4 = m21 * m33 - m23 * m31;
            float b5 = m22 * m33 - m23 * m32;
            // The Laplace expansion over complementary 2x2 minors: a0*b5 - a1*b4 + a2*b3 + a3*b2 -
            // a4*b1 + a5*b0. For the identity matrix, a0 = 1 and b5 = 1 and all other minors are
            // 0, so det = 1.
            float det = a5 * b0 + (a3 * b2 + (a2 * b3 + (a0 * b5 - a1 * b4)) - a4 * b1);
            // Only an exact 0 counts as singular. A nearly singular matrix still inverts, possibly
            // with very large values.
            if (det != 0.0F) {
                float invDet = 1.0F / det;
                // Each entry is a cofactor combination of the minors scaled by 1/det. For the
                // identity, inverse[0] = m11*b5 * 1 = 1 and the off-diagonal entries come out 0.
                inverse[0] = (m13 * b3 + (m11 * b5 - m12 * b4)) * invDet;
                inverse[1] = (m02 * b4 + -m01 * b5 - m03 * b3) * invDet;
                inverse[2] = (m33 * a3 + (m31 * a5 - m32 * a4)) * invDet;
                inverse[3] = (m22 * a4 + -m21 * a5 - m23 * a3) * invDet;
                float negM10 = -m10;
                inverse[4] = (m12 * b2 + negM10 * b5 - m13 * b1) * invDet;
                inverse[5] = (m03 * b1 + (b5 * m00 - m02 * b2)) * invDet;
                float negM30 = -m30;
                inverse[6] = (m32 * a2 + negM30 * a5 - m33 * a1) * invDet;
                inverse[7] = (m23 * a1 + (a5 * m20 - m22 * a2)) * invDet;
                inverse[8] = (m13 * b0 + (m10 * b4 - m11 * b2)) * invDet;
                inverse[9] = (b2 * m01 + -m00 * b4 - m03 * b0) * invDet;
                inverse[10] = (m33 * a0 + (m30 * a4 - m31 * a2)) * invDet;
                inverse[11] = (a2 * m21 + -m20 * a4 - m23 * a0) * invDet;
                inverse[12] = (m11 * b1 + negM10 * b3 - m12 * b0) * invDet;
                inverse[13] = (m02 * b0 + (m00 * b3 - m01 * b1)) * invDet;
                inverse[14] = (m31 * a1 + negM30 * a3 - m32 * a0) * invDet;
                inverse[15] = (m22 * a0 + (m20 * a3 - m21 * a1)) * invDet;
            }
            // Reports success by the same det test that guarded the writes, so true always means
            // inverse was fully written.
            return !(det == 0.0F);
        }
        return false;
    }

    /**
     * Despite the name, returns true exactly for the seven punctuation categories of
     * Character.getType: 20 DASH, 21 START, 22 END, 23 CONNECTOR, 24 OTHER, 29 INITIAL_QUOTE and
     * 30 FINAL_QUOTE punctuation. So '-', '(' and '_' give true, while letters and digits give
     * false.
     */
    public static final boolean isWordCharType(int codePoint) {
        int type = Character.getType(codePoint);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * 160 is U+00A0, the no-break space, which Character.isWhitespace rejects. This check adds it
     * back so it counts as a space.
     */
    public static final boolean isWhitespaceOrNbsp(int codePoint) {
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    /**
     * True for whitespace or the no-break space, but not for line or paragraph breaks. A space ' '
     * or U+00A0 gives true, while '\n' (10), U+2028 (type 13, LINE_SEPARATOR) and U+2029 (type 14,
     * PARAGRAPH_SEPARATOR) give false.
     */
    public static final boolean isBreakableSpace(int codePoint) {
        if (isWhitespaceOrNbsp(codePoint)) {
            int type = Character.getType(codePoint);
            if (type != 14 && type != 13 && codePoint != 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs block while recording its state reads under this node's observer scope, using the
     * ON_CHANGED callbacks and the owner's snapshot observer. Requires the node to be attached,
     * because requireOwner throws when there is no coordinator or owner.
     */
    public static final void observeReads(ModifierUiNode node, Callback0 block) {
        ObserverScope scope = node.ownerScope;
        // The scope is created once per node and stored on it, so repeated calls observe under the
        // same scope object.
        if (scope == null) {
            scope = new ObserverScope((ObserverUiNode) node);
            node.ownerScope = scope;
        }
        SnapshotObserverHolder snapshotObserver = ((ComposeHostView) requireOwner(node)).getSnapshotObserver();
        NodeObserverCallbacks onChanged = NodeObserverCallbacks.ON_CHANGED;
        snapshotObserver.observer.observeReads(scope, onChanged, block);
    }

    /**
     * Composable helper that remembers a SaveableHolder across recompositions and configuration
     * changes. It wraps the work in its own replace group so its slots stay apart from the
     * caller's.
     */
    public static final SaveableHolder rememberSaveableStateHolder(UiComposer composer) {
        composer.startReplaceGroup(1967007413);
        Object[] inputs = new Object[0];
        Object value = composer.rememberedValue();
        // EMPTY means this slot has never been written, so the initializer is created and
        // remembered only on the first composition at this position.
        if (value == ComposerMarkers.EMPTY) {
            value = new ue1(15);
            composer.updateRememberedValue(value);
        }
        Callback0 init = (Callback0) value;
        SaveableHolder holder = (SaveableHolder) Saveables.rememberSaveable(inputs, SaveableHolder.SAVER, init, composer, 384);
        // The parent registry is re-read from the composition local on every call, so the holder
        // always points at the registry currently provided above it.
        holder.parentRegistry = (SaveableRegistry) composer.consume(RegistryLocals.LOCAL_REGISTRY);
        composer.endGroup(false);
        return holder;
    }

    /**
     * Queues an entry for this node's layout node in the owner's semantics change tracker, keyed
     * by semanticsId. Nothing happens when the layout node is deactivated or the owner has no
     * tracker.
     */
    public static final void invalidateDrawNode(DelegatableUiNode node) {
        LayoutTreeNode layoutNode = requireCoordinator(node);
        if (!layoutNode.isDeactivated) {
            SemanticsChangeTracker tracker = ((ComposeHostView) LayoutTreeNodes.requireOwner(layoutNode)).semanticsChangeTracker;
            if (tracker != null) {
                tracker.pending.entries.put(layoutNode.semanticsId, new a5(tracker, layoutNode));
            }
        }
    }

    /**
     * Picks the coordinator that represents this node for a given node kind. When the node is the
     * tail of its coordinator and the kind includes self in traversal, the inner wrapped
     * coordinator is used instead.
     */
    public static final NodeCoords requireLayoutCoordinates(DelegatableUiNode node, int kind) {
        NodeCoords coordinator = ((ModifierUiNode) node).node.coordinator;
        // Throws NullPointerException when the node has no coordinator, for example before it is
        // attached.
        coordinator.getClass();
        if (coordinator.getTail() != node || !NodeKinds.includeSelfInTraversal(kind)) {
            return coordinator;
        }
        NodeCoords wrapped = coordinator.wrapped;
        wrapped.getClass();
        return wrapped;
    }

    /**
     * Public entry for a node's layout coordinates, using kind 2. It throws an illegal-state error
     * if the node is not attached, or if the chosen coordinator's tail is not attached.
     */
    public static final NodeCoords getLayoutCoordinates(DelegatableUiNode node) {
        if (!((ModifierUiNode) node).node.isAttached) {
            Preconditions.throwIllegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
        }
        NodeCoords coordinates = requireLayoutCoordinates(node, 2);
        if (!coordinates.getTail().isAttached) {
            Preconditions.throwIllegalState("LayoutCoordinates is not attached.");
        }
        return coordinates;
    }

    /**
     * Returns the layout node that owns this modifier node's coordinator. An unattached node,
     * which has a null coordinator, fails with an illegal-state error rather than a
     * NullPointerException.
     */
    public static final LayoutTreeNode requireCoordinator(DelegatableUiNode node) {
        NodeCoords coordinator = ((ModifierUiNode) node).node.coordinator;
        if (coordinator == null) {
            throw ComposeHelpers.illegalState("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator.layoutNode;
    }

    /**
     * Goes through requireCoordinator, so it fails first on a missing coordinator and then on a
     * layout node without an owner.
     */
    public static final NodeOwner requireOwner(DelegatableUiNode node) {
        NodeOwner owner = requireCoordinator(node).owner;
        if (owner == null) {
            throw ComposeHelpers.illegalState("This node does not have an owner.");
        }
        return owner;
    }

    /**
     * Searches the host's layout-node-to-holder map linearly for the first entry whose layout node
     * has the given semanticsId. The unsupported-operation path is reached only when such an entry
     * exists and maps to a non-null holder.
     */
    public static final void checkHolderForSemanticsId(ViewHolderHost host, int semanticsId) {
        Iterator iterator = ((Iterable) host.getLayoutNodeToHolder().entrySet()).iterator();
        Object found;
        // do-while search: found is the matching entry, or null once the iterator is exhausted
        // without a match.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((LayoutTreeNode) ((Map.Entry) found).getKey()).semanticsId != semanticsId);
        Map.Entry entry = (Map.Entry) found;
        if (entry != null && entry.getValue() != null) {
            SelectionSupport.throwUnsupported();
        }
    }


    /**
     * Always throws MissingFieldsException listing the element names whose bits are set in
     * goldenMask but not in seenMask. Only the first 32 element indices can be reported.
     */
    public static final void throwMissingFields(int seenMask, int goldenMask, SerialDescriptorInfo descriptor) {
        descriptor.getClass();
        ArrayList missingFields = new ArrayList<>();
        // For example, seenMask 0b101 and goldenMask 0b111 give missingBits 0b010, so only index 1
        // is reported.
        int missingBits = ~seenMask & goldenMask;
        // Unsigned shift right one bit per index, so bit i of the original mask decides whether
        // element i is listed; a negative mask still terminates cleanly.
        for (int index = 0; index < 32; index++) {
            if ((missingBits & 1) != 0) {
                missingFields.add(descriptor.getElementName(index));
            }
            missingBits >>>= 1;
        }
        String serialName = descriptor.getSerialName();
        serialName.getClass();
        // One missing field gets the singular sentence naming it; two or more get the plural form
        // with the list's toString.
        String message = missingFields.size() == 1
                ? "Field '" + (String) missingFields.get(0) + "' is required for type with serial name '" + serialName
                + "', but it was missing"
                : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing";
        throw new MissingFieldsException(message, null, missingFields, serialName);
    }

    /**
     * Composable vertical axis legend: a column that is 72 wide and 220 tall, showing the range's
     * formatted max at the top, the label in the middle and the formatted min at the bottom,
     * spread apart with SPACE_BETWEEN. alignEnd switches both the text alignment and the column's
     * horizontal alignment between start and end.
     */
    public static final void DataRow(String label, String unit, ValueRange range, long color, boolean alignEnd, UiModifier modifier, UiComposer composer, int changedFlags) {
        label.getClass();
        range.getClass();
        composer.startRestartGroup(2069993313);
        // Each parameter gets its own bit slot in dirty. For label, 4 means the value differs from
        // the remembered one and 2 means it matches; later parameters use higher slots such as
        // 32/16 and 256/128.
        int dirtyBase = changedFlags | (composer.changed(label) ? 4 : 2);
        // unit is compared only when the caller left its slot (0x30) empty. A caller that already
        // knows unit's state passes it through changedFlags instead.
        int dirty = ((changedFlags & 0x30) == 0 ? dirtyBase | (composer.changed(unit) ? 32 : 16) : dirtyBase) | (composer.changed(range) ? 256 : 128)
                | (composer.changedLong(color) ? 2048 : 1024) | (composer.changed(modifier) ? 131072 : 65536);
        // The body is skipped only when the masked slots all read "unchanged" and the force bit is
        // clear. Any changed input, or the composer's own decision, makes it run.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            int textAlign;
            if (alignEnd) {
                // 6 and 5 are the TextAlignment values chosen for end and start alignment; all
                // three texts use the same one.
                textAlign = 6;
            } else {
                textAlign = 5;
            }
            UiModifier paddedModifier = LayoutUtils.paddingSymmetric(SizeModifiers.height(SizeModifiers.width(modifier, 72.0F), 220.0F), 0.0F, 8.0F, 1);
            ColumnPolicy columnPolicy = Columns.columnPolicy(LayoutKit.SPACE_BETWEEN, alignEnd ? Alignments.horizontalEnd : Alignments.horizontalStart, composer, 6);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
            ComposeUiNodeCompanion.INSTANCE.getClass();
            NodeFactory factory = ComposeUiNode.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.SET_MEASURE_POLICY, composer, columnPolicy);
            NodeUpdater.set(ComposeUiNode.SET_LOCALS, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(ComposeUiNode.SET_KEY_HASH, composer, keyHashValue);
            NodeUpdater.init(composer, ComposeUiNode.INIT);
            NodeUpdater.set(ComposeUiNode.SET_MODIFIER, composer, materialized);
            // The range max is formatted with the unit and shown first, so the top of the column
            // lines up with the top of a 220-high chart.
            String maxText = ValueFormatter.format(range.max, unit);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            UiModifier maxModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            CompositionLocalKey typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextStyleSpec maxStyle = ((TypographySet) composer.consume(typographyLocal)).bodySmall;
            TextAlignment alignment = new TextAlignment(textAlign);
            // Shifts the unit slot of dirty into the position that TextComposables.text expects
            // for its third argument, so a color change still reaches each text.
            int unitFlags = dirty >> 3 & 0x380;
            int valueFlags = unitFlags | 0x30;
            TextComposables.text(maxText, maxModifier, color, 0L, null, 0L, alignment, 0L, 0, false, 0, 0, maxStyle, composer, valueFlags, 0, 130040);
            UiModifier labelModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            TextStyleSpec labelStyle = ((TypographySet) composer.consume(typographyLocal)).bodySmall;
            TextComposables.text(label, labelModifier, color, 0L, null, 0L, new TextAlignment(textAlign), 0L, 0, false, 0, 0, labelStyle, composer, dirty & 0xe | 0x30 | unitFlags, 0, 130040);
            String minText = ValueFormatter.format(range.min, unit);
            UiModifier minModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            TextStyleSpec minStyle = ((TypographySet) composer.consume(typographyLocal)).bodySmall;
            TextComposables.text(minText, minModifier, color, 0L, null, 0L, new TextAlignment(textAlign), 0L, 0, false, 0, 0, minStyle, composer, valueFlags, 0, 130040);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body read state that could change
        // later; only then is no restart block stored.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored block captures every argument and the original changedFlags, so a restart
            // re-enters with the same inputs.
            scope.updateBlock = new n20(label, unit, range, color, alignEnd, modifier, changedFlags);
        }
    }

    /**
     * Maps a role code to the Android widget class name used for accessibility: 0 Button, 1
     * CheckBox, 3 RadioButton, 5 ImageView, 6 Spinner, 7 NumberPicker. Every other code, including
     * 2 and 4, returns null.
     */
    public static final String getWidgetClassName(int role) {
        if (role == 0) {
            return "android.widget.Button";
        }
        if (role == 1) {
            return "android.widget.CheckBox";
        }
        if (role == 3) {
            return "android.widget.RadioButton";
        }
        if (role == 5) {
            return "android.widget.ImageView";
        }
        if (role == 6) {
            return "android.widget.Spinner";
        }
        if (role == 7) {
            return "android.widget.NumberPicker";
        }
        return null;
    }

    /**
     * Composable dropdown menu body. It animates a scale from 0.8 to 1 and an alpha from 0 to 1 as
     * expandedState moves between collapsed and expanded, applies both through a graphics layer,
     * and draws content inside a Surface with the given shape, color and elevation. Motion specs
     * come from the theme's FastSpatial and FastEffects entries.
     */
    public static final void dropdownMenuContent(UiModifier modifier, TransitionStateValue expandedState, TransformOriginState transformOrigin, ScrollStateValue scrollState, ShapeSpec shape, long containerColor, float shadowElevation, ComposableContent content, UiComposer composer, int changedFlags) {
        composer.startRestartGroup(848986741);
        // Every parameter is compared unconditionally here, including fixed 0.0F and null values
        // that fill slots of parameters this variant does not take.
        int dirty = changedFlags | (composer.changed(modifier) ? 4 : 2) | (composer.changed(expandedState) ? 32 : 16) | (composer.changed(scrollState) ? 2048 : 1024)
                | (composer.changed(shape) ? 16384 : 8192) | (composer.changedLong(containerColor) ? 131072 : 65536) | (composer.changedFloat(0.0F) ? 1048576 : 524288)
                | (composer.changedFloat(shadowElevation) ? 8388608 : 4194304) | (composer.changed(null) ? 67108864 : 33554432)
                | (composer.changedInstance(content) ? 536870912 : 268435456);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            // The transition is driven by expandedState and labelled "DropDownMenu"; its current
            // and target Booleans feed both animations below.
            TransitionModel transition = ComposeKit.rememberTransition(expandedState, "DropDownMenu", composer, (dirty >> 3 & 0xe | 0x30) & 0x7e);
            MotionSpec scaleSpec = motionSpecFor(MotionKey.FastSpatial, composer);
            MotionSpec alphaSpec = motionSpecFor(MotionKey.FastEffects, composer);
            FloatConverter converter = LayoutUtils.FLOAT_CONVERTER;
            StateValue currentState = transition.currentState;
            MutableValue targetState = transition.targetState;
            boolean currentExpanded = (Boolean) currentState.getCurrent();
            composer.startReplaceGroup(143964305);
            float fullValue = 1.0F;
            // Collapsed uses scale 0.8 and expanded uses 1.0, so the menu grows from 80% of its
            // size while opening.
            float currentScaleValue = currentExpanded ? 1.0F : 0.8F;
            composer.endGroup(false);
            Float initialScale = currentScaleValue;
            boolean targetExpanded = (Boolean) targetState.getValue();
            composer.startReplaceGroup(143964305);
            float targetScaleValue = targetExpanded ? 1.0F : 0.8F;
            composer.endGroup(false);
            Float targetScale = targetScaleValue;
            transition.getSegment();
            composer.startReplaceGroup(-745957716);
            composer.endGroup(false);
            boolean scrollChanged = true;
            // animateFloat interpolates between the values for the current and target states with
            // the fast spatial spec; the same transition drives the alpha below, so both stay in
            // step.
            TransitionAnimation scale = ComposeKit.animateFloat(transition, initialScale, targetScale, scaleSpec, converter, composer, 0);
            boolean currentVisible = (Boolean) transition.currentState.getCurrent();
            composer.startReplaceGroup(892761509);
            // Alpha goes from 0 when hidden to 1 when visible and uses the fast effects spec.
            float currentAlphaValue = currentVisible ? 1.0F : 0.0F;
            composer.endGroup(false);
            Float initialAlpha = currentAlphaValue;
            boolean targetVisible = (Boolean) targetState.getValue();
            composer.startReplaceGroup(892761509);
            float targetAlphaValue = !targetVisible ? 0.0F : fullValue;
            composer.endGroup(false);
            Float targetAlpha = targetAlphaValue;
            transition.getSegment();
            composer.startReplaceGroup(2839488);
            composer.endGroup(false);
            TransitionAnimation alpha = ComposeKit.animateFloat(transition, initialAlpha, targetAlpha, alphaSpec, converter, composer, 0);
            boolean inspectionMode = (Boolean) composer.consume(InspectionLocals.LOCAL_INSPECTION_MODE);
            // The layer block is rebuilt when expandedState changed (its slot reads 32), when
            // inspection mode flips, or when the scale or alpha animation objects differ.
            // Otherwise the remembered block is reused.
            boolean invalid = ((dirty & 0x70) != 32 ? false : scrollChanged) | (composer.changedBoolean(inspectionMode) | composer.changed(scale)) | composer.changed(alpha);
            Object value = composer.rememberedValue();
            if (invalid || value == ComposerMarkers.EMPTY) {
                be1 layerBlock = new be1(inspectionMode, expandedState, transformOrigin, scale, alpha);
                composer.updateRememberedValue(layerBlock);
                value = layerBlock;
            }
            Callback1 layerCallback = (Callback1) value;
            UiModifier layered = GraphicsModifiers.graphicsLayer(EmptyModifier.INSTANCE, layerCallback);
            // The content lambda is keyed and receives modifier and scrollState, so the caller's
            // modifier is applied inside the surface, not on the animated layer.
            ComposableContent surfaceContent = ComposeLambdas.composableLambda(-1463404422, new de1(modifier, scrollState, content), composer);
            int shiftedBy9 = dirty >> 9;
            int shiftedBy6 = dirty >> 6;
            // The shifted dirty bits carry the shape, color and elevation slots into the positions
            // Surfaces.surface reads.
            Surfaces.surface(layered, shape, containerColor, 0L, 0.0F, shadowElevation, null, surfaceContent, composer,
                    shiftedBy9 & 0x380 | (shiftedBy9 & 0x70 | 0xc00000) | 0xe000 & shiftedBy6 | 0x70000 & shiftedBy6 | shiftedBy6 & 0x380000, 8);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored block captures all parameters and the original flags for a later restart.
            scope.updateBlock = new ce1(modifier, expandedState, transformOrigin, scrollState, shape, containerColor, shadowElevation, content, changedFlags);
        }
    }

    /**
     * Converts a records read request into the read-request protobuf. It sets the data type name,
     * an optional time window, data-origin package names, sort order, page size and an optional
     * page token. It throws UnsupportedOperationException when the record type has no registered
     * name.
     */
    public static final ReadRequestProto toProto(RecordsReadRequest request) {
        request.getClass();
        ProtoBuilder builder = ReadRequestProto.newBuilder();
        RecordKind recordType = request.recordType;
        recordType.getClass();
        ProtoBuilder dataTypeBuilder = DataTypeProto.newBuilder();
        // The record type must be a key in RecordTypeNames.NAMES; a type missing from that map
        // fails here, before any field is set.
        String typeName = (String) RecordTypeNames.NAMES.get(recordType);
        if (typeName == null) {
            throw new UnsupportedOperationException("Not supported yet: " + recordType);
        }
        // Each setter on a protobuf-lite builder is preceded by copyOnWrite, which gives the
        // builder its own mutable instance before the field is written.
        dataTypeBuilder.copyOnWrite();
        DataTypeProto.setName((DataTypeProto) dataTypeBuilder.instance, typeName);
        DataTypeProto dataType = (DataTypeProto) dataTypeBuilder.build();
        builder.copyOnWrite();
        ReadRequestProto.setDataType((ReadRequestProto) builder.instance, dataType);
        TimeRangeFilterValue timeRange = request.timeRange;
        ProtoBuilder timeSpecBuilder = TimeSpecProto.newBuilder();
        Instant startTime = timeRange.startTime;
        // Open-ended windows are kept: a null start or end leaves that epoch-millisecond field
        // unset instead of writing 0.
        if (startTime != null) {
            long toEpochMilli = startTime.toEpochMilli();
            timeSpecBuilder.copyOnWrite();
            TimeSpecProto.setStartTimeEpochMs((TimeSpecProto) timeSpecBuilder.instance, toEpochMilli);
        }
        Instant endTime = timeRange.endTime;
        if (endTime != null) {
            long toEpochMilli = endTime.toEpochMilli();
            timeSpecBuilder.copyOnWrite();
            TimeSpecProto.setEndTimeEpochMs((TimeSpecProto) timeSpecBuilder.instance, toEpochMilli);
        }
        TimeSpecProto timeSpec = (TimeSpecProto) timeSpecBuilder.build();
        builder.copyOnWrite();
        ReadRequestProto.setTimeSpec((ReadRequestProto) builder.instance, timeSpec);
        Iterable dataOrigins = (Iterable) request.dataOrigins;
        // Presizes from the collection size when it is known, otherwise from 10. One origin
        // message is then built per DataOrigin holding only its package name.
        ArrayList originProtos = new ArrayList<>(CollectionUtils.sizeOrDefault(dataOrigins, 10));
        for (DataOrigin origin : (Iterable<DataOrigin>) dataOrigins) {
            ProtoBuilder originBuilder = DataOriginProto.newBuilder();
            String packageName = origin.getPackageName();
            originBuilder.copyOnWrite();
            DataOriginProto.setPackageName((DataOriginProto) originBuilder.instance, packageName);
            originProtos.add((DataOriginProto) originBuilder.build());
        }
        builder.copyOnWrite();
        ReadRequestProto.addAllDataOrigin((ReadRequestProto) builder.instance, originProtos);
        // Ordering and page size are always written; the page token is written only when non-null,
        // so the first page is requested without one.
        boolean ascending = request.ascendingOrder;
        builder.copyOnWrite();
        ReadRequestProto.setAscOrdering((ReadRequestProto) builder.instance, ascending);
        int pageSize = request.pageSize;
        builder.copyOnWrite();
        ReadRequestProto.setPageSize((ReadRequestProto) builder.instance, pageSize);
        String pageToken = request.pageToken;
        if (pageToken != null) {
            builder.copyOnWrite();
            ReadRequestProto.setPageToken((ReadRequestProto) builder.instance, pageToken);
        }
        return (ReadRequestProto) builder.build();
    }

    public static final void DataExportContent(ComposableContent text, Callback0 onClick, UiModifier modifier, boolean enabled, MenuItemColors colors, PaddingSpec contentPadding, UiComposer composer, int changedFlags) {
        composer.startRestartGroup(-1325192924);
        int dirty;
        // Each slot is filled only when the caller left it zero in changedFlags; a non-zero slot
        // means the caller already knows whether that argument changed.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changedInstance(text) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            // These slots belong to parameters this variant does not expose, so they are filled by
            // comparing null.
            dirty |= composer.changedInstance(null) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changedInstance(null) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 131072 : 65536;
        }
        if ((0x180000 & changedFlags) == 0) {
            dirty |= composer.changed(colors) ? 1048576 : 524288;
        }
        if ((0xc00000 & changedFlags) == 0) {
            dirty |= composer.changed(contentPadding) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changedFlags) == 0) {
            dirty |= composer.changed(null) ? 67108864 : 33554432;
        }
        // Skips the body when every slot reports unchanged and no forced recomposition is
        // requested.
        if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            UiModifier itemModifier = LayoutUtils.paddingValues(SizeModifiers.sizeIn(SizeModifiers.fillMaxWidth(LayoutKit.clickableModifier(modifier, null, Ripples.ripple(0.0F, 6, 0L, true), enabled, null, onClick, 24), 1.0F), 112.0F,
                    48.0F, 280.0F, 8), contentPadding);
            VerticalAlignment verticalAlignment = Alignments.menuItemVerticalAlignment;
            RowPolicy rowPolicy = Rows.rowPolicy(LayoutKit.START, verticalAlignment, composer, 48);
            int keyHash = LayoutUtils.currentKeyHash(composer);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, itemModifier);
            ComposeUiNodeCompanion.INSTANCE.getClass();
            NodeFactory factory = ComposeUiNode.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.SET_MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(ComposeUiNode.SET_LOCALS, composer, localMap);
            NodeSetter setKeyHash = ComposeUiNode.SET_KEY_HASH;
            // The composite key hash is written when the node is new or when it differs from the
            // remembered value, avoiding a redundant update on unchanged recompositions.
            if (composer.inserting || !LayoutKit.valuesEqual(composer.rememberedValue(), keyHash)) {
                ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(ComposeUiNode.SET_MODIFIER, composer, materialized);
            // The content lambda is wrapped so it runs with labelLarge as the ambient text style
            // and receives colors and enabled.
            TextComposables.provideTextStyle(((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelLarge, ComposeLambdas.composableLambda(865999929, new ee1(colors, enabled, text), composer), composer, 48);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new hh(text, onClick, modifier, enabled, colors, contentPadding, changedFlags);
        }
    }

    /**
     * Reads the MotionScheme from its composition local and picks the spec for motionKey through
     * getMotionSpec, so it must run inside composition.
     */
    public static final MotionSpec motionSpecFor(MotionKey motionKey, UiComposer composer) {
        return getMotionSpec((MotionScheme) composer.consume(MotionLocals.LOCAL_MOTION_SCHEME), motionKey);
    }

    /**
     * Composable placeholder block. It draws a 220-high canvas grid with a centered progress
     * indicator while loading, then a centered row with the label in titleMedium, then spacerCount
     * blank bodySmall text lines to reserve vertical space. The nested layout nodes are column,
     * box, canvas and indicator column, then the row, then the spacer column.
     */
    public static final void DataLegendItem(boolean loading, String label, int spacerCount, UiComposer composer, int changedFlags) {
        label.getClass();
        composer.startRestartGroup(-805427563);
        // Only label and spacerCount are compared; the loading flag has no slot of its own, so it
        // is taken from changedFlags.
        int dirty = changedFlags | (composer.changed(label) ? 32 : 16) | (composer.changedInt(spacerCount) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            CompositionLocalKey colorSchemeLocal = ColorSchemeLocals.LOCAL_COLOR_SCHEME;
            long gridColor = ((ColorPalette) composer.consume(colorSchemeLocal)).surfaceVariant;
            // The line color is onSurfaceVariant at 55% alpha, while the grid color is
            // surfaceVariant at full opacity.
            long lineColor = ComposeColor.withAlpha(0.55F, ((ColorPalette) composer.consume(colorSchemeLocal)).onSurfaceVariant);
            EmptyModifier empty = EmptyModifier.INSTANCE;
            UiModifier columnModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            VerticalArrangementSpec top = LayoutKit.TOP;
            HorizontalAlignment start = Alignments.horizontalStart;
            ColumnPolicy columnPolicy = Columns.columnPolicy(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            ComposeUiNodeCompanion.INSTANCE.getClass();
            NodeFactory factory = ComposeUiNode.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeUiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeUiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHashValue);
            NodeInitializer init = ComposeUiNode.INIT;
            NodeUpdater.init(composer, init);
            NodeSetter setModifier = ComposeUiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            UiModifier boxModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            BoxPolicy boxPolicy = Boxes.boxPolicy(Alignments.boxTopStart, false);
            int boxKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap boxLocals = composer.currentLocalMap();
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, boxLocals);
            ComposeHelpers.applyCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, init);
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            // The canvas leaves 72 on the start side, matching the 72-wide DataRow axis used
            // beside real charts, and 8 on the other sides.
            UiModifier canvasModifier = LayoutUtils.padding(SizeModifiers.height(SizeModifiers.fillMaxWidth(empty, 1.0F), 220.0F), 72.0F, 8.0F, 8.0F, 8.0F);
            boolean colorsChanged = composer.changedLong(lineColor) | composer.changedLong(gridColor);
            Object drawBlock = composer.rememberedValue();
            // The draw block is rebuilt only when one of the two colors changes, so recompositions
            // with the same theme reuse it.
            if (colorsChanged || drawBlock == ComposerMarkers.EMPTY) {
                drawBlock = new j20(gridColor, lineColor);
                composer.updateRememberedValue(drawBlock);
            }
            Effects.canvas(canvasModifier, (Callback1) drawBlock, composer, 0);
            UiModifier indicatorModifier = LayoutUtils.paddingSymmetric(BoxScopes.align(empty, Alignments.boxCenterStart), 24.0F, 0.0F, 2);
            ColumnPolicy indicatorPolicy = Columns.columnPolicy(top, Alignments.horizontalCenter, composer, 48);
            int indicatorKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap indicatorLocals = composer.currentLocalMap();
            UiModifier indicatorMaterialized = ModifierMaterializer.materialize(composer, indicatorModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, indicatorPolicy);
            NodeUpdater.set(setLocals, composer, indicatorLocals);
            ComposeHelpers.applyCompositeKeyHash(indicatorKeyHash, composer, setKeyHash, composer, init);
            NodeUpdater.set(setModifier, composer, indicatorMaterialized);
            // The two branches use different replace-group keys, so switching loading on or off
            // swaps the indicator in or out as a separate group.
            if (loading) {
                composer.startReplaceGroup(1964489443);
                ProgressIndicators.progressIndicator(SizeModifiers.size(empty, 24.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
            } else {
                composer.startReplaceGroup(1959789471);
            }
            // Closes, in order, the loading replace group, the indicator column node and the outer
            // box node.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);
            UiModifier rowModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            RowPolicy rowPolicy = Rows.rowPolicy(LayoutKit.CENTER, Alignments.rowVerticalAlignment, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap rowLocals = composer.currentLocalMap();
            UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, rowLocals);
            ComposeHelpers.applyCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, init);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            TextStyleSpec titleStyle = ((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleMedium;
            // The shift moves label's slot from position 1 into position 0, which text reads for
            // its first argument.
            TextComposables.text(label, null, ((ColorPalette) composer.consume(colorSchemeLocal)).onSurface, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, dirty >> 3 & 0xe, 0,
                    130042);
            composer.endGroup(true);
            UiModifier spacerColumnModifier = LayoutUtils.paddingWithDefaults(empty, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            ColumnPolicy spacerPolicy = Columns.columnPolicy(top, start, composer, 0);
            int spacerKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap spacerLocals = composer.currentLocalMap();
            UiModifier spacerMaterialized = ModifierMaterializer.materialize(composer, spacerColumnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, spacerPolicy);
            NodeUpdater.set(setLocals, composer, spacerLocals);
            ComposeHelpers.applyCompositeKeyHash(spacerKeyHash, composer, setKeyHash, composer, init);
            NodeUpdater.set(setModifier, composer, spacerMaterialized);
            composer.startReplaceGroup(-1937137318);
            // One blank line per count; zero or a negative count adds none.
            for (int line = 0; line < spacerCount; line++) {
                TextComposables.text(" ", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodySmall, composer, 6, 0,
                        131070);
            }
            // Closes the spacer replace group, the spacer column node and the outermost column
            // node.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new k20(loading, label, spacerCount, changedFlags);
        }
    }

    /**
     * Depth-first walk over the semantics tree below node, reporting each visible, non-empty node
     * that can scroll vertically with a positive maximum range. Reported nodes get depth + 1 and
     * are descended recursively with that depth. Other visible, non-empty nodes only pass their
     * children on at the same depth.
     */
    public static final void collectAndPlaceItems(SemanticsTreeNode node, int depth, ScrollableNodeConsumer consumer) {
        // pending is a stack: children are appended at the end and removed from the end, so the
        // last child is visited first.
        NodeVector pending = new NodeVector(new SemanticsTreeNode[16]);
        List children = node.getChildren(false, false);
        while (true) {
            pending.addAll(pending.size, children);
            while (true) {
                int size = pending.size;
                if (size == 0) {
                    return;
                }
                // Pops the last pending node; the loop returns once the stack is empty.
                size--;
                SemanticsTreeNode child = (SemanticsTreeNode) pending.removeAt(size);
                boolean hidden = LayoutUtils.isHidden(child);
                SemanticsProps config = child.config;
                PropertyMap props = config.props;
                // Hidden nodes and nodes marked INVISIBLE_TO_USER are dropped together with their
                // whole subtree, since their children are never pushed.
                if (!hidden && !props.contains(SemanticsProperties.INVISIBLE_TO_USER)) {
                    NodeCoords coordinator = child.findCoordinator();
                    if (coordinator == null) {
                        throw ComposeHelpers.illegalState("Expected semantics node to have a coordinator.");
                    }
                    // Bounds are measured in the root window with clipping, then rounded outward
                    // to whole pixels. A node entirely off-screen collapses to an empty rectangle
                    // and is skipped along with its children.
                    IntBounds bounds = MiscUtils.roundOut(transformBounds(coordinator, true));
                    if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                        SemanticsKey scrollKey = SemanticsActions.SCROLL_BY;
                        Object scrollValue = config.props.get(scrollKey);
                        Object rangeValue = null;
                        if (scrollValue == null) {
                            scrollValue = null;
                        }
                        Callback2 scrollBy = (Callback2) scrollValue;
                        Object rangeProperty = props.get(SemanticsProperties.VERTICAL_SCROLL_AXIS_RANGE);
                        if (rangeProperty != null) {
                            rangeValue = rangeProperty;
                        }
                        ScrollAxisRange range = (ScrollAxisRange) rangeValue;
                        // Scrollable means the node has a SCROLL_BY action and a vertical axis
                        // range whose max is above 0. A vertical list at its full extent with max
                        // 0 is not reported.
                        if (scrollBy != null && range != null && ((Number) range.maxValue.get()).floatValue() > 0.0F) {
                            int childDepth = 1 + depth;
                            consumer.invoke(new ScrollableNodeInfo(child, childDepth, bounds, coordinator));
                            // The recursion handles the scrollable node's subtree, so continue
                            // goes back to the stack without pushing its children again.
                            collectAndPlaceItems(child, childDepth, consumer);
                            continue;
                        }
                        // For non-scrollable nodes the children are taken and the break returns to
                        // the outer loop, which appends them to pending.
                        children = child.getChildren(false, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Composable horizontal line that fills the width and is thickness high, drawn on a canvas in
     * color. defaultFlags bit 1 marks modifier as defaulted and bit 4 marks color as defaulted.
     */
    public static final void divider(UiModifier modifier, float thickness, long color, UiComposer composer, int changedFlags, int defaultFlags) {
        composer.startRestartGroup(75144485);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        UiModifier actualModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets slot value 6, which the skip test treats as known, so it
            // is never compared.
            dirty = changedFlags | 6;
            actualModifier = modifier;
        } else if ((changedFlags & 6) == 0) {
            actualModifier = modifier;
            dirty = changedFlags | (composer.changed(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
            dirty = changedFlags;
        }
        // The thickness slot is forced to 0x30. color is compared only when its default bit is
        // clear; a defaulted color is marked as unchanged here.
        int dirtyAll = dirty | 0x30 | ((defaultFlags & 4) == 0 && composer.changedLong(color) ? 256 : 128);
        int one = 1;
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x93) != 146)) {
            composer.startDefaults();
            // When the caller's bit 1 is set and defaults are still valid, the default
            // computations are skipped and the values from the last run stand.
            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirtyAll &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    actualModifier = EmptyModifier.INSTANCE;
                }
                // In this branch thickness always becomes DividerDefaults.thickness, whatever
                // value was passed in.
                thickness = DividerDefaults.thickness;
                if ((defaultFlags & 4) != 0) {
                    // A defaulted color is read from the theme's OUTLINE_VARIANT, and its slot is
                    // cleared so the change test below compares it again.
                    color = ColorSchemeLocals.colorFor(ComposeKit.OUTLINE_VARIANT, composer);
                    dirtyAll &= ~0x380;
                }
            }
            composer.endDefaults();
            UiModifier sized = SizeModifiers.height(SizeModifiers.fillMaxWidth(actualModifier, 1.0F), thickness);
            // Decides from the color slot whether the draw block must be rebuilt: directly when
            // the slot says changed, or by comparing the long when the slot is uncertain.
            int colorChanged = ((dirtyAll & 0x380 ^ 0x180) <= 256 || !composer.changedLong(color)) && (dirtyAll & 0x180) != 256 ? 0 : one;
            Object drawBlock = composer.rememberedValue();
            if (colorChanged != 0 || drawBlock == ComposerMarkers.EMPTY) {
                drawBlock = new nb0(thickness, color);
                composer.updateRememberedValue(drawBlock);
            }
            Effects.canvas(sized, (Callback1) drawBlock, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ob0(actualModifier, thickness, color, changedFlags, defaultFlags);
        }
    }

    /**
     * Warning-level twin of logError: level 5 is Log.WARN, same "ServiceConnection" tag.
     */
    public static final void logWarning(String message, Exception e) {
        if (Log.isLoggable("ServiceConnection", 5)) {
            Log.w("ServiceConnection", message, e);
        }
    }

    /**
     * Composable chart panel for one or more data series: a 220-high canvas with value axes, a row
     * of range labels, a divider, and a legend row with an optional share button. The entry count
     * picks the axis layout: one series gets a start axis, two get start and end axes, and three
     * or more get a single normalized 0 to 1 axis.
     */
    public static final void BarChartContent(List entries, ChartRequest request, Callback0 onShare, UiComposer composer, int changedFlags) {
        BoxAlignment startAlignment = Alignments.boxStart;
        request.getClass();
        composer.startRestartGroup(-1022494241);
        int dirty = changedFlags | (composer.changedInstance(entries) ? 4 : 2) | (composer.changed(request) ? 32 : 16) | (composer.changedInstance(onShare) ? 256 : 128);
        RestartScope scope;
        l20 restartBlock;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // An empty list draws nothing: the restart group is closed at once and a restart block
            // with last argument 0 is stored, so later recompositions can still show data once it
            // arrives.
            if (entries.isEmpty()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restartBlock = new l20(entries, request, onShare, changedFlags, 0);
                    scope.updateBlock = restartBlock;
                    return;
                }
                return;
            }
            // "Now" comes from the clock composition local, so whatever clock is provided above
            // decides the chart's time anchor.
            Instant instant = ((Clock) composer.consume(ClockLocals.LOCAL_CLOCK)).instant();
            instant.getClass();
            ChartData chartData = ChartHelpers.buildChartData(entries, request, XAxisMode.CONTINUOUS_DATE, instant, 16);
            List xLabels = chartData.xLabels;
            CompositionLocalKey colorSchemeLocal = ColorSchemeLocals.LOCAL_COLOR_SCHEME;
            long surfaceColor = ((ColorPalette) composer.consume(colorSchemeLocal)).surfaceVariant;
            long outlineColor = ((ColorPalette) composer.consume(colorSchemeLocal)).onSurfaceVariant;
            long textColor = ((ColorPalette) composer.consume(colorSchemeLocal)).onSurface;
            // The palette is picked by background luminance: below 0.5 counts as dark. A luminance
            // of 0.1 selects ThemeMode.DARK, 0.8 selects LIGHT. Primary and secondary colors seed
            // it.
            Iterable palette = ComposeKit.chartPalette(LayoutUtils.luminance(((ColorPalette) composer.consume(colorSchemeLocal)).background) < 0.5F ? ThemeMode.DARK : ThemeMode.LIGHT,
                    LayoutUtils.toArgb(((ColorPalette) composer.consume(colorSchemeLocal)).primary), LayoutUtils.toArgb(((ColorPalette) composer.consume(colorSchemeLocal)).secondary));
            ArrayList seriesColors = new ArrayList<>(CollectionUtils.sizeOrDefault(palette, 10));
            for (Number number : (Iterable<Number>) palette) {
                long colorValue = LayoutUtils.colorOf(number.intValue());
                seriesColors.add(new ComposeColor(colorValue));
            }
            ValuePair rangeLabels;
            // Line charts label the x range with dates in the device's default time zone; other
            // chart types label it with the value range.
            if (request.chartType == ChartType.LINE) {
                ZoneId zone = ZoneId.systemDefault();
                zone.getClass();
                rangeLabels = chartData.dateRangeLabels(chartData.start, chartData.end, zone);
            } else {
                rangeLabels = ChartData.valueRangeLabels(chartData);
            }
            String startLabel = (String) rangeLabels.first;
            String endLabel = (String) rangeLabels.second;
            EmptyModifier empty = EmptyModifier.INSTANCE;
            UiModifier chartBoxModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            BoxPolicy boxPolicy = Boxes.boxPolicy(Alignments.boxTopStart, false);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, chartBoxModifier);
            ComposeUiNodeCompanion.INSTANCE.getClass();
            NodeFactory factory = ComposeUiNode.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocals = ComposeUiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeUiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHashValue);
            NodeInitializer init = ComposeUiNode.INIT;
            NodeUpdater.init(composer, init);
            NodeSetter setModifier = ComposeUiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            UiModifier canvasBase = SizeModifiers.height(SizeModifiers.fillMaxWidth(empty, 1.0F), 220.0F);
            float endPadding;
            // With two series, the end side keeps 72 so the second series' 72-wide DataRow fits
            // beside the canvas; otherwise 8 is enough.
            if (entries.size() == 2) {
                endPadding = 72.0F;
            } else {
                endPadding = 8.0F;
            }
            UiModifier canvasModifier = LayoutUtils.padding(canvasBase, 72.0F, 8.0F, endPadding, 8.0F);
            // The draw block is rebuilt when request changed (slot reads 32) or when any of the
            // colors, labels, chart data, entries or series colors differ.
            boolean invalid = (dirty & 0x70) == 32 | composer.changedLong(outlineColor) | composer.changedInstance(xLabels) | composer.changedLong(surfaceColor) | composer.changedInstance(chartData) | composer.changedInstance(entries) | composer.changedInstance(seriesColors);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == ComposerMarkers.EMPTY) {
                drawBlock = new m20(request, xLabels, surfaceColor, entries, outlineColor, seriesColors, chartData);
                composer.updateRememberedValue(drawBlock);
            }
            Effects.canvas(canvasModifier, (Callback1) drawBlock, composer, 0);
            if (entries.size() == 1) {
                composer.startReplaceGroup(-1104450629);
                DataRow(((SeriesInfo) entries.get(0)).label, ((SeriesInfo) entries.get(0)).unit, chartData.yRange(0), ((ComposeColor) seriesColors.get(0)).value, false, BoxScopes.align(empty, startAlignment),
                        composer, 24576);
                composer.endGroup(false);
            } else if (entries.size() == 2) {
                composer.startReplaceGroup(-1104440165);
                DataRow(((SeriesInfo) entries.get(0)).label, ((SeriesInfo) entries.get(0)).unit, chartData.yRange(0), ((ComposeColor) seriesColors.get(0)).value, false, BoxScopes.align(empty, startAlignment),
                        composer, 24576);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1104430188);
                // Three or more series share one normalized axis from 0 to 1, shown in the theme's
                // onSurface color with no unit.
                DataRow(StringResources.stringResource(R.string.data_view_normalized, composer), null, new ValueRange(0.0, 1.0), textColor, false, BoxScopes.align(empty, startAlignment), composer,
                        24624);
                composer.endGroup(false);
            }
            // Only the two-series case adds an end-aligned axis for series 1, with alignEnd true
            // so its text hugs the right edge.
            if (entries.size() == 2) {
                composer.startReplaceGroup(122760530);
                DataRow(((SeriesInfo) entries.get(1)).label, ((SeriesInfo) entries.get(1)).unit, chartData.yRange(1), ((ComposeColor) seriesColors.get(1)).value, true, BoxScopes.align(empty, Alignments.boxEnd),
                        composer, 24576);
            } else {
                composer.startReplaceGroup(108257769);
            }
            // Closes whichever replace group was opened just above, then the chart box node.
            composer.endGroup(false);
            composer.endGroup(true);
            UiModifier labelRowModifier = SizeModifiers.fillMaxWidth(empty, 1.0F);
            ArrangementSpec spaceBetween = LayoutKit.SPACE_BETWEEN;
            VerticalAlignment rowAlignment = Alignments.rowVerticalAlignment;
            RowPolicy labelRowPolicy = Rows.rowPolicy(spaceBetween, rowAlignment, composer, 54);
            int labelRowKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap labelRowLocals = composer.currentLocalMap();
            UiModifier labelRowMaterialized = ModifierMaterializer.materialize(composer, labelRowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, labelRowPolicy);
            NodeUpdater.set(setLocals, composer, labelRowLocals);
            ComposeHelpers.applyCompositeKeyHash(labelRowKeyHash, composer, setKeyHash, composer, init);
            NodeUpdater.set(setModifier, composer, labelRowMaterialized);
            CompositionLocalKey typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextComposables.text(startLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 131070);
            TextComposables.text(endLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 131070);
            composer.endGroup(true);
            // Passes thickness 0 with defaultFlags 2. Since changedFlags bit 1 is clear, divider
            // runs its defaults branch and replaces the thickness with DividerDefaults.thickness,
            // while the color given here is kept.
            divider(LayoutUtils.paddingWithDefaults(empty, 0.0F, 6.0F, 0.0F, 0.0F, 13), 0.0F, ComposeColor.withAlpha(0.6F, ((ColorPalette) composer.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME)).onSurfaceVariant), composer, 6, 2);
            UiModifier legendRowModifier = LayoutUtils.paddingWithDefaults(SizeModifiers.fillMaxWidth(empty, 1.0F), 0.0F, 6.0F, 0.0F, 0.0F, 13);
            RowPolicy legendRowPolicy = Rows.rowPolicy(spaceBetween, rowAlignment, composer, 54);
            int legendRowKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap legendRowLocals = composer.currentLocalMap();
            UiModifier legendRowMaterialized = ModifierMaterializer.materialize(composer, legendRowModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, legendRowPolicy);
            NodeUpdater.set(setLocals, composer, legendRowLocals);
            ComposeHelpers.applyCompositeKeyHash(legendRowKeyHash, composer, setKeyHash, composer, init);
            NodeUpdater.set(setModifier, composer, legendRowMaterialized);
            composer.startReplaceGroup(221745391);
            ListBuilder legendLines = ComposeLambdas.newListBuilder();
            composer.startReplaceGroup(221746466);
            Iterator iterator = entries.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // An index that wraps negative stops the loop with the overflow helper, which
                // throws.
                if (index < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                SeriesInfo series = (SeriesInfo) item;
                // index % seriesColors.size() cycles the palette, so with 3 colors series 4 reuses
                // color 1; the legend color is that color at 90% alpha.
                long legendColor = ComposeColor.withAlpha(0.9F, ((ComposeColor) seriesColors.get(index % seriesColors.size())).value);
                boolean showMax = series.showMax;
                String seriesLabel = series.label;
                String seriesUnit = series.unit;
                // Each series adds up to two legend lines, for max and for min, each prefixed with
                // a filled square glyph in the series color and formatted through a string
                // resource.
                if (showMax) {
                    composer.startReplaceGroup(73496390);
                    Object[] formatArgs = new Object[3];
                    String valueText = ValueFormatter.format(series.max, seriesUnit);
                    formatArgs[0] = "\u25a0 " + seriesLabel;
                    formatArgs[1] = valueText;
                    formatArgs[2] = "";
                    String lineText = StringResources.formattedString(R.string.data_view_max_format, formatArgs, composer);
                    ComposeColor lineColor = new ComposeColor(legendColor);
                    legendLines.add(new ValuePair(lineText, lineColor));
                } else {
                    composer.startReplaceGroup(-2032288547);
                }
                composer.endGroup(false);
                if (series.showMin) {
                    composer.startReplaceGroup(73514149);
                    Object[] formatArgs = new Object[3];
                    String valueText = ValueFormatter.format(series.min, seriesUnit);
                    formatArgs[0] = "\u25a0 " + seriesLabel;
                    formatArgs[1] = valueText;
                    formatArgs[2] = "";
                    String lineText = StringResources.formattedString(R.string.data_view_min_format, formatArgs, composer);
                    ComposeColor lineColor = new ComposeColor(legendColor);
                    legendLines.add(new ValuePair(lineText, lineColor));
                } else {
                    composer.startReplaceGroup(-2032288547);
                }
                composer.endGroup(false);
                index = nextIndex;
            }
            composer.endGroup(false);
            // The lines are collected first and then rendered in one column, so a series with
            // neither flag set adds no lines.
            ListBuilder builtLines = ComposeLambdas.buildList(legendLines);
            composer.endGroup(false);
            // Weight 1 with fill true makes the legend column take all width left in the row,
            // pushing the share button to the end.
            LayoutWeight weight = new LayoutWeight(1.0F, true);
            ColumnPolicy legendPolicy = Columns.columnPolicy(LayoutKit.TOP, Alignments.horizontalStart, composer, 0);
            int legendKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap legendLocals = composer.currentLocalMap();
            UiModifier legendMaterialized = ModifierMaterializer.materialize(composer, weight);
            ComposeUiNodeCompanion.INSTANCE.getClass();
            NodeFactory legendFactory = ComposeUiNode.CONSTRUCTOR;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(legendFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.SET_MEASURE_POLICY, composer, legendPolicy);
            NodeUpdater.set(ComposeUiNode.SET_LOCALS, composer, legendLocals);
            Integer legendKeyHashValue = legendKeyHash;
            NodeUpdater.set(ComposeUiNode.SET_KEY_HASH, composer, legendKeyHashValue);
            NodeUpdater.init(composer, ComposeUiNode.INIT);
            NodeUpdater.set(ComposeUiNode.SET_MODIFIER, composer, legendMaterialized);
            composer.startReplaceGroup(288564161);
            ListIterator lineIterator = builtLines.listIterator(0);
            while (true) {
                ListBuilderIterator lines = (ListBuilderIterator) lineIterator;
                if (!lines.hasNext()) {
                    break;
                }
                ValuePair line = (ValuePair) lines.next();
                TextComposables.text((String) line.first, null, ((ComposeColor) line.second).value, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelMedium, composer, 0, 0, 131066);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            // The share button is shown only when onShare is non-null; the other branch opens an
            // empty replace group so group structure stays balanced.
            if (onShare != null) {
                composer.startReplaceGroup(-1714245291);
                ComposeLambdas.iconButton(onShare, ComposeKit.testTag(LayoutUtils.paddingWithDefaults(empty, 8.0F, 1.0F, 0.0F, 0.0F, 12), "data_view_graph_share_button"), false, null,
                        null, IconSingletons.SHARE_ICON, composer, dirty >> 6 & 0xe | 0x180030, 60);
            } else {
                composer.startReplaceGroup(-1731362530);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            // A 6-high spacer closes the panel below the legend row.
            MiscUtils.spacer(composer, SizeModifiers.height(empty, 6.0F));
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The non-empty path stores its restart block with last argument 1, the early return
        // stored 0.
        restartBlock = new l20(entries, request, onShare, changedFlags, 1);
        scope.updateBlock = restartBlock;
    }

    /**
     * Decides whether a fling should be absorbed by an edge effect that is already stretched. It
     * estimates the fling's travel from its velocity, and if that travel does not exceed the
     * effect's current stretch times edgeSize, it hands the velocity to the effect and returns it
     * as consumed. Otherwise it returns 0.
     */
    public static float computeEdgeEffectPull(EdgeEffect edgeEffect, float velocity, float edgeSize, ScreenDensity density) {
        float inflexion = FlingConstants.inflexion;
        // The physical coefficient scales with screen density, so the same velocity yields a
        // proportional distance on denser screens.
        double physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
        double scaledVelocity = Math.abs(velocity) * 0.35F;
        double friction = FlingConstants.inflexion * physicalCoefficient;
        double log = Math.log(scaledVelocity / friction);
        // Distance is friction * (scaledVelocity / friction) raised to decelerationRate /
        // decelerationMinusOne, computed through log and exp.
        float flingDistance = (float) (Math.exp(FlingConstants.decelerationRate / FlingConstants.decelerationMinusOne * log) * friction);
        int sdk = Build.VERSION.SDK_INT;
        // Before API 31 the stretch term is 0, so the test passes only when the computed distance
        // is 0 or less.
        if (flingDistance <= (sdk >= 31 ? EdgeEffects.getDistance(edgeEffect) : 0.0F) * edgeSize) {
            int absorbVelocity = ComposeKit.roundToInt(velocity);
            // On API 31+ the effect always absorbs; on older versions it absorbs only when idle,
            // so a running effect is not restarted.
            if (sdk >= 31) {
                edgeEffect.onAbsorb(absorbVelocity);
                return velocity;
            }
            if (edgeEffect.isFinished()) {
                edgeEffect.onAbsorb(absorbVelocity);
            }
            return velocity;
        }
        // 0 means the fling was not absorbed and the caller keeps the whole velocity.
        return 0.0F;
    }

    /**
     * Appends the head modifier node of each child layout node to result, last child first. If
     * result is then drained with lastNodeOrNull, the children come out in their original order.
     */
    public static final void collectLayoutNodes(NodeVector result, ModifierUiNode node) {
        NodeVector children = requireCoordinator(node).getChildren();
        int index = children.size - 1;
        Object[] content = children.content;
        // Skips all work when the reported size exceeds the backing array, so only valid slots are
        // read.
        if (index < content.length) {
            for (; index >= 0; index--) {
                result.add(((LayoutTreeNode) content[index]).nodes.head);
            }
        }
    }

    /**
     * Maps a root-space touch to the text offset at the vertical center of the touched line, using
     * findTouchedIndex with the same slop. It returns -1 when there is no layout or coordinates
     * yet, or when the touch misses every line band.
     */
    public static final int offsetForLineCenter(TextFieldLayoutState state, long position, SlopProvider slopProvider) {
        TextLayoutProxy proxy = state.getLayoutResult();
        if (proxy != null) {
            ParagraphSet paragraph = proxy.value.multiParagraph;
            LayoutCoords coordinates = state.getTextLayoutCoordinates();
            if (coordinates != null) {
                long localPosition = coordinates.rootToLocal(position);
                int line = findTouchedIndex(paragraph, localPosition, slopProvider);
                if (line != -1) {
                    float lineTop = paragraph.getLineTop(line);
                    // Uses the midpoint between line top and bottom, so a touch near a line's edge
                    // still resolves to that line's offsets.
                    return paragraph.getOffsetForPosition(Offsets.copyOffset(localPosition, (paragraph.getLineBottom(line) + lineTop) / 2.0F, 1));
                }
            }
        }
        return -1;
    }

    /**
     * Builds a range from the start of the text covered by startRect to the end of the text
     * covered by endRect, both at the given granularity. Either rectangle covering nothing (a
     * collapsed range) gives TextRangeValues.ZERO.
     */
    public static final long getSelectionRange(TextFieldLayoutState state, BoundsRect startRect, BoundsRect endRect, int granularity) {
        long startRange = getOffsetForPosition(state, startRect, granularity);
        if (TextRangeValues.isCollapsed(startRange)) {
            return TextRangeValues.ZERO;
        }
        long endRange = getOffsetForPosition(state, endRect, granularity);
        if (TextRangeValues.isCollapsed(endRange)) {
            return TextRangeValues.ZERO;
        }
        // A packed range keeps its start in the high 32 bits and its end in the low 32 bits.
        int start = (int) (startRange >> 32);
        int min = Math.min(start, start);
        int end = (int) (endRange & 0xffffffffL);
        return TextRangeFactory.create(min, Math.max(end, end));
    }

    /**
     * At an offset strictly inside a line, returns true when the paragraph direction changes
     * between offset - 1 and offset. At a line's start or end, returns true when the bidi run
     * direction there differs from the paragraph direction.
     */
    public static final boolean isLineStart(TextLayoutData layout, int offset) {
        ParagraphSet paragraph = layout.multiParagraph;
        int line = paragraph.getLineForOffset(offset);
        if (offset != layout.getLineStart(line) && offset != paragraph.getLineEnd(line, false) ? layout.getParagraphDirection(offset) != layout.getParagraphDirection(offset - 1) : layout.getBidiRunDirection(offset) != layout.getParagraphDirection(offset)) {
            return true;
        }
        return false;
    }

    /**
     * Pops and returns the last node of the vector, or null for a null or empty vector. The
     * removal shrinks the vector, so repeated calls drain it from the end.
     */
    public static final ModifierUiNode lastNodeOrNull(NodeVector vector) {
        if (vector != null) {
            int size = vector.size;
            if (size != 0) {
                size--;
                return (ModifierUiNode) vector.removeAt(size);
            }
        }
        return null;
    }

    /**
     * Packs x's raw float bits into the high 32 bits and y's into the low 32 bits. For x = 1f and
     * y = 2f this gives 0x3F80000040000000.
     */
    public static final long toOffset(PointF point) {
        float x = point.x;
        float y = point.y;
        // Masking y to 32 bits stops a negative y, whose sign bit is set, from sign-extending over
        // x's half.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Attaches suppressed to exception, skipping the call when both are the same object, since
     * Throwable.addSuppressed rejects self-suppression. Any failure is rethrown unchanged and
     * unchecked through rethrow.
     */
    public static void addSuppressedSafely(Throwable exception, Throwable suppressed) {
        try {
            exception.getClass();
            suppressed.getClass();
            if (exception != suppressed) {
                Integer apiLevel = PlatformVersion.apiLevel;
                // An unknown API level counts as 19 or above, so the direct addSuppressed call is
                // used; only a known level below 19 falls back to reflection.
                if ((apiLevel != null && apiLevel.intValue() < 19 ? 0 : 1) != 0) {
                    exception.addSuppressed(suppressed);
                    return;
                }
                Method addSuppressedMethod = ReflectionCache.addSuppressedMethod;
                // With no cached reflective method, nothing is attached and the method returns
                // quietly.
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(exception, suppressed);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Remembers one FloatAnimationState for the composition slot, then keeps it in sync. A side
     * effect carrying the initial value, target value and settings runs after each successful
     * composition, and a disposable effect keyed on the state object ties it to source.
     */
    public static final FloatAnimationState rememberPagerState(AnimationSource source, float initialValue, float targetValue, AnimationSettings settings, UiComposer composer) {
        Float initial = initialValue;
        Float target = targetValue;
        Object value = composer.rememberedValue();
        ChartHelpers empty = ComposerMarkers.EMPTY;
        // The state is created once; later calls with different initial or target values do not
        // replace it, they only reach it through the side effect block.
        if (value == empty) {
            value = new FloatAnimationState(source, initial, target, settings);
            composer.updateRememberedValue(value);
        }
        FloatAnimationState state = (FloatAnimationState) value;
        boolean settingsChanged = composer.changedInstance(settings);
        Object sideEffectBlock = composer.rememberedValue();
        // The side effect block is recreated only when the settings instance changes. Otherwise
        // the remembered block, with the values captured when it was built, runs again.
        if (settingsChanged || sideEffectBlock == empty) {
            sideEffectBlock = new v20(initial, state, target, settings, 3);
            composer.updateRememberedValue(sideEffectBlock);
        }
        Effects.sideEffect((Callback0) sideEffectBlock, composer);
        boolean sourceChanged = composer.changedInstance(source);
        Object disposableBlock = composer.rememberedValue();
        // A new disposable block is built when source changes; the effect itself is keyed on the
        // state object.
        if (sourceChanged || disposableBlock == empty) {
            disposableBlock = new e(21, source, state);
            composer.updateRememberedValue(disposableBlock);
        }
        Effects.disposableEffect(state, (Callback1) disposableBlock, composer);
        return state;
    }

    /**
     * Returns the unsigned area of the triangle whose three corners are the first six floats (x1,
     * y1, x2, y2, x3, y3), or 0 when fewer than six are given. For (0,0), (4,0), (0,3) the
     * shoelace sum is 12, halved to 6.
     */
    public static float triangleArea(float[] points) {
        if (points.length < 6) {
            return 0.0F;
        }
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[2];
        float y2 = points[3];
        float x3 = points[4];
        float y3 = points[5];
        float area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5F;
        // The shoelace sum is negative for clockwise vertex order, so its sign is dropped and
        // either winding gives the same area.
        if (area < 0.0F) {
            return -area;
        }
        return area;
    }

    /**
     * Returns composition unchanged when non-null. Otherwise it raises the "Inconsistent
     * composition" runtime error; the final null return follows only if that helper returns.
     */
    public static final CompositionState requireNonNullState(CompositionState composition) {
        if (composition == null) {
            composition = null;
        }
        if (composition != null) {
            return composition;
        }
        ComposeErrors.runtimeError("Inconsistent composition");
        Failures.nothingValue();
        return null;
    }

    /**
     * Finds the first LayoutModifierUiNode at or delegated from node, provided node's kindSet has
     * bit 2 set; otherwise, or when none is found, returns null.
     */
    public static final LayoutModifierUiNode findIntrinsicNode(ModifierUiNode node) {
        if ((node.kindSet & 2) != 0) {
            if (node instanceof LayoutModifierUiNode) {
                return (LayoutModifierUiNode) node;
            }
            if (node instanceof DelegatingUiNode) {
                ModifierUiNode current = ((DelegatingUiNode) node).delegate;
                while (current != null) {
                    if (current instanceof LayoutModifierUiNode) {
                        return (LayoutModifierUiNode) current;
                    }
                    // A nested delegating node that also carries bit 2 is entered through its
                    // delegate; any other node moves on to its child link, scanning the rest of
                    // the chain.
                    if (current instanceof DelegatingUiNode && (current.kindSet & 2) != 0) {
                        current = ((DelegatingUiNode) current).delegate;
                        continue;
                    }
                    current = current.child;
                }
            }
        }
        return null;
    }

    /**
     * Binary search over values sorted ascending. It returns the index of target when present,
     * otherwise -(insertion point + 1).
     */
    public static final int binarySearchLong(long[] values, long target) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
            // mid correct even if the sum overflows int.
            int mid = low + high >>> 1;
            long midValue = values[mid];
            if (target > midValue) {
                low = mid + 1;
                continue;
            }
            if (target >= midValue) {
                return mid;
            }
            high = mid - 1;
        }
        // Example: for [10, 20, 30] and target 25 the loop ends with low = 2, the insertion point,
        // so the result is -3; a negative value always means not found.
        low++;
        return -low;
    }

    /**
     * Returns the bounds of coordinates inside its parent with clipping, or, for a node without a
     * parent, a rectangle at the origin sized from its packed size (width in the high 32 bits,
     * height in the low 32).
     */
    public static final BoundsRect getBoundingBoxOfTarget(LayoutCoords coordinates) {
        LayoutCoords parent = coordinates.getParentCoordinates();
        if (parent != null) {
            return parent.boundsOf(coordinates, true);
        }
        return new BoundsRect(0.0F, 0.0F, (int) (coordinates.getSize() >> 32), (int) (coordinates.getSize() & 0xffffffffL));
    }

    /**
     * Computes the window-space bounding box of coordinates. It takes its bounds inside the root
     * coordinator, optionally clamps each edge to the root's size, transforms the four corners to
     * window space and takes their min and max. Rotation or skew therefore yields the enclosing
     * axis-aligned rectangle.
     */
    public static final BoundsRect transformBounds(LayoutCoords coordinates, boolean clip) {
        LayoutCoords root = findRootCoordinator(coordinates);
        float rootWidth = (int) (root.getSize() >> 32);
        float rootHeight = (int) (root.getSize() & 0xffffffffL);
        BoundsRect bounds = root.boundsOf(coordinates, clip);
        float left = bounds.left;
        float clampedBottom = 0.0F;
        // With clip on, each edge is clamped into [0, rootWidth] or [0, rootHeight]; for example a
        // left of -10 becomes 0 and a right of 1200 in an 1080-wide root becomes 1080.
        if (clip) {
            if (left < 0.0F) {
                left = 0.0F;
            }
            if (left > rootWidth) {
                left = rootWidth;
            }
        }
        float top = bounds.top;
        if (clip) {
            if (top < 0.0F) {
                top = 0.0F;
            }
            if (top > rootHeight) {
                top = rootHeight;
            }
        }
        float right = bounds.right;
        if (clip) {
            if (right < 0.0F) {
                right = 0.0F;
            }
            right = !(right > rootWidth) ? right : rootWidth;
        }
        // clampedBottom starts at 0 and takes bottom only when it is non-negative, which is the
        // same lower clamp applied to the other edges.
        float bottom = bounds.bottom;
        if (clip) {
            if (!(bottom < 0.0F)) {
                clampedBottom = bottom;
            }
            bottom = !(clampedBottom > rootHeight) ? clampedBottom : rootHeight;
        }
        // A rectangle with zero width or height after clamping returns BoundsRect.ZERO without any
        // window transform.
        if (left == right || top == bottom) {
            return BoundsRect.ZERO;
        }
        // Each corner is packed as x in the high 32 bits and y in the low 32 bits before
        // localToWindow; all four are needed because a transform may not keep edges axis-aligned.
        long topLeft = root.localToWindow((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
        long topRight = root.localToWindow((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
        long bottomRight = root.localToWindow((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        long leftBits = Float.floatToRawIntBits(left);
        long bottomLeft = root.localToWindow(Float.floatToRawIntBits(bottom) & 0xffffffffL | leftBits << 32);
        float topLeftX = Float.intBitsToFloat((int) (topLeft >> 32));
        float topRightX = Float.intBitsToFloat((int) (topRight >> 32));
        float bottomLeftX = Float.intBitsToFloat((int) (bottomLeft >> 32));
        float bottomRightX = Float.intBitsToFloat((int) (bottomRight >> 32));
        float minX = Math.min(topLeftX, Math.min(topRightX, Math.min(bottomLeftX, bottomRightX)));
        float maxX = Math.max(topLeftX, Math.max(topRightX, Math.max(bottomLeftX, bottomRightX)));
        float topLeftY = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        float topRightY = Float.intBitsToFloat((int) (topRight & 0xffffffffL));
        float bottomLeftY = Float.intBitsToFloat((int) (bottomLeft & 0xffffffffL));
        float bottomRightY = Float.intBitsToFloat((int) (bottomRight & 0xffffffffL));
        float minY = Math.min(topLeftY, Math.min(topRightY, Math.min(bottomLeftY, bottomRightY)));
        float maxY = Math.max(topLeftY, Math.max(topRightY, Math.max(bottomLeftY, bottomRightY)));
        return new BoundsRect(minX, minY, maxX, maxY);
    }

    /**
     * Throws NullPointerException carrying message when value is null; otherwise returns without
     * effect.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Inclusive on all four edges: in a rect from (0,0) to (10,10), the point (10, 0) is inside
     * and (10.1, 0) is not.
     */
    public static final boolean containsPoint(BoundsRect rect, float x, float y) {
        float left = rect.left;
        if (x <= rect.right && left <= x) {
            float top = rect.top;
            if (y <= rect.bottom && top <= y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a StaticLayout over text from index 0 to end with the given paint, width, direction,
     * alignment, line limit, ellipsizing, justification, padding, break strategy and hyphenation.
     * Line spacing is fixed at add 0 and multiply 1, and indents are cleared.
     */
    public static StaticLayout buildStaticLayout(CharSequence text, TextPaint paint, int width, int end,
            TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth,
            int justificationMode, boolean includePadding, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
        // end is checked against 0 and the text length before building; maxLines, width and
        // ellipsizedWidth must be non-negative. Each failed check goes to the illegal-argument
        // helper.
        if (end < 0) {
            ArgumentChecks.throwIllegalArgument("invalid start value");
        }
        int length = text.length();
        if (end < 0 || end > length) {
            ArgumentChecks.throwIllegalArgument("invalid end value");
        }
        if (maxLines < 0) {
            ArgumentChecks.throwIllegalArgument("invalid maxLines value");
        }
        if (width < 0) {
            ArgumentChecks.throwIllegalArgument("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            ArgumentChecks.throwIllegalArgument("invalid ellipsizedWidth value");
        }
        // The start index is always 0, so only a prefix of text ending at end is laid out.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
        builder.setTextDirection(textDirection);
        builder.setAlignment(alignment);
        builder.setMaxLines(maxLines);
        builder.setEllipsize(ellipsize);
        builder.setEllipsizedWidth(ellipsizedWidth);
        builder.setLineSpacing(0.0F, 1.0F);
        builder.setIncludePad(includePadding);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        builder.setJustificationMode(justificationMode);
        int sdk = Build.VERSION.SDK_INT;
        // Each newer option is set only on the API level that introduced it: fallback line spacing
        // from 28, the line-break style config from 33, and bounds-based width from 35. Older
        // devices get the base behavior.
        if (sdk >= 28) {
            LayoutApi28.setUseLineSpacingFromFallbacks(builder);
        }
        if (sdk >= 33) {
            LayoutApi33.setLineBreakConfig(builder, LayoutApi33.newLineBreakConfigBuilder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
        }
        if (sdk >= 35) {
            LayoutApi35.setUseBoundsForWidth(builder);
        }
        return builder.build();
    }

    /**
     * Builds a flow that reacts to invalidation of the named tables in database, handing block to
     * the resulting InvalidationFlow. Names are matched in lower case and view names are expanded
     * into the tables behind them before table ids are resolved.
     */
    public static final InvalidationFlow createFlow(DatabaseHandle database, String[] tableNames, Callback1 block) {
        TableTracker tracker = database.getInvalidationTracker();
        // Copies the array so later changes to the caller's tableNames do not affect the lookup.
        String[] names = Arrays.copyOf(tableNames, tableNames.length);
        TableTrackerImpl implementation = tracker.implementation;
        implementation.getClass();
        StringSet resolvedNames = new StringSet();
        int index = 0;
        for (String name : names) {
            LinkedHashMap viewTables = implementation.viewTables;
            String lowerName = name.toLowerCase(Locale.ROOT);
            lowerName.getClass();
            Set set = (Set) viewTables.get(lowerName);
            // A name registered as a view contributes its underlying tables; any other name is
            // kept as given.
            if (set != null) {
                resolvedNames.addAll((Collection) set);
            } else {
                resolvedNames.add(name);
            }
        }
        String[] resolved = (String[]) MiscUtils.toList(resolvedNames).toArray(new String[0]);
        int length = resolved.length;
        int[] tableIds = new int[length];
        ValuePair lookup;
        while (true) {
            if (index >= length) {
                lookup = new ValuePair(resolved, tableIds);
                break;
            }
            String name = resolved[index];
            LinkedHashMap tableIdLookup = implementation.tableIdLookup;
            String lowerName = name.toLowerCase(Locale.ROOT);
            lowerName.getClass();
            Integer tableId = (Integer) tableIdLookup.get(lowerName);
            // A name with no table id stops the lookup through the illegal-argument helper before
            // any flow is created.
            if (tableId == null) {
                Failures.illegalArgument("There is no table with name ".concat(name));
                lookup = null;
                break;
            }
            // tableIds[i] holds the id for resolved[i], so names and ids stay aligned
            // index-for-index in the pair.
            tableIds[index] = tableId;
            index++;
        }
        String[] lookupNames = (String[]) lookup.first;
        int[] lookupIds = (int[]) lookup.second;
        lookupNames.getClass();
        lookupIds.getClass();
        g8 producer = new g8(implementation, lookupIds, lookupNames, null, 15);
        DataFlow flow = FlowOps.buffer(new m00(3, producer), -1);
        return new InvalidationFlow(flow, database, block);
    }

    /**
     * Creates an image loader builder for context and registers three components on its registry.
     * The first is constructed with the registry itself, and the bitmap and drawable components
     * are added after it.
     */
    public static final ImageLoaderBuilder createImageLoader(Context context) {
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
        LoaderOptions options = builder.options;
        ComponentRegistry components = options.components;
        components.add(new ChainedComponent(components));
        ComponentRegistry registry = options.components;
        registry.add(new BitmapComponent());
        registry.add(new DrawableComponent());
        return builder;
    }

    /**
     * Returns the content type for a global item index. It finds the interval containing index and
     * calls that interval's key callback with the index relative to the interval start; for an
     * interval starting at 10, index 13 is asked about as 3. A missing callback or a null result
     * falls back to DefaultContentType(index).
     */
    public Object getContentType(int index) {
        IntervalEntry interval = getIntervals().getInterval(index);
        int localIndex = index - interval.startIndex;
        Callback1 key = interval.value.getKey();
        if (key != null) {
            Object contentType = key.invoke(localIndex);
            if (contentType != null) {
                return contentType;
            }
        }
        return new DefaultContentType(index);
    }

    /**
     * The only abstract member; subclasses supply the interval list that getContentType searches.
     */
    public abstract IntervalList getIntervals();

    /**
     * The unchecked cast to T lets a checked Throwable escape from methods that do not declare it.
     * This method always throws, so callers can write throw rethrow(t) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
