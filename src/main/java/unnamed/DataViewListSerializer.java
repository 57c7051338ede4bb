package unnamed;

import java.util.Map;

public final class DataViewListSerializer implements StructSerializer {
    public static final DataViewListSerializer INSTANCE = new DataViewListSerializer();
    /**
     * One element, "views", marked not optional.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginDescriptor pluginDescriptor = new PluginDescriptor("com.fensaro.healthdisconnect.model.DataViewList", INSTANCE, 1);
        pluginDescriptor.addElement("views", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(DataDecoder decoder) {
        boolean running;
        SerialDescriptor serialDescriptor = descriptor;
        StructDecoder structDecoder = decoder.beginStructure(serialDescriptor);
        LazyValue[] serializers = DataViewList.childSerializers;
        Map map = null;
        running = true;
        // Seen mask: it becomes 1 once views is decoded and stays 0 otherwise, and DataViewList
        // receives it as its presence flag.
        int i = 0;
        while (running) {
            int index = structDecoder.decodeElementIndex(serialDescriptor);
            // -1 marks the end of the structure. Any index other than 0 throws.
            if (index == -1) {
                running = false;
            } else {
                if (index != 0) {
                    throw new UnknownIndexException(index);
                }
                // A repeated views element is decoded with the previous map passed in as the old
                // value.
                map = (Map) structDecoder.decodeSerializableElement(serialDescriptor, 0, (ValueSerializer) serializers[0].getValue(), map);
                i = 1;
            }
        }
        structDecoder.endStructure(serialDescriptor);
        return new DataViewList(i, map);
    }

    @Override
    public final void serialize(kotlinx.serialization.json.internal.b encoder, Object obj) {
        DataViewList value = (DataViewList) obj;
        SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.json.internal.b structEncoder = encoder.a(serialDescriptor);
        // Writes views with the same child serializer slot 0 that deserialize reads, so both
        // directions agree.
        structEncoder.p(serialDescriptor, 0, (ValueSerializer) DataViewList.childSerializers[0].getValue(), value.views);
        structEncoder.t(serialDescriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{(ValueSerializer) DataViewList.childSerializers[0].getValue()};
    }
}
