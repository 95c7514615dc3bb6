/*
 * Runs a download-centre screen: a header bar, a two-tab strip, and a pager whose second page
 * lists the download tasks that DownloadHelper reports. onInit builds the view tree, and
 * bindReceivers depends on that tree. bindReceivers wires task and m3u8 segment callbacks into
 * private handlers, styles the tabs and attaches both pages. It also hands the two dispatchers to
 * DownloadHelper and, when a source value is present, starts a download from values read through
 * ActivityNav.getPrefs. Every handler and every row button ends in updateTaskCount, which sets the
 * list's item count from DownloadHelper.getTaskList(). The row renderer reads that list again for
 * each position, so a row shows task state as of the moment it is bound.
 */
package com.mt.yssp;

import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.ArrayList;

import app.download.DownloadHelper;
import app.download.RequestHeaders;
import app.download.TaskEntities;
import app.download.DownloadFormatter;
import app.download.EntityList;
import app.download.M3U8Peers;
import app.download.DownloadTaskDispatcher;
import app.download.M3U8PeerDispatcher;

import uikit.core.view.ToastUtil;
import uikit.core.view.ChannelTabs;
import uikit.core.view.TabItem;
import uikit.core.view.TabLabel;
import uikit.core.view.IndicatorStyle;
import uikit.core.view.IndicatorView;

import uikit.core.view.ActivityNav;
import uikit.core.view.BaseActivity;
import uikit.core.view.LinearBox;
import uikit.core.view.PagerView;
import uikit.core.view.ClickableView;
import uikit.core.view.TextView;
import uikit.core.view.TextLabel;
import uikit.core.view.TextButton;
import uikit.core.view.ImageView;
import uikit.core.view.ProgressBar;
import uikit.core.view.BaseView;
import uikit.core.view.Prefs;
import uikit.core.view.RecyclerList;
import uikit.core.view.StorageUtil;

import uikit.core.view.CollectionUtil;

import uikit.core.view.StringUtil2;

/**
 * State lives in public fields. The string fields, taskId, tabTitles and both dispatchers are set
 * in the constructor and are usable at once. Every view field stays null until onInit assigns it,
 * so nothing may touch a view before onInit has run.
 */
public class DownloadActivity extends BaseActivity {
    public LinearBox rootLayout;
    public LinearBox cardLayout;
    public LinearBox rowLayout;
    public ImageView icon;
    public TextView titleText;
    public LinearBox actionLayout;
    public TextView editLabel;
    public ChannelTabs tabStrip;
    public PagerView dataContainer;
    public CompactTabHomeView primaryPanel;
    /**
     * Second page of the pager. Its contentView is the list whose item count updateTaskCount sets
     * and whose rows the renderer installed in bindReceivers fills from
     * DownloadHelper.getTaskList().
     */
    public SimpleListView secondaryPanel;
    /**
     * Tab titles in display order. bindReceivers passes this list to the tab strip and then adds
     * primaryPanel and secondaryPanel in that same order. Adding or reordering a tab means
     * changing both this list and the addPanel calls together.
     */
    public ArrayList<String> tabTitles;
    /**
     * These four fields start as empty strings rather than null, so concatenation and
     * StringUtil2.isEmpty calls never meet null before dispatchDownloadByType fills them from
     * the launch intent's extras.
     */
    public String videoSource;
    public String playTitle;
    public String playUrl;
    public String playImage;
    /**
     * Holds the value DownloadHelper.createTask returned in startHttpDownload. It is 0 until that
     * runs, and a later call overwrites it with the newest value.
     */
    public long taskId;
    /**
     * Built in the constructor, so it already exists when bindReceivers attaches its listeners and
     * passes it to DownloadHelper.initialize. Every task callback set on it ends in
     * updateTaskCount.
     */
    public DownloadTaskDispatcher downloadReceiver;
    /**
     * Receives per-segment m3u8 events once bindReceivers registers it through
     * DownloadHelper.registerPeerListener. All three of its handlers only refresh the list count.
     */
    public M3U8PeerDispatcher m3u8Receiver;

