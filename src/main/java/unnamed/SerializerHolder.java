/*
 * Returns the shared serializer by reading SerializerRegistry.serializerLazy and casting it to
 * Serializer.
 */
package unnamed;

public final class SerializerHolder {
    public final Serializer serializer() {
        return (Serializer) SerializerRegistry.serializerLazy.getValue();
    }
}
