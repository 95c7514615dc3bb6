/*
 * Builds the discover page in two steps. onInit creates every view, nests them and sets their
 * sizes, colours and texts. loadContent then wires clicks and appends two cards filled from a JSON
 * site list, and it needs the views that onInit made. The "data" entries are copied into three
 * parallel lists, and entries 0 to 11 become icon-and-name items. Each item keeps its url as label
 * text, and a tap on its icon reads that text back and passes it in an Intent to PlayerPage. A tap
 * on the satellite-channel label opens LiveChannelPanel instead.
 */
package com.mt.yssp;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import uikit.core.view.ImageLoader;

import uikit.core.view.JsonUtil;
import uikit.core.view.ActivityNavigator;
import uikit.core.view.Container;
import uikit.core.view.ScrollBox;
import uikit.core.view.ActionButton;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.JsonArrayUtil;
import uikit.core.view.BasePage;

import uikit.core.view.ListUtil;
import uikit.core.view.ArrayUtil;

/**
 * Discover tab page. onInit builds a fixed layout: a hidden tool bar, a TV-live card with channel
 * buttons, and a hidden website/tool section. loadContent then adds the movie and comic cards from
 * SourceConfig.siteListJson.
 */
public class HomePage extends BasePage {

    /**
     * View references filled in onInit. Of these, loadContent uses only satelliteLabel, for its
     * click handler, and contentColumn, where it appends the two cards; the rest are touched only
     * by the layout calls in onInit.
     */
    public Container rootLayout;
    public Container toolBar;
    public TextLabel toolLabel;
    public IconView toolIcon;
    public ScrollBox contentScroll;
    public Container contentColumn;
    public ActionButton contentSpacer;
    public Container tabRow;
    public Container tvSection;
    public Container tvIconBox;
    public IconView tvIcon;
    public Container tvTitleRow;
    public TextLabel tvLiveLabel;
    public TextLabel cctvLabel;
    public Container tvSpacerLeft;
    public IconView tvArrow;
    public Container channelRow;
    public Container channelList;
    public ActionButton channelSpacer1;
    public TextLabel satelliteLabel;
    public ActionButton channelSpacer2;
    public TextLabel cctvChannelLabel;
    public ActionButton channelSpacer3;
    public TextLabel ppvChannelLabel;
    public Container channelSpacer4;
    public ActionButton channelSpacer5;
    public TextLabel channelSpacer6;

    /**
     * Views of the tool section. Their whole subtree hangs under searchRow, which onInit hides,
     * and none of these labels gets a click handler in this class.
     */
    public ActionButton searchRow;
    public Container searchSection;
    public Container searchInputRow;
    public Container searchIconBox;
    public IconView searchIcon;
    public Container searchTitleRow;
    public TextLabel websiteLabel;
    public TextLabel searchLabel;
    public Container searchSpacer1;
    public Container sourceRow;
    public Container sourceList;
    public ActionButton sourceSpacer1;
    public TextLabel sourceLabel;
    public ActionButton sourceSpacer2;
    public TextLabel getSubmitLabel;
    public ActionButton sourceSpacer3;
    public TextLabel otherDecryptLabel;
    public Container sourceSpacer4;
    public ActionButton sourceSpacer5;
    public TextLabel base64Label;
    public ActionButton sourceSpacer6;
    public TextLabel md5Label;
    public Container sourceSpacer7;
    public ActionButton sourceSpacer8;
    public TextLabel utf8Label;
    public ActionButton sourceSpacer9;
    public TextLabel asciiLabel;

    /**
     * titles, urls and icons are parallel lists. Index i in each comes from the same "data" entry,
     * so they must only grow together, as the load loop does.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> urls = new ArrayList<>();
    public ArrayList<String> icons = new ArrayList<>();

    /**
     * Drawable for the movie card's header icon. loadContent reads it once when it builds that
     * card, so a value set afterwards does not change the card already built.
     */
    public int movieIconRes = R.drawable.rn_7986;

