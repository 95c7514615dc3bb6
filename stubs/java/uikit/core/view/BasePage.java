// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A page or item view built in code. The constructor runs onInit(); the page's second hook
 * runs once its view is first attached to a window, after its creator has set its fields.
 */
public class BasePage {
    public Context context;
    private Component layout;
    private boolean started;

    public BasePage(Context context) {
        this.context = context;
        onInit();
    }

    public void onInit() { }
    public void onLoad() { }
    public void onStart() { }
    public void loadContent() { }
    public void bindEvents() { }
    public void bindListeners() { }
    public void onCreated() { }
    public void onShow() { }

    public void setLayout(Component component) {
        layout = component;
        component.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) return;
                started = true;
                onLoad();
                onStart();
                loadContent();
                bindEvents();
                bindListeners();
                onCreated();
                onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
    }

    public Component getLayout() { return layout; }
    public View getView() { return layout.getView(); }
    public Context getContext() { return context; }
    public Activity getActivity() { return (Activity) context; }
}
