/*
 * Unchecked exception that QueryUtils.buildSelection throws when a named selection argument has no
 * value.
 */
package app.db;

/**
 * Thrown when a query can't be built as asked: a selection applied twice, or a selection argument
 * with no value.
 */
public final class QueryException extends RuntimeException {
    public QueryException(String message) {
        super(message);
    }
}
