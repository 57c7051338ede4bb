/*
 * Multi-purpose helper; the mode fixed at construction chooses how combineBounds, mapKeyToAction
 * and toString behave. It offers a sign-symmetric piecewise-linear lookup over float tables, and a
 * method that reduces two packed float pairs to one scale stored in both halves. It also reads
 * package signatures and turns key events into editing actions through modifier masks. Mode 26 has
 * one self-contained keymap, while other modes try extra shortcut tables and then pass the event
 * to a shared fallback MiscUtil.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.KeyEvent;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class MiscUtil implements ByteRangeCopier,ContextKey{
    /**
     * Branch selector: combineBounds tests for 9, mapKeyToAction for 26, and toString for 6 and 7.
     */
    public final int mode;

    public MiscUtil(int mode) {
        this.mode=mode;
    }

    /**
     * Looks up |value| in ascending table xs with outputs ys, then puts the input's sign back, so
     * -v maps to minus the result for v. For example, with xs {1,2} and ys {10,30}, the value -1.5
     * falls between the two points, blends to 20, and returns -20. An exact hit such as 2 returns
     * 30 directly.
     */
    public static final float interpolate(float value, float[] xs, float[] ys) {
            float absValue;
            float x1;
            float y1;
            float x2;
            float y2;
            absValue = Math.abs(value);
            float s = Math.signum(value);
            int index = Arrays.binarySearch(xs, absValue);
            if (index >= 0) {
                return ys[index] * s;
            } else if (-(index + 1) - 1 >= xs.length - 1) {
                x1 = xs[xs.length - 1];
                y1 = ys[xs.length - 1];
                // A last x of zero would divide by zero here, so 0 is returned instead.
                if (x1 == (float) 0) return (float) 0;
                return value * (y1 / x1);
            } else {
                // An insertion point of 0 means |value| is below xs[0], so the segment starts at
                // the origin; 0.5 with the table above gives 5.
                if (-(index + 1) - 1 == -1) {
                    x1 = (float) 0;
                    x2 = xs[0];
                    y1 = (float) 0;
                    y2 = ys[0];
                } else {
                    x1 = xs[-(index + 1) - 1];
                    x2 = xs[-(index + 1)];
                    y1 = ys[-(index + 1) - 1];
                    y2 = ys[-(index + 1)];


            }
    // calculate
    float u = x1 == x2 ? 0f : (absValue - x1) / (x2 - x1);
    // Equal endpoints give u = 0 so that y1 is used, and the clamp keeps t within [0,1]; for 1.5,
    // t is 0.5 and the result is 10 + 0.5 * 20 = 20 before the sign is applied.
    float t = Math.max(0f, Math.min(1f, u));

    float res = y1 + t * (y2 - y1);
    return s * res;
        }
    }

    /**
     * Takes two longs, each packing two floats (the high 32 bits hold the first, the low 32 bits
     * the second), and returns one scale packed into both halves. Mode 9 always uses fitScale.
     * Other modes return 1.0 when both halves of the first value are no larger than those of the
     * second, and use fitScale when either half is larger.
     */
    public long combineBounds(long paramLong1, long paramLong2) {
        switch(mode){
            case 9->{
                float f=ModifierUtils.fitScale(paramLong1,paramLong2);

                // the same scale packed into both halves of the long
                long l=((long) Float.floatToRawIntBits(f) << 32) | Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                int k=ScaleFactor.marker;
                return l;




            } default->{
                long l;
                float f4=Float.intBitsToFloat((int) (paramLong1 >> 32));
                float f2=Float.intBitsToFloat((int) (paramLong2 >> 32));
                // The high halves are compared first, and the low halves only if the first did not
                // exceed. For example, (100,50) against (200,80) already fits and gives 1.0 in
                // both halves, while (300,50) goes to fitScale.
                if(f4<=f2) {
                    f4 = Float.intBitsToFloat((int) (paramLong1 & 0xFFFFFFFFL));
                    f2 = Float.intBitsToFloat((int) (paramLong2 & 0xFFFFFFFFL));
                    if(f4<=f2){
                        l=((long)Float.floatToRawIntBits(1.0f)<<32)|(Float.floatToRawIntBits(1.0f)&0xFFFFFFFFL);
                        int k=ScaleFactor.marker;
                        return l;
                    }
                }float f=ModifierUtils.fitScale(paramLong1,paramLong2);
                l=((long) Float.floatToRawIntBits(f) << 32) | Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
                int k=ScaleFactor.marker;
            return l;

            }
        }

    }

    /**
     * Reads the signatures of an installed package with the GET_SIGNATURES flag; a package that is
     * not installed throws NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Turns a key event into an EditAction, or null when nothing matches.
     * CompletionUtil.modifierMask picks which table applies, and KeyHelper.keyOf turns the Android
     * key code into the id that KeyCodes.same compares.
     */
    public EditAction mapKeyToAction(KeyEvent event) {
        EditAction action = null;
        switch (mode){
            // Mode 26 is a standalone table: masks 10, 2, 8 and 0 each have a branch, and any
            // other mask or unmatched key leaves null with no fallback consulted.
            case 26->{
                int metaState = CompletionUtil.modifierMask(event);

                // Under mask 10 only Z is mapped.
                if (metaState == 10) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());

                    if (KeyCodes.same(keyId, KeyCodes.Z)) {
                        action= EditAction.REDO;
                    }
                } else if (metaState == 2) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(keyId, KeyCodes.C)
                            || KeyCodes.same(keyId, KeyCodes.INSERT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_INSERT)) {
                        action=EditAction.COPY;
                    } else if (KeyCodes.same(keyId, KeyCodes.V)) {
                        action=EditAction.PASTE;
                    } else if (KeyCodes.same(keyId, KeyCodes.X)) {
                        action=EditAction.CUT;
                    } else if (KeyCodes.same(keyId, KeyCodes.A)) {
                        action=EditAction.SELECT_ALL;
                    } else if (KeyCodes.same(keyId, KeyCodes.Y)) {
                        action=EditAction.REDO;
                    } else if (KeyCodes.same(keyId, KeyCodes.Z)) {
                        action=EditAction.UNDO;
                    }
                } else if (metaState == 8) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(keyId, KeyCodes.LEFT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_LEFT)) {
                        action=EditAction.SELECT_LEFT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.RIGHT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_RIGHT)) {
                        action=EditAction.SELECT_RIGHT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_UP)) {
                        action=EditAction.SELECT_UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_DOWN)) {
                        action=EditAction.SELECT_DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_UP)) {
                        action=EditAction.SELECT_PAGE_UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_DOWN)) {
                        action=EditAction.SELECT_PAGE_DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.HOME)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_HOME)) {
                        action=EditAction.SELECT_LINE_START;
                    } else if (KeyCodes.same(keyId, KeyCodes.END)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_END)) {
                        action=EditAction.SELECT_LINE_END;
                    } else if (KeyCodes.same(keyId, KeyCodes.INSERT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_INSERT)) {
                        action=EditAction.PASTE;
                    }
                } else if (metaState == 0) {
                    long keyId = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(keyId, KeyCodes.LEFT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_LEFT)) {
                        action=EditAction.LEFT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.RIGHT)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_RIGHT)) {
                        action=EditAction.RIGHT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_UP)) {
                        action=EditAction.UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_DOWN)) {
                        action=EditAction.DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.CENTER)) {
                        action=EditAction.CENTER;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_UP)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_UP)) {
                        action=EditAction.PAGE_UP;
                    } else if (KeyCodes.same(keyId, KeyCodes.PAGE_DOWN)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_PAGE_DOWN)) {
                        action=EditAction.PAGE_DOWN;
                    } else if (KeyCodes.same(keyId, KeyCodes.HOME)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_HOME)) {
                        action=EditAction.LINE_START;
                    } else if (KeyCodes.same(keyId, KeyCodes.END)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_END)) {
                        action=EditAction.LINE_END;
                    } else if (KeyCodes.same(keyId, KeyCodes.ENTER)
                            || KeyCodes.same(keyId, KeyCodes.NUMPAD_ENTER)) {
                        action=EditAction.NEW_LINE;
                    } else if (KeyCodes.same(keyId, KeyCodes.BACKSPACE)) {
                        action=EditAction.DELETE_PREV_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.DELETE)) {
                        action=EditAction.DELETE_NEXT_CHAR;
                    } else if (KeyCodes.same(keyId, KeyCodes.PASTE)) {
                        action=EditAction.PASTE;
                    } else if (KeyCodes.same(keyId, KeyCodes.CUT)) {
                        action=EditAction.CUT;
                    } else if (KeyCodes.same(keyId, KeyCodes.COPY)) {
                        action=EditAction.COPY;
                    } else if (KeyCodes.same(keyId, KeyCodes.TAB)) {
                        action=EditAction.TAB;
                    }
                }
            } default->{
        // Other modes try masks 9 and 1 first. These check only the main arrow keys, not the
        // numpad ones, and mask 1 also maps backspace.
        int metaState = CompletionUtil.modifierMask( event);

        if (metaState == 9) {
            long keyId = KeyHelper.keyOf( event.getKeyCode());
            action =
                    KeyCodes.same(keyId, KeyCodes.LEFT) ? EditAction.SELECT_LINE_LEFT :
                            KeyCodes.same(keyId, KeyCodes.RIGHT) ? EditAction.SELECT_LINE_RIGHT :
                                    KeyCodes.same(keyId, KeyCodes.UP) ? EditAction.SELECT_HOME :
                                            KeyCodes.same(keyId, KeyCodes.DOWN) ? EditAction.SELECT_END :
                                                    null;
        } else if (metaState == 1) {
            long keyId = KeyHelper.keyOf( event.getKeyCode());
            action = KeyCodes.same(keyId, KeyCodes.LEFT) ? EditAction.LINE_LEFT :
                    KeyCodes.same(keyId, KeyCodes.RIGHT) ? EditAction.LINE_RIGHT :
                            KeyCodes.same(keyId, KeyCodes.UP) ? EditAction.HOME :
                                    KeyCodes.same(keyId, KeyCodes.DOWN) ? EditAction.END :
                                            KeyCodes.same(keyId, KeyCodes.BACKSPACE) ? EditAction.DELETE_FROM_LINE_START :
                                                    null;
        }

        // Anything still unmatched goes through more tables in order: backspace and enter over
        // several masks, then word and paragraph keys under masks 10, 2, 8 and 1, and last the
        // shared mapping.
        if (action == null) {
            KeyMappingHolder fallback = SharedUtils.keyMapping;
            int modifiers = CompletionUtil.modifierMask(event);
            long keyId = KeyHelper.keyOf(event.getKeyCode());
            EditAction editAction;
            if (KeyCodes.same(keyId, KeyCodes.BACKSPACE)) {
                // Backspace deletes one character under masks 0, 8 and 12 and a word under 2 and
                // 10; under any other mask it stays unmatched, so the later tables still run.
                if (modifiers == 0 || modifiers == 8 || modifiers == 12) {
                    editAction = EditAction.DELETE_PREV_CHAR;
                } else if (modifiers == 2 || modifiers == 10) {
                    editAction = EditAction.DELETE_PREV_WORD;
                } else {
                    editAction = null;
                }
            } else if ((KeyCodes.same(keyId, KeyCodes.ENTER) || KeyCodes.same(keyId, KeyCodes.NUMPAD_ENTER))
                    && (modifiers == 0 || modifiers == 8 || modifiers == 2 || modifiers == 10)) {
                // Enter and numpad enter give a new line under masks 0, 8, 2 and 10.
                editAction = EditAction.NEW_LINE;
            } else {
                editAction = null;
            }

            if (editAction != null) {
                action = editAction;
            } else {
                int wordModifiers = CompletionUtil.modifierMask(event);
                EditAction wordAction;
                if (wordModifiers == 10) {
                    long wordKey = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(wordKey, KeyCodes.LEFT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_LEFT)) {
                        wordAction = EditAction.SELECT_LEFT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.RIGHT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_RIGHT)) {
                        wordAction = EditAction.SELECT_RIGHT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.UP) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_UP)) {
                        wordAction = EditAction.SELECT_PREV_PARAGRAPH;
                    } else if (KeyCodes.same(wordKey, KeyCodes.DOWN) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_DOWN)) {
                        wordAction = EditAction.SELECT_NEXT_PARAGRAPH;
                    } else {
                        wordAction = null;
                    }
                } else if (wordModifiers == 2) {
                    long wordKey = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(wordKey, KeyCodes.LEFT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_LEFT)) {
                        wordAction = EditAction.LEFT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.RIGHT) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_RIGHT)) {
                        wordAction = EditAction.RIGHT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.UP) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_UP)) {
                        wordAction = EditAction.PREV_PARAGRAPH;
                    } else if (KeyCodes.same(wordKey, KeyCodes.DOWN) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_DOWN)) {
                        wordAction = EditAction.NEXT_PARAGRAPH;
                    } else if (KeyCodes.same(wordKey, KeyCodes.H)) {
                        wordAction = EditAction.DELETE_PREV_CHAR;
                    } else if (KeyCodes.same(wordKey, KeyCodes.DELETE)) {
                        wordAction = EditAction.DELETE_NEXT_WORD;
                    } else if (KeyCodes.same(wordKey, KeyCodes.BACKSLASH)) {
                        wordAction = EditAction.DESELECT;
                    } else {
                        wordAction = null;
                    }
                } else if (wordModifiers == 8) {
                    long wordKey = KeyHelper.keyOf(event.getKeyCode());
                    if (KeyCodes.same(wordKey, KeyCodes.HOME) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_HOME)) {
                        wordAction = EditAction.SELECT_LINE_START;
                    } else if (KeyCodes.same(wordKey, KeyCodes.END) || KeyCodes.same(wordKey, KeyCodes.NUMPAD_END)) {
                        wordAction = EditAction.SELECT_LINE_END;
                    } else {
                        wordAction = null;
                    }
                } else if (wordModifiers == 1 && KeyCodes.same(KeyHelper.keyOf(event.getKeyCode()), KeyCodes.DELETE)) {
                    wordAction = EditAction.DELETE_TO_LINE_END;
                } else {
                    wordAction = null;
                }

                // The fallback's mapping is cast to MiscUtil and asked with the same event, so the
                // result depends on that instance's mode; a mode-26 instance answers from its own
                // table and gives null when nothing matches.
                if (wordAction == null) {
                    // fall back to the shared default mapping
                    action = ((MiscUtil) fallback.mapping).mapKeyToAction(event);
                } else {
                    action = wordAction;
                }
            }
        }
    }
}
        // Null reaches the caller when no table, including the fallback, matched.
        return action;
    }

    /**
     * Modes 6 and 7 give fixed names; every other mode uses Object's default form through super.
     */
    @Override
    public String toString() {
        String myNameIs="";
        switch(mode){
            case 6->{
                myNameIs="Empty";}

            case 7->{
                myNameIs="CompositionErrorContext";
            }
           default-> {
            myNameIs = super.toString();
        }
        }
        return myNameIs;
    }

}
