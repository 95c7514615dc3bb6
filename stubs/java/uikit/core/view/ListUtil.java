// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers. A null list counts as empty; reading outside the list gives null. */
public class ListUtil {
    protected ListUtil() { }

    public static <T> void add(List<T> list, T value) { list.add(value); }
    public static <T> void addItem(List<T> list, T value) { list.add(value); }

    public static <T> void insertAt(List<T> list, int index, T value) { list.add(index, value); }

    public static void removeAt(List<?> list, int index) {
        if (list != null && index >= 0 && index < list.size()) {
            list.remove(index);
        }
    }

    public static void clear(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /** Empties the list. */
    public static void normalize(List<?> list) { clear(list); }

    public static int size(List<?> list) { return list == null ? 0 : list.size(); }

    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> T getAt(List<T> list, int index) { return get(list, index); }
    public static <T> T getItem(List<T> list, int index) { return get(list, index); }
    public static <T> T getItemAt(List<T> list, int index) { return get(list, index); }
    public static <T> T getValue(List<T> list, int index) { return get(list, index); }

    /** A new, changeable list holding the array's entries. */
    public static <T> ArrayList<T> asList(T[] values) {
        return values == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values));
    }

    public static <T> ArrayList<T> toList(T[] values) { return asList(values); }
}
