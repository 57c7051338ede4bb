package unnamed;

public final class ViewHolderState {
    public final n72 source;
    public final q30 limiter;

    public ViewHolderState(n72 source) {
        this.source = source;
        // Each instance creates its own q30 limiter with 1, so limiters are not shared between
        // instances.
        this.limiter = new q30(1);
    }
}
