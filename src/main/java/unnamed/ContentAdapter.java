/*
 * Adapts a layer's identity, extra map and callbacks to ContentContract. Its main work is
 * dispatch, which reports bounds to the onFallback transform. The fallback bounds are used only
 * while the state is ready and the measurer actually holds them. In every other case the
 * measurer's regular bounds are reported.
 */
package unnamed;

import java.util.Map;

public final class ContentAdapter implements ContentContract {
    public final Map extra;
    public final int layerId;
    public final ContentLayout layerLayout;
    public final Transform onFallback;
    public final Transform onImpression;
    public final ContentState state;
    public final int width;

    public ContentAdapter(int i, int i2, Map map, Transform transform, ContentState contentState, ContentLayout contentLayout, Transform transform2) {
        this.layerId = i;
        this.width = i2;
        this.extra = map;
        this.onImpression = transform;
        this.state = contentState;
        this.layerLayout = contentLayout;
        this.onFallback = transform2;
    }

    @Override // unnamed.ContentContract
    public final Map getExtra() {
        return this.extra;
    }

    @Override // unnamed.ContentContract
    public final void dispatch() {
        LayerBinding layerBinding = this.layerLayout.layoutNode;
        boolean ready = this.state.isReady();
        Transform transform2 = this.onFallback;
        if (ready) {
            LayoutBounds layoutBounds = layerBinding.measurer.data.fallbackBounds;
            if (layoutBounds != null) {
                transform2.invoke(layoutBounds.bounds);
                return;
            }
        }
        transform2.invoke(layerBinding.measurer.data.bounds);
    }

    @Override // unnamed.ContentContract
    public final int getVersion() {
        return this.width;
    }

    @Override // unnamed.ContentContract
    public final Transform getOnSelect() {
        return this.onImpression;
    }

    @Override // unnamed.ContentContract
    public final int getId() {
        return this.layerId;
    }
}
