package unnamed;

/**
 * Holds a ViewModelStore that stays null until assigned, plus the view that owns it.
 */
public final class ConsumerHolder implements StoreOwner {
    public ViewModelStore store;
    public final OwnerView ownerView;

    public ConsumerHolder(OwnerView ownerView) {
        this.ownerView = ownerView;
    }
}
