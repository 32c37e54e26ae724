/*
 * Turns a selection with {name} placeholders into plain SQL by splicing each argument in as a
 * literal, and turns column and value pairs into ContentValues whose values are all text.
 */
package app.db.table;

import android.content.ContentValues;

import app.db.QueryException;

import kotlin.Pair;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * Builds the parts of a database call: selections with named arguments and the values to write.
 */
public final class QueryUtils {

    /**
     * Puts each {name} argument of the selection into it as an SQL literal: a number as it is,
     * null as NULL, anything else as a quoted string with each ' doubled.
     *
     * @throws QueryException when an argument has no value
     */
    public static String buildSelection(String selection, Map args) {
        Matcher matcher = SelectionArguments.PATTERN.matcher(selection);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            // This is a key check, not a null check: a name mapped to null becomes NULL, and only
            // an absent name throws. For example, "iccid = {iccid}" with iccid "89'1" becomes
            // "iccid = '89''1'".
            if (!args.containsKey(name)) {
                throw new QueryException("No value given for the argument {" + name + "}.");
            }
            Object value = args.get(name);
            String literal;
            if (value == null) {
                literal = "NULL";
            } else if (value instanceof Number) {
                literal = value.toString();
            } else {
                literal = "'" + value.toString().replace("'", "''") + "'";
            }
            // quoteReplacement stops any $ or \ in the literal from being read as a group
            // reference by appendReplacement.
            matcher.appendReplacement(result, Matcher.quoteReplacement(literal));
        }
        // Copies the text after the last placeholder, so a selection with no placeholders comes
        // back unchanged.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * The column name and value pairs as values to write, each value as text (or null).
     */
    public static ContentValues toContentValues(Pair[] pairs) {
        ContentValues values = new ContentValues();
        for (Pair pair : pairs) {
            Object value = pair.getSecond();
            // Every value, numbers included, is stored as its toString text; null stays null.
            values.put((String) pair.getFirst(), value == null ? null : value.toString());
        }
        return values;
    }
}
