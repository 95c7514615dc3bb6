// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

public class Base64Util extends Base64Codec {
    protected Base64Util() { }
}
