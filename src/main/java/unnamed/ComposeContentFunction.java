/*
 * Renders one of several fixed container layouts around a supplied content function, with the
 * layout picked by an integer mode. Each call receives a Composer and a changed-flags number. It
 * first asks the composer whether to render, and if not it skips to the group end. For the layout
 * modes it builds a modifier, gets a box measure policy, key hash and current locals, then opens a
 * reusable node, creates or reuses it, writes policy, locals, key hash and modifier into it, runs
 * the content inside, and closes the node. Mode 6 instead wraps the content with a resolved text
 * style, and every path returns Unit.INSTANCE.
 */
package unnamed;

/**
 * Implements BinaryFunction so one instance can be passed where a two-argument callback is
 * expected. The first argument must be a Composer and the second a Number, or the casts in invoke
 * throw ClassCastException.
 */
public final class ComposeContentFunction implements BinaryFunction {
    /**
     * Selects the branch in invoke: 0 to 6 each pick a specific layout, and any other value,
     * including negatives, falls to the tagged container branch.
     */
    public final int mode;
    /**
     * Content run inside the created node, or handed to the text-style provider in mode 6; every
     * branch calls it with the composer and 0.
     */
    public final BinaryFunction contentFunction;

    /**
     * Stores the mode and content as given without checks, so a null content throws
     * NullPointerException only when a rendering branch calls it, not when rendering is skipped.
     */
    public ComposeContentFunction(int i, BinaryFunction binaryFunction) {
        this.mode = i;
        this.contentFunction = binaryFunction;
    }

