/*
 * Builds a tool screen in onInit. Components are created first, then attached top-down under
 * rootLayout, a vertical column of a 55dp toolbar above a scroll box. Inside the scroll box, one
 * rounded card holds a vertical section: a 66dp coloured strip with an icon, a title and a
 * subtitle, followed by a footer with two child containers. All text and icons are fixed here, and
 * no taps are handled.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.Container;
import uikit.core.view.ScrollBox;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.BasePage;

public class TvLiveToolView extends BasePage {

    public Container rootLayout;
    public Container toolBar;
    public TextLabel toolTitle;
    public IconView toolIcon;
    public ScrollBox contentScroll;
    public Container contentPanel;
    public ActionButton card;
    public Container liveSection;
    public Container liveCard;
    public Container liveIconRow;
    public IconView liveIcon;
    public Container liveTextRow;
    public TextLabel liveTitle;
    public TextLabel liveSubtitle;
    public Container liveExtra;
    public IconView liveExtraIcon;
    public Container footerRow;
    public Container footerLeft;
    public Container footerRight;

    public TvLiveToolView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {

        rootLayout = new Container(context);
        setLayout(rootLayout);

        // Toolbar
        toolBar = new Container(context);
        toolTitle = new TextLabel(context);
        toolIcon = new IconView(context);

        // Content area
        contentScroll = new ScrollBox(context);
        contentPanel = new Container(context);
        card = new ActionButton(context);

        // Live card area
        liveSection = new Container(context);
        liveCard = new Container(context);
        liveIconRow = new Container(context);
        liveIcon = new IconView(context);
        liveTextRow = new Container(context);
        liveTitle = new TextLabel(context);
        liveSubtitle = new TextLabel(context);
        liveExtra = new Container(context);
        liveExtraIcon = new IconView(context);

        // Footer row
        footerRow = new Container(context);
        footerLeft = new Container(context);
        footerRight = new Container(context);

        // Root: full-screen vertical
        rootLayout.setWidth(-1);           
        rootLayout.setHeight(-1);          
        rootLayout.setGravity(0);       
        rootLayout.setVertical(true); 

        // --- Toolbar (55dp, title=Tool) ---
        rootLayout.addComponent(toolBar);
        toolBar.setWidth(-1);
        toolBar.setHeightDp(55);
        toolBar.setBackgroundColor(-16738680); 
        toolBar.setGravity(16);
        toolBar.setPaddingLeft(15);
        toolBar.setPaddingRight( 15);
        toolBar.setClickable(false);

        toolBar.addComponent(toolTitle);
        toolTitle.setTextColor(-1);
        toolTitle.setTextSize(17);
        toolTitle.setText("Tool");
        toolTitle.setGravity(17);
        // toolTitle gets weight 1.0 in the toolbar and toolIcon gets none, so the title is given
        // the width left by the 30dp icon and the 15dp paddings on each side. The title is also
        // centred within that space.
        toolBar.setWeight(toolTitle, 1.0); 
        toolBar.setChildGravity(toolTitle, 17);

        toolBar.addComponent(toolIcon);
        toolIcon.setWidthDp(30);
        toolIcon.setHeightDp(30);
        toolIcon.setImageResource(R.drawable.ic_toolbar);

        // --- Content ScrollBox ---
        rootLayout.addComponent(contentScroll);
        contentScroll.setWidth( -1);
        contentScroll.setHeight(-1);
        contentScroll.setFillViewport( true);

        // contentPanel: vertical, match-parent width
        contentScroll.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        contentPanel.setVertical(true);

        // Card with 20 margin and rounded corners; its height wraps the content
        contentPanel.addComponent(card);
        card.setWidth(-1);
        // The card's height is set here to 0dp and again by setHeight(-2) three lines below. The
        // wrapping height noted above depends on that later call staying after this one.
        card.setHeightDp(0);
        contentPanel.setMargin(card, 20);
        card.setCornerRadius(20);
        card.setHeight(-2);

        // --- Live Section ---
        card.addComponent(liveSection);
        liveSection.setWidth(-1);
        liveSection.setHeight(-1);       
        liveSection.setVertical( true); 
        liveSection.setPaddingTop(0);
        liveSection.setPaddingLeft(0);
        liveSection.setPaddingRight(0);

        // liveCard: 66dp height, full width, horizontal
        liveSection.addComponent(liveCard);
        liveCard.setWidth(-1);
        liveCard.setHeightDp(66);
        liveCard.setBackgroundColor(-10593383);  
        liveCard.setGravity(16);
        liveCard.setVertical(false);

        // liveIconRow: holds the live icon
        liveCard.addComponent(liveIconRow);
        liveCard.setMarginLeft(liveIconRow, 0); 
        liveIconRow.addComponent(liveIcon);
        liveIcon.setImageResource(R.drawable.ic_tv_live);
        liveIcon.setWidthDp(30);
        liveIcon.setHeightDp(30);
        // liveIconRow and liveTextRow get zero margins, so the icon's own margins are the only
        // horizontal offsets. The strip's left edge to the text is 15 + 30 + 10 = 55dp.
        liveIconRow.setMarginRight(liveIcon, 10);
        liveIconRow.setMarginLeft(liveIcon, 15);

        // liveTextRow: vertical, align center_vertical
        liveCard.addComponent(liveTextRow);
        liveTextRow.setVertical(true);
        // liveTextRow gets weight 0.0, unlike the toolbar title's 1.0, and its -1 height lets its
        // gravity centre the two labels within the 66dp strip.
        liveCard.setWeight(liveTextRow, 0.0);
        liveTextRow.setPaddingLeft(0);
        liveCard.setMarginTop(liveTextRow,0 ); 
        liveTextRow.setGravity(16); 
        liveTextRow.setHeight(-1);
        liveCard.setMarginLeft(liveTextRow, 0); 

        // liveTitle: "电视直播", 17sp, white
        liveTextRow.addComponent(liveTitle);
        liveTitle.setText("电视直播");
        liveTitle.setTextSize(17);
        liveTitle.setTextColor(-1);

        // liveSubtitle: "tv", 11sp
        liveTextRow.addComponent(liveSubtitle);
        liveSubtitle.setText("tv");
        liveSubtitle.setTextColor(-2039584);
        liveSubtitle.setTextSize(11);

        // liveExtra and liveExtraIcon are attached after the text as the strip's third and fourth
        // children. onInit sets no size, image or other property on either.
        liveCard.addComponent(liveExtra);

        liveCard.addComponent(liveExtraIcon);

        // --- Footer Row ---
        liveSection.addComponent(footerRow);
        footerRow.setWidth(-1);
        footerRow.setHeight(-1);
        footerRow.setPaddingTop(10);
        footerRow.setPaddingLeft(10);
        footerRow.setVertical(true);

        footerRow.addComponent(footerLeft);
        footerRow.addComponent(footerRight);
    }
}
