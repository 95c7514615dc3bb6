// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

/**
 * The app passes its own hidden strings through here. This stand-in is not a decoder: decode
 * gives back the text it was given.
 */
public class Base64Codec {
    protected Base64Codec() { }

    public static String decode(String text, String charset, String alphabet) {
        return text == null ? "" : text;
    }
}
