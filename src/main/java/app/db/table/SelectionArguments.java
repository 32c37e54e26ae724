/*
 * The braces must enclose at least one character and no other brace, so "{}" never matches.
 */
package app.db.table;

import java.util.regex.Pattern;

/**
 * A named argument in a selection, such as {iccid}: group 1 is its name.
 */
public final class SelectionArguments {
    public static final Pattern PATTERN = Pattern.compile("\\{([^{}]+)\\}");
}
