/*
 * Applies a PaintStyle to text drawn under a span. The fill singleton sets FILL, while a
 * StrokePaintStyle sets STROKE with its width, miter, join and cap, and clears any path effect.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final PaintStyle style;

    public DrawStyleSpan(PaintStyle style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored and nothing is changed.
        if (textPaint != null) {
            if (ObjectsKt.areEqual(this.style, FillPaintStyle.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
            } else if (this.style instanceof StrokePaintStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                StrokePaintStyle stroke = (StrokePaintStyle) this.style;
                textPaint.setStrokeWidth(stroke.width);
                textPaint.setStrokeMiter(stroke.miter);
                int i = stroke.join;
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other value falls back
                // to MITER.
                textPaint.setStrokeJoin(i == 0 ? Paint.Join.MITER : i == 1 ? Paint.Join.ROUND : i == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                int i2 = stroke.cap;
                // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE; any other value falls back
                // to BUTT.
                textPaint.setStrokeCap(i2 == 0 ? Paint.Cap.BUTT : i2 == 1 ? Paint.Cap.ROUND : i2 == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                textPaint.setPathEffect(null);
            } else {
                // Any other PaintStyle is passed to Errors.unexpectedBranch.
                Errors.unexpectedBranch();
            }
        }
    }
}
