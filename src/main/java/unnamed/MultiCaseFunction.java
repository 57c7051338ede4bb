/*
 * Packs many small callbacks into one class: each instance stores a case number and three captured
 * objects, and invoke dispatches on that number, casts the captures to the types that case expects
 * and applies the case to its single argument. The cases cover syncing a text field value, scroll
 * and fling dispatch with cancellation, drawing text with its highlights, building text context
 * menus, keyed observer registration, and running keyboard editing commands against an editor
 * state. Most cases act by side effect and return UnitValue.instance, while a few build and return
 * a new object or pass their argument back. Every field is final, so one instance always runs the
 * same case on the same captured objects.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Implements ItemPredicate so one object can be handed to anything that expects a one-argument
 * callback. What the three captures mean depends entirely on caseIndex. A capture whose runtime
 * type does not match its case fails with ClassCastException inside invoke, not at construction.
 */
public final class MultiCaseFunction implements ItemPredicate {
   /**
    * Set at construction and never changed afterwards. Values 0 to 19 select a matching case in
    * invoke, and any other value falls into the context-menu branch under default.
    */
   public final int caseIndex;
   /**
    * Untyped captures that each case casts to its own types, so the constructor used must fit the
    * case that will later run on it.
    */
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;

   /**
    * Fixes case 10. firstCapture is the first list of placeables, thirdCapture is the second list,
    * and secondCapture is a state that is read once placement is done.
    */
   public MultiCaseFunction(MutableViewState secondCapture, ArrayList firstCapture, List thirdCapture, boolean flag) {
      this.caseIndex = 10;
      this.secondCapture = secondCapture;
      this.firstCapture = firstCapture;
      this.thirdCapture = thirdCapture;
   }

   /**
    * Fixes case 2. The captures are the scroll state, the continuation that is cancelled when a
    * drag is not fully consumed, and the holder of the dispatch logic.
    */
   public MultiCaseFunction(ScrollAnimationState firstCapture, AnimationParams params, ScrollContinuation secondCapture, AnimationHolder thirdCapture) {
      this.caseIndex = 2;
      this.firstCapture = firstCapture;
      this.secondCapture = secondCapture;
      this.thirdCapture = thirdCapture;
   }

   /**
    * Fixes case 5. The captures are the box holding the last seen animation value, the consumer
    * that receives each frame's delta, and the box that receives the frame velocity.
    */
   public MultiCaseFunction(FloatBox firstCapture, ScrollConsumer secondCapture, FloatBox thirdCapture, DecaySource source) {
      this.caseIndex = 5;
      this.firstCapture = firstCapture;
      this.secondCapture = secondCapture;
      this.thirdCapture = thirdCapture;
   }

   /**
    * Generic constructor that takes the ItemPredicate as its second parameter but still stores it
    * as firstCapture. Cases that expect a callback in firstCapture (0, 9, 11, 15 and 18) can
    * therefore be built with either argument order.
    */
   public MultiCaseFunction(Object secondCapture, ItemPredicate firstCapture, Object thirdCapture, int i) {
      this.caseIndex = i;
      this.secondCapture = secondCapture;
      this.firstCapture = firstCapture;
      this.thirdCapture = thirdCapture;
   }

   /**
    * Same as the previous constructor with the ItemPredicate as the third parameter; the captures
    * end up stored in the same slots.
    */
   public MultiCaseFunction(Object secondCapture, Object thirdCapture, ItemPredicate firstCapture, int i) {
      this.caseIndex = i;
      this.secondCapture = secondCapture;
      this.thirdCapture = thirdCapture;
      this.firstCapture = firstCapture;
   }

   /**
    * Plain constructor for the remaining cases. Captures are stored in parameter order, and
    * caseIndex is taken as given.
    */
   public MultiCaseFunction(Object firstCapture, Object secondCapture, Object thirdCapture, int i) {
      this.caseIndex = i;
      this.firstCapture = firstCapture;
      this.secondCapture = secondCapture;
      this.thirdCapture = thirdCapture;
   }

