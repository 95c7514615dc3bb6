/*
 * Builds a profile screen from uikit components: a header with avatar, name and a link-style
 * label, then a promo banner, an overview card with two rows of four icon items, and a column of
 * menu rows split by thin dividers. onInit first creates every component and stores it in a public
 * field, then nests them into one tree with sizes, margins, weights and colours. bindListeners
 * later attaches click callbacks to the download item and three of the menu rows; the download row
 * opens another activity, and the share row copies a message to the clipboard. All state is in
 * those public fields, and onInit is the only code here that assigns them. bindListeners
 * dereferences them, so it needs onInit to have run first.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;

import uikit.core.view.Toast;

import uikit.core.view.ActivityNav;
import uikit.core.view.AvatarView;
import uikit.core.view.Base64Util;
import uikit.core.view.BaseView;
import uikit.core.view.ClickableView;
import uikit.core.view.ClipboardUtil;
import uikit.core.view.FrameContainer;
import uikit.core.view.ImageView;
import uikit.core.view.LinearLayout;
import uikit.core.view.TabBar;
import uikit.core.view.TextView;

public class ProfileView extends BaseView {

    /**
     * Only hands the context to BaseView; no component exists until onInit runs.
     */
    public ProfileView(Context context) {
        super(context);
    }

    /**
     * Creates every component up front and only then builds the tree, so each addComponent call
     * below finds its child already constructed. Nested braces follow the tree: each block holds
     * the children of the component added just before it. Margins, paddings, weights and fill
     * flags are set on the parent with the child as argument, and in every case that call comes
     * after the child has been added to that parent.
     */
    @Override
    public void onInit() {
        // Assigns rootLayout and installs it as this view's layout in one expression, before any
        // other component is created.
        setLayout(rootLayout = new FrameContainer(context));
        profileHeader  = new LinearLayout(context);
        profileInfo = new FrameContainer(context);
        avatarImage = new AvatarView(context);
        nameContainer = new FrameContainer(context);
        nameText = new TextView(context);
        descText = new TextView(context);
        personalCenterContainer = new FrameContainer(context);
        personalCenterText = new TextView(context);
        menuContainer = new FrameContainer(context);
        promoCard = new FrameContainer(context);
        promoIcon = new TabBar(context);
        welcomeText = new TextView(context);
        spacerOne = new TabBar(context);
        yourText = new TextView(context);
        spacerTwo = new TabBar(context);
        arrivalText = new TextView(context);
        promoFiller = new FrameContainer(context);
        signInButton = new TabBar(context);
        signInRow = new FrameContainer(context);
        signInIcon = new ImageView(context);
        signInText = new TextView(context);
        listCard = new TabBar(context);
        overviewCard = new FrameContainer(context);
        overviewTitleContainer = new FrameContainer(context);
        overviewTitle = new TextView(context);
        overviewList = new FrameContainer(context);
        historyItem = new FrameContainer(context);
        historyIcon = new ImageView(context);
        historyText = new TextView(context);
        favoriteItem = new FrameContainer(context);
        favoriteIcon = new ImageView(context);
        favoriteText = new TextView(context);
        downloadItem = new FrameContainer(context);
        downloadIcon = new ImageView(context);
        downloadText = new TextView(context);
        parseItem = new FrameContainer(context);
        parseIcon = new ImageView(context);
        parseText = new TextView(context);
        toolsCard = new FrameContainer(context);
        appItem = new FrameContainer(context);
        appIcon = new ImageView(context);
        appText = new TextView(context);
        codeItem = new FrameContainer(context);
        codeIcon = new ImageView(context);
        codeText = new TextView(context);
        noteItem = new FrameContainer(context);
        noteIcon = new ImageView(context);
        noteText = new TextView(context);
        settingsItem = new FrameContainer(context);
        settingsIcon = new ImageView(context);
        settingsText = new TextView(context);
        shareSection = new FrameContainer(context);
        shareItem = new FrameContainer(context);
        shareIcon = new ImageView(context);
        shareText = new TextView(context);
        shareArrow = new ImageView(context);
        shareDivider = new FrameContainer(context);
        feedbackItem = new FrameContainer(context);
        feedbackIcon = new ImageView(context);
        feedbackText = new TextView(context);
        feedbackArrow = new ImageView(context);
        feedbackDivider = new FrameContainer(context);
        moreItem = new FrameContainer(context);
        moreIcon = new ImageView(context);
        moreText = new TextView(context);
        moreArrow = new ImageView(context);
        settingsDivider = new FrameContainer(context);
        moreSettingsItem = new FrameContainer(context);
        moreSettingsIcon = new ImageView(context);
        moreSettingsText = new TextView(context);
        moreSettingsArrow = new ImageView(context);


        // Uses -1 for both dimensions, the value that the fill_parent comments in this method
        // mark.
        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.setClickable(true);     // 视图可点击
        {
            rootLayout.addComponent(profileHeader);
            profileHeader.setLayoutWidth(-1); //fill_parent
            // The header has a fixed height of 150 and sits 16 below the top of the root through
            // the margin set on the parent.
            profileHeader.setHeight(150);
            rootLayout.setMarginTop(profileHeader, 16);
            profileHeader.setBackgroundColor(-1);
            {
                profileHeader.addComponent(profileInfo);
                profileInfo.setLayoutWidth(-1); //fill_parent
                // profileInfo is flagged as the filling child of the header, the only LinearLayout
                // in this tree.
                profileHeader.setFillChild(profileInfo,true);
                profileInfo.setGravity(16);
                {
                    // The avatar is a fixed 65 by 65 square with 20 of space on both sides, so the
                    // name block starts at 20 + 65 + 20 = 105 from the row's left edge.
                    profileInfo.addComponent(avatarImage);
                    avatarImage.setWidth(65);
                    avatarImage.setHeight(65);
                    avatarImage.setImageResource(R.drawable.avatar);
                    profileInfo.setMarginLeft(avatarImage, 20);
                    profileInfo.setMarginRight(avatarImage, 20);
                    profileInfo.addComponent(nameContainer);
                    profileInfo.setMarginTop(nameContainer, 16);
                    nameContainer.setClickable(true);
                    {
                        // nameContainer holds two stacked texts: the bold 18-size title with a
                        // start margin of 10, and the description below it with its own colour and
                        // default size.
                        nameContainer.addComponent(nameText);
                        nameContainer.setMarginStart(nameText, 10);
                        nameText.setText("TT影视");
                        nameText.setTextSize(18);
                        nameText.setTextColor(-16777216);
                        nameText.setBold(true);
                        nameContainer.addComponent(descText);
                        descText.setText("暂时莫得描述");
                        descText.setTextColor(-16053493);
                    }
                    profileInfo.addComponent(personalCenterContainer);
                    // As the only weighted child of profileInfo, this container takes the width
                    // left over after the avatar and the name block, so its label sits past both
                    // of them, kept 20 from the right edge.
                    profileInfo.setWeight(personalCenterContainer, 1.0);
                    personalCenterContainer.setGravity(8388613);
                    profileInfo.setMarginRight(personalCenterContainer, 20);
                    personalCenterContainer.setLayoutHeight(-1);
                    {
                        personalCenterContainer.addComponent(personalCenterText);
                        // An explicit top margin of 0 for the label; with layout height -1 and
                        // gravity 17 on the text, its vertical placement comes from the text's own
                        // gravity.
                        personalCenterContainer.setMarginTop(personalCenterText, 0);
                        personalCenterText.setText("个人中心 >");
                        personalCenterText.setTextSize(14);
                        personalCenterText.setLayoutHeight(-1);
                        personalCenterText.setGravity(17);
                        personalCenterText.setTextColor(-11121072);
                    }
                }
            }
        }
            // menuContainer is the second child of the root, after the header block closes.
            rootLayout.addComponent(menuContainer);
            menuContainer.setClickable(true);
            menuContainer.setLayoutWidth(-1);
            // menuContainer is the only child given a weight in rootLayout, so it receives the
            // height that the fixed 150 header and its 16 margin leave over.
            rootLayout.setWeight(menuContainer, 1.0);
                {
                menuContainer.addComponent(promoCard);
                menuContainer.setMarginLeft(promoCard,15);
                promoCard.setGravity(16);
                promoCard.setLayoutWidth(-1); //fill_parent
                promoCard.setHeight(64);
                // The banner is 64 tall, starts 10 below the top of menuContainer and is inset 15
                // on both sides, with its picture set as a background resource.
                menuContainer.setTopSpacing(promoCard, 10);
                promoCard.setBackgroundResource(R.drawable.promo_banner);
                menuContainer.setMarginRight(promoCard, 15);
                {
                    // promoIcon, spacerOne and spacerTwo are three rounded badges of height 17
                    // with radius 15, each 17 from the banner top and holding one 10-size caption
                    // on the same background colour.
                    promoCard.addComponent(promoIcon);
                    promoIcon.setWidth(40);
                    promoIcon.setHeight(17);
                    promoIcon.setRadius(15);
                    promoCard.setMarginTop(promoIcon,17);
                    // setVisibility(0) is followed by setVisible(false); the later call is the
                    // last one made, and every badge in this banner and the sign-in button end
                    // with setVisible(false).
                    promoIcon.setClipMode(0);
                    promoIcon.setVisibility(0);
                    promoIcon.setVisible(false);
                    {
                        promoIcon.addComponent(welcomeText);
                        welcomeText.setText("欢迎");
                        welcomeText.setBackgroundColor(-855310);
                        welcomeText.setTextSize(10);
                        welcomeText.setGravity(17);
                        welcomeText.setLayoutWidth(-1); //fill_parent
                        welcomeText.setLayoutHeight(-1);
                    }
                    promoCard.addComponent(spacerOne);
                    spacerOne.setRadius(15);
                    // Each badge after the first has a left margin of 5, so with two 40-wide
                    // badges the second one starts at 40 + 5 = 45 from the first one's left edge.
                    promoCard.setMarginLeft(spacerOne,5);
                    spacerOne.setWidth(40);
                    spacerOne.setHeight(17);
                    promoCard.setMarginTop(spacerOne,17);
                    spacerOne.setClipMode(0);
                    spacerOne.setVisible(false);
                    {
                        spacerOne.addComponent(yourText);
                        yourText.setText("你的");
                        yourText.setTextSize(10);
                        yourText.setGravity(17);
                        yourText.setLayoutWidth(-1);
                        yourText.setLayoutHeight(-1);
                        yourText.setBackgroundColor(-855310);
                        yourText.setClipMode(0);
                        yourText.setAlpha(1.0);
                    }
                    promoCard.addComponent(spacerTwo);
                    spacerTwo.setRadius(15);
                    promoCard.setMarginLeft(spacerTwo, 5);
                    // Unlike the two badges before it, which use a fixed width of 40, spacerTwo is
                    // given width 0 and then layout width -2, the same value the item captions
                    // below use for their width.
                    spacerTwo.setWidth(0);
                    spacerTwo.setHeight(17);
                    promoCard.setMarginTop(spacerTwo, 17);
                    spacerTwo.setVisibility(0);
                    spacerTwo.setLayoutWidth(-2);
                    spacerTwo.setVisible(false);
                    {
                        spacerTwo.addComponent(arrivalText);
                        arrivalText.setText("到来！！！");
                        arrivalText.setTextSize(10);
                        arrivalText.setGravity(17);
                        arrivalText.setLayoutWidth(-1);
                        arrivalText.setLayoutHeight(-1);
                        arrivalText.setBackgroundColor(-855310);
                        arrivalText.setClipMode(0);
                    }
                    // promoFiller is the only weighted child of promoCard, so it absorbs the spare
                    // width and keeps signInButton at the far end of the banner.
                    promoCard.addComponent(promoFiller);
                    promoCard.setWeight(promoFiller, 1.0);
                    // signInButton comes after promoFiller, so the filler's weight pushes it to
                    // the far end; it sits 16 from the banner top and 20 from its right edge.
                    promoCard.addComponent(signInButton);
                    promoCard.setMarginTop(signInButton, 16);
                    promoCard.setMarginRight(signInButton, 20);
                    signInButton.setRadius(15);
                    signInButton.setVisible(false);
                    {
                        signInButton.addComponent(signInRow);
                        signInRow.setGravity(17);
                        // Paddings are set left, vertical, right, then horizontal, all with 8; the
                        // last horizontal call repeats the left and right values already given.
                        signInRow.setPaddingLeft(8);
                        signInRow.setPaddingVertical(8);
                        signInRow.setBackgroundColor(-363880);
                        signInRow.setPaddingRight(8);
                        signInRow.setPaddingHorizontal(8);
                        {
                            signInRow.addComponent(signInIcon);
                            signInIcon.setWidth(25);
                            signInIcon.setHeight(25);
                            // The 25 by 25 icon gets a bottom padding of 10 through the row, and
                            // is hidden, so only the white caption shows on the coloured row
                            // background.
                            signInRow.setPaddingBottom(signInIcon, 10);
                            signInIcon.setVisible(false);
                            signInRow.addComponent(signInText);
                            signInText.setText("签到");
                            signInText.setTextColor(-1);
                            // The caption may wrap up to 5 lines instead of being cut to one.
                            signInText.setMaxLines(5);
                        }
                    }
                }
                // listCard is a rounded card of radius 20 and height 200, separated from the
                // banner by a top padding of 10 set through menuContainer.
                menuContainer.addComponent(listCard);
                listCard.setLayoutWidth(-1);
                menuContainer.setPaddingTop(listCard, 10);
                listCard.setVisibility(0);
                listCard.setRadius(20);
                listCard.setVisible(true);
                listCard.setHeight(200);

                {
                    // overviewCard matches the 200 height of listCard and fills its width, so the
                    // card's rounding frames it; its right padding of 55 narrows the space its
                    // rows can use.
                    listCard.addComponent(overviewCard);
                    overviewCard.setClickable(true);
                    overviewCard.setLayoutWidth(-1);
                    overviewCard.setPaddingRight(55);
                    overviewCard.setBackgroundColor(-1);
                    overviewCard.setVisible(true);
                    overviewCard.setHeight(200);
                    {
                        overviewCard.addComponent(overviewTitleContainer);
                        overviewCard.setMarginLeft(overviewTitleContainer,15);
                        overviewTitleContainer.setLayoutHeight(-2);
                        {
                            overviewTitleContainer.addComponent(overviewTitle);
                            overviewTitle.setTextSize(18);
                            overviewTitle.setText("我的概览");
                            overviewTitle.setTextColor(-16777216);
                            overviewTitle.setBold(true);
                        }
                        // The first row of four items is 60 tall with a bottom margin of 55 before
                        // the tools row.
                        overviewCard.addComponent(overviewList);
                        overviewList.setLayoutWidth(-1);
                        overviewList.setHeight(60);
                        overviewCard.setMarginBottom(overviewList, 55);
                        {
                            overviewList.addComponent(historyItem);
                            historyItem.setLayoutHeight(-1);
                            // historyItem, favoriteItem, downloadItem and parseItem each carry
                            // weight 1.0, so the row is split in equal quarters: a 360 wide row
                            // gives each item 90.
                            overviewList.setWeight(historyItem,1.0);
                            historyItem.setGravity(17);
                            historyItem.setClickable(true);
                            {
                                historyItem.addComponent(historyIcon);
                                historyIcon.setImageResource(R.drawable.ic_history);
                                historyIcon.setHeight(25);
                                historyIcon.setWidth(25);
                                // The item icons differ in setup: history is untinted with icon
                                // mode 1, favourite is tinted with scale mode 0 and icon mode 6,
                                // while download and parse keep the defaults of those calls.
                                historyIcon.setTinted(false);
                                historyIcon.setIconMode(1);
                                historyItem.addComponent(historyText);
                                historyText.setLayoutWidth(-2);
                                historyText.setText("历史记录");
                                historyText.setTextSize(12);
                                // Each caption here gets a bottom margin of 4 and layout width -2,
                                // and all four use text size 12.
                                historyItem.setMarginBottom(historyText, 4);
                            }
                            overviewList.addComponent(favoriteItem);
                            favoriteItem.setLayoutHeight(-1);
                            overviewList.setWeight(favoriteItem,1.0);
                            favoriteItem.setGravity(17);
                            favoriteItem.setClickable(true);
                            {
                                favoriteItem.addComponent(favoriteIcon);
                                favoriteIcon.setImageResource(R.drawable.ic_favorite);
                                favoriteIcon.setHeight(25);
                                favoriteIcon.setWidth(25);
                                favoriteIcon.setTinted(true);
                                favoriteIcon.setScaleMode(0);
                                favoriteIcon.setIconMode(6);
                                favoriteItem.addComponent(favoriteText);
                                favoriteText.setLayoutWidth(-2);
                                favoriteText.setTextSize(12);
                                favoriteText.setText("我的收藏");
                                // Only the favourite caption also has a left margin of 2.
                                favoriteItem.setMarginLeft(favoriteText, 2);
                                favoriteItem.setMarginBottom(favoriteText, 4);
                            }
                            overviewList.addComponent(downloadItem);
                            downloadItem.setLayoutHeight(-1);
                            downloadItem.setGravity(17);
                            downloadItem.setClickable(true);
                            overviewList.setWeight(downloadItem, 1.0);
                            {
                                downloadItem.addComponent(downloadIcon);
                                downloadIcon.setImageResource(R.drawable.ic_download);
                                downloadIcon.setHeight(25);
                                downloadIcon.setWidth(25);
                                downloadItem.addComponent(downloadText);
                                downloadText.setLayoutWidth(-2);
                                downloadText.setTextSize(12);
                                downloadText.setText("下载本地");
                                downloadItem.setMarginBottom(downloadText, 4);
                            }
                            // parseItem gets the same gravity 17 and clickable flag as its
                            // siblings, but its weight is set after those calls rather than first.
                            overviewList.addComponent(parseItem);
                            parseItem.setLayoutHeight(-1);
                            parseItem.setGravity(17);
                            parseItem.setClickable(true);

                            overviewList.setWeight(parseItem, 1.0);
                            {
                                parseItem.addComponent(parseIcon);
                                parseIcon.setImageResource(R.drawable.ic_parse);
                                parseIcon.setHeight(25);
                                parseIcon.setWidth(25);
                                parseItem.addComponent(parseText);
                                parseText.setLayoutWidth(-2);
                                parseText.setTextSize(12);
                                parseText.setText("播放解析");
                                parseItem.setMarginBottom(parseText, 4);
                            }
                        }
                        // toolsCard is the only weighted child of overviewCard, so it takes the
                        // height left after the title, the first row and that row's 55 margin; it
                        // is focusable but not clickable, leaving clicks to its four items.
                        overviewCard.addComponent(toolsCard);
                        toolsCard.setLayoutWidth(-1);
                        toolsCard.setHeight(60);
                        toolsCard.setVisible(true);
                        toolsCard.setFocusable(true);
                        toolsCard.setClickable(false);
                        overviewCard.setWeight(toolsCard, 1.0);
                        toolsCard.setBackgroundColor(-1);
                        {
                            toolsCard.addComponent(appItem);
                            appItem.setLayoutHeight(-1);
                            // appItem, codeItem, noteItem and settingsItem each have weight 1.0,
                            // giving the same equal split as the first row.
                            toolsCard.setWeight(appItem, 1.0);
                            appItem.setGravity(17);
                            appItem.setClickable(true);
                            appItem.setVisible(true);
                            {
                                appItem.addComponent(appIcon);
                                appIcon.setImageResource(R.drawable.ic_app);
                                appIcon.setHeight(25);
                                // The app, note and settings icons are 22 wide while the code icon
                                // is 25 wide; all four are 25 tall.
                                appIcon.setWidth(22);
                                appIcon.setVisible(true);
                                appItem.addComponent(appText);
                                appText.setLayoutWidth(-2);
                                appText.setText("应用");
                                appText.setTextSize(12);
                            }
                            toolsCard.addComponent(codeItem);
                            codeItem.setLayoutHeight(-1);
                            codeItem.setGravity(17);
                            codeItem.setClickable(true);
                            toolsCard.setWeight(codeItem, 1.0);
                            codeItem.setVisible(true);
                            {
                                codeItem.addComponent(codeIcon);
                                codeIcon.setImageResource(R.drawable.ic_code);
                                codeIcon.setHeight(25);
                                codeIcon.setWidth(25);
                                codeIcon.setTinted(false);
                                codeIcon.setIconMode(0);
                                codeItem.addComponent(codeText);
                                codeText.setLayoutWidth(-2);
                                codeText.setText("代码");
                                codeText.setTextSize(12);
                            }
                            toolsCard.addComponent(noteItem);
                            noteItem.setLayoutHeight(-1);
                            noteItem.setGravity(17);
                            noteItem.setClickable(true);
                            toolsCard.setWeight(noteItem, 1.0);
                            noteItem.setVisible(true);
                            {
                                noteItem.addComponent(noteIcon);
                                noteIcon.setImageResource(R.drawable.ic_message);
                                noteIcon.setHeight(25);
                                noteIcon.setWidth(22);
                                noteItem.addComponent(noteText);
                                noteText.setLayoutWidth(-2);
                                noteText.setText("留言");
                                noteText.setTextSize(12);
                            }
                            toolsCard.addComponent(settingsItem);
                            settingsItem.setLayoutHeight(-1);
                            settingsItem.setGravity(17);
                            settingsItem.setClickable(true);
                            toolsCard.setWeight(settingsItem, 1.0);
                            settingsItem.setVisible(true);
                            {
                                settingsItem.addComponent(settingsIcon);
                                settingsIcon.setImageResource(R.drawable.ic_settings);
                                settingsIcon.setHeight(25);
                                settingsIcon.setWidth(22);
                                settingsItem.addComponent(settingsText);
                                settingsText.setLayoutWidth(-2);
                                settingsText.setText("设置");
                                settingsText.setTextSize(12);
                            }
                        }
                    }
                }
                // shareSection holds four 55-tall white rows, the menu entries, with a divider
                // after each of the first three and a left padding of 10.
                menuContainer.addComponent(shareSection);
                shareSection.setClickable(true);
                shareSection.setPaddingLeft(10);
                {
                    shareSection.addComponent(shareItem);
                    shareItem.setLayoutWidth(-1);
                    shareItem.setHeight(55);
                    shareItem.setGravity(16);
                    shareItem.setBackgroundColor(-1);
                    {
                        // Share, feedback, more and more-settings rows each follow the same order:
                        // a 20 by 20 icon, a text, then an arrow image with no size set.
                        shareItem.addComponent(shareIcon);
                        shareIcon.setWidth(20);
                        shareIcon.setHeight(20);
                        shareItem.addComponent(shareText);
                        shareText.setText("分享好友");
                        shareItem.addComponent(shareArrow);
                    }
                    shareSection.addComponent(shareDivider);
                    // Each divider sets layout width 1, then width 0, and a height of 2 with the
                    // same colour; only this first divider also has a left margin of 99 through
                    // shareSection.
                    shareDivider.setLayoutWidth(1);
                    shareDivider.setWidth(0);
                    shareDivider.setBackgroundColor(-1088926);
                    shareDivider.setHeight(2);
                    shareSection.setMarginLeft(shareDivider, 99);
                    shareSection.addComponent(feedbackItem);
                    feedbackItem.setLayoutWidth(-1);
                    feedbackItem.setHeight(55);
                    feedbackItem.setGravity(16);
                    feedbackItem.setBackgroundColor(-1);
                    {
                        feedbackItem.addComponent(feedbackIcon);
                        feedbackIcon.setWidth(20);
                        feedbackIcon.setHeight(20);
                        feedbackItem.addComponent(feedbackText);
                        feedbackText.setText("帮助与反馈");
                        feedbackItem.addComponent(feedbackArrow);
                    }
                    shareSection.addComponent(feedbackDivider);
                    feedbackDivider.setLayoutWidth(1);
                    feedbackDivider.setWidth(0);
                    feedbackDivider.setBackgroundColor(-1088926);
                    feedbackDivider.setHeight(2);
                    shareSection.addComponent(moreItem);
                    moreItem.setLayoutWidth(-1);
                    moreItem.setHeight(55);
                    moreItem.setGravity(16);
                    moreItem.setBackgroundColor(-1);
                    // The extra top spacing of 10 sets the more row apart from the share and
                    // feedback rows above it.
                    shareSection.setTopSpacing(moreItem, 10);
                    {
                        moreItem.addComponent(moreIcon);
                        moreIcon.setWidth(20);
                        moreIcon.setHeight(20);
                        moreItem.addComponent(moreText);
                        moreText.setText("更多拓展");
                        moreItem.addComponent(moreArrow);
                    }
                    shareSection.addComponent(settingsDivider);
                    settingsDivider.setLayoutWidth(1);
                    settingsDivider.setWidth(0);
                    settingsDivider.setBackgroundColor(-1088926);
                    settingsDivider.setHeight(2);
                    shareSection.addComponent(moreSettingsItem);
                    moreSettingsItem.setLayoutWidth(-1);
                    moreSettingsItem.setHeight(55);
                    moreSettingsItem.setGravity(16);
                    moreSettingsItem.setBackgroundColor(-1);
                    // Of the four menu rows only the more-settings row is hidden; the divider
                    // above it keeps its visible default.
                    moreSettingsItem.setVisible(false);
                    {
                        moreSettingsItem.addComponent(moreSettingsIcon);
                        moreSettingsIcon.setWidth(20);
                        moreSettingsIcon.setHeight(20);
                        moreSettingsItem.addComponent(moreSettingsText);
                        moreSettingsText.setText("更多设置");

                        moreSettingsItem.addComponent(moreSettingsArrow);
                    }
                }
            }
        }
    //$layoutEnd$

    @Override
    public void bindListeners() {
        // Each handled component is switched to its enabled state before its callback is set, and
        // the same pairing is repeated for every row below.
        downloadItem.setEnabledState(true);
        downloadItem.setClickCallback(new ClickableView.ClickCallback() {
            @Override
            public void dispatch() {
               // Delegates to openLocalDownloads, which launches the download activity.
               openLocalDownloads();
            }
        });

        shareItem.setEnabledState(true);
        shareItem.setClickCallback(new ClickableView.ClickCallback() {
            @Override
            public void dispatch() {
                // Delegates to shareApp, which only copies a message to the clipboard and shows a
                // toast.
                shareApp();

            }
        });
        feedbackItem.setEnabledState(true);
        feedbackItem.setClickCallback(new ClickableView.ClickCallback() {
            @Override
            public void dispatch() {
                // The feedback row builds an Intent carrying a local asset page path under the key
                // "键" and passes it to ActivityNav.newActivity2 with the current activity and
                // PlayerPage as target.
                Intent intent = new Intent();
                intent.putExtra("键", "file:///android_asset/fankui.html");
                ActivityNav.newActivity2(getActivity(), PlayerPage.class, intent);

            }
        });
        moreItem.setEnabledState(true);
        moreItem.setClickCallback(new ClickableView.ClickCallback() {
            @Override
            public void dispatch() {

            }
        });
    }

    /**
     * Starts DownloadActivity through ActivityNav with the view's context and no extras, unlike
     * the feedback row, which passes getActivity() and an Intent.
     */
    private void openLocalDownloads() {
        ActivityNav.newActivity(getContext(), DownloadActivity.class);
    }

    /**
     * Runs entirely on the device: it decodes a fixed Base64 string, joins it to a fixed message,
     * copies the result to the clipboard and confirms with a toast.
     */
    private void shareApp() {
        // 分享应用信息
        String link = Base64Util.decode("aHR0cHM6Ly93d3cuMTIzcGFuLmNvbS9zL1VTcmZqdi1PcTF3My5odG1s","UTF-8",
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        // The decoded text is appended at the very end, after the colon that closes the fixed
        // message.
        String message="农村小伙惨遭职场霸凌，面对同事多次的百般刁难，决定不再忍让！分享萤石星球，聆听我的复仇计划!!萤石星球下载地址："+link;
        // Copying goes through getActivity() rather than getContext().
        ClipboardUtil.copy(getActivity(),message);
        // Shows the confirmation for 2000 as the duration argument of Toast.show.
        Toast.show("已复制",2000);
    }

    // ================= 布局组件声明 =================
    //$componentStart$
    // 根布局
    public FrameContainer rootLayout;
    /**
     * profileHeader is the only LinearLayout among these fields; the other containers are
     * FrameContainer or TabBar.
     */
    public LinearLayout profileHeader;
    public FrameContainer profileInfo;

    // 个人信息头部相关组件
    public AvatarView avatarImage;
    /**
     * Like every field below, this holds null until onInit assigns it.
     */
    public FrameContainer nameContainer;
    public TextView nameText;
    public TextView descText;
    public FrameContainer personalCenterContainer;
    public TextView personalCenterText;

    // 菜单列表相关组件
    public FrameContainer menuContainer;
    /**
     * promoCard hosts the three badges, promoFiller and signInButton in that order, and its banner
     * image comes from a background resource.
     */
    public FrameContainer promoCard;
    /**
     * promoIcon, spacerOne, spacerTwo, signInButton and listCard are TabBar fields, but here they
     * serve only as rounded containers set up with setRadius and child components.
     */
    public TabBar promoIcon;
    public TextView welcomeText;
    public TabBar spacerOne;
    public TextView yourText;
    public TabBar spacerTwo;
    public TextView arrivalText;
    public FrameContainer promoFiller;
    public TabBar signInButton;

    // 签到按钮相关组件
    public FrameContainer signInRow;
    public ImageView signInIcon;
    public TextView signInText;

    // 概览卡片相关组件
    public TabBar listCard;
    /**
     * overviewCard stacks the title, the first item row and toolsCard vertically inside listCard.
     */
    public FrameContainer overviewCard;
    public FrameContainer overviewTitleContainer;
    public TextView overviewTitle;
    public FrameContainer overviewList;

    // 历史记录项相关组件
    public FrameContainer historyItem;
    public ImageView historyIcon;
    public TextView historyText;

    // 我的收藏项相关组件
    public FrameContainer favoriteItem;
    public ImageView favoriteIcon;
    public TextView favoriteText;

    // 下载本地项相关组件
    public FrameContainer downloadItem;
    public ImageView downloadIcon;
    public TextView downloadText;

    // 播放解析项相关组件
    public FrameContainer parseItem;
    public ImageView parseIcon;
    public TextView parseText;

    // 工具卡片相关组件
    public FrameContainer toolsCard;
    public FrameContainer appItem;
    public ImageView appIcon;
    public TextView appText;
    public FrameContainer codeItem;
    public ImageView codeIcon;
    public TextView codeText;
    public FrameContainer noteItem;
    public ImageView noteIcon;
    public TextView noteText;
    public FrameContainer settingsItem;
    public ImageView settingsIcon;
    public TextView settingsText;

    // 分享区域相关组件
    public FrameContainer shareSection;
    /**
     * shareItem, feedbackItem and moreItem receive click callbacks in bindListeners;
     * moreSettingsItem does not.
     */
    public FrameContainer shareItem;
    public ImageView shareIcon;
    public TextView shareText;
    public ImageView shareArrow;
    /**
     * shareDivider, feedbackDivider and settingsDivider are 2-tall strips with one shared colour,
     * each placed after the row it follows.
     */
    public FrameContainer shareDivider;
    public FrameContainer feedbackItem;
    public ImageView feedbackIcon;
    public TextView feedbackText;
    public ImageView feedbackArrow;
    public FrameContainer feedbackDivider;
    public FrameContainer moreItem;
    public ImageView moreIcon;
    public TextView moreText;
    public ImageView moreArrow;
    public FrameContainer settingsDivider;
    /**
     * moreSettingsItem is built like the other menu rows but starts hidden through
     * setVisible(false).
     */
    public FrameContainer moreSettingsItem;
    public ImageView moreSettingsIcon;
    public TextView moreSettingsText;
    public ImageView moreSettingsArrow;
    //$componentEnd$
}
