/*
 * Holds shared paddings and a shape key, and defines four composable functions that all follow one
 * restart-group protocol. Each one starts a group, folds per-argument change bits into dirty
 * flags, runs its body or skips to the group end, and then stores a restart block that calls it
 * again with the same arguments. LabeledChart builds a content lambda and hands it to
 * ChartSection, which looks up the renderer stored under roundedShape and renders a
 * ChartSectionContent. ColoredIcon wraps its content in SurfaceUtil.surface, and ButtonRow emits a
 * layout node directly. Change flags pass from caller to callee, so a callee can trust the bits
 * the caller already settled.
 */
package unnamed;

public abstract class ChartDefaults {
    /**
     * Equal 24-unit values on all four sides. The two vertical paddings below are built through
     * LayoutUtil.cornerRadiiDefault instead, with 0 as the first argument and 16 or 24 as the
     * second.
     */
    public static final CornerRadii defaultPadding = new CornerRadii(24.0F, 24.0F, 24.0F, 24.0F);
    public static final CornerRadii verticalPadding16;
    public static final CornerRadii verticalPadding24;
    /**
     * ChartSection reads this through composer.consume and casts the result to ContainerRenderer,
     * so whatever is provided under this key must be a ContainerRenderer.
     */
    public static final ShapeProvider roundedShape;

    static {
        LayoutUtil.cornerRadiiDefault(0.0F, 16.0F, 7);
        verticalPadding16 = LayoutUtil.cornerRadiiDefault(0.0F, 16.0F, 7);
        verticalPadding24 = LayoutUtil.cornerRadiiDefault(0.0F, 24.0F, 7);
        // Built once, when the class initializes; the ShapeProvider wrapping this CornerConfig is
        // the key every ChartSection call looks up.
        CornerConfig config = new CornerConfig(3);
        roundedShape = new ShapeProvider(config);
    }

