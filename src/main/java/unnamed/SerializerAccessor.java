/*
 * Returns the ChartAxis serializer from its lazily created holder, cast to Serializer.
 */
package unnamed;

public final class SerializerAccessor {

    public final Serializer serializer() {
        return (Serializer) ChartAxis.serializerLazy.getValue();
    }
}
