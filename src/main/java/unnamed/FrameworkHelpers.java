/*
 * Static one-call wrappers around Android framework APIs for view translation, text
 * classification, text run shaping and scroll capture. Each method forwards its arguments to a
 * single platform call and adds no state. Translation requests and responses use the same
 * "android:text" key, so a value set with setTranslationText is read back by getTranslatedText.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class FrameworkHelpers {
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        // Returns the response value stored under "android:text", the same key setTranslationText
        // writes.
        return viewTranslationResponse.getValue("android:text");
    }

    public static void noOp() {
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    public static Font getFont(PositionedGlyphs positionedGlyphs) {
        // Reads the font of glyph index 0, so the glyphs must contain at least one glyph.
        return positionedGlyphs.getFont(0);
    }

    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes the single space character, with text and context both spanning index 0 to 1. The
        // run is left to right and drawn at origin (0, 0) with the given paint.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(OwnerView ownerView, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        // The owner view becomes the capture target view; the rect, point and callback pass
        // through unchanged.
        return new ScrollCaptureTarget(ownerView, rect, point, scrollCaptureCallback);
    }

    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // Stores the value under the same "android:text" key that getTranslatedText reads from
        // responses.
        builder.setValue("android:text", translationRequestValue);
    }
}
