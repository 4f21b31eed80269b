/*
 * Predicate whose test may throw any checked exception.
 */
package util.function;

public interface ThrowingPredicate<T> {
    boolean test(T value) throws Exception;
}