    /**
     * The result is always Unit.INSTANCE; the work lies in the composer calls. Inside each branch
     * their order matters: startReusableNode comes before createNode or useNode, then the slot
     * writes, then the content call, then endNode, so the content runs between opening and closing
     * this node.
     */
    @Override
    public final Object invoke(Object input, Object changedInput) {
        int i = this.mode;
        BinaryFunction function2 = this.contentFunction;
        switch (i) {
            case 0:
                Composer composer = (Composer) input;
                int changed0 = ((Number) changedInput).intValue();
                // Bit 0 of changed is passed as is, and the second argument is false only when the
                // low two bits equal 2. For example, changed 2 gives (0, false) and changed 3
                // gives (1, true).
                if (!composer.shouldRender(changed0 & 1, (changed0 & 3) != 2)) {
                    // When rendering is declined, no node is created, reused or updated.
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                // Mode 0 pads by the outer chart padding and then appends horizontal centering, so
                // the padding comes first in the chain.
                Modifier modifier3 = ModifierUtils.padding(modifierCompanion, ChartDefaults.OUTER_PADDING);
                Modifier modifier4 = modifier3.then(new AlignmentModifier(Alignments.CENTER_HORIZONTALLY));
                // TOP_START with false; modes 1 to 5 pass the same arguments, while the default
                // branch passes true.
                MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                // The key hash and locals are captured before the node is opened and are written
                // into it below.
                int compositeKeyHash = ModifierUtils.currentCompositeKeyHash(composer);
                ComposableState locals = composer.getCurrentLocals();
                // Materializes the modifier chain against this composer; the result is the last
                // value stored, under SET_MODIFIER.
                Modifier nodeIndex2 = ModifierMaterializer.materialize(composer, modifier4);
                NodeFactory nodeFactory = ComposeNodeSlots.CONSTRUCTOR;
                composer.startReusableNode();
                // inserting chooses between building a fresh node through the constructor factory
                // and reusing the node already at this position.
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // Measure policy and locals are written on every render, whatever the inserting
                // state.
                Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, composer, measurePolicy);
                Updater.set(ComposeNodeSlots.SET_LOCALS, composer, locals);
                NodeUpdaterKey nodeUpdaterKey = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                // The key hash is rewritten only while inserting or when the remembered value
                // differs from the fresh hash, so an unchanged hash on a later render triggers no
                // update.
                if (composer.inserting || !LayoutAlignments.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    ComposerHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, nodeUpdaterKey);
                }
                Updater.set(ComposeNodeSlots.SET_MODIFIER, composer, nodeIndex2);
                // Content runs with changed flags 0 while this node is open.
                function2.invoke(composer, 0);
                // Closes the node opened by startReusableNode; each rendering branch pairs the two
                // calls exactly once.
                composer.endNode(true);
                return Unit.INSTANCE;
            // Mode 1 differs from mode 0 only in its modifier: a weight of 1.0 with a false flag,
            // padded by the inner chart padding, then centered horizontally.
            case 1:
                Composer invoke = (Composer) input;
                int changed1 = ((Number) changedInput).intValue();
                if (!invoke.shouldRender(changed1 & 1, (changed1 & 3) != 2)) {
                    invoke.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier modifier5 = ModifierUtils.padding(new WeightModifier(1.0F, false), ChartDefaults.INNER_PADDING);
                Modifier modifier5d = modifier5.then(new AlignmentModifier(Alignments.CENTER_HORIZONTALLY));
                MeasurePolicy invoke5 = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                int compositeKeyHash2 = ModifierUtils.currentCompositeKeyHash(invoke);
                ComposableState locals2 = invoke.getCurrentLocals();
                Modifier nodeIndex3 = ModifierMaterializer.materialize(invoke, modifier5d);
                NodeFactory factory2 = ComposeNodeSlots.CONSTRUCTOR;
                invoke.startReusableNode();
                if (invoke.inserting) {
                    invoke.createNode(factory2);
                } else {
                    invoke.useNode();
                }
                Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, invoke, invoke5);
                Updater.set(ComposeNodeSlots.SET_LOCALS, invoke, locals2);
                NodeUpdaterKey key = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                if (invoke.inserting || !LayoutAlignments.areEqual(invoke.rememberedValue(), compositeKeyHash2)) {
                    ComposerHelper.updateCompositeKeyHash(compositeKeyHash2, invoke, compositeKeyHash2, key);
                }
                Updater.set(ComposeNodeSlots.SET_MODIFIER, invoke, nodeIndex3);
                function2.invoke(invoke, 0);
                invoke.endNode(true);
                return Unit.INSTANCE;
            // Modes 2 to 5 repeat mode 0's steps with the bare ModifierCompanion.INSTANCE as the
            // modifier, so the node gets no padding or alignment.
            case 2:
                Composer invokeType = (Composer) input;
                int changed2 = ((Number) changedInput).intValue();
                if (!invokeType.shouldRender(changed2 & 1, (changed2 & 3) != 2)) {
                    invokeType.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                MeasurePolicy modifierCompanion3 = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                int compositeKeyHash3 = ModifierUtils.currentCompositeKeyHash(invokeType);
                ComposableState locals3 = invokeType.getCurrentLocals();
                Modifier nodeIndex4 = ModifierMaterializer.materialize(invokeType, ModifierCompanion.INSTANCE);
                NodeFactory factory3 = ComposeNodeSlots.CONSTRUCTOR;
                invokeType.startReusableNode();
                if (invokeType.inserting) {
                    invokeType.createNode(factory3);
                } else {
                    invokeType.useNode();
                }
                Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, invokeType, modifierCompanion3);
                Updater.set(ComposeNodeSlots.SET_LOCALS, invokeType, locals3);
                NodeUpdaterKey modifierCompanion4 = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                if (invokeType.inserting || !LayoutAlignments.areEqual(invokeType.rememberedValue(), compositeKeyHash3)) {
                    ComposerHelper.updateCompositeKeyHash(compositeKeyHash3, invokeType, compositeKeyHash3, modifierCompanion4);
                }
                Updater.set(ComposeNodeSlots.SET_MODIFIER, invokeType, nodeIndex4);
                function2.invoke(invokeType, 0);
                invokeType.endNode(true);
                return Unit.INSTANCE;
            // Same steps and arguments as mode 2; only the local names differ.
            case 3:
                Composer invokeType2 = (Composer) input;
                int changed3 = ((Number) changedInput).intValue();
                if (!invokeType2.shouldRender(changed3 & 1, (changed3 & 3) != 2)) {
                    invokeType2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                MeasurePolicy invokeType3 = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                int compositeKeyHash4 = ModifierUtils.currentCompositeKeyHash(invokeType2);
                ComposableState locals4 = invokeType2.getCurrentLocals();
                Modifier unit4 = ModifierMaterializer.materialize(invokeType2, ModifierCompanion.INSTANCE);
                NodeFactory httpCode2 = ComposeNodeSlots.CONSTRUCTOR;
                invokeType2.startReusableNode();
                if (invokeType2.inserting) {
                    invokeType2.createNode(httpCode2);
                } else {
                    invokeType2.useNode();
                }
                Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, invokeType2, invokeType3);
                Updater.set(ComposeNodeSlots.SET_LOCALS, invokeType2, locals4);
                NodeUpdaterKey unique = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                if (invokeType2.inserting || !LayoutAlignments.areEqual(invokeType2.rememberedValue(), compositeKeyHash4)) {
                    ComposerHelper.updateCompositeKeyHash(compositeKeyHash4, invokeType2, compositeKeyHash4, unique);
                }
                Updater.set(ComposeNodeSlots.SET_MODIFIER, invokeType2, unit4);
                function2.invoke(invokeType2, 0);
                invokeType2.endNode(true);
                return Unit.INSTANCE;
            // Same steps and arguments as mode 2.
            case 4:
                Composer string = (Composer) input;
                int changed4 = ((Number) changedInput).intValue();
                if (!string.shouldRender(changed4 & 1, (changed4 & 3) != 2)) {
                    string.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                MeasurePolicy httpCode = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                int compositeKeyHash5 = ModifierUtils.currentCompositeKeyHash(string);
                ComposableState locals5 = string.getCurrentLocals();
                Modifier modifier7 = ModifierMaterializer.materialize(string, ModifierCompanion.INSTANCE);
                NodeFactory nodeFactory2 = ComposeNodeSlots.CONSTRUCTOR;
                string.startReusableNode();
                if (string.inserting) {
                    string.createNode(nodeFactory2);
                } else {
                    string.useNode();
                }
                Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, string, httpCode);
                Updater.set(ComposeNodeSlots.SET_LOCALS, string, locals5);
                NodeUpdaterKey errorCode = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                if (string.inserting || !LayoutAlignments.areEqual(string.rememberedValue(), compositeKeyHash5)) {
                    ComposerHelper.updateCompositeKeyHash(compositeKeyHash5, string, compositeKeyHash5, errorCode);
                }
                Updater.set(ComposeNodeSlots.SET_MODIFIER, string, modifier7);
                function2.invoke(string, 0);
                string.endNode(true);
                return Unit.INSTANCE;
            // Same steps and arguments as mode 2.
            case 5:
                Composer invokeType4 = (Composer) input;
                int changed5 = ((Number) changedInput).intValue();
                if (!invokeType4.shouldRender(changed5 & 1, (changed5 & 3) != 2)) {
                    invokeType4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                MeasurePolicy composeNodeSlots = BoxLayout.measurePolicy(Alignments.TOP_START, false);
                int compositeKeyHash6 = ModifierUtils.currentCompositeKeyHash(invokeType4);
                ComposableState locals6 = invokeType4.getCurrentLocals();
                Modifier valueOrNull = ModifierMaterializer.materialize(invokeType4, ModifierCompanion.INSTANCE);
                NodeFactory ref2 = ComposeNodeSlots.CONSTRUCTOR;
                invokeType4.startReusableNode();
                if (invokeType4.inserting) {
                    invokeType4.createNode(ref2);
                } else {
                    invokeType4.useNode();
                }
                Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, invokeType4, composeNodeSlots);
                Updater.set(ComposeNodeSlots.SET_LOCALS, invokeType4, locals6);
                NodeUpdaterKey errorCode2 = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                if (invokeType4.inserting || !LayoutAlignments.areEqual(invokeType4.rememberedValue(), compositeKeyHash6)) {
                    ComposerHelper.updateCompositeKeyHash(compositeKeyHash6, invokeType4, compositeKeyHash6, errorCode2);
                }
                Updater.set(ComposeNodeSlots.SET_MODIFIER, invokeType4, valueOrNull);
                function2.invoke(invokeType4, 0);
                invokeType4.endNode(true);
                return Unit.INSTANCE;
            // Mode 6 opens no node of its own. It resolves the default typography style for this
            // composer, copies it with zero and null arguments, and hands that style plus the
            // content to TextComposable.provide with flags 0.
            case 6:
                Composer key2 = (Composer) input;
                int changed6 = ((Number) changedInput).intValue();
                if (!key2.shouldRender(changed6 & 1, (changed6 & 3) != 2)) {
                    key2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                TextComposable.provide(TextStyle.copyWith(StyleResolver.resolve(TypographyTokens.DEFAULT_STYLE, key2), 0L, 0L, null, null, 0L, 0L, null, 16744447), function2, key2, 0);
                return Unit.INSTANCE;
            // Any mode other than 0 to 6 renders a node tagged "Container" whose measure policy
            // gets true instead of false. Here the render check is laid out the other way round,
            // with rendering inside the if and skipping after it, but the outcome matches the
            // other branches.
            default:
                Composer container = (Composer) input;
                int changed7 = ((Number) changedInput).intValue();
                if (container.shouldRender(changed7 & 1, (changed7 & 3) != 2)) {
                    ModifierCompanion instance = ModifierCompanion.INSTANCE;
                    Modifier modifier3x = ComposableLambdas.withTag(instance, "Container");
                    MeasurePolicy modifier2x = BoxLayout.measurePolicy(Alignments.TOP_START, true);
                    int modifier4x = ModifierUtils.currentCompositeKeyHash(container);
                    ComposableState modifierNode = container.getCurrentLocals();
                    Modifier modifier5x = ModifierMaterializer.materialize(container, modifier3x);
                    NodeFactory modifier6x = ComposeNodeSlots.CONSTRUCTOR;
                    container.startReusableNode();
                    if (container.inserting) {
                        container.createNode(modifier6x);
                    } else {
                        container.useNode();
                    }
                    Updater.set(ComposeNodeSlots.SET_MEASURE_POLICY, container, modifier2x);
                    Updater.set(ComposeNodeSlots.SET_LOCALS, container, modifierNode);
                    NodeUpdaterKey errorCode3 = ComposeNodeSlots.SET_COMPOSITE_KEY_HASH;
                    if (container.inserting || !LayoutAlignments.areEqual(container.rememberedValue(), modifier4x)) {
                        ComposerHelper.updateCompositeKeyHash(modifier4x, container, modifier4x, errorCode3);
                    }
                    Updater.set(ComposeNodeSlots.SET_MODIFIER, container, modifier5x);
                    function2.invoke(container, 0);
                    container.endNode(true);
                    return Unit.INSTANCE;
                }
                // Reached only when shouldRender returned false.
                container.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
