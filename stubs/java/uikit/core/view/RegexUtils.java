// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Regular expression helpers. */
public class RegexUtils {
    protected RegexUtils() { }

    /** Every match of the pattern in the text, in order; empty when there is none. */
    public static String[] findAll(String text, String regex) {
        List<String> found = new ArrayList<>();
        if (text != null && regex != null) {
            Matcher matcher = Pattern.compile(regex).matcher(text);
            while (matcher.find()) {
                found.add(matcher.group());
            }
        }
        return found.toArray(new String[0]);
    }
}