    /**
     * Composes a ColoredIconContent lambda inside SurfaceUtil.surface. The modifier argument is
     * not compared and not passed to the surface, which always gets ModifierCompanion.Default.
     * When the body runs, the restart block captures that default; when it is skipped, the block
     * keeps the caller's modifier.
     */
    public static final void ColoredIcon(ComposableContent text, Modifier modifier, BinaryFunction leadingIcon,
            BinaryFunction trailingIcon, ColorSet color, long containerColor, long contentColor, long enabledColor,
            long disabledColor, long focusedColor, ComposerScope composer, int changed) {
        composer.startRestartGroup(1378716401);
        // Each parameter owns a pair of bits recording whether its argument changed.
        int dirty = changed | 0x30 | (composer.changedInstance(null) ? 256 : 128)
                | (composer.changedInstance(leadingIcon) ? 2048 : 1024)
                | (composer.changedInstance(trailingIcon) ? 16384 : 8192)
                | (composer.changed(color) ? 131072 : 65536) | (composer.changed(containerColor) ? 1048576 : 524288)
                | (composer.changed(0.0F) ? 8388608 : 4194304)
                | (composer.changed(contentColor) ? 67108864 : 33554432)
                | (composer.changed(enabledColor) ? 536870912 : 268435456);
        // The first word's pairs already reach bit 29, so disabledColor and focusedColor start a
        // second word, dirty1, at its lowest slots (2/4 and 16/32).
        int disabledFlag = composer.changed(disabledColor) ? 4 : 2;
        int dirty1 = (composer.changed(focusedColor) ? 32 : 16) | disabledFlag;
        Modifier appliedModifier;
        // The masks keep bit 0 plus the lower, "same", bit of each pair. The masked words equal
        // 0x12492492 and 0x12 only when every compared argument reported "same" and bit 0 is
        // clear; any reported change breaks the match and lets the body run.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18)) {
            // The lambda captures the icons, text and the four state colours, but not color or
            // containerColor, which go straight to the surface.
            ComposableContent content = ComposableLambdas.rememberLambda(-652798794,
                    new ColoredIconContent(leadingIcon, trailingIcon, enabledColor, disabledColor, focusedColor,
                            contentColor, text),
                    composer);
            // Shifting by 12 moves color's pair from 0x30000 to 0x30 and containerColor's from
            // 0x180000 to 0x180. Those are the second and third three-bit slots, matching where
            // color and containerColor sit in the surface call.
            int shifted = dirty >> 12;
            ModifierCompanion defaultModifier = ModifierCompanion.Default;
            SurfaceUtil.surface(defaultModifier, color, containerColor, 0L, 0.0F, 0.0F, null, content, composer,
                    shifted & 0x380 | (shifted & 0x70 | 0xc00006) | dirty >> 9 & 0xe000, 104);
            appliedModifier = defaultModifier;
        } else {
            composer.skipToGroupEnd();
            appliedModifier = modifier;
        }
        // A null scope leaves nothing to attach. Otherwise the block records every argument plus
        // the caller's original changed bits so the function can be invoked again later.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ColoredIconRestart(text, appliedModifier, leadingIcon, trailingIcon, color,
                    containerColor, contentColor, enabledColor, disabledColor, focusedColor, changed);
        }
    }

    /**
     * Emits one layout node whose measure policy, composition locals, key hash and modifier are
     * set here, then composes content as its children.
     */
    public static final void ButtonRow(ComposableContent content, ComposerScope composer, int changed) {
        composer.startRestartGroup(-917637668);
        if (composer.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            // Empty marks a slot with nothing stored yet. The SimpleMeasurePolicy is created only
            // on that first pass and then reused from the slot on later passes.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.Empty) {
                remembered = new SimpleMeasurePolicy(8);
                composer.updateRememberedValue(remembered);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
            int keyHash = LayoutUtil.currentCompositeKeyHash(composer);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = UiHelpers.materializeModifier(composer, ModifierCompanion.Default);
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            // On first insertion a node is built from the factory; on later passes the existing
            // node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(NodeSetters.setCompositionLocalMap, composer, localMap);
            HashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            // The key hash is written only when inserting or when the stored value differs, so an
            // unchanged hash causes no update.
            if (composer.inserting || !CommonUtil.areEqual(composer.rememberedValue(), keyHash)) {
                OutlineHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(NodeSetters.setModifier, composer, materialized);
            // Content is composed between startReusableNode and end(true), so whatever it emits
            // belongs to this node.
            content.invoke(composer, 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentRestart(content, changed, 0);
        }
    }

    /**
     * Builds a LabeledChartContent lambda from the title, text, colours and buttons, and shows it
     * through ChartSection together with onDismiss, the modifier and labelStyle. Each argument is
     * compared only when the caller left its two bits at zero; otherwise the caller's bits are
     * kept as they are.
     */
    public static final void LabeledChart(ScopedContent onDismiss, ComposableContent buttons, Modifier modifier,
            BinaryFunction dismissButton, BinaryFunction title, BinaryFunction text, ColorSet color,
            long containerColor, long iconColor, long titleColor, long textColor, DialogSettings labelStyle,
            ComposerScope composer, int changed, int changed1) {
        composer.startRestartGroup(-867616355);
        int dirty;
        // Example: if the caller passes 4 in these bits, onDismiss counts as changed without
        // asking the composer. With 0, changedInstance decides between 4 (changed) and 2 (same).
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(buttons) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(dismissButton) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(null) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(title) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(text) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(color) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(containerColor) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(iconColor) ? 536870912 : 268435456;
        }
        // The first word is full up to bit 29, so titleColor, textColor, the float and labelStyle
        // go into a second word using the same pair positions from the bottom.
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(titleColor) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(textColor) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(0.0F) ? 256 : 128;
        }
        int dirty2 = (changed1 & 0xc00) == 0 ? dirty1 | (composer.changed(labelStyle) ? 2048 : 1024) : dirty1;
        // The body is skipped only when both words match their all-unchanged patterns, 0x12492492
        // and 0x492, and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170)) {
            // Flags are repacked into ChartSection's slots. dirty & 0xe keeps onDismiss's bits in
            // the first slot, and dirty >> 3 moves modifier's bits from 0x180 to 0x30. dirty2 >> 3
            // moves labelStyle's bits from 0xc00 to 0x180. The constant 0xc00 fills the content
            // slot, so ChartSection takes those bits as given and never compares the lambda
            // itself.
            ChartSection(onDismiss, modifier, labelStyle,
                    ComposableLambdas.rememberLambda(527420759, new LabeledChartContent(title, text, color,
                            containerColor, iconColor, titleColor, textColor, dismissButton, buttons), composer),
                    composer, dirty & 0xe | 0xc00 | dirty >> 3 & 0x70 | dirty2 >> 3 & 0x380);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LabeledChartBlock(onDismiss, buttons, modifier, dismissButton, title, text, color,
                    containerColor, iconColor, titleColor, textColor, labelStyle, changed, changed1, 0);
        }
    }

    /**
     * Renders through the ContainerRenderer found under roundedShape, handing it a
     * ChartSectionContent that carries the action, modifier, settings and content.
     */
    public static final void ChartSection(ScopedContent title, Modifier modifier, DialogSettings labelStyle,
            ComposableContent content, ComposerScope composer, int changed) {
        composer.startRestartGroup(24925658);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(labelStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 and the "same" bit of all four argument slots; 1170 is the
        // value when all four are unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ContainerRenderer renderer = (ContainerRenderer) composer.consume(roundedShape);
            // The content object is filled field by field before render, so all four values must
            // be set before the renderer reads them.
            ChartSectionContent sectionContent = new ChartSectionContent(0);
            sectionContent.action = title;
            sectionContent.modifier = modifier;
            sectionContent.settings = labelStyle;
            sectionContent.content = content;
            renderer.render(sectionContent, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block stores the caller's changed bits, not the computed dirty bits, so
            // a restart compares arguments again from scratch.
            scope.block = new ChartSectionRestart(title, modifier, labelStyle, content, changed, 0);
        }
    }
}
