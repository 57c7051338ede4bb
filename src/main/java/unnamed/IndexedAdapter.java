/*
 * Adds no behavior; the constructor only forwards the host and plugin id to AdapterBase.
 */
package unnamed;

public final class IndexedAdapter extends AdapterBase {
    public IndexedAdapter(Host host, int pluginId) {
        super(host, pluginId);
    }
}
