// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import java.util.regex.Pattern;

/** Text helpers. Null text counts as "". */
public class StringUtil2 {
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://\\S+$");

    protected StringUtil2() { }

    private static String text(String s) { return s == null ? "" : s; }

    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    public static int length(String s) { return text(s).length(); }

    public static boolean equals(String a, String b) { return text(a).equals(text(b)); }
    public static boolean isEqual(String a, String b) { return equals(a, b); }
    public static boolean compare(String a, String b) { return equals(a, b); }

    public static boolean contains(String s, String part) { return text(s).contains(text(part)); }
    public static boolean startsWith(String s, String prefix) { return text(s).startsWith(text(prefix)); }
    public static boolean endsWith(String s, String suffix) { return text(s).endsWith(text(suffix)); }

    /** Whether the text is a link with a scheme, such as http://host/path. */
    public static boolean isUrl(String s) { return URL.matcher(text(s).trim()).matches(); }

    /** Replaces every occurrence of the literal target; an empty target changes nothing. */
    public static String replace(String s, String target, String replacement) {
        if (isEmpty(target)) {
            return text(s);
        }
        return text(s).replace(target, text(replacement));
    }

    /**
     * Splits at the literal separator; an empty separator gives one entry per character.
     * Trailing empty entries are dropped.
     */
    public static String[] split(String s, String separator) {
        String value = text(s);
        if (value.isEmpty()) {
            return new String[0];
        }
        if (isEmpty(separator)) {
            return value.codePoints().mapToObj(Character::toString).toArray(String[]::new);
        }
        return value.split(Pattern.quote(separator));
    }

    /**
     * The text between the first start marker and the first end marker after it. An empty
     * start marker means the beginning, an empty end marker the end. With withMarkers the
     * markers are kept in the result. "" when a marker is missing, but without the markers a
     * missing end marker gives the rest of the text.
     */
    public static String substring(String s, String start, String end, boolean withMarkers) {
        String value = text(s);
        String from = text(start);
        String to = text(end);
        int startAt = value.indexOf(from);
        if (startAt < 0) {
            return "";
        }
        int contentStart = startAt + from.length();
        int endAt = to.isEmpty() ? value.length() : value.indexOf(to, contentStart);
        if (endAt < 0) {
            return withMarkers ? "" : value.substring(contentStart);
        }
        return withMarkers ? value.substring(startAt, endAt + to.length()) : value.substring(contentStart, endAt);
    }

    public static String substringBetween(String s, String start, String end, boolean withMarkers) {
        return substring(s, start, end, withMarkers);
    }

    public static String between(String s, String start, String end, boolean withMarkers) {
        return substring(s, start, end, withMarkers);
    }

    public static String replaceWith(String s, String start, String end, boolean withMarkers) {
        return substring(s, start, end, withMarkers);
    }

    /** The whole number in the text (decimals are cut), or 0 when it is not a number. */
    public static int toInt(String s) {
        String value = text(s).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** Parses the text as an int in the given radix, or 0 when it is not a number. */
    public static int truncate(String s, int radix) {
        try {
            return Integer.parseInt(text(s).trim(), radix);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
