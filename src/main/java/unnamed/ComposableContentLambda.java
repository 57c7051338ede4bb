/*
 * Holds the arguments for one ChartDefaults.ColoredIcon call. It makes that call when invoked with
 * a Composer and an Integer, then returns Unit.
 */
package unnamed;

public final class ComposableContentLambda implements BinaryFunction {

    public final ComposableLambda modifier;
    public final Modifier labelStyle;
    public final BinaryFunction onContent;
    public final BinaryFunction onLabel;
    public final TextStyle textStyle;
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final long color5;

    public ComposableContentLambda(ComposableLambda composablelambda, Modifier modifier1, BinaryFunction function2, BinaryFunction function21, TextStyle textstyle,
                                   long l, long l1, long l2, long l3, long l4, int i) {
        modifier = composablelambda;
        labelStyle = modifier1;
        onContent = function2;
        onLabel = function21;
        textStyle = textstyle;
        color1 = l;
        color2 = l1;
        color3 = l2;
        color4 = l3;
        color5 = l4;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The changed value passed on comes from IntUtil.of(7), not from the Integer argument,
        // which is only unboxed.
        int changed = IntUtil.of(7);
        ChartDefaults.ColoredIcon(modifier, labelStyle, onContent, onLabel, textStyle, color1,
                color2,color3,color4,color5,composer,changed);
        return Unit.INSTANCE;
    }
}
