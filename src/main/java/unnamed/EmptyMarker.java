package unnamed;

/**
 * A Marker with no members of its own, so its instances carry no state.
 */
public final class EmptyMarker implements Marker {}