    /**
     * Only passes the context up; no views exist until onInit runs.
     */
    public HomePage(Context ctx) {
        super(ctx);
    }

    /**
     * Creates every view first and only then nests and styles them, so each addComponent call
     * below already has both parent and child. loadContent depends on this having run, since it
     * dereferences satelliteLabel and contentColumn.
     */
    @Override
    public void onInit() {
        rootLayout = new Container(context);
        // rootLayout becomes the page's layout before any children are attached; toolBar and
        // contentScroll are then its only two children, in that order.
        setLayout(rootLayout);
        toolBar = new Container(context);
        toolLabel = new TextLabel(context);
        toolIcon = new IconView(context);
        contentScroll = new ScrollBox(context);
        contentColumn = new Container(context);
        contentSpacer = new ActionButton(context);
        tabRow = new Container(context);
        tvSection = new Container(context);
        tvIconBox = new Container(context);
        tvIcon = new IconView(context);
        tvTitleRow = new Container(context);
        tvLiveLabel = new TextLabel(context);
        cctvLabel = new TextLabel(context);
        tvSpacerLeft = new Container(context);
        tvArrow = new IconView(context);
        channelRow = new Container(context);
        channelList = new Container(context);
        channelSpacer1 = new ActionButton(context);
        satelliteLabel = new TextLabel(context);
        channelSpacer2 = new ActionButton(context);
        cctvChannelLabel = new TextLabel(context);
        channelSpacer3 = new ActionButton(context);
        ppvChannelLabel = new TextLabel(context);
        channelSpacer4 = new Container(context);
        channelSpacer5 = new ActionButton(context);
        channelSpacer6 = new TextLabel(context);
        searchRow = new ActionButton(context);
        searchSection = new Container(context);
        searchInputRow = new Container(context);
        searchIconBox = new Container(context);
        searchIcon = new IconView(context);
        searchTitleRow = new Container(context);
        websiteLabel = new TextLabel(context);
        searchLabel = new TextLabel(context);
        searchSpacer1 = new Container(context);
        sourceRow = new Container(context);
        sourceList = new Container(context);
        sourceSpacer1 = new ActionButton(context);
        sourceLabel = new TextLabel(context);
        sourceSpacer2 = new ActionButton(context);
        getSubmitLabel = new TextLabel(context);
        sourceSpacer3 = new ActionButton(context);
        otherDecryptLabel = new TextLabel(context);
        sourceSpacer4 = new Container(context);
        sourceSpacer5 = new ActionButton(context);
        base64Label = new TextLabel(context);
        sourceSpacer6 = new ActionButton(context);
        md5Label = new TextLabel(context);
        sourceSpacer7 = new Container(context);
        sourceSpacer8 = new ActionButton(context);
        utf8Label = new TextLabel(context);
        sourceSpacer9 = new ActionButton(context);
        asciiLabel = new TextLabel(context);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setAlignment(0);
        rootLayout.setAutoFill(true);
        rootLayout.addComponent(toolBar);
        toolBar.setWidth(-1);
        toolBar.setFixedHeight(55);
        toolBar.setBackgroundColor(-16738680);
        toolBar.setAlignment(16);
        toolBar.setPaddingLeft(15);
        toolBar.setPaddingRight(15);
        // The tool bar is built in full but hidden, so the page opens onto the scrolling content.
        toolBar.setVisible(false);
        toolBar.addComponent(toolLabel);
        toolLabel.setTextColor(-1);
        toolLabel.setTextSize(17);
        toolLabel.setText("Tool");
        toolLabel.setAlignment(17);
        // toolLabel is the only child of toolBar given a weight; toolIcon keeps its fixed 30 by 30
        // size.
        toolBar.setWeight(toolLabel, 1.0);
        toolBar.setChildGravity(toolLabel, 17);
        toolBar.addComponent(toolIcon);
        toolIcon.setFixedWidth(30);
        toolIcon.setFixedHeight(30);
        toolIcon.setImageResource(R.drawable.rn_8060);
        // Everything below goes into contentColumn inside contentScroll, so it scrolls; toolBar
        // sits outside that and is not part of the scrolled content.
        rootLayout.addComponent(contentScroll);
        contentScroll.setWidth(-1);
        contentScroll.setHeight(-1);
        contentScroll.setScrollEnabled(true);
        contentScroll.addComponent(contentColumn);
        contentColumn.setWidth(-1);
        contentColumn.setHeight(-1);
        contentColumn.setAutoFill(true);
        // Despite its name, contentSpacer holds the whole TV-live card: tabRow inside it carries
        // the tvSection header and the channelRow of buttons. Its height is set three times here
        // (fixed 0, minimum 20, then -2), and its top margin in contentColumn is 20.
        contentColumn.addComponent(contentSpacer);
        contentSpacer.setWidth(-1);
        contentSpacer.setFixedHeight(0);
        contentColumn.setMarginTop(contentSpacer, 20);
        contentSpacer.setMinHeight(20);
        contentSpacer.setHeight(-2);
        contentSpacer.addComponent(tabRow);
        tabRow.setWidth(-1);
        tabRow.setHeight(-1);
        tabRow.setAutoFill(true);
        tabRow.setPaddingTop(0);
        tabRow.setPaddingLeft(0);
        tabRow.setPaddingRight(0);
        // Header strip, fixed at 66 high: icon box, title row, then tvSpacerLeft and tvArrow,
        // which are added without any size, image or other setting in this method.
        tabRow.addComponent(tvSection);
        tvSection.setWidth(-1);
        tvSection.setFixedHeight(66);
        tvSection.setBackgroundColor(-10593383);
        tvSection.setAlignment(16);
        tvSection.setAutoFill(false);
        tvSection.addComponent(tvIconBox);
        tvSection.setMarginLeft(tvIconBox, 0);
        tvIconBox.addComponent(tvIcon);
        tvIcon.setImageResource(R.drawable.rn_8061);
        tvIcon.setFixedWidth(30);
        tvIcon.setFixedHeight(30);
        tvIconBox.setMarginRight(tvIcon, 10);
        tvIconBox.setMarginLeft(tvIcon, 15);
        tvSection.addComponent(tvTitleRow);
        tvTitleRow.setAutoFill(true);
        // Weight 0.0 here, unlike toolLabel's 1.0 in the tool bar.
        tvSection.setWeight(tvTitleRow, 0.0);
        tvTitleRow.setPaddingLeft(0);
        tvSection.setMarginBottom(tvTitleRow, 0);
        tvTitleRow.setAlignment(16);
        tvTitleRow.setHeight(-1);
        tvSection.setMarginLeft(tvTitleRow, 0);
        // The title row stacks the size-17 heading over the size-11 cctv tag.
        tvTitleRow.addComponent(tvLiveLabel);
        tvLiveLabel.setText("电视直播");
        tvLiveLabel.setTextSize(17);
        tvLiveLabel.setTextColor(-1);
        tvTitleRow.addComponent(cctvLabel);
        cctvLabel.setText("cctv");
        cctvLabel.setTextColor(-2039584);
        cctvLabel.setTextSize(11);
        tvSection.addComponent(tvSpacerLeft);
        tvSection.addComponent(tvArrow);
        // Below the header sit channelList with three channel buttons, then a nest of
        // channelSpacer4, channelSpacer5 and channelSpacer6 that gets no text, size or handler
        // here.
        tabRow.addComponent(channelRow);
        channelRow.setWidth(-1);
        channelRow.setHeight(-1);
        channelRow.setPaddingTop(10);
        channelRow.setPaddingLeft(10);
        channelRow.setAutoFill(true);
        channelRow.addComponent(channelList);
        // Each channel button is an ActionButton wrapping a TextLabel with the same padding,
        // background, text colour, size and alignment. Only satelliteLabel is made clickable, in
        // loadContent; the other two labels have no handler in this class.
        channelList.addComponent(channelSpacer1);
        channelSpacer1.setMinHeight(45);
        // channelSpacer1 gets both a minimum height of 45 and a fixed height of 35; channelSpacer2
        // gets only the minimum, and channelSpacer3 the minimum plus a fixed height of -2.
        channelSpacer1.setFixedHeight(35);
        channelSpacer1.addComponent(satelliteLabel);
        satelliteLabel.setTextPadding(10);
        satelliteLabel.setText("卫视频道");
        satelliteLabel.setBackgroundColor(-1118482);
        satelliteLabel.setTextColor(-16777216);
        satelliteLabel.setTextSize(13);
        satelliteLabel.setHeight(-1);
        satelliteLabel.setAlignment(17);
        channelList.addComponent(channelSpacer2);
        channelSpacer2.setMinHeight(45);
        channelSpacer2.setBorderWidth(0);
        // Buttons after the first are spaced by a left margin of 10 within channelList.
        channelList.setMarginLeft(channelSpacer2, 10);
        channelSpacer2.addComponent(cctvChannelLabel);
        cctvChannelLabel.setTextPadding(10);
        cctvChannelLabel.setText("央视频道");
        cctvChannelLabel.setBackgroundColor(-1118482);
        cctvChannelLabel.setTextColor(-16777216);
        cctvChannelLabel.setTextSize(13);
        cctvChannelLabel.setHeight(-1);
        cctvChannelLabel.setAlignment(17);
        channelList.addComponent(channelSpacer3);
        channelSpacer3.setMinHeight(45);
        channelSpacer3.setFixedHeight(-2);
        channelList.setMarginLeft(channelSpacer3, 10);
        channelSpacer3.addComponent(ppvChannelLabel);
        ppvChannelLabel.setTextPadding(10);
        ppvChannelLabel.setText("央视PPV6");
        ppvChannelLabel.setBackgroundColor(-1118482);
        ppvChannelLabel.setTextColor(-16777216);
        ppvChannelLabel.setTextSize(13);
        ppvChannelLabel.setHeight(-1);
        ppvChannelLabel.setAlignment(17);
        channelRow.addComponent(channelSpacer4);
        channelSpacer4.addComponent(channelSpacer5);
        channelSpacer5.addComponent(channelSpacer6);
        // searchRow holds the whole tool section, fixed at 250 high with a top margin of 20, and
        // is hidden right after; searchSection below is set visible on its own but sits under this
        // hidden row.
        contentColumn.addComponent(searchRow);
        searchRow.setWidth(-1);
        searchRow.setFixedHeight(250);
        searchRow.setMinHeight(20);
        contentColumn.setMarginTop(searchRow, 20);
        searchRow.setVisible(false);
        searchRow.addComponent(searchSection);
        searchSection.setWidth(-1);
        searchSection.setHeight(-1);
        searchSection.setAutoFill(true);
        searchSection.setPaddingTop(0);
        searchSection.setPaddingLeft(0);
        searchSection.setPaddingRight(0);
        searchSection.setVisible(true);
        searchSection.addComponent(searchInputRow);
        searchInputRow.setWidth(-1);
        searchInputRow.setFixedHeight(66);
        searchInputRow.setBackgroundColor(-8733286);
        searchInputRow.setAlignment(16);
        searchInputRow.setAutoFill(false);
        searchInputRow.addComponent(searchIconBox);
        searchIconBox.addComponent(searchIcon);
        searchIcon.setImageResource(R.drawable.rn_8062);
        searchIcon.setFixedWidth(30);
        searchIcon.setFixedHeight(30);
        searchIconBox.setMarginLeft(searchIcon, 15);
        searchIconBox.setMarginRight(searchIcon, 10);
        searchInputRow.addComponent(searchTitleRow);
        searchTitleRow.setAutoFill(true);
        searchTitleRow.setPaddingLeft(0);
        searchTitleRow.setAlignment(16);
        searchTitleRow.setHeight(-1);
        searchTitleRow.addComponent(websiteLabel);
        websiteLabel.setText("视频网站");
        websiteLabel.setTextSize(17);
        websiteLabel.setTextColor(-1);
        searchTitleRow.addComponent(searchLabel);
        searchLabel.setText("search");
        searchLabel.setTextColor(-2039584);
        searchLabel.setTextSize(11);
        // searchSpacer1 gets width, height and padding but no children here.
        searchInputRow.addComponent(searchSpacer1);
        searchSpacer1.setWidth(-1);
        searchSpacer1.setHeight(-1);
        searchSpacer1.setPaddingTop(10);
        searchSpacer1.setPaddingLeft(10);
        searchSection.addComponent(sourceRow);
        sourceRow.setWidth(-1);
        sourceRow.setHeight(-1);
        sourceRow.setPaddingTop(10);
        sourceRow.setPaddingLeft(10);
        sourceRow.setAutoFill(true);
        // First tool row: each button is a borderless ActionButton of minimum height 45 wrapping a
        // TextLabel styled like the channel labels, spaced by a left margin of 10 from the second
        // one on.
        sourceRow.addComponent(sourceList);
        sourceList.addComponent(sourceSpacer1);
        sourceSpacer1.setMinHeight(45);
        sourceSpacer1.setBorderWidth(0);
        sourceSpacer1.addComponent(sourceLabel);
        sourceLabel.setTextPadding(10);
        sourceLabel.setText("获取源码");
        sourceLabel.setBackgroundColor(-1118482);
        sourceLabel.setTextColor(-16777216);
        sourceLabel.setTextSize(13);
        sourceLabel.setHeight(-1);
        sourceLabel.setAlignment(17);
        sourceList.addComponent(sourceSpacer2);
        sourceSpacer2.setMinHeight(45);
        sourceList.setMarginTop(sourceSpacer2, 0);
        sourceList.setMarginLeft(sourceSpacer2, 10);
        sourceSpacer2.setBorderWidth(0);
        sourceSpacer2.setHeight(-2);
        sourceSpacer2.addComponent(getSubmitLabel);
        getSubmitLabel.setTextPadding(10);
        getSubmitLabel.setText("get提交");
        getSubmitLabel.setBackgroundColor(-1118482);
        getSubmitLabel.setTextColor(-16777216);
        getSubmitLabel.setTextSize(13);
        getSubmitLabel.setHeight(-1);
        getSubmitLabel.setAlignment(17);
        sourceList.addComponent(sourceSpacer3);
        sourceSpacer3.setMinHeight(45);
        sourceList.setMarginLeft(sourceSpacer3, 10);
        sourceSpacer3.setBorderWidth(0);
        sourceSpacer3.addComponent(otherDecryptLabel);
        otherDecryptLabel.setTextPadding(10);
        otherDecryptLabel.setText("其他解密");
        otherDecryptLabel.setBackgroundColor(-1118482);
        otherDecryptLabel.setTextColor(-16777216);
        otherDecryptLabel.setTextSize(13);
        otherDecryptLabel.setHeight(-1);
        otherDecryptLabel.setAlignment(17);
        // Tool rows: source code, GET and other-decrypt in sourceList, then BASE64 and
        // MD5 in sourceSpacer4, UTF-8 and ASCII in sourceSpacer7. Each row after the first has a
        // 10 bottom margin.
        sourceRow.addComponent(sourceSpacer4);
        sourceSpacer4.setWidth(-1);
        sourceRow.setMarginBottom(sourceSpacer4, 10);
        sourceSpacer4.addComponent(sourceSpacer5);
        sourceSpacer5.setMinHeight(45);
        sourceSpacer5.setBorderWidth(0);
        sourceSpacer5.addComponent(base64Label);
        base64Label.setTextPadding(10);
        base64Label.setText("BASE64加解密");
        base64Label.setBackgroundColor(-1118482);
        base64Label.setTextColor(-16777216);
        base64Label.setTextSize(13);
        base64Label.setHeight(-1);
        base64Label.setAlignment(17);
        sourceSpacer4.addComponent(sourceSpacer6);
        sourceSpacer6.setMinHeight(45);
        sourceSpacer6.setBorderWidth(0);
        sourceSpacer4.setMarginLeft(sourceSpacer6, 10);
        sourceSpacer6.addComponent(md5Label);
        md5Label.setTextPadding(10);
        md5Label.setText("MD5加密");
        md5Label.setBackgroundColor(-1118482);
        md5Label.setTextColor(-16777216);
        md5Label.setTextSize(13);
        md5Label.setHeight(-1);
        md5Label.setAlignment(17);
        sourceRow.addComponent(sourceSpacer7);
        sourceSpacer7.setWidth(-1);
        sourceRow.setMarginBottom(sourceSpacer7, 10);
        sourceSpacer7.addComponent(sourceSpacer8);
        sourceSpacer8.setMinHeight(45);
        sourceSpacer8.setBorderWidth(0);
        sourceSpacer8.addComponent(utf8Label);
        utf8Label.setTextPadding(10);
        utf8Label.setText("UTF-8编码");
        utf8Label.setBackgroundColor(-1118482);
        utf8Label.setTextColor(-16777216);
        utf8Label.setTextSize(13);
        utf8Label.setHeight(-1);
        utf8Label.setAlignment(17);
        sourceSpacer7.addComponent(sourceSpacer9);
        sourceSpacer9.setMinHeight(45);
        sourceSpacer9.setBorderWidth(0);
        sourceSpacer7.setMarginLeft(sourceSpacer9, 10);
        sourceSpacer9.addComponent(asciiLabel);
        asciiLabel.setTextPadding(10);
        asciiLabel.setText("ASCLL对照表");
        asciiLabel.setBackgroundColor(-1118482);
        asciiLabel.setTextColor(-16777216);
        asciiLabel.setTextSize(13);
        asciiLabel.setHeight(-1);
        asciiLabel.setAlignment(17);
    }

