/*
 * Static helpers that walk a view tree depth-first, a parent before its children and the children
 * in index order. texts, findText, grid, hasImage and showsFetchedImage each return what that walk
 * meets first or collects along the way. tap and tapText climb from a found view toward the root
 * to the first view with a click listener, the way a touch lands on the clickable holder around a
 * label. No state is kept between calls.
 */
package com.mt.yssp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: finding what a screen shows and tapping it as a user would. */
final class ScreenViews {
    /**
     * A private constructor keeps the class from being instantiated.
     */
    private ScreenViews() { }

    /** The texts of the text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            // Buttons and edit fields extend TextView, so their text is collected too.
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first text view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        // Only an exact match of the whole text counts, so "星" does not match a view showing "星河".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest enclosing view that handles taps. */
    static void tap(View v) {
        // Some ancestor must have a click listener; otherwise the climb leaves the view tree and
        // the cast or the next call throws.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the text shown under root. */
    static void tapText(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            // The message lists every text under root, so a failing test shows what the screen
            // held instead.
            throw new AssertionError("no text " + text + " in " + texts(root));
        }
        tap(found);
    }

    /** The part of the view, in its own coordinates, that its parents leave showing. */
    static Rect shownPart(View v) {
        Rect part = new Rect();
        // getLocalVisibleRect fills the rectangle in the view's own coordinates with whatever part
        // its parents do not clip.
        v.getLocalVisibleRect(part);
        return part;
    }

    /** The first grid under root, or null. */
    static GridView grid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first page view of a pager (an ItemList's view) that is visible. */
    static View shownChild(View pager) {
        // The cast means pager must be a ViewGroup, and null is returned when no page is VISIBLE.
        for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
            if (((ViewGroup) pager).getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((ViewGroup) pager).getChildAt(i);
            }
        }
        return null;
    }

    /** True when the first image under root shows a fetched picture rather than a drawable resource. */
    static boolean showsFetchedImage(View root) {
        if (root instanceof ImageView) {
            Drawable d = ((ImageView) root).getDrawable();
            // A fetched picture is a BitmapDrawable with no resource id (zero or below); a bitmap
            // decoded from a resource reports a positive id.
            return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() <= 0;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                // Only the first child that is or holds an image is examined, and its answer is
                // final: for a row with a resource icon before a fetched poster the result is
                // false.
                if (child instanceof ImageView || child instanceof ViewGroup && hasImage(child)) {
                    return showsFetchedImage(child);
                }
            }
        }
        return false;
    }

    /**
     * True when an ImageView appears at any depth under v, which lets showsFetchedImage skip
     * branches with no image.
     */
    private static boolean hasImage(View v) {
        if (v instanceof ImageView) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasImage(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
