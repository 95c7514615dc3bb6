/*
 * onInit creates all eighteen components, then attaches each child at the end of the statement
 * that finishes its predecessor and styles it afterwards. Only titleText, subtitleText and the
 * three buttons get text here, and no listeners are set. Progress, state, detail values and button
 * actions are therefore driven through the public fields after onInit. card's placement comes from
 * two settings on rootLayout, its own gravity and the child gravity for card, both 17.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.ActionButton;
import uikit.core.view.BaseView;
import uikit.core.view.Container;
import uikit.core.view.ProgressBar;
import uikit.core.view.TextButton;
import uikit.core.view.TextLabel;

/**
 * Task row: a card holds bodyLayout with four rows in order: title, progress, detail and
 * buttons. The fields are null until onInit.
 */
public class TaskActionPanel extends BaseView{

	
	public ActionButton card ;
	public Container rootLayout ;
	public Container bodyLayout ;
	public Container infoLayout ;
	public Container statsLayout ;
	public Container detailLayout ;
	public Container actionLayout ;
	public TextButton pauseButton ;
	public TextButton resumeButton ;
	public TextButton deleteButton ;
	public TextLabel titleText ;
	public TextLabel subtitleText ;
	public TextLabel percentText ;
	public TextLabel valueText ;
	public TextLabel detailLabel ;
	public TextLabel detailValue ;
	public TextLabel stateText ;
	public ProgressBar progressBar ;

	public TaskActionPanel(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		setLayout(rootLayout=new Container(context));
		card=new ActionButton(context);
		bodyLayout=new Container(context);
		infoLayout=new Container(context);
		titleText=new TextLabel(context);
		subtitleText=new TextLabel(context);
		statsLayout=new Container(context);
		progressBar=new ProgressBar(context);
		percentText=new TextLabel(context);
		valueText=new TextLabel(context);
		detailLayout=new Container(context);
		detailLabel=new TextLabel(context);
		detailValue=new TextLabel(context);
		stateText=new TextLabel(context);
		actionLayout=new Container(context);
		pauseButton=new TextButton(context);
		resumeButton=new TextButton(context);
		deleteButton=new TextButton(context);
		// rootLayout is clickable and has a minimum height of 150, which is the floor for the
		// whole row.
		rootLayout.setWidth(-1);rootLayout.setMinHeight(150);rootLayout.setClickable(true);rootLayout.setGravity(17);rootLayout.addComponent(card);
		card.setMinHeight(135);card.setPadding(13);card.setCornerRadius(5);
		rootLayout.setChildGravity(card, 17);
		card.addComponent(bodyLayout);
		// bodyLayout fills card on both axes and is clickable, while the stats, detail and action
		// rows are set not clickable.
		bodyLayout.setWidth(-1);bodyLayout.setGravity(17);bodyLayout.setClickable(true);bodyLayout.setHeight(-1);bodyLayout.addComponent(infoLayout);
		infoLayout.setClickable(true);infoLayout.setGravity(0);
		bodyLayout.setChildGravity(infoLayout, 17);
		infoLayout.addComponent(titleText);
		// titleText and subtitleText share infoLayout with weights 80.0 and 20.0, a 4:1 ratio
		// between the two labels.
		titleText.setTextSize(20);titleText.setBold(true);titleText.setText("111");titleText.setGravity(8388627);titleText.setWidth(-1);
		titleText.setMarginLeft(10);titleText.setMaxWidth(11);titleText.setLines(1);
		infoLayout.setWeight(titleText, 80.0);
		infoLayout.addComponent(subtitleText);
		subtitleText.setText("222");subtitleText.setWidth(-1);
		subtitleText.setMarginLeft(12);subtitleText.setMaxWidth(22);
		infoLayout.setWeight(subtitleText, 20.0);
		subtitleText.setBold(true);subtitleText.setLines(1);bodyLayout.addComponent(statsLayout);
		statsLayout.setClickable(false);statsLayout.setWidth(-1);statsLayout.addComponent(progressBar);
		// progressBar's range tops out at 100, set here; percentText and valueText sit beside it
		// with no text yet.
		progressBar.setMarginLeft(10);progressBar.setMinWidth(200);progressBar.setMax(100);statsLayout.addComponent(percentText);
		percentText.setMarginLeft(13);percentText.setMinWidth(35);percentText.setLines(1);statsLayout.addComponent(valueText);
		valueText.setMarginLeft(5);bodyLayout.addComponent(detailLayout);
		detailLayout.setClickable(false);detailLayout.setWidth(-1);detailLayout.addComponent(detailLabel);
		detailLabel.setMarginLeft(10);detailLabel.setMinWidth(80);detailLabel.setLines(1);detailLayout.addComponent(detailValue);
		// stateText ends the detail row after detailLabel and detailValue, and like them it starts
		// with no text.
		detailValue.setMarginLeft(10);detailValue.setMinWidth(150);detailValue.setLines(1);detailLayout.addComponent(stateText);
		stateText.setMarginLeft(5);bodyLayout.addComponent(actionLayout);
		actionLayout.setClickable(false);actionLayout.setWidth(-1);actionLayout.addComponent(pauseButton);
		// The three buttons get captions and right margins of 10, 13 and 15, but no click handlers
		// in this code.
		pauseButton.setMarginRight(10);pauseButton.setText("\u6682\u505c");actionLayout.addComponent(resumeButton);
		resumeButton.setMarginRight(13);resumeButton.setText("\u6062\u590d");actionLayout.addComponent(deleteButton);
		deleteButton.setMarginRight(15);deleteButton.setText("\u5220\u9664");}

}