    @Override
    public void loadContent() {
        // The satellite-channel label is wired here; a tap runs openLiveChannels.
        satelliteLabel.setClickable(true);
        satelliteLabel.setClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                openLiveChannels();
            }
        });
        // The page's root view is also marked clickable, with no handler attached in this method.
        getView().setClickable(true);
        // A missing "data" gives null and no entries; a non-array "data" throws ClassCastException
        // here.
        JSONArray dataArray = (JSONArray) JsonUtil.get(JsonUtil.parse(SourceConfig.siteListJson), "data");
        for (int i = 0; i < JsonArrayUtil.length(dataArray); i++) {
            JSONObject item = JsonArrayUtil.getObject(dataArray, i);
            // Each value is cast to String, so a JSON number or object in these fields would fail
            // the cast. Each pass calls add once for each list, so entry i lands at index i in all
            // three.
            String name = (String) JsonUtil.get(item, "name");
            String url = (String) JsonUtil.get(item, "url");
            String iconUrl = (String) JsonUtil.get(item, "icon");
            ListUtil.add(titles, name);
            ArrayUtil.add(urls, url);
            ListUtil.add(icons, iconUrl);
        }

        // Entries 0-3 fill the movie card, 4-11 the two columns of the comic card
        final TvLiveToolView movieTool = new TvLiveToolView(context);
        movieTool.liveTitle.setText("官方追剧");
        movieTool.liveSubtitle.setText("movie");
        movieTool.liveIcon.setImageResource(this.movieIconRes);
        movieTool.liveCard.setBackgroundColor(-8733286);
        // Reads indices 0 to 3 of the lists, so data needs at least four entries here and twelve
        // for both cards; movie items go only into footerLeft.
        for (int i = 0; i < 4; i++) {
            // Declared final inside the loop so the click handler captures this pass's item; each
            // handler then reads its own item's label.
            final DownloadItemView movieItem = new DownloadItemView(context);
            movieItem.appNameText.setText(ListUtil.get(titles, i));
            // Loads the image named by the entry's icon value into the item's icon, with the two
            // remaining arguments left null.
            ImageLoader.display(movieItem.appIconImage, ListUtil.get(icons, i), null, null);
            movieTool.footerLeft.addChild(movieItem.getView());
            // The url is stored as the label's text, and the click handler reads it back from
            // there at tap time. For example, entry 2's url becomes the third item's label text
            // and then the "键" extra when that item's icon is tapped.
            movieItem.downloadLabel.setText(ArrayUtil.get(urls, i));
            movieItem.appIconImage.setClickable(true);
            // Only the icon is made clickable; tapping the name text or the label does nothing
            // here.
            movieItem.appIconImage.setClickHandler(new Component.ClickHandler() {
                @Override
                public void dispatch() {
                    // The Intent carries two string extras: a source value that is the same in all
                    // three loops, and the tapped item's label text as the key. newActivity2 then
                    // starts PlayerPage with it.
                    Intent intent = new Intent();
                    intent.putExtra("视频来源", "动漫");
                    intent.putExtra("键", movieItem.downloadLabel.getText());
                    ActivityNavigator.newActivity2(getActivity(), PlayerPage.class, intent);
                }
            });
        }
        // Added after searchRow, which onInit put into contentColumn, so the movie card follows
        // the hidden tool section.
        contentColumn.addChild(movieTool.getView());

        // Comic card: only its title and subtitle are set, so its icon and background stay as
        // TvLiveToolView leaves them.
        TvLiveToolView comicTool = new TvLiveToolView(context);
        comicTool.liveTitle.setText("动漫世界");
        comicTool.liveSubtitle.setText("comic");
        // Indices 4 to 7 fill footerLeft, with the same per-item setup and tap behaviour as the
        // movie loop.
        for (int i = 4; i < 8; i++) {
            final DownloadItemView comicItem = new DownloadItemView(context);
            comicItem.appNameText.setText(ListUtil.get(titles, i));
            ImageLoader.display(comicItem.appIconImage, ListUtil.get(icons, i), null, null);
            comicItem.downloadLabel.setText(ArrayUtil.get(urls, i));
            comicTool.footerLeft.addChild(comicItem.getView());
            comicItem.appIconImage.setClickable(true);
            comicItem.appIconImage.setClickHandler(new Component.ClickHandler() {
                @Override
                public void dispatch() {
                    Intent intent = new Intent();
                    intent.putExtra("视频来源", "动漫");
                    intent.putExtra("键", comicItem.downloadLabel.getText());
                    ActivityNavigator.newActivity2(getActivity(), PlayerPage.class, intent);
                }
            });
        }
        // Indices 8 to 11 fill footerRight the same way, which is why the lists need twelve
        // entries in all.
        for (int i = 8; i < 12; i++) {
            final DownloadItemView extraItem = new DownloadItemView(context);
            extraItem.appNameText.setText(ListUtil.get(titles, i));
            ImageLoader.display(extraItem.appIconImage, ListUtil.get(icons, i), null, null);
            extraItem.downloadLabel.setText(ArrayUtil.get(urls, i));
            extraItem.appIconImage.setClickable(true);
            extraItem.appIconImage.setClickHandler(new Component.ClickHandler() {
                @Override
                public void dispatch() {
                    Intent intent = new Intent();
                    intent.putExtra("视频来源", "动漫");
                    intent.putExtra("键", extraItem.downloadLabel.getText());
                    ActivityNavigator.newActivity2(getActivity(), PlayerPage.class, intent);
                }
            });
            comicTool.footerRight.addChild(extraItem.getView());
        }
        // The comic card is the last child added to contentColumn, after the movie card.
        contentColumn.addChild(comicTool.getView());
    }

    /**
     * Opens LiveChannelPanel with no Intent extras, unlike the PlayerPage launches, which pass the
     * tapped item's label text.
     */
    private void openLiveChannels() {
        ActivityNavigator.newActivity(getActivity(), LiveChannelPanel.class);
    }
}