    /**
     * Sets data fields only and creates no views, which is why onInit builds the whole view tree
     * itself.
     */
    public DownloadActivity() {
        // CollectionUtil.asList keeps the array order, so index 0 is the first tab title and index
        // 1 the second.
        tabTitles = CollectionUtil.asList(new String[]{"已下载", "下载中"});
        taskId = 0L;
        videoSource = "";
        playTitle = "";
        playUrl = "";
        playImage = "";
        downloadReceiver = new DownloadTaskDispatcher();
        m3u8Receiver = new M3U8PeerDispatcher();
    }

    @Override
    public void onInit() {
        // Both panels are created here but only join the view tree when bindReceivers adds them to
        // dataContainer. Until then they have no place on screen.
        primaryPanel = new CompactTabHomeView(this);
        secondaryPanel = new SimpleListView(this);
        // rootLayout becomes the screen content first, and children are attached and styled
        // afterwards. The tree is: rootLayout (vertical) holding cardLayout (header), then
        // tabStrip (tabs), then dataContainer (pager).
        setLayout(this.rootLayout = new LinearBox(this));
        this.cardLayout = new LinearBox(this);
        this.rowLayout = new LinearBox(this);
        this.icon = new ImageView(this);
        this.titleText = new TextView(this);
        this.actionLayout = new LinearBox(this);
        this.editLabel = new TextView(this);
        this.tabStrip = new ChannelTabs(this);
        this.dataContainer = new PagerView(this);
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);
        this.rootLayout.setVertical(true);
        this.rootLayout.addComponent(this.cardLayout);
        this.cardLayout.setWidth(-1);
        // The header has a fixed height of 50, and tabStrip below it has a fixed height of 43.
        // dataContainer, added last, takes the remaining height.
        this.cardLayout.setFixedHeight(50);
        this.cardLayout.setBackgroundColor(-16777216);
        this.cardLayout.setGravity(16);
        // rowLayout is a slot with a fixed width of 55 that holds a 30-by-30 icon. The icon area
        // keeps the same size whatever the title next to it needs.
        this.cardLayout.addComponent(this.rowLayout);
        this.rowLayout.setFixedWidth(55);
        this.rowLayout.setGravity(17);
        this.rowLayout.setHeight(-1);
        this.rowLayout.addComponent(this.icon);
        this.icon.setImageResource(R.drawable.download_header_icon);
        this.icon.setFixedWidth(30);
        this.icon.setFixedHeight(30);
        this.cardLayout.addComponent(this.titleText);
        // Only titleText gets a weight in the header. The icon slot and actionLayout take their
        // own sizes, and the title gets the width that is left over.
        this.cardLayout.setChildWeight(this.titleText, 1.0);
        this.titleText.setGravity(17);
        this.titleText.setTextColor(-1);
        this.titleText.setTextSize(16);
        this.titleText.setText("下载中心");
        this.cardLayout.addComponent(this.actionLayout);
        this.actionLayout.addComponent(this.editLabel);
        this.editLabel.setText("编辑");
        this.editLabel.setTextColor(-1);
        // The margin is set on editLabel inside actionLayout, so it spaces the action text from the
        // header's right edge rather than changing the text itself.
        this.actionLayout.setChildMargin(this.editLabel, 15);
        this.rootLayout.addComponent(this.tabStrip);
        this.tabStrip.setWidth(-1);
        this.tabStrip.setFixedHeight(43);
        this.rootLayout.addComponent(this.dataContainer);
        this.dataContainer.setWidth(-1);
        this.dataContainer.setHeight(-1);
    }

    /**
     * Needs onInit to have run first, because its second half uses tabStrip, dataContainer,
     * primaryPanel and secondaryPanel, all of which onInit creates. Running it earlier would hit
     * null view fields.
     */
    @Override
    public void bindReceivers() {
        // First round of nine task-event wirings. The running, complete, start and fail events
        // reach onTaskRefresh, onTaskComplete, onTaskStart and onTaskFail. Of all the handlers,
        // only complete, start and fail do more than call updateTaskCount.
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        // The pre callback calls onTaskStop. The stop, resume and cancel callbacks below call
        // onTaskCancel, onTaskPre and onTaskResume. All four of these handlers only call
        // updateTaskCount, so these events differ only in which listener slot carries them.
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        // The fail callback passes both the task and the Throwable on. onTaskFail receives the
        // error but builds its alert from a file name alone.
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        // From here to the m3u8 wiring, the same nine setter calls repeat with identical
        // callbacks, nine rounds in all. Whichever registration is in effect, each event reaches
        // the same handler.
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        this.downloadReceiver.setRunningListener(new DownloadTaskDispatcher.TaskRunningCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskRefresh(task);
            }
        });
        this.downloadReceiver.setCompleteListener(new DownloadTaskDispatcher.TaskCompleteCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskComplete(task);
            }
        });
        this.downloadReceiver.setStartListener(new DownloadTaskDispatcher.TaskStartCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStart(task);
            }
        });
        this.downloadReceiver.setPreListener(new DownloadTaskDispatcher.TaskPreCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskStop(task);
            }
        });
        this.downloadReceiver.setFailListener(new DownloadTaskDispatcher.TaskFailCallback() {
            @Override
            public void dispatch(DownloadTask task, Throwable error) {
                DownloadActivity.this.onTaskFail(task, error);
            }
        });
        this.downloadReceiver.setStopListener(new DownloadTaskDispatcher.TaskStopCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskCancel(task);
            }
        });
        this.downloadReceiver.setResumeListener(new DownloadTaskDispatcher.TaskResumeCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskPre(task);
            }
        });
        this.downloadReceiver.setCancelListener(new DownloadTaskDispatcher.TaskCancelCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskResume(task);
            }
        });
        this.downloadReceiver.setWaitListener(new DownloadTaskDispatcher.TaskWaitCallback() {
            @Override
            public void dispatch(DownloadTask task) {
                DownloadActivity.this.onTaskWait(task);
            }
        });
        // Each m3u8 callback carries two strings and an int. The handlers ignore all three and use
        // the event only to refresh the count. The rounds that follow repeat these three wirings
        // unchanged.
        this.m3u8Receiver.setPeerStartListener(new M3U8PeerDispatcher.PeerStartCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Start(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerCompleteListener(new M3U8PeerDispatcher.PeerCompleteCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Complete(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerFailListener(new M3U8PeerDispatcher.PeerFailCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Fail(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerStartListener(new M3U8PeerDispatcher.PeerStartCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Start(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerCompleteListener(new M3U8PeerDispatcher.PeerCompleteCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Complete(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerFailListener(new M3U8PeerDispatcher.PeerFailCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Fail(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerStartListener(new M3U8PeerDispatcher.PeerStartCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Start(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerCompleteListener(new M3U8PeerDispatcher.PeerCompleteCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Complete(s1, s2, i);
            }
        });
        this.m3u8Receiver.setPeerFailListener(new M3U8PeerDispatcher.PeerFailCallback() {
            @Override
            public void dispatch(String s1, String s2, int i) {
                DownloadActivity.this.onM3u8Fail(s1, s2, i);
            }
        });
        ActivityNav.setMode(this, 1);
        ActivityNav.setSwipeEnabled(this, false);
        // The factory ignores both its index and title arguments, so both tabs get identical label
        // styling: colour values for normal and selected text, text size 18 and a selected alpha
        // of 0.9.
        this.tabStrip.setLabelFactory(new ChannelTabs.TabLabelFactory() {
            @Override
            public TabItem dispatch(int labelIndex, String title) {
                TabLabel label = new TabLabel(DownloadActivity.this);
                label.setNormalColor(-16777216);
                label.setSelectedTextColor(-6908266);
                label.setTextSize(18);
                label.setSelectedAlpha(0.9);
                return label;
            }
        });
        // Takes no arguments, so the indicator it builds cannot vary by tab. A new IndicatorView
        // is made per call, with style 1, height 14, width 6, corner radius 2 and a five-entry
        // colour array.
        this.tabStrip.setIndicatorFactory(new ChannelTabs.IndicatorFactory() {
            @Override
            public IndicatorStyle dispatch() {
                IndicatorView indicator = new IndicatorView(DownloadActivity.this);
                indicator.setStyle(1);
                indicator.setIndicatorHeight(14.0);
                indicator.setIndicatorWidth(6.0);
                indicator.setRadius(2.0);
                indicator.setColors(new int[]{-46526, -205212, -9180940, -8998657, -3767298});
                return indicator;
            }
        });
        // The pager is bound to the tab strip before the titles are set and before the panels are
        // added. Titles and panels match by position, as described at tabTitles.
        this.tabStrip.setContent(this.dataContainer);
        this.tabStrip.setTitles(this.tabTitles);
        this.dataContainer.addPanel(this.primaryPanel);
        this.dataContainer.addPanel(this.secondaryPanel);
        ToastUtil.show(this.playTitle, 2000);
        ToastUtil.showLong(this.playUrl, 2000);
        // Both dispatchers are handed to DownloadHelper before dispatchDownloadByType below can
        // create a task. Any task it starts then already has receivers for its events and segment
        // events.
        DownloadHelper.initialize(this, this.downloadReceiver);
        DownloadHelper.registerPeerListener(this.m3u8Receiver);
        // A download is started only when the launch intent's source extra is non-empty.
        // dispatchDownloadByType reads the same key again along with the title, link and image
        // keys.
        if (!StringUtil2.isEmpty(Prefs.getString(ActivityNav.getPrefs(this), "视频来源"))) {
            this.dispatchDownloadByType();
        }
        // Binds a row of the task list. It reuses or creates a TaskActionPanel, fills its labels
        // and progress bar from the DownloadEntity at that index, and sets stop, resume and delete
        // buttons that act on that entity's id.
        this.secondaryPanel.contentView.setItemRenderer(new RecyclerList.ItemRenderer() {
            @Override
            public BaseView dispatch(int index, BaseView convertView) {
                TaskActionPanel panel;
                // A recycled row view is cast back to TaskActionPanel. This holds only because
                // this renderer is the one that creates the list's row views.
                if (convertView != null) {
                    panel = (TaskActionPanel) convertView;
                } else {
                    panel = new TaskActionPanel(DownloadActivity.this);
                }

                TextLabel titleText = panel.titleText;
                TextLabel subtitleText = panel.subtitleText;
                TextLabel percentText = panel.percentText;
                TextLabel detailLabel = panel.detailLabel;
                TextLabel detailValue = panel.detailValue;
                TextLabel stateText = panel.stateText;
                TextLabel valueText = panel.valueText;
                ProgressBar progressBar = panel.progressBar;
                // The list is fetched again for every row rather than kept in a field. A row
                // therefore shows whichever task sits at that index when it is bound, not when the
                // count was last set.
                ArrayList<DownloadEntity> tasks = DownloadHelper.getTaskList();
                final DownloadEntity entity = EntityList.getItem(tasks, index);
                titleText.setText(DownloadFormatter.getEntityFileName(entity));
                subtitleText.setText(DownloadFormatter.getEntityUrl(entity));
                // One percent value feeds both the bar and the text. For example, a percent of 42
                // sets the bar to 42 and the label to "42%".
                progressBar.setProgress(DownloadFormatter.getPercent(entity));
                percentText.setText(DownloadFormatter.getPercent(entity) + "%");
                detailLabel.setText(DownloadFormatter.getSpeedText(entity));
                // Joins the formatter's progress text and file-size text with a slash, giving the
                // amount downloaded so far over the total size.
                detailValue.setText(DownloadFormatter.getProgressText(entity) + "/" + DownloadFormatter.getFileSizeText(entity));
                // For m3u8 tasks the value shows the current segment index over the segment count;
                // an index of 3 and a count of 20 shows "3/20". Any other task is shown as "1/1",
                // a single piece.
                if (DownloadFormatter.isM3U8(entity)) {
                    valueText.setText(M3U8Peers.getPeerIndex(DownloadFormatter.getM3U8Entity(entity)) + "/"
                            + M3U8Peers.getPeerCount(DownloadFormatter.getM3U8Entity(entity)));
                } else {
                    valueText.setText("1/1");
                }

                stateText.setText(DownloadFormatter.getStateText(entity));
                TextButton pauseButton = panel.pauseButton;
                TextButton resumeButton = panel.resumeButton;
                TextButton deleteButton = panel.deleteButton;
                // Enabled state and click listeners are set again on every bind because panels are
                // recycled. Without that, a reused panel would keep listeners bound to the entity
                // of the row it showed before.
                pauseButton.setEnabled(true);
                pauseButton.setClickListener(new ClickableView.ClickCallback() {
                    @Override
                    public void dispatch() {
                        // Stops the task by the entity's id, then recounts so the list matches
                        // DownloadHelper's task list.
                        DownloadHelper.stopTask(DownloadFormatter.getEntityId(entity));
                        updateTaskCount();
                    }
                });
                resumeButton.setEnabled(true);
                resumeButton.setClickListener(new ClickableView.ClickCallback() {
                    @Override
                    public void dispatch() {
                        // m3u8 tasks are recreated instead of resumed
                        if (DownloadFormatter.isM3U8(entity)) {
                            // The new task gets a null option, so it carries no Content-Type
                            // header, unlike startHttpDownload. Its path uses the entity's file
                            // name exactly as stored, with no ".mp4" added: a stored name of
                            // "abc.mp4" becomes the storage root plus the same folder as
                            // startHttpDownload plus "/abc.mp4".
                            DownloadHelper.createTask(DownloadFormatter.getEntityUrl(entity),
                                    StorageUtil.getRootDir() + "/萤石视频/" + DownloadFormatter.getEntityFileName(entity), null, null);
                        } else {
                            DownloadHelper.resumeTask(DownloadFormatter.getEntityId(entity));
                        }

                        updateTaskCount();
                    }
                });
                deleteButton.setEnabled(true);
                deleteButton.setClickListener(new ClickableView.ClickCallback() {
                    @Override
                    public void dispatch() {
                        // Removes the task by the entity's id. The recount that follows shrinks
                        // the list's item count by one if the task list drops that entry.
                        DownloadHelper.removeTask(DownloadFormatter.getEntityId(entity));
                        updateTaskCount();
                    }
                });
                return panel;
            }
        });
        // Tasks Aria already holds (opened from mine) are listed from the start.
        this.updateTaskCount();
    }

    /**
     * Loads the four values from the launch intent's extras into fields, then starts a download
     * only when the source is "m3u8下载".
     */
    public final void dispatchDownloadByType() {
        // All four values come from the same ActivityNav.getPrefs(this) source. The source value
        // is read again here, even though bindReceivers already checked it, so the field holds it
        // for the comparison below.
        this.videoSource = Prefs.getString(ActivityNav.getPrefs(this), "视频来源");
        this.playTitle = Prefs.getString(ActivityNav.getPrefs(this), "播放标题");
        this.playUrl = Prefs.getString(ActivityNav.getPrefs(this), "播放链接");
        this.playImage = Prefs.getString(ActivityNav.getPrefs(this), "播放图片");
        // Only the m3u8 source type starts a download here
        if (this.videoSource.equals("m3u8下载")) {
            this.startHttpDownload();
        }
    }

    /**
     * Creates one task with a form-urlencoded Content-Type header. For example, a playTitle of
     * "abc" writes to "萤石视频/abc.mp4" under the storage root. An empty title gives a file named just ".mp4".
     */
    public final void startHttpDownload() {
        HttpOption option = new HttpOption();
        RequestHeaders.addHeader(option, "Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // The path joins the storage root, a folder and playTitle with ".mp4". The value
        // createTask returns replaces taskId, so calling this again keeps only the latest one.
        this.taskId = DownloadHelper.createTask(this.playUrl, StorageUtil.getRootDir() + "/萤石视频/" + this.playTitle + ".mp4", option, null);
    }

    /**
     * The single refresh point for the list. It sets the item count of secondaryPanel's list to
     * the size of DownloadHelper.getTaskList(), or to 0 when that call returns null. For example,
     * three tasks give a count of 3, and the renderer then binds indices 0 to 2.
     */
    public final void updateTaskCount() {
        ArrayList<DownloadEntity> tasks = DownloadHelper.getTaskList();
        // A null task list is treated as empty, so the list shows no rows instead of passing null
        // to EntityList.size.
        if (tasks == null) {
            this.secondaryPanel.contentView.setItemCount(0);
        } else {
            this.secondaryPanel.contentView.setItemCount(EntityList.size(tasks));
        }

    }

    /**
     * Reached from the running callback, which fires while a task is in progress. It only
     * recounts, which lets bound rows be refreshed with new progress and speed.
     */
    private void onTaskRefresh(DownloadTask task) {
        this.updateTaskCount();
    }

    /**
     * Recounts first, then toasts the finished file's name followed by a completion message, with
     * 2000 as the duration argument.
     */
    private void onTaskComplete(DownloadTask task) {
        this.updateTaskCount();
        DownloadEntity entity = TaskEntities.getEntity(task);
        ToastUtil.show(DownloadFormatter.getEntityFileName(entity) + " 下载完成", 2000);
    }

    /**
     * Recounts so the new task appears in the list, then toasts its file name followed by a start
     * message.
     */
    private void onTaskStart(DownloadTask task) {
        this.updateTaskCount();
        DownloadEntity entity = TaskEntities.getEntity(task);
        ToastUtil.show(DownloadFormatter.getEntityFileName(entity) + " 开始下载", 2000);
    }

    /**
     * Reached from the pre callback, not a stop callback, and only recounts.
     */
    private void onTaskStop(DownloadTask task) {
        this.updateTaskCount();
    }

    /**
     * Unlike start and complete, which use toasts, a failure shows an alert dialog through
     * ActivityNav.showAlert with false as its last argument. The tr parameter is not used in the
     * message.
     */
    private void onTaskFail(DownloadTask task, Throwable tr) {
        this.updateTaskCount();
        // Aria passes no task when it could not create one (no address, say); the title names it then.
        String fileName = task == null ? this.playTitle : DownloadFormatter.getEntityFileName(TaskEntities.getEntity(task));
        ActivityNav.showAlert(this, fileName + " 下载失败，请重试", false);
    }

    /**
     * Reached from the stop callback and only recounts.
     */
    private void onTaskCancel(DownloadTask task) {
        this.updateTaskCount();
    }

    /**
     * Reached from the resume callback and only recounts.
     */
    private void onTaskPre(DownloadTask task) {
        this.updateTaskCount();
    }

    /**
     * Reached from the cancel callback and only recounts.
     */
    private void onTaskResume(DownloadTask task) {
        this.updateTaskCount();
    }

    /**
     * Reached from the wait callback and only recounts.
     */
    private void onTaskWait(DownloadTask task) {
        this.updateTaskCount();
    }

    /**
     * Segment-start events carry the playlist URL, segment URL and segment index. Only the recount
     * is used, which lets rows pick up a new segment index from M3U8Peers on their next bind.
     */
    private void onM3u8Start(String m3u8Url, String peerUrl, int peerIndex) {
        this.updateTaskCount();
    }

    /**
     * Recounts after a segment finishes so the segment index and progress in the row can be bound
     * again.
     */
    private void onM3u8Complete(String m3u8Url, String peerUrl, int peerIndex) {
        this.updateTaskCount();
    }

    /**
     * A failed segment only triggers a recount here. No alert is shown, unlike a failure of the
     * whole task in onTaskFail.
     */
    private void onM3u8Fail(String m3u8Url, String peerUrl, int peerIndex) {
        this.updateTaskCount();
    }
}
