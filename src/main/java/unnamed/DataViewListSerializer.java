/*
 * Reads and writes a DataViewList as a structure with one element, views, using the serializer
 * that DataViewList exposes lazily in childSerializers. deserialize loops over element indexes
 * until the decoder reports the end, while serialize writes the single element unconditionally.
 * Both methods open and close the structure around their work.
 */
package unnamed;

import java.util.Map;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DataViewListSerializer implements StructSerializer {
    public static final DataViewListSerializer INSTANCE = new DataViewListSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor has a single element, and false in addElement marks views as not
        // optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.fensaro.healthdisconnect.model.DataViewList", INSTANCE, 1);
        pluginDescriptor.addElement("views", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean running;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = DataViewList.childSerializers;
        Map map = null;
        running = true;
        int i = 0;
        while (running) {
            // -1 is CompositeDecoder.DECODE_DONE, the signal that no elements remain.
            int index = structDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                running = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The previous map is passed back in, so a repeated views element is decoded with
                // the earlier value as its old value.
                map = (Map) structDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) serializers[0].getValue(), map);
                // i is handed to DataViewList as a seen-fields mask; bit 0 records that views was
                // read, and if it never appears map stays null and i stays 0.
                i = 1;
            }
        }
        structDecoder.endStructure(serialDescriptor);
        return new DataViewList(i, map);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DataViewList value = (DataViewList) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structEncoder = encoder.beginStructure(serialDescriptor);
        structEncoder.encodeSerializableElement(serialDescriptor, 0, (KSerializer) DataViewList.childSerializers[0].getValue(), value.views);
        structEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) DataViewList.childSerializers[0].getValue()};
    }
}
