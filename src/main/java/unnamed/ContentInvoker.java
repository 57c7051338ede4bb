/*
 * Casts its single argument to uv1 and hands it to uv1.n with the stored target, fixed arguments
 * 0, 0 and 4, and a new u12 built from style, enabled, both offsets and shape. It returns ey2.a.
 */
package unnamed;

public final class ContentInvoker implements tn0 {
    public final vv1 target;
    public final h22 style;
    public final boolean enabled;
    public final float startOffset;
    public final float endOffset;
    public final xe2 shape;

    public ContentInvoker(vv1 target, h22 style, boolean enabled, float startOffset, float endOffset, xe2 shape) {
        this.target = target;
        this.style = style;
        this.enabled = enabled;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        uv1 receiver = (uv1) obj;
        uv1.n(receiver, target, 0, 0, new u12(style, enabled, startOffset, endOffset, shape), 4);
        return ey2.a;
    }
}
