/*
 * Marker interface adding no members to BaseHandle.
 */
package unnamed;

public interface TaskHandle extends BaseHandle {
}
