/*
 * A subclass of s33 whose d passes field e, j43.a(index) and holder.e() to y1.q.
 */
package unnamed;

public class TextItemBinder extends s33 {
    public TextItemBinder() {
    }

    @Override
    public void d(int index, ix0 holder) {
        y1.q(e, j43.a(index), holder.e());
    }

    public TextItemBinder(l43 source) {
        super(source);
    }
}
