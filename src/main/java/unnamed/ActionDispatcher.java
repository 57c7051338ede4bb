/*
 * Runs one of many small, unrelated callbacks through a single Transform: the constructor stores
 * an integer kind and a captured target, and invoke switches on kind, casts the target and the
 * argument to the types that branch expects, then formats text, draws, updates state or returns a
 * callback. Several branches change the target they were given, such as the border node's cache,
 * the scroll tracker's pending scroll and the slider's index. A kind paired with a target of the
 * wrong type fails with ClassCastException at the branch's first cast.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.health.connect.client.records.Record;

import com.fensaro.healthdisconnect.HealthDisconnectApplication;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds several lambda bodies in one class; {@link #kind} selects the body that {@link #invoke} runs.
 */
public final class ActionDispatcher implements Transform {
   /**
    * Chooses the branch in invoke. Kinds 7, 12, 17, 18 and 23, and any value outside 0 to 28, fall
    * through to the default slider branch, which casts the target to SliderValueUpdater.
    */
   public final int kind;
   /**
    * The captured value for the chosen branch. Each branch casts it itself, so one field can serve
    * every kind.
    */
   public final Object target;

   /**
    * The third argument is ignored, so this behaves exactly like the two-argument constructor.
    */
   public ActionDispatcher(int kind, Object target, Object unused) {
      this.kind = kind;
      this.target = target;
   }

