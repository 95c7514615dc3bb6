/*
 * Builds a four-tab main screen and checks a remote notice at startup. onInit creates every view
 * and the four page objects and builds the layout tree. initListeners reads those fields, so it
 * must run after onInit; it attaches tab clicks, adds the pages to pageList in the order home,
 * special, discover, mine, and starts checkUpdate. Tapping a tab item moves pageList to that
 * index, and pageList's selection callback passes the same index to applyTabStyle, so page order,
 * the select methods and the style branches all share one numbering. checkUpdate fetches a notice
 * asynchronously and shows a modal dialog whose buttons depend on a version comparison.
 */
package com.mt.yssp;

import android.view.Gravity;
import android.view.ViewGroup;

import uikit.core.view.PopupDialog;

import app.analytics.sdk.AnalyticsSdk;

import uikit.core.view.ActivityNavigator;
import uikit.core.view.BaseActivity;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.ItemList;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.AppInfo;
import uikit.core.view.HttpClient;
import uikit.core.view.SettingsStore;
import uikit.core.view.Base64Codec;

import uikit.core.view.StringUtil2;

/**
 * Every view field below without an initializer stays null until onInit assigns it, so nothing may
 * touch them before onInit runs.
 */
public class MainPage extends BaseActivity {
public FrameLayout rootLayout;
public Container tabBar;
public ActionButton tabBarSelector;
public Container pillContainer;
public IconView pillIcon;
public TextLabel pillLabel;
public ActionButton centerButton;
public Container centerButtonContainer;
public IconView centerIcon;
public TextLabel centerLabel;
public ItemList pageList;
public FrameLayout bottomBar;
public Container bottomBarContainer;
public Container homeTabItem;
public IconView homeIcon;
public TextLabel homeLabel;
public Container specialTabItem;
public IconView specialIcon;
public TextLabel specialLabel;
public Container discoverTabItem;
public IconView discoverIcon;
public TextLabel discoverLabel;
public Container mineTabItem;
public IconView mineIcon;
public TextLabel mineLabel;
/**
 * The four page objects are created in onInit and added to pageList in initListeners, and that
 * order fixes their indices 0 to 3; initListeners also reaches into mineTab's avatarImage and
 * personalCenterText, so mineTab must exist by then.
 */
public HomeActivity homeTab;
public CategoryPage specialTab;
public HomePage discoverTab;
public ProfileView mineTab;
public HttpClient httpClient = new HttpClient();
/**
 * There are sixteen drawable ids, one per tab icon per selected page, named icon first and page
 * second: homeIconOnSpecial is what the home tab shows while page 1 is current, and applyTabStyle
 * picks the group of four whose names end in the current page.
 */
public int homeIconOnHome = R.drawable.home_icon_on_home;
public int specialIconOnHome = R.drawable.special_icon_on_home;
public int discoverIconOnHome = R.drawable.discover_icon_on_home;
public int mineIconOnHome = R.drawable.mine_icon_on_home;
public int homeIconOnSpecial = R.drawable.home_icon_on_special;
public int specialIconOnSpecial = R.drawable.special_icon_on_special;
public int discoverIconOnSpecial = R.drawable.discover_icon_on_special;
public int mineIconOnSpecial = R.drawable.mine_icon_on_special;
public int homeIconOnDiscover = R.drawable.home_icon_on_discover;
public int specialIconOnDiscover = R.drawable.special_icon_on_discover;
public int discoverIconOnDiscover = R.drawable.discover_icon_on_discover;
public int mineIconOnDiscover = R.drawable.mine_icon_on_discover;
public int homeIconOnMine = R.drawable.home_icon_on_mine;
public int specialIconOnMine = R.drawable.special_icon_on_mine;
public int discoverIconOnMine = R.drawable.discover_icon_on_mine;
public int mineIconOnMine = R.drawable.mine_icon_on_mine;
 @Override
 public void onInit() {
  // The pages are built before any view so they are ready when initListeners adds them to
  // pageList.
  homeTab = new HomeActivity(this);
  specialTab = new CategoryPage(this);
  discoverTab = new HomePage(this);
  mineTab = new ProfileView(this);
  rootLayout = new FrameLayout(this);
  setLayout(rootLayout);
  tabBar = new Container(this);
  tabBarSelector = new ActionButton(this);
  pillContainer = new Container(this);
  pillIcon = new IconView(this);
  pillLabel = new TextLabel(this);
  centerButton = new ActionButton(this);
  centerButtonContainer = new Container(this);
  centerIcon = new IconView(this);
  centerLabel = new TextLabel(this);
  pageList = new ItemList(this);
  bottomBar = new FrameLayout(this);
  bottomBarContainer = new Container(this);
  homeTabItem = new Container(this);
  homeIcon = new IconView(this);
  homeLabel = new TextLabel(this);
  specialTabItem = new Container(this);
  specialIcon = new IconView(this);
  specialLabel = new TextLabel(this);
  discoverTabItem = new Container(this);
  discoverIcon = new IconView(this);
  discoverLabel = new TextLabel(this);
  mineTabItem = new Container(this);
  mineIcon = new IconView(this);
  mineLabel = new TextLabel(this);
  rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  rootLayout.addComponent(tabBar);
  tabBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  // The top bar is 55dp high and black, and it starts hidden; applyTabStyle shows it only while
  // page 2 or 3 is current.
  tabBar.setHeightDp(55);
  tabBar.setGravity(Gravity.CENTER);
  tabBar.setElevation(7);
  tabBar.setBackgroundColor(0xFF000000);
  tabBar.setVisible(false);
  tabBar.addComponent(tabBarSelector);
  tabBarSelector.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  tabBarSelector.setCornerRadius(15);
  tabBar.setChildMarginStart(tabBarSelector, 10);
  // The selector has weight 1 and the center button weight 0, so the selector takes all the row
  // width left over after the 42dp button, its 20 right margin, the label and the selector's own
  // 10 start margin.
  tabBar.setChildWeight(tabBarSelector, 1.0);
  tabBarSelector.setVisible(false);
  tabBarSelector.addComponent(pillContainer);
  pillContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  pillContainer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  pillContainer.setBackgroundColor(0xFFC3DAF6);
  pillContainer.setGravity(Gravity.CENTER_VERTICAL);
  pillContainer.setVisible(false);
  pillContainer.addComponent(pillIcon);
  pillContainer.addComponent(pillLabel);
  pillContainer.setChildMarginLeft(pillLabel, 20);
  pillLabel.setTextColor(0xFFFFFFFF);
  tabBar.addComponent(centerButton);
  tabBar.setChildWeight(centerButton, 0.0);
  centerButton.setHeightDp(42);
  centerButton.setWidthDp(42);
  tabBar.setChildMarginRight(centerButton, 20);
  centerButton.setCornerRadius(15);
  centerButton.setVisible(false);
  centerButton.addComponent(centerButtonContainer);
  centerButtonContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  centerButtonContainer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  centerButtonContainer.setGravity(Gravity.CENTER);
  centerButtonContainer.addComponent(centerIcon);
  centerIcon.setWidth(35);
  centerIcon.setWidthDp(25);
  centerIcon.setHeightDp(25);
  centerIcon.setImageResource(R.drawable.center_icon);
  tabBar.addComponent(centerLabel);
  centerLabel.setTextColor(0xFFFFFFFF);
  centerLabel.setTextSize(18);
  centerLabel.setText("萤石星球");
  centerLabel.setBold(false);
  rootLayout.addComponent(pageList);
  pageList.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  pageList.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  rootLayout.setChildBelow(pageList, 7);
  rootLayout.setChildAbove(pageList, 8);
  rootLayout.addComponent(bottomBar);
  bottomBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  bottomBar.setBackgroundColor(0xFFF3F3F3);
  bottomBar.setHeightDp(55);
  // bottomBar and pageList share the same FrameLayout, and bottomBar is pinned to its bottom edge
  // at 55dp, drawn at elevation 8.
  rootLayout.setChildAlignParentBottom(bottomBar, true);
  bottomBar.setElevation(8);
  bottomBar.addComponent(bottomBarContainer);
  bottomBarContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
  bottomBarContainer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  bottomBarContainer.setBackgroundColor(0xFFFFFFFF);
  // The white container is inset 5 from the grey bottomBar, so the grey shows as a thin frame
  // around the tab row.
  bottomBar.setChildMargin(bottomBarContainer, 5);
  bottomBarContainer.setPadding(0);
  bottomBarContainer.addComponent(homeTabItem);
  // Each of the four tab items gets weight 1.0, so they split the row into equal quarters.
  bottomBarContainer.setChildWeight(homeTabItem, 1.0);
  bottomBarContainer.setChildGravity(homeTabItem, Gravity.CENTER);
  homeTabItem.setGravity(Gravity.CENTER);
  homeTabItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  // Vertical items stack the icon above the label; the labels start hidden and applyTabStyle only
  // recolors them, so within this file the icon images alone mark the current tab.
  homeTabItem.setVertical(true);
  homeTabItem.addComponent(homeIcon);
  homeTabItem.setChildWeight(homeIcon, 1.0);
  homeTabItem.setChildGravity(homeIcon, Gravity.CENTER);
  homeIcon.setImageResource(R.drawable.home_icon);
  homeIcon.setWidthDp(25);
  homeIcon.setHeight(25);
  homeTabItem.addComponent(homeLabel);
  homeLabel.setGravity(Gravity.CENTER);
  homeLabel.setText("首页");
  homeLabel.setTextColor(0xFF000000);
  homeLabel.setVisible(false);
  bottomBarContainer.addComponent(specialTabItem);
  specialTabItem.setGravity(Gravity.CENTER);
  bottomBarContainer.setChildWeight(specialTabItem, 1.0);
  specialTabItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  specialTabItem.setVertical(true);
  specialTabItem.setVisible(true);
  specialTabItem.addComponent(specialIcon);
  specialIcon.setImageResource(R.drawable.special_icon);
  specialIcon.setWidthDp(25);
  specialIcon.setHeightDp(25);
  specialIcon.setScaleType(0);
  specialIcon.setAdjustViewBounds(false);
  specialTabItem.addComponent(specialLabel);
  specialLabel.setText("专题");
  specialLabel.setGravity(Gravity.CENTER);
  specialLabel.setTextColor(0xFF595D5E);
  specialLabel.setVisible(false);
  bottomBarContainer.addComponent(discoverTabItem);
  bottomBarContainer.setChildWeight(discoverTabItem, 1.0);
  bottomBarContainer.setChildGravity(discoverTabItem, Gravity.CENTER);
  discoverTabItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  discoverTabItem.setGravity(Gravity.CENTER);
  discoverTabItem.setVertical(true);
  discoverTabItem.setVisible(true);
  discoverTabItem.addComponent(discoverIcon);
  discoverIcon.setImageResource(R.drawable.discover_icon);
  discoverIcon.setWidthDp(25);
  discoverIcon.setHeightDp(25);
  discoverTabItem.addComponent(discoverLabel);
  discoverLabel.setText("发现");
  discoverLabel.setGravity(Gravity.CENTER);
  discoverLabel.setTextColor(0xFF595D5E);
  discoverLabel.setVisible(false);
  bottomBarContainer.addComponent(mineTabItem);
  bottomBarContainer.setChildWeight(mineTabItem, 1.0);
  bottomBarContainer.setChildGravity(mineTabItem, Gravity.CENTER);
  mineTabItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  mineTabItem.setGravity(Gravity.CENTER);
  mineTabItem.setVertical(true);
  mineTabItem.setVisible(true);
  mineTabItem.addComponent(mineIcon);
  mineIcon.setImageResource(R.drawable.mine_icon);
  mineIcon.setWidthDp(25);
  mineIcon.setHeightDp(25);
  mineTabItem.addComponent(mineLabel);
  mineLabel.setText("我的");
  mineLabel.setGravity(Gravity.CENTER);
  mineLabel.setTextColor(0xFF595D5E);
  mineLabel.setVisible(false);
}
 @Override
 public void initListeners() {
  // The settings store is initialized first, before the listeners and pages are set up.
  SettingsStore.init(this, "数据");
  // The status bar is white with dark text, which keeps its text readable against white.
  ActivityNavigator.setStatusBarColor(this, 0xFFFFFFFF);
  ActivityNavigator.setFullScreen(this, false);
  ActivityNavigator.setDarkStatusBarText(this, true);
  homeTabItem.setClickable(true);
  homeTabItem.setClickHandler(new Component.ClickHandler() {
   @Override
   public void dispatch() {
    selectHomeTab();
   }
  });
  specialTabItem.setClickable(true);
  specialTabItem.setClickHandler(new Component.ClickHandler() {
   @Override
   public void dispatch() {
    selectSpecialTab();
   }
  });
  discoverTabItem.setClickable(true);
  discoverTabItem.setClickHandler(new Component.ClickHandler() {
   @Override
   public void dispatch() {
    selectDiscoverTab();
   }
  });
  mineTabItem.setClickable(true);
  mineTabItem.setClickHandler(new Component.ClickHandler() {
   @Override
   public void dispatch() {
    selectMineTab();
   }
  });
  // This callback is the only place tab styling is applied; the tab clicks reach it indirectly,
  // because the select methods change pageList's page and pageList reports the new position here.
  pageList.setSelectionCallback(new ItemList.SelectionCallback() {
   @Override
   public void dispatch(int position) {
    applyTabStyle(position);
   }
  });
  // With swiping off, the setCurrentPage calls from the tab items are the page changes made in
  // this file.
  pageList.setSwipeEnabled(false);
  // The add order must match the indices used by the select methods and applyTabStyle: home 0,
  // special 1, discover 2, mine 3.
  pageList.addPage(homeTab);
  pageList.addPage(specialTab);
  pageList.addPage(discoverTab);
  pageList.addPage(mineTab);
  // checkUpdate only starts a network request, so setup here continues at once and the notice
  // dialog appears later, when the response arrives.
  checkUpdate();
  mineTab.avatarImage.setClickable(true);
  mineTab.avatarImage.setClickHandler(new Component.ClickHandler() {
   @Override
   public void dispatch() {
   }
  });
  mineTab.personalCenterText.setClickable(true);
  mineTab.personalCenterText.setClickHandler(new Component.ClickHandler() {
   @Override
   public void dispatch() {
   }
  });
}
/**
 * Each select method only moves pageList to its index; the icon and color changes come from
 * applyTabStyle, through the selection callback.
 */
private void selectHomeTab() {
  pageList.setCurrentPage(0, true);
 }
private void selectSpecialTab() {
  pageList.setCurrentPage(1, true);
 }
private void selectDiscoverTab() {
  pageList.setCurrentPage(2, true);
 }
private void selectMineTab() {
  pageList.setCurrentPage(3, true);
 }
/**
 * Each branch sets all four icons from the group for that page, colors the selected label black
 * and the other three 0xFFACA6A6, and sets tabBar visibility. For position 2, all four icons take
 * their OnDiscover ids, discoverLabel turns black and tabBar is shown. A position outside 0 to 3
 * matches no branch and leaves everything as it was.
 */
private void applyTabStyle(int position) {
  if (position == 0) {
   homeIcon.setImageResource(homeIconOnHome);
   specialIcon.setImageResource(specialIconOnHome);
   discoverIcon.setImageResource(discoverIconOnHome);
   mineIcon.setImageResource(mineIconOnHome);
   homeLabel.setTextColor(0xFF000000);
   specialLabel.setTextColor(0xFFACA6A6);
   discoverLabel.setTextColor(0xFFACA6A6);
   mineLabel.setTextColor(0xFFACA6A6);
   // tabBar stays hidden on pages 0 and 1 and is shown on pages 2 and 3.
   tabBar.setVisible(false);
  }
  if (position == 1) {
   homeIcon.setImageResource(homeIconOnSpecial);
   specialIcon.setImageResource(specialIconOnSpecial);
   discoverIcon.setImageResource(discoverIconOnSpecial);
   mineIcon.setImageResource(mineIconOnSpecial);
   homeLabel.setTextColor(0xFFACA6A6);
   specialLabel.setTextColor(0xFF000000);
   discoverLabel.setTextColor(0xFFACA6A6);
   mineLabel.setTextColor(0xFFACA6A6);
   tabBar.setVisible(false);
  }
  if (position == 2) {
   homeIcon.setImageResource(homeIconOnDiscover);
   specialIcon.setImageResource(specialIconOnDiscover);
   discoverIcon.setImageResource(discoverIconOnDiscover);
   mineIcon.setImageResource(mineIconOnDiscover);
   homeLabel.setTextColor(0xFFACA6A6);
   specialLabel.setTextColor(0xFFACA6A6);
   discoverLabel.setTextColor(0xFF000000);
   mineLabel.setTextColor(0xFFACA6A6);
   tabBar.setVisible(true);
  }
  if (position == 3) {
   homeIcon.setImageResource(homeIconOnMine);
   specialIcon.setImageResource(specialIconOnMine);
   discoverIcon.setImageResource(discoverIconOnMine);
   mineIcon.setImageResource(mineIconOnMine);
   homeLabel.setTextColor(0xFFACA6A6);
   specialLabel.setTextColor(0xFFACA6A6);
   discoverLabel.setTextColor(0xFFACA6A6);
   mineLabel.setTextColor(0xFF000000);
   tabBar.setVisible(true);
  }
 }
 // Loads the remote notice; its fields are marker-delimited segments inside the response body.
public final void checkUpdate() {
  // Analytics is initialized before the notice request is made.
  AnalyticsSdk.init("YOUR_APP_KEY", "", this);
  // The notice URL is kept Base64-encoded in SourceConfig and decoded at runtime with the standard
  // alphabet as UTF-8.
  String noticeUrl = Base64Codec.decode(
  SourceConfig.encodedNoticeUrl,
  "UTF-8", 
  "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
  // getAsync returns at once. The body is handled in the callback registered next, which reads
  // only responseBody and ignores the bytes and url arguments.
  httpClient.getAsync(noticeUrl, null, 6000, "UTF-8");
  httpClient.setResponseCallback(new HttpClient.OnResponseCallback() {
   @Override
   public void dispatch(final String responseBody, final byte[] bytes, final String url) {
    // The payload sits between the literal escaped key html_content":"[[[ and ]]]. Each field is
    // then cut from that payload by its own start and end markers. A response without the
    // payload shows no dialog.
    String payload = StringUtil2.substringBetween(
    responseBody, "html_content\":\"[[[", "]]]", false);
    if (StringUtil2.isEmpty(payload)) {
     return;
    }
    // Each field sits between its own prefix and suffix markers inside the payload; for example, a
    // payload containing version-12-version yields versionText 12.
    String contentText = StringUtil2.substringBetween(payload, "content-", "-content", false);
    String versionText = StringUtil2.substringBetween(payload, "version-", "-version", false);
    String downlink = StringUtil2.substringBetween(payload, "downlink-", "-downlink", false);
    final String downloadUrl = "http" + StringUtil2.substringBetween(
    downlink, "http", "html", false) + "html";
    String newText = StringUtil2.substringBetween(payload, "new-", "-new", false);
    String popUpText = StringUtil2.substringBetween(payload, "pop-up-", "-pop-up", false);
    // The dialog cannot be cancelled, so only the button handlers set below can close it. It first
    // shows contentText, which is replaced with newText if the remote version is higher.
    final PopupDialog dialog = 
    new PopupDialog();
    final NoticeDialogView noticeView = 
    new NoticeDialogView(MainPage.this);
    dialog.setCancelable(false);
    noticeView.messageText.setText(contentText);
    dialog.setWidth(850);
    dialog.setHeight(800);
    dialog.setContentView(noticeView);
    dialog.show();
    // Both versions are compared as integers. With versionText 5 and a local version name of 4, 5
    // > 4 takes the update branch, and equal values fall to the else branch.
    int remoteVersion = StringUtil2.toInt(versionText);
    int localVersion = StringUtil2.toInt(AppInfo.getVersionName(MainPage.this));
    if (remoteVersion > localVersion) {
     noticeView.messageText.setText(newText);
     // A forced update keeps the dialog open when the confirm button is pressed.
     if (StringUtil2.isEqual(popUpText, "真")) {
      // The confirm handler here only shows the link as a toast and never calls dismiss.
      noticeView.confirmButton.setClickable(true);
      noticeView.confirmButton.setClickHandler(new Component.ClickHandler() {
       @Override
       public void dispatch() {
        ActivityNavigator.showToast(MainPage.this, "下载链接:" + downloadUrl, false);
       }
      });
      // In both update branches the more button is relabelled and opens downloadUrl in the same
      // way; only the confirm handler differs between them.
      noticeView.moreButton.setText("前去更新");
      noticeView.moreButton.setClickable(true);
      noticeView.moreButton.setClickHandler(new Component.ClickHandler() {
       @Override
       public void dispatch() {
        ActivityNavigator.openUrl(MainPage.this, downloadUrl);
       }
      });
     } else {
      // For an optional update, confirm closes the dialog and then shows the link as a toast.
      noticeView.confirmButton.setClickable(true);
      noticeView.confirmButton.setClickHandler(new Component.ClickHandler() {
       @Override
       public void dispatch() {
        dialog.dismiss();
        ActivityNavigator.showToast(MainPage.this, "更新链接:" + downloadUrl, false);
       }
      });
      noticeView.moreButton.setText("前去更新");
      noticeView.moreButton.setClickable(true);
      noticeView.moreButton.setClickHandler(new Component.ClickHandler() {
       @Override
       public void dispatch() {
        ActivityNavigator.openUrl(MainPage.this, downloadUrl);
       }
      });
     }
    } else {
     // When the remote version is not newer, the more button is hidden and confirm only closes the
     // dialog, which keeps showing contentText.
     dialog.show();
     noticeView.moreButton.setVisible(false);
     noticeView.confirmButton.setClickable(true);
     noticeView.confirmButton.setClickHandler(new Component.ClickHandler() {
      @Override
      public void dispatch() {
       dialog.dismiss();
      }
     });
    }
   }
  });
 }
}
