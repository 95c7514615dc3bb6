/*
 * Keeps the bound activity and the text set last, and on copyToClipboard puts that text on the
 * system clipboard as plain text labelled "text"; bind must come before copying, since the
 * clipboard service is looked up through the bound activity.
 */
package com.mt.yssp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

// Puts a text on the system clipboard for the activity it is bound to
public class ClipHelper {
	private Activity activity;
	private String clipText = "";

	public void bind(Activity activity) {
		this.activity = activity;
	}

	public void setClipText(String text) {
		clipText = text;
	}

	public void copyToClipboard() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", clipText));
	}
}
