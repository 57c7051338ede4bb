/*
 * Immutable value pairing a widget-to-view map with a list of pending requests, with equals,
 * hashCode and toString over both fields. The lazy child serializers and the mask-taking
 * constructor support deserialization, where absent fields default to empty collections.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetBindingsState {
    public static final WidgetBindingsCompanion Companion = new WidgetBindingsCompanion();
    /**
     * PUBLICATION mode lets concurrent first reads each build a serializer, but only one value is
     * published to all readers.
     */
    public static final Lazy[] childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BindingsSerializers(2)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BindingsSerializers(3))};
    public final Map widgetToView;
    public final List pendingRequests;

    /**
     * Bit 0 of i says the map was decoded and bit 1 the list; for example, i = 1 keeps the map and
     * uses an empty list.
     */
    public WidgetBindingsState(int i, Map map, List list) {
        this.widgetToView = (i & 1) == 0 ? MapsKt.emptyMap() : map;
        if ((i & 2) == 0) {
            this.pendingRequests = CollectionsKt.emptyList();
        } else {
            this.pendingRequests = list;
        }
    }

    /**
     * Set bits in i replace arguments with this instance's values: bit 0 keeps the current map and
     * bit 1 the current list. For example, i = 2 takes the new map and keeps the old list.
     */
    public static WidgetBindingsState copy$default(WidgetBindingsState widgetBindingsState, LinkedHashMap linkedHashMap, List list, int i) {
        Map map = linkedHashMap;
        if ((i & 1) != 0) {
            map = widgetBindingsState.widgetToView;
        }
        if ((i & 2) != 0) {
            list = widgetBindingsState.pendingRequests;
        }
        return new WidgetBindingsState(map, list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetBindingsState)) {
            return false;
        }
        WidgetBindingsState widgetBindingsState = (WidgetBindingsState) obj;
        return Intrinsics.areEqual(this.widgetToView, widgetBindingsState.widgetToView) && Intrinsics.areEqual(this.pendingRequests, widgetBindingsState.pendingRequests);
    }

    @Override
    public final int hashCode() {
        // The map's hash times 31 plus the list's hash, matching equals, which compares both
        // fields.
        return this.pendingRequests.hashCode() + (this.widgetToView.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WidgetBindingsState(widgetToView=" + this.widgetToView + ", pendingRequests=" + this.pendingRequests + ")";
    }

    public WidgetBindingsState(Map map, List list) {
        this.widgetToView = map;
        this.pendingRequests = list;
    }

    public WidgetBindingsState() {
        this(MapsKt.emptyMap(), CollectionsKt.emptyList());
    }
}
