/*
 * A TextItemBinder subclass with no behaviour of its own; both constructors only delegate to the
 * superclass.
 */
package unnamed;

public class DefaultComponent extends TextItemBinder {
    public DefaultComponent() {
    }

    public DefaultComponent(ItemContext itemContext) {
        super(itemContext);
    }
}
