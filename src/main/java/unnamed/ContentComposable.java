/*
 * Stores every argument of one ContentComposables.content call so the call can be replayed later.
 * invoke takes a composer, reruns content with the stored values and returns Unit. The two
 * trailing ints are not passed to content directly. Instead they are the sources of the changed
 * and default flag words for that call.
 */
package unnamed;

public final class ContentComposable implements BinaryFunction {
    public final Modifier modifier;
    public final Colors colors;
    public final Shape shape;
    public final ContentStyle textStyle;
    public final boolean enabled;
    public final Icon icon;
    public final int titleRes;
    public final float strokeWidth;
    public final Composable leadingContent;
    public final ContentPadding contentPadding;
    public final LayoutAlignment border;
    public final Composable trailingContent;
    public final ComposableLambda background;
    /**
     * These are raw flag words from the original call. invoke sets the lowest bit of index, then
     * passes index and count through updateChangedFlags.
     */
    public final int index;
    public final int count;

    public ContentComposable(Modifier modifier, Colors colors, Shape shape, ContentStyle textStyle,
                             boolean enabled, Icon icon, int titleRes, float strokeWidth,
                             Composable leadingContent, ContentPadding contentPadding,
                             LayoutAlignment border, Composable trailingContent,
                             ComposableLambda background, int index, int count) {
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.icon = icon;
        this.titleRes = titleRes;
        this.strokeWidth = strokeWidth;
        this.leadingContent = leadingContent;
        this.contentPadding = contentPadding;
        this.border = border;
        this.trailingContent = trailingContent;
        this.background = background;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        ComposerScope $composer = (ComposerScope) composer;
        // OR-ing with 1 sets the lowest bit, so an index of 6 becomes 7 before it is converted.
        int changedFlags = ComposeFlags.updateChangedFlags(this.index | 1);
        int defaultFlags = ComposeFlags.updateChangedFlags(this.count);
        ContentComposables.content(modifier, colors, shape, textStyle, this.enabled, icon, titleRes, strokeWidth,
                leadingContent, contentPadding, this.border, trailingContent, background, $composer,
                changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
