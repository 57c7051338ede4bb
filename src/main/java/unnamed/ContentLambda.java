/*
 * Packs three composable calls into one BinaryFunction, with the choice fixed by whichever
 * constructor ran. Variant 0 calls ChartContent.content, variant 1 calls
 * ChartContent.contentWithUnderline, and variant 2 calls Buttons.textButton. The shared fields are
 * typed Object so each variant can store its own argument types and cast them back in invoke. Of
 * the two invoke arguments, only the first, the composer, is used.
 */
package unnamed;

public final class ContentLambda implements BinaryFunction {
    /**
     * Set to 0, 1 or 2 by the three constructors and read only by the switch in invoke.
     */
    public final int variant;
    public final Modifier modifier;
    public final Object content;
    public final Shape shape;
    public final Object label;
    public final boolean enabled;
    public final Object icon;
    public final Object trailing;
    public final Object colors;
    public final LambdaFunction onClick;
    /**
     * The caller's changed bits. Each branch sets bit 0 on them before passing them through
     * BitMasks.updateChangedFlags.
     */
    public final int uiState;
    /**
     * The second flag word. Only variant 1 passes it through updateChangedFlags; variants 0 and 2
     * forward it unchanged.
     */
    public final int config;

    /**
     * Selects variant 2. Its parameter order differs from the other two constructors, and the
     * parameter types tell the three apart.
     */
    public ContentLambda(ScopedContent content, Modifier modifier, boolean enabled, ColorSet colors,
            TrailingConfig trailing, LabelConfig label, IconSpec icon, Shape shape, ContentFunction3 onClick,
            int uiState, int config) {
        this.variant = 2;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.trailing = trailing;
        this.label = label;
        this.icon = icon;
        this.shape = shape;
        this.onClick = onClick;
        this.uiState = uiState;
        this.config = config;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int uiState = this.uiState;
        LambdaFunction onClick = this.onClick;
        Object icon = this.icon;
        Object label = this.label;
        Object trailing = this.trailing;
        Object colors = this.colors;
        Object content = this.content;
        // Each branch casts the Object fields back to the types its constructor stored. A field
        // built by one constructor read under another variant's casts would throw
        // ClassCastException.
        switch (variant) {
            case 0:
                {
                    ContentStyle style = (ContentStyle) content;
                    ColorsSpec colorsSpec = (ColorsSpec) colors;
                    TrailingSpec trailingSpec = (TrailingSpec) trailing;
                    FlowEmitter emitter = (FlowEmitter) label;
                    IconConfig iconConfig = (IconConfig) icon;
                    Transform transform = (Transform) onClick;
                    ComposerScope composer = (ComposerScope) first;
                    // ChartContent.content takes the flags first and the composer before style,
                    // modifier, shape and enabled, which is not the order the fields were stored
                    // in.
                    ChartContent.content(BitMasks.updateChangedFlags(uiState | 1), this.config, trailingSpec,
                            iconConfig, colorsSpec, emitter, transform, composer, style, modifier, shape, enabled);
                    return unit;
                }
            case 1:
                {
                    ContentStyle style = (ContentStyle) content;
                    FlowEmitter emitter = (FlowEmitter) label;
                    IconConfig iconConfig = (IconConfig) icon;
                    TrailingSpec trailingSpec = (TrailingSpec) trailing;
                    ColorsSpec colorsSpec = (ColorsSpec) colors;
                    Transform transform = (Transform) onClick;
                    ComposerScope composer = (ComposerScope) first;
                    // Differs from variant 0 in the callee and in passing config through
                    // updateChangedFlags as well.
                    ChartContent.contentWithUnderline(BitMasks.updateChangedFlags(uiState | 1),
                            BitMasks.updateChangedFlags(this.config), trailingSpec, iconConfig, colorsSpec, emitter,
                            transform, composer, style, modifier, shape, enabled);
                    return unit;
                }
            default:
                {
                    ScopedContent action = (ScopedContent) content;
                    ColorSet colorSet = (ColorSet) colors;
                    TrailingConfig trailingConfig = (TrailingConfig) trailing;
                    LabelConfig labelConfig = (LabelConfig) label;
                    IconSpec iconSpec = (IconSpec) icon;
                    ContentFunction3 contentFunction = (ContentFunction3) onClick;
                    ComposerScope composer = (ComposerScope) first;
                    // Only the first flag word is updated here; the config word goes to textButton
                    // unchanged as its last argument.
                    int flags = BitMasks.updateChangedFlags(uiState | 1);
                    Buttons.textButton(action, modifier, enabled, colorSet, trailingConfig, labelConfig, iconSpec,
                            shape, contentFunction, composer, flags, this.config);
                    return unit;
                }
        }
    }

    /**
     * Selects variant 0, the ChartContent.content branch.
     */
    public ContentLambda(Modifier modifier, ContentStyle content, Shape shape, ColorsSpec colors,
            TrailingSpec trailing, FlowEmitter label, boolean enabled, IconConfig icon, Transform onClick,
            int uiState, int config) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = content;
        this.shape = shape;
        this.colors = colors;
        this.trailing = trailing;
        this.label = label;
        this.enabled = enabled;
        this.icon = icon;
        this.onClick = onClick;
        this.uiState = uiState;
        this.config = config;
    }

    /**
     * Selects variant 1, the underlined branch. Its parameter order differs from the variant 0
     * constructor, so arguments must follow this list.
     */
    public ContentLambda(Modifier modifier, ContentStyle content, Shape shape, FlowEmitter label, boolean enabled,
            IconConfig icon, TrailingSpec trailing, ColorsSpec colors, Transform onClick, int uiState, int config) {
        this.variant = 1;
        this.modifier = modifier;
        this.content = content;
        this.shape = shape;
        this.label = label;
        this.enabled = enabled;
        this.icon = icon;
        this.trailing = trailing;
        this.colors = colors;
        this.onClick = onClick;
        this.uiState = uiState;
        this.config = config;
    }
}
