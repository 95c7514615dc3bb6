// Stand-in for the app builder's runtime library (not the original).
package uikit.core.view;

public class IntentUtils extends ActivityNavigator {
    protected IntentUtils() { }
}
