/*
 * One-argument function whose apply may throw any checked exception.
 */
package util.function;

public interface ThrowingFunction<T, R> {
    R apply(T value) throws Exception;
}
