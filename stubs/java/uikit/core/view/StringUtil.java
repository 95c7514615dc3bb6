// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

/** Turns values into their text: null gives "". */
public class StringUtil {
    protected StringUtil() { }

    public static String valueOf(Object value) { return value == null ? "" : String.valueOf(value); }
    public static String asString(Object value) { return valueOf(value); }
    public static String toText(Object value) { return valueOf(value); }
    public static String encode(Object value) { return valueOf(value); }
    public static String decode(Object value) { return valueOf(value); }

    /** The number's decimal text. */
    public static String build(int number) { return Integer.toString(number); }
    public static String format(int number) { return Integer.toString(number); }
}
