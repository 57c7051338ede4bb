package unnamed;

/**
 * Single-argument function that takes and returns untyped values.
 */
public interface Transform extends FunctionBase {
    Object invoke(Object value);
}
