// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

public class JsonUtils extends JsonUtil {
    protected JsonUtils() { }
}