   public ActionDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object p1) {
      // These locals are shared by several branches. result stays 0 unless the scroll branch sets
      // it, accepted is the answer when there is no filter, and outcome is the null that is
      // returned when a branch finds nothing.
      int kind = this.kind;
      float result = 0.0f;
      boolean notMatched = false;
      LayoutSnapshot nextLayout = null;
      Object outcome = null;
      boolean accepted = true;
      Object val = this.target;
      switch (kind) {
         case 0:
            // Compares by reference, so a collection that contains itself prints a placeholder
            // instead of recursing back into its own toString.
            return p1 == (BaseCollection) val ? "(this Collection)" : String.valueOf(p1);
         case 1: {
            BaseMap map = (BaseMap) val;
            Map.Entry entry = (Map.Entry) p1;
            StringBuilder builder = new StringBuilder();
            Object key = entry.getKey();
            // Builds "key=value" and replaces either side with a placeholder when it is the map
            // itself, so a self-referencing map does not recurse.
            StringBuilder keyPart = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
            Object value = entry.getValue();
            return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
         }
         case 2: {
            CallbackNode node = (CallbackNode) val;
            CallbackArgument argument = (CallbackArgument) p1;
            // Passes the click handler both the argument and the value of the resource local that
            // is current at this node.
            node.onClick.invoke(argument, NodeLocals.currentValueOf(node, ResourceKeys.resourceKey));
            return UnitValue.INSTANCE;
         }
         case 3: {
            // Publishes the handle info for a cursor handle at the node's position, anchored in
            // the middle, with the final flag set to true.
            CursorHandleNode handleNode = (CursorHandleNode) val;
            ((PropertyReceiver) p1).set(HandleKeys.handleInfo,
                  new HandleInfo(HandleType.Cursor, handleNode.position(), HandleAnchor.Middle, true));
            return UnitValue.INSTANCE;
         }
         case 4: {
            ListenerHost host = (ListenerHost) val;
            EffectScope scope = (EffectScope) p1;
            // The effect scope is not read. The returned callback carries code 4 and the host, and
            // it is what the effect hands back for disposal.
            return new DisposeCallback(4, host);
         }
         case 5: {
            ObserverHost host = (ObserverHost) val;
            EffectScope scope = (EffectScope) p1;
            return new DisposeCallback(5, host);
         }
         case 6: {
            BorderNode node = (BorderNode) val;
            CacheScope info = (CacheScope) p1;
            // Border stroke width in pixels. A width equal to 0 dp means a one-pixel hairline, and
            // any other width is rounded up: density 2.5 with 1.5 dp gives ceil(3.75) = 4.
            float width = node.width;
            SizedCache drawCache;
            // A negative pixel width or an empty shorter side skips the border work and installs
            // the plain drawing of code 5.
            if (info.density() * width >= 0.0F && SizeMath.minDimension(info.cacheParams.size()) > 0.0F) {
               float scale;
               if (DpValue.equal(node.width, 0.0F)) {
                  scale = 1.0F;
               } else {
                  float currentWidth = node.width;
                  scale = (float) Math.ceil(info.density() * currentWidth);
               }
               // Caps the stroke at half the shorter side, rounded up. A 100 by 6 box with a 4 px
               // stroke gives min(4, ceil(3)) = 3.
               float radius = Math.min(scale, (float) Math.ceil(SizeMath.minDimension(info.cacheParams.size()) / 2.0F));
               // Half the stroke is the inset that keeps a centered stroke inside the bounds. It
               // is packed into radiusSize as an (x, y) pair.
               float halfRadius = radius / 2.0F;
               // two floats packed into one long, the first in the high 32 bits
               long radiusSize = (long) Float.floatToRawIntBits(halfRadius) << 32 | Float.floatToRawIntBits(halfRadius) & 0xffffffffL;
               // dstSize is the box size minus one stroke width on each axis: 100 by 60 with a 4
               // px stroke gives 96 by 56.
               float left = Float.intBitsToFloat((int) (info.cacheParams.size() >> 32)) - radius;
               float top = Float.intBitsToFloat((int) (info.cacheParams.size() & 0xffffffffL)) - radius;
               long dstSize = (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
               float doubleRadius = radius * 2.0F;
               boolean isOval;
               // When two strokes are wider than the shorter side, strokes from opposite edges
               // would meet, so the border is drawn filled. With a shorter side of 5, the cap is
               // ceil(2.5) = 3, and 6 > 5 makes it true.
               if (doubleRadius > SizeMath.minDimension(info.cacheParams.size())) {
                  isOval = true;
               } else {
                  isOval = false;
               }
               // The outline depends on the cache size and the layout direction, so it is rebuilt
               // each time this cache block runs.
               ShapeOutline outline = node.shape.createOutline(info.cacheParams.size(), info.cacheParams.getLayoutDirection(), info);
               if (outline instanceof GenericOutline) {
                  SolidBrush brush = node.brush;
                  GenericOutline genericOutline = (GenericOutline) outline;
                  PathWrapper roundRectPath = genericOutline.path;
                  // In the filled case the generic outline is drawn directly, with no bitmap.
                  if (isOval) {
                     drawCache = info.drawWith(new MultiLambda(4, genericOutline, brush));
                  } else {
                     TintFilter shader;
                     int bitmapConfig;
                     // With a brush, the bitmap later gets an opaque copy of the brush color as a
                     // tint and is created with config 1. Without a brush, no tint is used and the
                     // config is 0.
                     if (brush != null) {
                        long brushColor = ColorValue.copyWithAlpha(1.0F, brush.color);
                        shader = new TintFilter(5, brushColor);
                        bitmapConfig = 1;
                     } else {
                        bitmapConfig = 0;
                        shader = null;
                     }
                     Bounds roundRect = roundRectPath.bounds();
                     // roundRectStartX holds the bounds' top and roundRectStartY its left. Every
                     // later use keeps that pairing: widths subtract the Y value and heights
                     // subtract the X value.
                     float roundRectStartX = roundRect.top;
                     float roundRectStartY = roundRect.left;
                     // The border cache lives on the node and is created on first use, so its
                     // path, bitmap, canvas and draw scope are reused across runs.
                     if (node.cache == null) {
                        node.cache = new BorderCache();
                     }
                     BorderCache rotateCache = node.cache;
                     PathWrapper path = rotateCache.path;
                     if (path == null) {
                        path = Paths.create();
                        rotateCache.path = path;
                     }
                     // The path is rebuilt on every run, from the bounds rectangle combined with
                     // the outline path using op code 0.
                     path.reset();
                     PathWrapper.addRect(path, roundRect);
                     path.op(path, roundRectPath, 0);
                     OffsetState offsetState = new OffsetState();
                     // The bitmap size is the bounds width and height, each rounded up, packed
                     // with the width in the high half. Bounds from 0.5 to 10.2 give a width of
                     // ceil(9.7) = 10.
                     long bitmapSize = (long) (int) (float) Math.ceil(roundRect.right - roundRectStartY) << 32
                           | (int) (float) Math.ceil(roundRect.bottom - roundRectStartX) & 0xffffffffL;
                     BorderCache paint = node.cache;
                     BitmapImage image = paint.bitmap;
                     BitmapCanvas canvas = paint.canvas;
                     BitmapConfig existingConfig;
                     if (image != null) {
                        int config = image.config();
                        existingConfig = new BitmapConfig(config);
                     } else {
                        existingConfig = null;
                     }
                     int configMatches;
                     // A cached bitmap with config 0 counts as a match for either needed config.
                     // Otherwise it matches only if its config equals bitmapConfig, and no cached
                     // bitmap never matches.
                     if (existingConfig == null || existingConfig.value != 0) {
                        BitmapConfig currentConfig;
                        if (image != null) {
                           int config = image.config();
                           currentConfig = new BitmapConfig(config);
                        } else {
                           currentConfig = null;
                        }
                        if (currentConfig == null || bitmapConfig != currentConfig.value) {
                           configMatches = 0;
                        } else {
                           configMatches = 1;
                        }
                     } else {
                        configMatches = 1;
                     }
                     // keep the cached bitmap when it is big enough and has a matching config
                     reuse: {
                        // Reuse needs both bitmap and canvas, and a bitmap at least bitmapSize. A
                        // new bitmap gets the bounds size.
                        if (image != null && canvas != null) {
                           int neededWidth = (int) (bitmapSize >> 32);
                           Bitmap bitmap = image.bitmap;
                           if (!(neededWidth > bitmap.getWidth())
                                 && (!((int) (bitmapSize & 0xffffffffL)
                                 > bitmap.getHeight()) && configMatches != 0)) {
                              break reuse;
                           }
                        }
                        image = Bitmaps.create((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), bitmapConfig);
                        paint.bitmap = image;
                        canvas = ModifierUtils.canvasFor(image);
                        paint.canvas = canvas;
                     }
                     // The offscreen draw scope is created once and kept in the cache.
                     BufferDrawScope imageBuffer = paint.drawScope;
                     if (imageBuffer == null) {
                        imageBuffer = new BufferDrawScope();
                        paint.drawScope = imageBuffer;
                     }
                     ContextHolder cacheContext = imageBuffer.drawContext;
                     DrawState drawState = imageBuffer.drawState;
                     DrawingScope drawScope = imageBuffer;
                     long drawSize = SizeConversions.toSize(bitmapSize);
                     LayoutInfo layoutDirection = info.cacheParams.getLayoutDirection();
                     // The draw state's density, direction, canvas and size are saved here and
                     // pointed at the bitmap canvas. The same four fields are put back after
                     // drawing, so the shared draw scope is left as it was found.
                     DensityScope prevDensity = drawState.density;
                     LayoutInfo prevLayoutDirection = drawState.layoutDirection;
                     DrawCanvas prevCanvas = drawState.canvas;
                     long prevSize = drawState.size;
                     drawState.density = info;
                     drawState.layoutDirection = layoutDirection;
                     drawState.canvas = canvas;
                     drawState.size = drawSize;
                     canvas.save();
                     // Draws black over the whole bitmap area before the border is drawn.
                     DrawingScope.drawRectDefaults(drawScope, ColorValue.BLACK, 0L, drawSize, 0.0F, 58);
                     // Shifts drawing so the bounds' top-left corner lands on the bitmap origin.
                     // The finally block below undoes the shift even if drawing throws.
                     float translateX = -roundRectStartY;
                     float translateY = -roundRectStartX;
                     ((SizedCache) cacheContext.transform).translate(translateX, translateY);
                     try {
                        // Strokes the outline at twice the stroke width. The stroke is centered on
                        // the path, so one stroke width of it lies inside.
                        DrawingScope.drawPathDefaults(drawScope, genericOutline.path, brush, 0.0F,
                              new StrokeStyle(doubleRadius, 0.0F, 0, 0, 30), 52);
                        // Scale factors that grow the second pass by one pixel across each axis
                        // around the center: a width of 10 gives 11 / 10 = 1.1.
                        float scaleX = (Float.intBitsToFloat((int) (drawScope.size() >> 32)) + 1.0F)
                              / Float.intBitsToFloat((int) (drawScope.size() >> 32));
                        float scaleY = (Float.intBitsToFloat((int) (drawScope.size() & 0xffffffffL)) + 1.0F)
                              / Float.intBitsToFloat((int) (drawScope.size() & 0xffffffffL));
                        long pivot = drawScope.center();
                        // The canvas and the scope size are restored in finally, so the scale ends
                        // with this drawing even if it throws.
                        long savedSize = cacheContext.getSize();
                        cacheContext.canvas().save();
                        try {
                           ((SizedCache) cacheContext.transform).scale(scaleX, scaleY, pivot);
                           DrawingScope.drawPathDefaults(drawScope, path, brush, 0.0F, null, 28);
                        } finally {
                           cacheContext.canvas().restore();
                           cacheContext.setSize(savedSize);
                        }
                     } finally {
                        ((SizedCache) cacheContext.transform).translate(-translateX, -translateY);
                     }
                     canvas.restore();
                     drawState.density = prevDensity;
                     drawState.layoutDirection = prevLayoutDirection;
                     drawState.canvas = prevCanvas;
                     drawState.size = prevSize;
                     // Readies the Android bitmap for drawing before the draw lambda uses it.
                     image.bitmap.prepareToDraw();
                     // The holder carries the finished image into the draw lambda, which is given
                     // the bounds, the bitmap size and the tint.
                     offsetState.value = image;
                     drawCache = info.drawWith(new BitmapBorderDraw(roundRect, offsetState, bitmapSize, shader, 0));
                  }
               } else if (outline instanceof RoundedOutline) {
                  SolidBrush brush = node.brush;
                  RoundedRect roundRect = ((RoundedOutline) outline).roundRect;
                  // A simple rounded rectangle needs no path: a single draw takes the top-left
                  // corner radius, the stroke values and the oval flag.
                  if (RoundRects.isSimple(roundRect)) {
                     long cornerRadius = roundRect.topLeftRadius;
                     StrokeStyle brushStyle = new StrokeStyle(radius, 0.0F, 0, 0, 30);
                     drawCache = info.drawWith(new RoundBorderDraw(isOval, brush, cornerRadius, halfRadius, radius, radiusSize, dstSize, brushStyle));
                  } else {
                     // Complex corners reuse the node's cached path, reset and rebuilt from the
                     // rounded rectangle each time.
                     if (node.cache == null) {
                        node.cache = new BorderCache();
                     }
                     BorderCache cache = node.cache;
                     PathWrapper path = cache.path;
                     if (path == null) {
                        path = Paths.create();
                        cache.path = path;
                     }
                     path.reset();
                     PathWrapper.addRoundRect(path, roundRect);
                     // When not filled, an inner rounded rectangle inset by the stroke width is
                     // combined with the outer one using op code 0. Its corners are reduced by
                     // shrinkCorner.
                     if (!isOval) {
                        PathWrapper roundRectPath = Paths.create();
                        // For a rectangle from 0 to 100 with a stroke of 4, the inner rectangle
                        // spans 4 to 96.
                        float infsetRight = roundRect.right - roundRect.left - radius;
                        float infsetBottom = roundRect.bottom - roundRect.top - radius;
                        long topLeftInset = ModifierUtils.shrinkCorner(radius, roundRect.topLeftRadius);
                        long topRightInset = ModifierUtils.shrinkCorner(radius, roundRect.topRightRadius);
                        long bottomLeftInset = ModifierUtils.shrinkCorner(radius, roundRect.bottomLeftRadius);
                        long bottomRightInset = ModifierUtils.shrinkCorner(radius, roundRect.bottomRightRadius);
                        PathWrapper.addRoundRect(roundRectPath, new RoundedRect(radius, radius, infsetRight, infsetBottom, topLeftInset, topRightInset, bottomRightInset, bottomLeftInset));
                        path.op(path, roundRectPath, 0);
                     }
                     drawCache = info.drawWith(new MultiLambda(3, path, brush));
                  }
               } else if (outline instanceof RectOutline) {
                  SolidBrush brush = node.brush;
                  // For a plain rectangle, the filled case uses the full size with a fill style.
                  // Otherwise it passes the half-stroke pair, dstSize and a stroke style.
                  long brushSize = isOval ? 0L : radiusSize;
                  long brushTopLeft = isOval ? info.cacheParams.size() : dstSize;
                  DrawStyle brushStyle = isOval ? FillStyle.INSTANCE : new StrokeStyle(radius, 0.0F, 0, 0, 30);
                  drawCache = info.drawWith(new RectBorderDraw(brush, brushSize, brushTopLeft, brushStyle));
               } else {
                  Errors.throwNoWhenBranchMatched();
                  drawCache = null;
               }
            } else {
               // Reached when the width is negative or the size is empty.
               drawCache = info.drawWith(new PlainLambda(5));
            }
            return drawCache;
         }
         case 8: {
            PendingResource resource = (PendingResource) val;
            Throwable error = (Throwable) p1;
            // A failure is forwarded as an event. A null cause sends nothing.
            if (error != null) {
               resource.events.send(new FailureEvent(error));
            }

            // The handle is closed only if the lazy value was already created, so completion never
            // builds it just to close it.
            if (resource.lazyHandle.rawValue != LazyState.UNINITIALIZED) {
               ((ClosableHandle) resource.lazyHandle.getValue()).close();
            }

            return UnitValue.INSTANCE;
         }
         case 9: {
            VisibilityListener listener = (VisibilityListener) val;
            // Unboxes the argument, so a null argument throws. Only false triggers onHidden.
            if (!(Boolean) p1) {
               listener.onHidden();
            }

            return UnitValue.INSTANCE;
         }
         case 10: {
            Set hiddenTypes = (Set) val;
            RecordTypeEntry entry = (RecordTypeEntry) p1;
            // Keeps an entry only when its record type's id is not in the hidden set.
            return !hiddenTypes.contains(entry.recordType.id());
         }
         case 11: {
            RecordConverter converter = (RecordConverter) val;
            Record record = (Record) p1;
            // Converts the record with the converter's mapper.
            return converter.mapper.map(record);
         }
         case 13: {
            ObservableState colorState = (ObservableState) val;
            DrawingScope drawScope = (DrawingScope) p1;
            long color = ((ColorValue) colorState.getValue()).value;
            // An unspecified color draws nothing. Any other color is drawn as a rectangle with the
            // default arguments selected by mask 126.
            if (!ColorValue.sameColor(color, ColorValue.UNSPECIFIED)) {
               DrawingScope.drawRectDefaults(drawScope, color, 0L, 0L, 0.0F, 126);
            }

            return UnitValue.INSTANCE;
         }
         case 14: {
            ActionTrigger trigger = (ActionTrigger) val;
            TriggerEvent event = (TriggerEvent) p1;
            // The event is not read, and every event fires the trigger.
            trigger.fire();
            return UnitValue.INSTANCE;
         }
         case 15: {
            EditOperation current = (EditOperation) val;
            EditOperation op = (EditOperation) p1;
            // Compares by reference, so only the current operation is marked. The other lines get
            // three spaces and stay aligned.
            String marker = current == op ? " > " : "   ";
            StringBuilder builder;
            int cursorPosition;
            String description;
            // Text commands log only the length of their text, not the text. Other known kinds use
            // their own toString, and an unknown class is logged by its simple name, with a
            // fallback when there is none.
            if (op instanceof CommitTextEdit) {
               builder = new StringBuilder("CommitTextCommand(text.length=");
               CommitTextEdit commit = (CommitTextEdit) op;
               builder.append(commit.annotatedText.text.length());
               builder.append(", newCursorPosition=");
               cursorPosition = commit.newCursorPosition;
               description = LogMessage.appendClosing(builder, cursorPosition, ')');
            } else if (!(op instanceof ComposingTextEdit)) {
               if (op instanceof ComposingRegionEdit) {
                  description = ((ComposingRegionEdit) op).toString();
               } else if (op instanceof SurroundingDeleteEdit) {
                  description = ((SurroundingDeleteEdit) op).toString();
               } else if (op instanceof CodePointDeleteEdit) {
                  description = ((CodePointDeleteEdit) op).toString();
               } else if (op instanceof SelectionEdit) {
                  description = ((SelectionEdit) op).toString();
               } else if (op instanceof FinishComposingEdit) {
                  description = "FinishComposingTextCommand()";
               } else if (op instanceof DeleteAllEdit) {
                  description = "DeleteAllCommand()";
               } else {
                  String className = ClassRefs.of(op.getClass()).simpleName();
                  description = "Unknown EditCommand: ".concat(className == null ? "{anonymous EditCommand}" : className);
               }
            } else {
               builder = new StringBuilder("SetComposingTextCommand(text.length=");
               ComposingTextEdit composing = (ComposingTextEdit) op;
               builder.append(composing.annotatedText.text.length());
               builder.append(", newCursorPosition=");
               cursorPosition = composing.newCursorPosition;
               description = LogMessage.appendClosing(builder, cursorPosition, ')');
            }
            return marker.concat(description);
         }
         case 16: {
            TypefaceResolver resolver = (TypefaceResolver) val;
            TypefaceQuery query = (TypefaceQuery) p1;
            FontWeightValue weight = query.weight;
            int style = query.style;
            int synthesis = query.synthesis;
            Object cacheKey = query.cacheKey;
            // Resolves again with the same weight, style, synthesis and cache key, but with the
            // first field set to null, and returns only the typeface.
            return resolver.resolve(new TypefaceQuery(null, weight, style, synthesis, cacheKey)).typeface;
         }
         case 19: {
            IndicatorNode indicator = (IndicatorNode) val;
            CacheScope info = (CacheScope) p1;
            float thickness = ((DpValue) indicator.thicknessState.current()).value;
            // Indicator thickness in pixels. The shape falls back to the theme's primary shape
            // from the local shape set when none is set.
            float offset = info.density() * thickness;
            PathWrapper outlinePath = Paths.create();
            ShapeSpec shape = indicator.shape;
            ShapeOutline outline = (shape == null
                  ? ThemeShapes.resolve((ShapeSet) NodeLocals.currentValueOf(indicator, ThemeShapes.localShapes), ShapeKey.PRIMARY)
                  : shape)
                  .createOutline(info.cacheParams.size(), info.cacheParams.getLayoutDirection(), info);
            if (outline instanceof RectOutline) {
               PathWrapper.addRect(outlinePath, ((RectOutline) outline).rect);
            } else if (outline instanceof RoundedOutline) {
               PathWrapper.addRoundRect(outlinePath, ((RoundedOutline) outline).roundRect);
            } else {
               if (!(outline instanceof GenericOutline)) {
                  Errors.throwNoWhenBranchMatched();
                  // outcome is still null here, so this path returns null.
                  return outcome;
               }

               PathWrapper.addPath(outlinePath, ((GenericOutline) outline).path);
            }

            PathWrapper clipPath = Paths.create();
            // The strip spans the full width and covers the bottom offset pixels: a height of 48
            // with 2 dp at density 3 gives 42 to 48.
            float rectTop = Float.intBitsToFloat((int) (info.cacheParams.size() & 0xffffffffL)) - offset;
            float rectRight = Float.intBitsToFloat((int) (info.cacheParams.size() >> 32));
            float rectBottom = Float.intBitsToFloat((int) (info.cacheParams.size() & 0xffffffffL));
            // The left edge is the constant 0, so only the other three values can fail this check.
            if (Float.isNaN(0.0F) || Float.isNaN(rectTop) || Float.isNaN(rectRight)
                  || Float.isNaN(rectBottom)) {
               Paths.throwIllegalArgument("Invalid rectangle, make sure no value is NaN");
            }
            // The wrapper's RectF is created on first use, filled and then added to its Android
            // path.
            if (clipPath.rectF == null) {
               clipPath.rectF = new RectF();
            }
            RectF rect = clipPath.rectF;
            rect.set(0.0F, rectTop, rectRight, rectBottom);
            Path androidPath = clipPath.path;
            RectF bounds = clipPath.rectF;
            androidPath.addRect(bounds, Path.Direction.CCW);
            PathWrapper combined = Paths.create();
            // Combines the strip with the outline path using op code 1, then draws the result with
            // the indicator.
            combined.op(clipPath, outlinePath, 1);
            outcome = info.drawWith(new MultiLambda(20, combined, indicator));
            return outcome;
         }
         case 20: {
            ScrollHost checkScrollable = (ScrollHost) val;
            EffectScope scope = (EffectScope) p1;
            return new DisposeCallback(8, checkScrollable);
         }
         case 21: {
            SubscriptionHost host = (SubscriptionHost) val;
            EffectScope scope = (EffectScope) p1;
            return new DisposeCallback(10, host);
         }
         case 22: {
            ScrollTracker tracker = (ScrollTracker) val;
            // Flips the sign of the drag. A drag toward a direction that cannot scroll further is
            // refused, and the method returns -0.0 from the untouched result.
            float delta = -(Float) p1;
            if ((!(delta < 0.0F) || tracker.canScrollForward()) && (!(delta > 0.0F) || tracker.canScrollBackward())) {
               // Pending scroll is expected to be within half a pixel when a drag starts.
               // Otherwise an error is reported and the drag continues.
               if (!(Math.abs(tracker.pendingScroll) <= 0.5F)) {
                  InternalChecks.reportError("entered drag with non-zero pending scroll");
               }

               tracker.scrolling = true;
               // Sub-pixel amounts build up in pendingScroll. A drag of 0.3 from 0 changes no
               // layout and is reported as fully consumed.
               if (Math.abs(tracker.pendingScroll += delta) > 0.5F) {
                  float pending = tracker.pendingScroll;
                  // Only whole pixels move the layout: a pending 2.7 becomes 3.
                  int roundedDragDelta = Math.round(pending);
                  // Tries to shift the current layout without remeasuring, and the approach
                  // layout, if any, must also shift. If either shift yields null, outcome stays
                  // null and the remeasure path runs.
                  LayoutSnapshot candidate = ((LayoutSnapshot) tracker.layoutState.getValue()).copyWithScrollDelta(roundedDragDelta, !tracker.reverseLayout);
                  if (candidate != null) {
                     LayoutSnapshot approach = tracker.approachLayout;
                     if (approach != null) {
                        LayoutSnapshot approachCandidate = approach.copyWithScrollDelta(roundedDragDelta, true);
                        if (approachCandidate != null) {
                           tracker.approachLayout = approachCandidate;
                           nextLayout = candidate;
                           outcome = nextLayout;
                        }
                     } else {
                        nextLayout = candidate;
                        outcome = nextLayout;
                     }
                  } else {
                     nextLayout = candidate;
                     outcome = nextLayout;
                  }

                  if (outcome != null) {
                     tracker.applyLayout(nextLayout, tracker.reverseLayout, true);
                     tracker.remeasureTrigger.setValue(UnitValue.INSTANCE);
                     // The consumed amount is whatever the calls above removed from pendingScroll.
                     tracker.onScrolled(pending - tracker.pendingScroll, nextLayout);
                  } else {
                     Remeasurement remeasurement = tracker.remeasurement;
                     if (remeasurement != null) {
                        remeasurement.forceRemeasure();
                     }

                     tracker.onScrolled(pending - tracker.pendingScroll, tracker.currentLayout());
                  }
               }

               // A remainder over half a pixel is treated as not consumed: it is taken off the
               // returned delta and cleared.
               if (!(Math.abs(tracker.pendingScroll) <= 0.5F)) {
                  delta -= tracker.pendingScroll;
                  tracker.pendingScroll = 0.0F;
               }
               result = delta;
            }

            return -result;
         }
         case 24: {
            TextFieldState filter = (TextFieldState) val;
            // A null filter accepts every value.
            return filter != null ? filter.accepts(p1) : accepted;
         }
         case 25:
            // The argument is unboxed, so a null index throws.
            return ((IndexedLookup) val).valueAt((Integer) p1);
         case 26: {
            Dialog dialog = (AppDialog) val;
            EffectScope scope = (EffectScope) p1;
            // Shows the dialog when the effect starts, and returns the callback with code 11 that
            // is tied to the dialog.
            dialog.show();
            return new DisposeCallback(11, dialog);
         }
         case 27: {
            ChannelQueue queue = (ChannelQueue) val;
            Throwable cause = (Throwable) p1;
            // Completes the queue with null, and the cause is not read.
            queue.complete(null);
            return UnitValue.INSTANCE;
         }
         case 28: {
            DestinationNavigator navigator = (DestinationNavigator) val;
            BackStackEntry entry = (BackStackEntry) p1;
            EntryArguments arguments = entry.arguments;
            Destination destination = entry.destination;
            if (destination == null) {
               destination = null;
            }
            // An entry without a destination, or one whose destination does not resolve, yields
            // null. A destination that resolves to itself keeps the same entry, and any other
            // result becomes a new entry with the resolved destination and the entry's arguments.
            if (destination != null) {
               arguments.bundle();
               Destination resolved = navigator.resolve(destination);
               if (resolved != null) {
                  if (resolved.equals(destination)) {
                     outcome = entry;
                  } else {
                     outcome = navigator.state().createEntry(resolved, resolved.withArguments(arguments.bundle()));
                  }
               }
            }
            return outcome;
         }
         default: {
            SliderValueUpdater updater = (SliderValueUpdater) val;
            float floatValue = (Float) p1;
            SliderRange range = updater.range;
            // Converts the value into a whole number of steps: 7.4 with a step of 2.5 gives
            // round(2.96) = 3, and a step size of 0 gives 0. The new index is clamped by the range
            // before it is stored.
            int steps = ContextUtil.roundToInt(range.stepSize() != 0 ? floatValue / range.stepSize() : result);
            int index = range.coerceIndex(range.currentIndex() + steps);
            range.indexState.setIntValue(index);
            return UnitValue.INSTANCE;
         }
      }
   }
}