   /**
    * Runs the case picked by caseIndex on obj1, whose type depends on that case. Side-effect cases
    * return UnitValue.instance. Cases 4, 7, 11, 15 and 17 return a built or passed-through object.
    * A duplicate key in case 13 and an unlisted command in case 19 return null.
    */
   @SuppressWarnings("unchecked")
   @Override
   public final Object invoke(Object obj1) {
      // Shared return value for every case that only acts by side effect.
      final UnitValue result = UnitValue.instance;
      // Cases 2, 5 and 10 can come from their typed constructors; all other case numbers come from
      // the generic constructors.
      switch (caseIndex) {
         case 0: {
            final ItemPredicate events = (ItemPredicate) firstCapture;
            final MutableViewState viewState = (MutableViewState) secondCapture;
            final MutableViewState prevObservation = (MutableViewState) thirdCapture;

            // obj1 is the new text field value. The whole value, selection included, is stored
            // before the text is compared.
            final EditValue textFieldValue = (EditValue) obj1;

            viewState.setValue(textFieldValue);
            // Compares against the text remembered from the previous call, and must run before the
            // next line overwrites it; reading after the update would always find the texts equal.
            boolean sameText = ObjectsKt.areEqual((String) prevObservation.getValue(), textFieldValue.styledText.text);
            StyledText styledText = textFieldValue.styledText;
            prevObservation.setValue(styledText.text);

            // events fires only on a text change. If the previous text was "ab", a new value "ab"
            // with a moved selection updates both states but sends nothing, while "abc" sends
            // "abc".
            if (!sameText) {
               events.invoke(styledText.text);
            }

            return result;
         }
         case 1: {
            String actionDescription = (String) firstCapture;
            LaunchScope launchScope = (LaunchScope) secondCapture;
            ClickHandler clickHandler = (ClickHandler) thirdCapture;

            final SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj1;

            // Binds the launch scope and click handler into the function that runs when the click
            // action is triggered.
            final FunctionAdapter function1 = new FunctionAdapter(5, launchScope, clickHandler);
            final SessionKey[] keys = SessionUtil.keys;

            // Registers that function as the receiver's click action, with actionDescription as
            // its label.
            semanticsReceiver.set(SemanticsKeys.clickAction, new LabeledAction(actionDescription, function1));
            return result;
         }
         case 2: {
            final ScrollAnimationState scrollState = (ScrollAnimationState) firstCapture;
            final ScrollContinuation scrollContinuation = (ScrollContinuation) secondCapture;
            final AnimationHolder dragBehavior = (AnimationHolder) thirdCapture;
            // obj1 is the drag delta as a Float. It is unboxed here, so a null argument throws.
            float obj2 = (Float) obj1;
            float direction;

            // The sign is flipped unless reverseDirection is set. The same factor is applied again
            // to the consumed amount, so both values compare in the caller's direction.
            if (scrollState.reverseDirection) {
               direction = 1f;
            } else {
               direction = -1f;
            }

            float dragDistance = direction * obj2;
            ScrollDispatcher convert = scrollState.scrolling;
            // Turns the signed distance into a packed offset on the state's axis, reversed if the
            // state requires it, before dispatching it.
            long offset = convert.reverseIfNeeded(convert.toOffset(dragDistance));

            ScrollDispatcher logic = dragBehavior.logic;
            // Dispatches the offset through the drag logic and converts the consumed offset back
            // into a float with the caller's sign.
            float consumed = convert.toFloat(convert.reverseIfNeeded(logic.dispatchScroll(logic.scrollScope, offset, 1))) * direction;
            // The comparison uses magnitudes. With obj2 = 30 and only 20 consumed, 20 < 30, so the
            // continuation is cancelled; if all 30 are consumed, it keeps running.
            if (Math.abs(consumed) < Math.abs(obj2)) {
               String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + obj2 + ")";
               CancellationException cause = new CancellationException(message);

               // initCause(null) fills the cause slot explicitly, so any later initCause on this
               // exception throws IllegalStateException.
               cause.initCause(null);
               scrollContinuation.cancel(cause);
            }

            return result;
         }
         case 3: {
            final TextInputState inputState = (TextInputState) this.firstCapture;
            final long valueSelection = ((EditValue) this.secondCapture).selection;
            final OffsetTranslator charBounds = (OffsetTranslator) this.thirdCapture;
            // obj1 is the draw scope. The layout result is fetched once and reused for the
            // highlights, the clip and the text paint.
            final DrawingScope drawScope = (DrawingScope) obj1;
            final LayoutResultProxy layoutProxy = inputState.layoutResult();
            // Without a layout result this case draws nothing at all, text included.
            if (layoutProxy != null) {
               final DrawCanvas canvas = drawScope.drawContext().canvas();

               // Both highlight ranges are packed into longs. min and max give the ordered ends
               // whatever direction the range was made in.
               final long selectionPosition = ((TextSpanRange) inputState.previewHighlightRange.getValue()).packed;
               final long effectsPosition = ((TextSpanRange) inputState.deletionHighlightRange.getValue()).packed;

               final TextLayoutResultInfo addResult = layoutProxy.value;
               final ParagraphSet effectPaint = addResult.multiParagraph;
               final TextLayoutResultDelegate outline = addResult.layoutInput;

               final SelectionState selectionState = inputState.highlightPaint;
               final long selectionColor = inputState.selectionBackgroundColor;

               // At most one highlight is drawn, chosen in priority order: the preview range, then
               // the deletion range, then the value's own selection. Each is skipped when it is
               // collapsed.
               if (!TextSpanRange.isCollapsed(selectionPosition)) {
                  selectionState.setColor(selectionColor);
                  // Offsets are mapped from the original text into the transformed text before the
                  // layout is asked for a path, so the highlight follows the glyphs that are
                  // actually laid out.
                  final int start = charBounds.originalToTransformed(TextSpanRange.min(selectionPosition));
                  final int end = charBounds.originalToTransformed(TextSpanRange.max(selectionPosition));
                  // A range that maps to an empty span after transformation draws no path.
                  if (start != end) {
                     canvas.drawPath(addResult.getPathForRange(start, end), selectionState);
                  }
               } else if (!TextSpanRange.isCollapsed(effectsPosition)) {
                  // The deletion highlight starts from the style's text colour, or the default
                  // colour when the style leaves it unspecified.
                  long color = outline.style.color();

                  // 16L marks an unspecified colour, which falls back to the default one
                  ColorValue holder = new ColorValue(color);
                  if (color == 16L) {
                     holder = null;
                  }

                  long value;
                  if (holder != null) {
                     value = holder.value;
                  } else {
                     value = ColorValue.defaultColor;
                  }

                  // Keeps the colour but scales its alpha to a fifth: an opaque text colour with
                  // alpha 1.0 highlights with alpha 0.2.
                  selectionState.setColor(ColorValue.withAlpha(ColorValue.alpha(value) * 0.2f, value));
                  final int start = charBounds.originalToTransformed(TextSpanRange.min(effectsPosition));
                  final int end = charBounds.originalToTransformed(TextSpanRange.max(effectsPosition));
                  if (start != end) {
                     canvas.drawPath(addResult.getPathForRange(start, end), selectionState);
                  }
               } else if (!TextSpanRange.isCollapsed(valueSelection)) {
                  selectionState.setColor(selectionColor);
                  final int start = charBounds.originalToTransformed(TextSpanRange.min(valueSelection));
                  final int end = charBounds.originalToTransformed(TextSpanRange.max(valueSelection));
                  if (start != end) {
                     canvas.drawPath(addResult.getPathForRange(start, end), selectionState);
                  }
               }

               // Clipping is used only when the text overflows its layout and the overflow mode
               // differs from 3. The save here is paired with the restore in the finally block.
               boolean clipped = addResult.hasVisualOverflow() && outline.overflow != 3;
               if (clipped) {
                  long size = addResult.size;
                  // Clip to the layout size, packing width and height as float bits
                  BoundsRect bounds = ScopeHolder.rectFromSize(0L,
                        (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                        | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL);
                  canvas.save();
                  DrawCanvas.clipRect(canvas, bounds);
               }

               // A missing decoration, shadow or draw style falls back to its none or fill
               // default, so the paint calls below never receive null for them.
               final SessionHolder spanStyle = outline.style.spanStyle;
               final DecorationStyle style = spanStyle.decoration;
               final ForegroundStyle foreground = spanStyle.foreground;

               final DecorationStyle decoration;
               if (style == null) {
                  decoration = DecorationStyle.none;
               } else {
                  decoration = style;
               }

               final TextDirectionStyle direction = spanStyle.shadow;

               final TextDirectionStyle direction2;
               if (direction == null) {
                  direction2 = TextDirectionStyle.none;
               } else {
                  direction2 = direction;
               }

               final TextDirectionRef shadow = spanStyle.drawStyle;
               final TextDirectionRef shadow2;
               if (shadow == null) {
                  shadow2 = Transform.fill;
               } else {
                  shadow2 = shadow;
               }

               // The try/finally restores the canvas even if painting throws, so the clip cannot
               // carry over into later drawing.
               try {
                  BrushFill customTextPainter = foreground.brush();
                  UnspecifiedForeground none = UnspecifiedForeground.instance;
                  // A brush foreground paints with the brush at the foreground's alpha, or at 1.0
                  // when foreground is the unspecified instance. Otherwise a solid colour is used,
                  // which is the default colour when the foreground is unspecified.
                  if (customTextPainter != null) {
                     ParagraphSet.paintBrush(effectPaint, canvas, customTextPainter, foreground != none ? foreground.alpha() : 1.0f, direction2, decoration, shadow2);
                  } else {
                     final long color2;
                     if (foreground != none) {
                        color2 = foreground.color();
                     } else {
                        color2 = ColorValue.defaultColor;
                     }
                     ParagraphSet.paintColor(effectPaint, canvas, color2, direction2, decoration, shadow2);
                  }
               } finally {
                  if (clipped) {
                     canvas.restore();
                  }
               }
            }
            return result;
         }
         case 4: {
            final DataHolder dataHolder = (DataHolder) firstCapture;
            final ViewState formatDefault = (MutableViewState) secondCapture;
            final ViewState chartConfig = (MutableViewState) thirdCapture;

            final ComposeContext c = (ComposeContext) obj1;

            // An entry from formatDefault's list supplies the expression. When peekOrNull yields
            // null, or the entry holds no value, the expression is built from the chart config
            // instead.
            ExpressionRef ref = (ExpressionRef) ListUtil.peekOrNull((List) formatDefault.getValue());

            ExpressionValue value;
            if (ref == null || (value = ref.value) == null)
               value = GradientUtil.fromConfig((ChartConfig) chartConfig.getValue());

            // Unlike most cases, this one returns dataHolder's render result rather than
            // UnitValue.
            return dataHolder.render(c, value);
         }
         case 5: {
            FloatBox iVector = (FloatBox) firstCapture;
            ScrollConsumer decayAnimation = (ScrollConsumer) secondCapture;
            FloatBox iVector2 = (FloatBox) thirdCapture;

            // obj1 is the current animation frame; this case runs once for each frame it receives.
            final AnimationFrame lc2 = (AnimationFrame) obj1;

            // Despite its name, this is the change in value since the previous frame. It is taken
            // from iVector before iVector is overwritten below.
            float velocity = ((Number) lc2.currentValue.getValue()).floatValue() - iVector.value;
            // value is the part of that delta that the consumer actually took.
            float value = decayAnimation.consume(velocity);

            // Stores the current value as the baseline for the next frame and publishes the
            // frame's velocity, converted back from its vector form, into iVector2.
            iVector.value = ((Number) lc2.currentValue.getValue()).floatValue();
            iVector2.value = ((Number) lc2.converter.fromVector.invoke(lc2.velocity)).floatValue();
            // Stops the animation when more than half a unit went unconsumed. Previous 10 and
            // current 25 give a delta of 15: if the consumer returns 14, the gap of 1 exceeds 0.5
            // and the animation stops, while a return of 14.8 lets it continue.
            if (Math.abs(velocity - value) > 0.5f) {
               lc2.stop();
            }
            return result;
         }
         case 6: {
            MenuHolder menuHolder = (MenuHolder) firstCapture;
            Context context = (Context) secondCapture;
            MenuCallbacks menuCallbacks = (MenuCallbacks) thirdCapture;

            MenuBuilder menuBuilder = (MenuBuilder) obj1;
            // Walks the holder's items in order, so menu entries keep that order. Separators and
            // action items always add an entry, while text actions can be left out as described
            // below.
            List list = menuHolder.items;
            int length = list.size();
            for (int i = 0; i < length; i++) {
               MenuItemData itemData = (MenuItemData) list.get(i);
               if (itemData instanceof ActionItemData) {
                  ActionItemData actionItemData = (ActionItemData) itemData;
                  final ActionItemClick onClick = new ActionItemClick(6, actionItemData);

                  IconContent icon = null;
                  // An icon is built only when the item has a non-zero icon attribute; otherwise
                  // addItem receives null for the icon.
                  if (actionItemData.iconAttr != 0) {
                     IconHolder iconHolder = new IconHolder(0, actionItemData);
                     icon = new IconContent(-1930700965, iconHolder, true);
                  }
                  MenuBuilder.addItem(menuBuilder, onClick, icon, new FunctionAdapter(14, actionItemData, menuCallbacks), 6);
               } else if (itemData instanceof TextActionItemData) {
                  // Text classification actions need API level 28 or later and a non-null context.
                  // If either is missing, the item is left out of the menu without any error.
                  if (Build.VERSION.SDK_INT >= 28) {
                     TextActionItemData textActionItemData = (TextActionItemData) itemData;
                     if (context != null) {
                        int index = textActionItemData.actionIndex;
                        TextClassification classification = textActionItemData.classification;
                        // A negative actionIndex uses the classification's own icon and action
                        // instead of one of its RemoteActions; an entry with no icon gets null.
                        if (index < 0) {
                           final ActionItemClick onClick = new ActionItemClick(24, classification);

                           Drawable icon = classification.getIcon();
                           IconContent icon1 = null;

                           if (icon != null) {
                              IconHolder iconHolder = new IconHolder(3, icon);
                              icon1 = new IconContent(-1123224187, iconHolder, true);
                           }

                           MenuBuilder.addItem(menuBuilder, onClick, icon1, new FunctionAdapter(29, context, classification), 6);
                        } else {
                           // A non-negative index selects a RemoteAction from the classification's
                           // action list; an index past the end makes get throw.
                           RemoteAction remoteAction = (RemoteAction) classification.getActions().get(index);
                           boolean isPrimary = false;
                           // Index 0 always gets an icon. Later actions get one only when
                           // shouldShowIcon() returns true.
                           if (index == 0) {
                              isPrimary = true;
                           }

                           final ActionItemClick onClick = new ActionItemClick(25, remoteAction);

                           IconContent icon = null;
                           if (isPrimary || remoteAction.shouldShowIcon()) {
                              IconHolder iconHolder = new IconHolder(4, remoteAction);
                              icon = new IconContent(-1261173016, iconHolder, true);
                           }

                           MenuBuilder.addItem(menuBuilder, onClick, icon, new ActionAdapter(12, remoteAction), 6);
                        }
                     }
                  }
               } else if (itemData instanceof SeparatorItemData) {
                  // A separator adds the shared separator entry straight to the builder, without
                  // going through addItem.
                  menuBuilder.entries.add(TextLinesKt.separatorEntry);
               }
            }
            return result;
         }
         case 7: {
            final ListHolder list = (ListHolder) this.firstCapture;
            final ItemHolder t = (ItemHolder) this.secondCapture;
            final ItemHolderOwner itemHolderOwner = (ItemHolderOwner) this.thirdCapture;
            final EffectScope scope = (EffectScope) obj1;
            // t is added to the shared list before the wrapper is built, so it is already in the
            // list when this case returns. The returned ObserverWrapper holds the owner, t and the
            // list.
            list.add(t);
            return new ObserverWrapper(itemHolderOwner, t, list);
         }
         case 8: {
            ScrollFlagSource flagSource = (ScrollFlagHolder) firstCapture;
            ScrollHost scrollHost = (ScrollHost) secondCapture;
            ScrollPosition scrollPosition = (ScrollPosition) thirdCapture;

            final ScrollEvent uv = (ScrollEvent) obj1;

            // When enabled, the offset is the anchor position of the target value. Otherwise it is
            // the current offset, which requireOffset expects to be available already.
            boolean before = flagSource.isEnabled();
            AnchorState anchorState = scrollHost.anchorState;

            float delta;
            if (before) {
               delta = anchorState.anchors().positionOf(scrollHost.anchorState.targetValue.getValue());
            } else {
               delta = anchorState.requireOffset();
            }

            ScrollAxis orientation = scrollHost.orientation;
            // Only the axis that matches orientation gets the offset. Horizontal places at (delta,
            // 0), vertical at (0, delta), and any other orientation at (0, 0).
            float scrollX = orientation == ScrollAxis.Horizontal ? delta : 0f;
            float scrollY = orientation != ScrollAxis.Vertical ? 0f : delta;

            // isPlacing is raised only around placeRelative and lowered right after it.
            uv.isPlacing = true;
            ScrollEvent.placeRelative(uv, scrollPosition, ChartComponents.roundToInt(scrollX), ChartComponents.roundToInt(scrollY));
            uv.isPlacing = false;

            return result;
         }
         case 9: {
            final ItemPredicate applyAction = (ItemPredicate) firstCapture;
            final List items = (List) secondCapture;
            final DataHolder sorts = (DataHolder) thirdCapture;
            final List list2 = (List) obj1;

            // items is the captured list, so elements build up across calls: a first call with [a,
            // b] followed by a second with [c] leaves [a, b, c] to be sorted.
            items.addAll(list2);
            // With a null applyAction the elements are still appended, but nothing is sorted or
            // passed on.
            if (applyAction != null) {
               // The sorted result uses a SortComparator built over sorts and is handed to
               // applyAction.
               applyAction.invoke(ListUtil.sortedWith(items, new SortComparator(sorts, 1)));
            }

            return result;
         }
         case 10: {
            final ViewState jj = (MutableViewState) secondCapture;
            final ArrayList elements = (ArrayList) firstCapture;
            final List elements2 = (List) thirdCapture;

            final ScrollEvent uv2 = (ScrollEvent) obj1;

            // Both lists are placed within one isPlacing window: first every element of elements,
            // then every element of elements2, each in index order.
            uv2.isPlacing = true;

            int size = elements.size();
            // Each loop reads the list size once beforehand, so the lists must not change length
            // while placement runs.
            for (int i = 0; i < size; ++i) {
               ((Painter2) elements.get(i)).place(uv2);
            }
            int size2 = elements2.size();
            for (int i = 0; i < size2; ++i) {
               ((Painter2) elements2.get(i)).place(uv2);
            }
            uv2.isPlacing = false;

            jj.getValue();
            return result;
         }
         case 11: {
            final ObserverOwner m = (ObserverOwner) secondCapture;
            final ObserverHolder s = (ObserverHolder) thirdCapture;
            final ItemPredicate applyPatch = (ItemPredicate) firstCapture;

            final EffectScope scope = (EffectScope) obj1;

            // d is a fresh box shared by the callback and the returned wrapper, so both see
            // whatever the callback stores in it.
            final ObjectBox d = new ObjectBox();
            final ObserverCallback c2 = new ObserverCallback(s, d, applyPatch);
            // The callback is registered with m's registry right away. The returned wrapper holds
            // m, the callback and the box.
            m.registry().addObserver(c2);

            return new ObserverWrapper(m, c2, d, 2);
         }
         case 12: {
            final LaunchScope launchScope = (LaunchScope) firstCapture;
            final ScrollRequest scrollRequest = (ScrollRequest) secondCapture;
            final NoArgCallback continuation = (NoArgCallback) thirdCapture;
            float f = (Float) obj1;
            // Launches a task in launchScope that runs the scroll request with target f. The
            // listener attached through invokeOnCompletion receives the request and the
            // continuation.
            TaskLauncher.launch(launchScope, null, new ScrollRunnable(scrollRequest, f, null), 3)
                  .invokeOnCompletion(new ScrollListener(scrollRequest, continuation, 1));

            return result;
         }
         case 13: {
            final StateHolder s2 = (StateHolder) firstCapture;
            final KeyedState g = (KeyedState) thirdCapture;
            final EffectScope scope = (EffectScope) obj1;

            Object created = null;
            final KeyedRegistry o = s2.registry;
            // Each key may be registered only once. A new key is removed from pending, stored with
            // g and wrapped for return, while a repeated key is only reported and the case returns
            // null.
            boolean used = o.contains(secondCapture);
            if (!used) {
               s2.pending.remove(secondCapture);
               o.put(secondCapture, g);
               created = new ObserverWrapper(s2, secondCapture, g, 3);
            } else {
               TraceSection.report("Key ", secondCapture, " was used multiple times ");
            }
            return created;
         }
         case 14: {
            AccessibilityHolder accessibilityHolder = (AccessibilityHolder) firstCapture;
            TraceSection trace = (TraceSection) secondCapture;
            BooleanFlag booleanFlag = (BooleanFlag) thirdCapture;

            final SelectionUpdate event = (SelectionUpdate) obj1;

            boolean applied = false;
            final long offset1 = event.position;
            final SelectionHolder holder2 = (SelectionHolder) accessibilityHolder.manager;
            // The update applies only to a focused field with non-empty text whose input state
            // already has a layout. Otherwise the event is left unconsumed and booleanFlag is
            // untouched.
            if (holder2.isFocused() && holder2.value().styledText.text.length() != 0) {
               TextInputState d2 = holder2.inputState;
               if (d2 != null && d2.layoutResult() != null) {
                  accessibilityHolder.updateSelection(holder2.value(), offset1, false, trace);
                  applied = true;
               }
            }
            // Consuming the event and raising booleanFlag always happen together, so the flag
            // marks that this handler applied the update.
            if (applied) {
               event.consume();
               booleanFlag.value = true;
            }

            return result;
         }
         case 15: {
            final NoArgCallback calculatedValueMap = (NoArgCallback) secondCapture;
            final NoArgCallback calculatedValueFn = (NoArgCallback) thirdCapture;
            final ItemPredicate predicate = (ItemPredicate) firstCapture;

            final SheetAnchor v1 = (SheetAnchor) obj1;

            // Returns a new ScrollRequest for the given anchor, passing the two callbacks and the
            // predicate through unchanged.
            return new ScrollRequest(calculatedValueMap, calculatedValueFn, v1, predicate);
         }
         case 16: {
            final ActionDispatcher dispatchAction = (ActionDispatcher) this.firstCapture;
            final DispatchHolder dispatcher = (DispatchHolder) this.secondCapture;
            final DispatchCallback completion = (DispatchCallback) this.thirdCapture;
            final Throwable throwable = (Throwable) obj1;

            // The steps run in a fixed order: dispatchAction is told first, then the channel is
            // closed with the same throwable, then whatever is still queued is drained.
            dispatchAction.invoke(throwable);

            final CompletionHolder _completion = (CompletionHolder) dispatcher.channel;
            _completion.close(throwable, false);

            // Hand every element still queued to the callback
            Object obj;
            // Draining stops at the first receive result for which valueOrNull gives null.
            while ((obj = CompletionUtil.valueOrNull(_completion.tryReceive())) != null) {
               completion.invoke(obj, throwable);
            }

            return result;
         }
         case 17: {
            final BooleanFlag active = (BooleanFlag) firstCapture;
            final Wrapper instance = (Wrapper) secondCapture;
            final SessionHolder session = (SessionHolder) thirdCapture;

            final Wrapper observation = (Wrapper) obj1;

            final Wrapper output;

            // active records whether the previous observation equalled instance. It is read here
            // before being updated below, so each call acts on the outcome of the call before it.
            if (active.value) {
               final Object prevValue = observation.item;
               final int prevVersion = observation.end;
               final int prevIndex = observation.start;

               // Replacement needs an observation that carries a SessionHolder and spans exactly
               // instance's start and end. For instance at (3, 7), an observation at (3, 7) is
               // replaced, while one at (3, 8) passes through unchanged.
               if (prevValue instanceof SessionHolder && prevIndex == instance.start && prevVersion == instance.end) {
                  SessionHolder newValue;

                  // A null session is replaced by a new SessionHolder built from the fixed
                  // constructor arguments below.
                  if (session != null) {
                     newValue = session;
                  } else {
                     newValue = new SessionHolder(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                  }
                  output = new Wrapper(prevIndex, prevVersion, newValue);
               } else {
                  output = observation;
               }
            } else {
               output = observation;
            }

            // Updated only after output is chosen, so the flag compares this observation with
            // instance for use on the next call.
            active.value = instance.equals(observation);

            return output;
         }
         case 18: {
            final ValueHolder valueHolder = (ValueHolder) secondCapture;
            final ItemPredicate function1 = (ItemPredicate) firstCapture;
            final ObjectBox filteringMode = (ObjectBox) thirdCapture;

            final List list3 = (List) obj1;

            // The box may hold no session. The new value is then still built and sent to
            // function1.
            final TextSession textSession = (TextSession) filteringMode.value;
            final EditValue lastHeader = valueHolder.toValue(list3);
            if (textSession != null) {
               // The session is given the new value before function1 is called with it.
               textSession.update(null, lastHeader);
            }
            function1.invoke(lastHeader);

            return result;
         }
         case 19: {
            final Mode editCommand = (Mode) firstCapture;
            final DataQueue keyboard = (DataQueue) secondCapture;
            final BooleanFlag flag3 = (BooleanFlag) thirdCapture;
            // obj1 is the editor state the command acts on, and editCommand's ordinal picks the
            // action. Any ordinal without a case reaches Unreachable.noBranch() and makes invoke
            // return null.
            final EditorState composition = (EditorState) obj1;

            EditValue restored = null;

            switch (editCommand.ordinal()) {
               case 0:
                  // Horizontal moves clear cachedX first, while the line moves in cases 10, 11, 29
                  // and 30 leave it in place.
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     // A collapsed caret steps one position left. A range collapses to its visual
                     // left edge: the lower end in left-to-right text and the upper end in
                     // right-to-left text, so 2..5 in LTR text becomes 2..2.
                     if (TextSpanRange.isCollapsed(composition.selection)) {
                        composition.moveLeft();
                        break;
                     }
                     boolean ltr = composition.isLeftToRight();
                     long selection = composition.selection;
                     if (ltr) {
                        int start = TextSpanRange.min(selection);
                        composition.setSelection(start, start);
                        break;
                     }
                     int end = TextSpanRange.max(selection);
                     composition.setSelection(end, end);
                  }
                  break;
               case 1:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     // Mirror of case 0: a range 2..5 collapses to 5..5 in left-to-right text and
                     // to 2..2 in right-to-left text.
                     if (TextSpanRange.isCollapsed(composition.selection)) {
                        composition.moveRight();
                        break;
                     }
                     boolean ltr = composition.isLeftToRight();
                     long selection = composition.selection;
                     if (ltr) {
                        int end = TextSpanRange.max(selection);
                        composition.setSelection(end, end);
                        break;
                     }
                     int start = TextSpanRange.min(selection);
                     composition.setSelection(start, start);
                  }
                  break;
               case 2: {
                  ColumnCache cache = composition.columnCache;
                  cache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  String text = styledText.text;
                  String text2 = styledText.text;
                  // Word moves follow visual direction: in left-to-right text case 2 goes to the
                  // previous word offset, and right-to-left text uses the next one. A null offset
                  // leaves the selection unchanged, and empty text skips the move.
                  if (text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        cache.cachedX = null;
                        if (text2.length() > 0) {
                           Number number = composition.previousWordOffset();
                           if (number != null) {
                              int intValue = number.intValue();
                              composition.setSelection(intValue, intValue);
                           }
                        }
                        break;
                     }
                     cache.cachedX = null;
                     if (text2.length() > 0) {
                        Number number = composition.nextWordOffset();
                        if (number != null) {
                           int intValue = number.intValue();
                           composition.setSelection(intValue, intValue);
                        }
                     }
                  }
                  break;
               }
               case 3: {
                  ColumnCache cache = composition.columnCache;
                  cache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  String text = styledText.text;
                  String text2 = styledText.text;
                  if (text.length() > 0) {
                     // Case 3 is case 2 with the word directions exchanged: next word in
                     // left-to-right text, previous in right-to-left.
                     if (composition.isLeftToRight()) {
                        cache.cachedX = null;
                        if (text2.length() > 0) {
                           Number number = composition.nextWordOffset();
                           if (number != null) {
                              int intValue = number.intValue();
                              composition.setSelection(intValue, intValue);
                           }
                        }
                        break;
                     }
                     cache.cachedX = null;
                     if (text2.length() > 0) {
                        Number number = composition.previousWordOffset();
                        if (number != null) {
                           int intValue = number.intValue();
                           composition.setSelection(intValue, intValue);
                        }
                     }
                  }
                  break;
               }
               // Paragraph and line start or end moves are handed entirely to the editor state,
               // including any handling of empty text.
               case 4:
                  composition.moveToNextParagraph();
                  break;
               case 5:
                  composition.moveToPreviousParagraph();
                  break;
               case 6:
                  composition.moveToLineStart();
                  break;
               case 7:
                  composition.moveToLineEnd();
                  break;
               // Cases 8 and 9 map a visual side to line start or line end. Right-to-left text
               // swaps the two, so case 8 moves to the line end there.
               case 8:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        composition.moveToLineStart();
                        break;
                     }
                     composition.moveToLineEnd();
                  }
                  break;
               case 9:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        composition.moveToLineEnd();
                        break;
                     }
                     composition.moveToLineStart();
                  }
                  break;
               // Vertical line moves need a computed layout; -1 and 1 pick the direction for
               // lineOffset. Without a layout, or with empty text, the caret stays where it is.
               case 10:
                  if (composition.styledText.text.length() > 0) {
                     TextLayoutResultInfo layout = composition.layout;
                     if (layout != null) {
                        int offset = composition.lineOffset(layout, -1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  break;
               case 11:
                  if (composition.styledText.text.length() > 0) {
                     TextLayoutResultInfo layout = composition.layout;
                     if (layout != null) {
                        int offset = composition.lineOffset(layout, 1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  break;
               // Ordinals 12 and 48 are accepted and do nothing, so they return UnitValue instead
               // of reaching the unreachable branch.
               case 12:
               case 48:
                  break;
               // Page moves go through the layout proxy rather than the layout result, with the
               // same -1 and 1 direction arguments.
               case 13:
                  if (composition.styledText.text.length() > 0) {
                     LayoutResultProxy proxy = composition.layoutProxy;
                     if (proxy != null) {
                        int offset = composition.pageOffset(proxy, -1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  break;
               case 14:
                  if (composition.styledText.text.length() > 0) {
                     LayoutResultProxy proxy = composition.layoutProxy;
                     if (proxy != null) {
                        int offset = composition.pageOffset(proxy, 1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  break;
               // Cases 15 and 16 jump to offset 0 or to the text length: for "hello", case 16 sets
               // 5..5. Empty text keeps its current selection.
               case 15:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     composition.setSelection(0, 0);
                  }
                  break;
               case 16: {
                  composition.columnCache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  if (styledText.text.length() > 0) {
                     int length = styledText.text.length();
                     composition.setSelection(length, length);
                  }
                  break;
               }
               // Clipboard commands do not touch the editor state and act only through
               // keyboard.clipboardActions.
               case 17:
                  keyboard.clipboardActions.copy(false);
                  break;
               case 18:
                  keyboard.clipboardActions.paste();
                  break;
               case 19:
                  keyboard.clipboardActions.cut();
                  break;
               // Cases 20 to 25 each ask the editor for an edit list built from their query; a
               // null list applies no edit.
               case 20: {
                  List list = composition.buildEdit(new EditorQuery(26));
                  if (list != null) {
                     keyboard.apply(list);
                  }
                  break;
               }
               case 21: {
                  List list = composition.buildEdit(new EditorQuery(27));
                  if (list != null) {
                     keyboard.apply(list);
                  }
                  break;
               }
               case 22: {
                  List list = composition.buildEdit(new EditorQuery(28));
                  if (list != null) {
                     keyboard.apply(list);
                  }
                  break;
               }
               case 23: {
                  List list = composition.buildEdit(new EditorQuery(29));
                  if (list != null) {
                     keyboard.apply(list);
                  }
                  break;
               }
               case 24: {
                  List list = composition.buildEdit(new DeleteQuery(0));
                  if (list != null) {
                     keyboard.apply(list);
                  }
                  break;
               }
               case 25: {
                  List list = composition.buildEdit(new DeleteQuery(1));
                  if (list != null) {
                     keyboard.apply(list);
                  }
                  break;
               }
               case 26: {
                  composition.columnCache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  if (styledText.text.length() > 0) {
                     // Select all spans 0 to the text length, so "hello" selects 0..5.
                     composition.setSelection(0, styledText.text.length());
                  }
                  break;
               }
               // Cases 27 to 42 repeat an earlier move and then call extendSelection.
               // extendSelection runs even when the move was skipped because the text was empty or
               // a layout was missing.
               case 27:
                  composition.moveLeft();
                  composition.extendSelection();
                  break;
               case 28:
                  composition.moveRight();
                  composition.extendSelection();
                  break;
               case 29:
                  if (composition.styledText.text.length() > 0) {
                     TextLayoutResultInfo layout = composition.layout;
                     if (layout != null) {
                        int offset = composition.lineOffset(layout, -1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  composition.extendSelection();
                  break;
               case 30:
                  if (composition.styledText.text.length() > 0) {
                     TextLayoutResultInfo layout = composition.layout;
                     if (layout != null) {
                        int offset = composition.lineOffset(layout, 1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  composition.extendSelection();
                  break;
               case 31:
                  if (composition.styledText.text.length() > 0) {
                     LayoutResultProxy proxy = composition.layoutProxy;
                     if (proxy != null) {
                        int offset = composition.pageOffset(proxy, -1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  composition.extendSelection();
                  break;
               case 32:
                  if (composition.styledText.text.length() > 0) {
                     LayoutResultProxy proxy = composition.layoutProxy;
                     if (proxy != null) {
                        int offset = composition.pageOffset(proxy, 1);
                        composition.setSelection(offset, offset);
                     }
                  }
                  composition.extendSelection();
                  break;
               case 33:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     composition.setSelection(0, 0);
                  }
                  composition.extendSelection();
                  break;
               case 34: {
                  composition.columnCache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  if (styledText.text.length() > 0) {
                     int length = styledText.text.length();
                     composition.setSelection(length, length);
                  }
                  composition.extendSelection();
                  break;
               }
               case 35: {
                  ColumnCache cache = composition.columnCache;
                  cache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  String text = styledText.text;
                  String text2 = styledText.text;
                  if (text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        cache.cachedX = null;
                        if (text2.length() > 0) {
                           Number number = composition.nextWordOffset();
                           if (number != null) {
                              int intValue = number.intValue();
                              composition.setSelection(intValue, intValue);
                           }
                        }
                     } else {
                        cache.cachedX = null;
                        if (text2.length() > 0) {
                           Number number = composition.previousWordOffset();
                           if (number != null) {
                              int intValue = number.intValue();
                              composition.setSelection(intValue, intValue);
                           }
                        }
                     }
                  }
                  composition.extendSelection();
                  break;
               }
               case 36: {
                  ColumnCache cache = composition.columnCache;
                  cache.cachedX = null;
                  StyledText styledText = composition.styledText;
                  String text = styledText.text;
                  String text2 = styledText.text;
                  if (text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        cache.cachedX = null;
                        if (text2.length() > 0) {
                           Number number = composition.previousWordOffset();
                           if (number != null) {
                              int intValue = number.intValue();
                              composition.setSelection(intValue, intValue);
                           }
                        }
                     } else {
                        cache.cachedX = null;
                        if (text2.length() > 0) {
                           Number number = composition.nextWordOffset();
                           if (number != null) {
                              int intValue = number.intValue();
                              composition.setSelection(intValue, intValue);
                           }
                        }
                     }
                  }
                  composition.extendSelection();
                  break;
               }
               case 37:
                  composition.moveToNextParagraph();
                  composition.extendSelection();
                  break;
               case 38:
                  composition.moveToPreviousParagraph();
                  composition.extendSelection();
                  break;
               case 39:
                  composition.moveToLineStart();
                  composition.extendSelection();
                  break;
               case 40:
                  composition.moveToLineEnd();
                  composition.extendSelection();
                  break;
               case 41:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        composition.moveToLineStart();
                     } else {
                        composition.moveToLineEnd();
                     }
                  }
                  composition.extendSelection();
                  break;
               case 42:
                  composition.columnCache.cachedX = null;
                  if (composition.styledText.text.length() > 0) {
                     if (composition.isLeftToRight()) {
                        composition.moveToLineEnd();
                     } else {
                        composition.moveToLineStart();
                     }
                  }
                  composition.extendSelection();
                  break;
               case 43:
                  composition.columnCache.cachedX = null;
                  // Collapses the selection onto the end stored in the low 32 bits of the packed
                  // selection long.
                  if (composition.styledText.text.length() > 0) {
                     long offsetResult = composition.selection;
                     int marker = TextSpanRange.companionMarker;
                     int offset = (int) (offsetResult & 0xFFFFFFFFL);
                     composition.setSelection(offset, offset);
                  }
                  break;
               case 44: {
                  // In a multi-line field Enter inserts a newline. In a single-line field it moves
                  // focus using imeAction instead, and flag3 takes moveFocus's result.
                  if (!keyboard.singleLine) {
                     keyboard.apply(TextLinesKt.singletonList(new LineBreak("\n", 1)));
                     break;
                  }
                  EditorSession session = keyboard.host.session;
                  int imeAction = keyboard.imeAction;
                  flag3.value = session.owner.focusNavigator.moveFocus(imeAction);
                  break;
               }
               case 45:
                  // Tab inserts a tab character only in a multi-line field; a single-line field
                  // clears flag3 and leaves the text unchanged.
                  if (!keyboard.singleLine) {
                     keyboard.apply(TextLinesKt.singletonList(new LineBreak("\t", 1)));
                     break;
                  }
                  flag3.value = false;
                  break;
               case 46: {
                  // Undo
                  UndoManager manager = keyboard.undoManager;
                  // Undo first records the current text and selection, so the state being left can
                  // be redone. Then the top entry moves to the redo stack and the entry beneath it
                  // is restored: with an undo stack of C, B, A (C on top), undo leaves B, A,
                  // pushes C onto redo and sends B to onValueChange.
                  if (manager != null) {
                     manager.record(EditValue.copyWith(composition.initialValue, composition.styledText, composition.selection, 4));
                  }
                  UndoManager manager2 = keyboard.undoManager;
                  if (manager2 != null) {
                     UndoEntry stack = manager2.undoStack;
                     if (stack != null) {
                        UndoEntry entry = (UndoEntry) stack.next;
                        // A stack with a single entry has no next, so nothing moves and no value
                        // change is sent. On a pop, storedLength drops by the popped entry's text
                        // length.
                        if (entry != null) {
                           manager2.undoStack = entry;
                           manager2.storedLength -= ((EditValue) stack.value).styledText.text.length();
                           EditValue next = (EditValue) stack.value;
                           UndoEntry rest = manager2.redoStack;
                           manager2.redoStack = new UndoEntry(3, rest, next);
                           restored = (EditValue) entry.value;
                        }
                     }
                     if (restored != null) {
                        keyboard.onValueChange.invoke(restored);
                     }
                  }
                  break;
               }
               case 47: {
                  // Redo
                  UndoManager manager = keyboard.undoManager;
                  // Redo does not record the current state first. It pops the top of the redo
                  // stack, pushes it back onto undo, adds its text length to storedLength and
                  // sends it to onValueChange; continuing the example, C returns on top of B, A.
                  // An empty redo stack sends nothing.
                  if (manager != null) {
                     UndoEntry undo = manager.redoStack;
                     if (undo != null) {
                        manager.redoStack = (UndoEntry) undo.next;
                        EditValue popValue = (EditValue) undo.value;
                        UndoEntry rest = manager.undoStack;
                        manager.undoStack = new UndoEntry(3, rest, popValue);
                        int storedLength = manager.storedLength;
                        manager.storedLength = popValue.styledText.text.length() + storedLength;
                        restored = (EditValue) undo.value;
                     }
                     if (restored != null) {
                        keyboard.onValueChange.invoke(restored);
                     }
                  }
                  break;
               }
               default:
                  Unreachable.noBranch();
                  return null;
            }

            return result;
         }
         default: {
            SelectionHolder selectionHolder = (SelectionHolder) firstCapture;
            LaunchScope launchScope = (LaunchScope) secondCapture;
            Context currentContext = (Context) thirdCapture;

            // Fills a text field's context menu: a separator, then cut, copy, paste, select all
            // and one autofill entry, each only when its condition holds, and a closing separator.
            final ContextMenuBuilder m = (ContextMenuBuilder) obj1;
            MenuBuilder2 ap2 = m.items;

            MenuBuilder2 a = m.items;

            final SeparatorItemData separator = SeparatorItemData.instance;
            ap2.add(separator);

            AutofillType builtInActionType = AutofillType.Autofill;
            // Cut needs a non-collapsed selection, an editable field and a clipboard.
            boolean enabled = !(TextSpanRange.isCollapsed(selectionHolder.value().selection)) && selectionHolder.isEditable() && (selectionHolder.clipboard != null);
            // Each clipboard action runs through an ActionRunner bound to launchScope. The
            // ClipboardAction third arguments 1, 2 and 3 pair with the cut, copy and paste entries
            // below, in that order.
            final ClipboardAction onClick = new ClipboardAction(selectionHolder, null, 1);
            final ActionRunner action = new ActionRunner(0, launchScope, onClick);
            final Resources resources = currentContext.getResources();

            final ActionItemFactory factory = new ActionItemFactory(16, action, null);
            if (enabled) {
               final Object actionId = ActionIds.cut;
               final String actionName = resources.getString(android.R.string.cut);
               a.add(new ActionItemData(actionId, actionName, android.R.attr.actionModeCutDrawable, factory));
            }

            builtInActionType = AutofillType.Autofill;
            // Copy drops the editable requirement, so a read-only field with a selection still
            // offers it.
            enabled = !(TextSpanRange.isCollapsed(selectionHolder.value().selection)) && (selectionHolder.clipboard != null);
            final ClipboardAction onClick2 = new ClipboardAction(selectionHolder, null, 2);
            final ActionRunner action2 = new ActionRunner(0, launchScope, onClick2);
            final Resources resources2 = currentContext.getResources();

            final ActionItemFactory factory2 = new ActionItemFactory(16, action2, null);
            if (enabled) {
               final Object actionId = ActionIds.copy;
               final String actionName = resources2.getString(android.R.string.copy);
               a.add(new ActionItemData(actionId, actionName, android.R.attr.actionModeCopyDrawable, factory2));
            }

            builtInActionType = AutofillType.Autofill;
            // Paste needs an editable field, canPaste set to true and a clipboard; the selection
            // may be collapsed.
            enabled = selectionHolder.isEditable() && ((Boolean) selectionHolder.canPaste.getValue()).booleanValue() && (selectionHolder.clipboard != null);
            final ClipboardAction onClick3 = new ClipboardAction(selectionHolder, null, 3);
            final ActionRunner action3 = new ActionRunner(0, launchScope, onClick3);
            final Resources resources3 = currentContext.getResources();

            final ActionItemFactory factory3 = new ActionItemFactory(16, action3, null);
            if (enabled) {
               final Object actionId = ActionIds.paste;
               final String actionName = resources3.getString(android.R.string.paste);
               a.add(new ActionItemData(actionId, actionName, android.R.attr.actionModePasteDrawable, factory3));
            }

            builtInActionType = AutofillType.Autofill;
            // Select all is offered unless everything is already selected: for "hello", a
            // selection of length 5 hides it and one of length 3 shows it.
            enabled = TextSpanRange.length(selectionHolder.value().selection) != selectionHolder.value().styledText.text.length();
            final SelectAllAction onClick4 = new SelectAllAction(selectionHolder, 0);
            final SelectAllAction actionOnBuilt = new SelectAllAction(selectionHolder, 1);

            final Resources resources4 = currentContext.getResources();
            final ActionItemFactory factory4 = new ActionItemFactory(16, actionOnBuilt, onClick4);
            if (enabled) {
               final Object actionId = ActionIds.selectAll;
               final String actionName = resources4.getString(android.R.string.selectAll);
               a.add(new ActionItemData(actionId, actionName, android.R.attr.actionModeSelectAllDrawable, factory4));
            }

            builtInActionType = AutofillType.Autofill;
            // The autofill entry appears for an editable field with a collapsed caret, and takes
            // its key, title and icon from AutofillType.Autofill.
            enabled = selectionHolder.isEditable() && TextSpanRange.isCollapsed(selectionHolder.value().selection);
            final SelectAllAction onClick5 = new SelectAllAction(selectionHolder, 2);

            final Resources resources5 = currentContext.getResources();
            final ActionItemFactory factory5 = new ActionItemFactory(16, onClick5, null);
            if (enabled) {
               final Object actionId = builtInActionType.key;
               final String actionName = resources5.getString(builtInActionType.titleRes);
               final int drawableRes = builtInActionType.iconAttr;
               a.add(new ActionItemData(actionId, actionName, drawableRes, factory5));
            }

            // The same separator instance closes the list, so the enabled entries sit between two
            // separators; with none enabled, the two separators are adjacent.
            a.add(separator);

            return result;
         }
      }
   }
}
