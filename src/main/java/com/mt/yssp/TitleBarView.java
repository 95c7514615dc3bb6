/*
 * Builds a 160 dp tall card with rounded corners and no shadow, in which an image fills the card
 * and a single-line white title sits on a translucent grey strip along its top. A small circular
 * avatar centred in the card and a separate index label beside the card are created hidden. All
 * parts are public fields, so the code that uses the view sets the image and text after onInit.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.CardPanel;
import uikit.core.view.CircleImage;
import uikit.core.view.CustomComponent;
import uikit.core.view.ImageBox;
import uikit.core.view.Label;
import uikit.core.view.RelativePanel;

public class TitleBarView extends CustomComponent {
	public RelativePanel rootLayout;
	public CardPanel card;
	public RelativePanel contentRow;
	public CircleImage avatarView;
	public ImageBox iconView;
	public Label titleLabel;
	public Label indexLabel;

	public TitleBarView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {

		// --- Root layout ---
		rootLayout = new RelativePanel(context);
		setLayout(rootLayout);

		// --- Components ---
		card = new CardPanel(context);
		contentRow = new RelativePanel(context);
		avatarView = new CircleImage(context);
		iconView = new ImageBox(context);
		titleLabel = new Label(context);
		indexLabel = new Label(context);

		// --- Set properties ---
		// rootLayout configuration
		rootLayout.setWidth(-1); // match_parent width
		rootLayout.setHeightDp(160);

		// Add children
		rootLayout.addComponent(card);

		// card configuration
		card.setWidth(-1); // match_parent width
		card.setHeight(-1); // match_parent height
		card.setElevation(0);
		// Both elevation calls set zero, which leaves a flat card whose corners are rounded by
		// radius 45.
		card.setCornerRadius(45);
		card.setCardElevation(0);

		card.addComponent(contentRow);

		// contentRow configuration
		contentRow.setWidth(-1); // match_parent width
		contentRow.setHeight(-1); // match_parent height

		// Add children
		contentRow.addComponent(avatarView);

		// avatarView configuration
		avatarView.setWidthDp(30);
		avatarView.setHeightDp(30);
		// The avatar is centred in the card and starts hidden.
		contentRow.setCenterInParent(avatarView, true);
		avatarView.setVisible(false);

		contentRow.addComponent(iconView);

		// iconView configuration
		iconView.setWidth(-1); // match_parent width
		iconView.setHeight(-1); // match_parent height
		iconView.setScaleMode(6);

		contentRow.addComponent(titleLabel);

		// titleLabel configuration
		titleLabel.setWidth(-1); // match_parent width
		titleLabel.setGravity(17);
		// Added after the image in the same RelativePanel, the title is drawn over the image's top
		// 25 dp.
		contentRow.setAlignParentTop(titleLabel, true);
		titleLabel.setSingleLine(true);
		// -1 is the ARGB int 0xFFFFFFFF, opaque white.
		titleLabel.setTextColor(-1);
		titleLabel.setText("title");
		titleLabel.setTextSize(13);
		titleLabel.setHeightDp(25);
		// Alpha 0x66 (102 of 255, about 40 %) lets the image show through the grey strip behind
		// the title.
		titleLabel.setBackgroundColor(0x669c9a9a);

		// The index label is a direct child of the root, outside the card, and is hidden straight
		// away.
		rootLayout.addComponent(indexLabel);

		// indexLabel configuration
		indexLabel.setVisible(false);
	}
}
