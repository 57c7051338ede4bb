/*
 * Emits a clickable surface box around caller content when invoked with a composer and change
 * flags. The stored modifier is chained with a base modifier, a surface colored from color and
 * tonal elevation with a shadow in pixels, a rippled clickable and an action modifier. The result
 * is set on a top-start box node, and the content lambda runs inside that node.
 */
package unnamed;

public final class ChartContent implements BinaryFunction {
    public final Modifier modifier;
    public final Alignment alignment;
    public final long color;
    public final float tonalElevation;
    public final Shape shape;
    public final BorderStroke borderStroke;
    public final boolean enabled;
    public final ChartColors chartColors;
    public final float shadowElevation;
    public final ComposableLambda content;

    public ChartContent(Modifier modifier, Alignment alignment, long color, float tonalElevation, Shape shape,
            BorderStroke borderStroke, boolean enabled, ChartColors chartColors, float shadowElevation,
            ComposableLambda content) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.color = color;
        this.tonalElevation = tonalElevation;
        this.shape = shape;
        this.borderStroke = borderStroke;
        this.enabled = enabled;
        this.chartColors = chartColors;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Only the low two bits of changed are read; when shouldExecute returns false nothing is
        // emitted and the composer skips to the end of this group.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            LocalValue local = ContentLocals.current;
            BaseModifier base = BaseModifier.INSTANCE;
            Modifier baseModifier = modifier.then(base);
            long surfaceColor = SurfaceModifiers.containerColor(this.color, tonalElevation, composer);
            Object density = composer.consume(CompositionLocals.localDensity);
            float shadowElevation = this.shadowElevation;
            // Elevation is converted to pixels with the density consumed from the composition, so
            // the surface receives a pixel value.
            float shadowPx = ((Density) density).toPx(shadowElevation);
            Modifier surfaceModifier = SurfaceModifiers.surface(baseModifier, this.alignment, surfaceColor, this.shape, shadowPx);
            Ripple ripple = Ripples.create(0.0F, 7, 0L, false);
            ChartColors chartColors = this.chartColors;
            Modifier clickableModifier = Intrinsics.clickable(surfaceModifier, borderStroke, ripple, enabled, null, chartColors, 24);
            ModifierAction action = new ModifierAction(8);
            Modifier contentModifier = clickableModifier.then(new ActionModifier(action));
            MeasurePolicy measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, true);
            int keyHash = Composables.currentCompositeKeyHash(composer);
            ComposableState localScope = composer.currentLocalScope();
            // The chain is materialized against the composer before the node is opened; the result
            // is applied to the node further down.
            Modifier materialized = ComposedModifiers.materialize(composer, contentModifier);
            ComposeNode.instance.getClass();
            Function0 constructor = ComposeNodeSlots.constructor;
            // Create the layout node on first composition, otherwise reuse the existing one
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // These setters run after createNode or useNode, so they target the node just opened.
            Updater.set(ComposeNodeSlots.setMeasurePolicy, composer, measurePolicy);
            Updater.set(ComposeNodeSlots.setLocalScope, composer, localScope);
            NodeUpdaterKey setCompositeKeyHash = ComposeNodeSlots.setCompositeKeyHash;
            // The key hash is written on first insertion or when the remembered value differs, and
            // is skipped otherwise.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ComposerHelper.setKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            Updater.set(ComposeNodeSlots.setModifier, composer, materialized);
            Integer zero = 0;
            // Content runs with zero change flags while the node is still open, so what it emits
            // falls inside this node's group.
            content.invoke(composer, zero);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
