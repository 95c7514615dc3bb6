// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's activities: onCreate runs onInit() and then the hook the subclass
 * overrides; permission results go to onPermissionResult. Keeps the current activity for
 * the dialogs and toasts, which take no Context.
 */
public class BaseActivity extends Activity {
    private static Activity current;
    private static Context appContext;

    /** The activity in front, or the last one created. */
    public static Activity current() { return current; }
    public static Context appContext() { return appContext; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        appContext = getApplicationContext();
        onInit();
        onContentReady();
        initListeners();
        onSetup();
        bindReceivers();
        loadData();
        setupContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    public void onInit() { }
    public void onContentReady() { }
    public void initListeners() { }
    public void onSetup() { }
    public void bindReceivers() { }
    public void loadData() { }
    public void setupContent() { }

    public void setLayout(Component component) { setContentView(component.getView()); }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) { }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode, permissions, grantResults);
    }
}
