/*
 * Builds in onInit a page whose rootLayout holds a single ListContentView. rootLayout gets the
 * same settings as in TabHomeView plus setHeight(-1), and onLoad adds no behaviour.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.BasePage;
import uikit.core.view.Container;
import uikit.core.view.ListContentView;

public class SimpleListView extends BasePage{

	
	public ListContentView contentView ;
	public Container rootLayout ;

	public SimpleListView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		setLayout(rootLayout=new Container(context));
		contentView=new ListContentView(context);
		rootLayout.setWidth(-1);rootLayout.setClickable(false);rootLayout.setGravity(0);rootLayout.setBackgroundColor(-1);rootLayout.setMinHeight(188);rootLayout.setPaddingLeft(0);rootLayout.setPaddingRight(0);rootLayout.setHeight(-1);rootLayout.addComponent(contentView);
	}

	@Override
	public void onLoad() {
	}

}
