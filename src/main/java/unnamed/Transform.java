/*
 * One-argument function on untyped values, narrowing Function1 to Object in and out.
 */
package unnamed;

public interface Transform extends kotlin.jvm.functions.Function1<Object, Object> {
    Object invoke(Object value);
}
