/*
 * Shows one video's detail screen: a player on top, an info panel with a title, tag labels and a
 * toolbar, and a five-column grid of episodes below. onInit builds the component tree. onSetup
 * wires the grid, player, toolbar and HTTP callbacks, then calls loadPlaylist. loadPlaylist reads
 * four stored preference strings and picks a parser by source type; the parser fills the parallel
 * episodeNames and episodeUrls lists and starts playback. Player callbacks (failure retry, next
 * episode, speed) and the grid click then drive currentIndex, currentUrl and the player from those
 * lists.
 */
package com.mt.yssp;

import android.content.Intent;

import java.util.ArrayList;

import uikit.core.view.Toast;

import media.video.player.VideoPlayer;

import uikit.core.view.ActivityNavigator;
import uikit.core.view.BaseActivity;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.ToggleButton;
import uikit.core.view.IconView;
import uikit.core.view.BasePage;
import uikit.core.view.Prefs;
import uikit.core.view.ItemClickListener;
import uikit.core.view.GridListView;
import uikit.core.view.HttpClient;
import uikit.core.view.ClipboardUtil;

import uikit.core.view.ListUtil;
import uikit.core.view.ArrayUtil;

import uikit.core.view.StringUtil;
import uikit.core.view.StringUtil2;

/**
 * Plays the stored selection and lets the user switch episodes, share, copy or download the
 * current stream. All state lives in fields shared by the callbacks registered in onSetup.
 */
public class DetailActivity extends BaseActivity {
    
    public Container rootLayout;
    public FrameLayout playerFrame;
    public VideoPlayer videoPlayer;
    public Container infoPanel;
    public Container titleRow;
    public TextLabel titleText;
    public Container sourceRow;
    public ActionButton sourceIcon;
    public TextLabel sourceLabel;
    public ActionButton sourceArrow;
    public TextLabel languageLabel;
    public ActionButton regionArrow;
    public TextLabel regionLabel;
    public Container sourceSpacer;
    public ActionButton moreArrow;
    public Container actionRow;
    public IconView favoriteIcon;
    public TextLabel favoriteLabel;
    public ToggleButton autoPlayToggle;
    public Container toolbar;
    public Container downloadRow;
    public IconView downloadIcon;
    public TextLabel downloadLabel;
    public Container castRow;
    public IconView castIcon;
    public TextLabel castLabel;
    public Container shareRow;
    public IconView shareIcon;
    public TextLabel shareLabel;
    public Container feedbackRow;
    public IconView feedbackIcon;
    public TextLabel feedbackLabel;
    public Container playlistPanel;
    public TextLabel playlistTitle;
    public Container playlistHeader;
    public IconView expandIcon;
    public TextLabel viewAllLabel;
    public IconView viewAllIcon;
    public Container listContainer;
    public GridListView episodeList;
    public Container footer;
    /**
     * Holds the text that copyLink sets and then copies. It is bound to this activity in onSetup
     * before any click can reach copyLink.
     */
    public ClipHelper clipboardHelper=new ClipHelper();

    /**
     * playState and speedState only take the values 0 and 1, toggled by retryAfterFailure.
     */
    public int playState=0;
    public int speedState=0;
    /**
     * Capped at 4 by retryAfterFailure; after that only an error message is shown.
     */
    public int retryCount=0;
    /**
     * Holds the episode url as stored in episodeUrls, before StringUtil.decode. The player itself
     * always receives the decoded form.
     */
    public String currentUrl="";
    /**
     * Index into episodeNames and episodeUrls of the episode last started from the list. It is
     * reset to 0 on each load, and playNext advances it.
     */
    public int currentIndex=0;
    /**
     * Kept index-aligned with episodeUrls: every parser adds a name and its url together, so
     * position i in the grid maps to the same i in both lists.
     */
    public ArrayList<String> episodeNames=new ArrayList<String>();
    public ArrayList<String> episodeUrls=new ArrayList<String>();
    /**
     * Chooses the parser in loadPlaylist. A value that matches no case leaves the player idle and
     * the list empty.
     */
    public String sourceType="";
    public String playTitle="";
    public String playUrl="";
    public String posterUrl="";
    /**
     * Used only by fetchRemote. Its response goes to onFetchResult once onSetup has registered the
     * listener.
     */
    public HttpClient fetcher=new HttpClient();

    @Override
    public void onInit() {
        // Components are created first and attached below. The tree is root > player frame, info
        // panel, footer, with the info panel holding the title, tag row, toggle, toolbar, playlist
        // header and episode grid.
        setLayout(rootLayout=new Container(this));
        playerFrame=new FrameLayout(this);
        videoPlayer=new VideoPlayer(this);
        infoPanel=new Container(this);
        titleRow=new Container(this);
        titleText=new TextLabel(this);
        sourceRow=new Container(this);
        sourceIcon=new ActionButton(this);
        sourceLabel=new TextLabel(this);
        sourceArrow=new ActionButton(this);
        languageLabel=new TextLabel(this);
        regionArrow=new ActionButton(this);
        regionLabel=new TextLabel(this);
        sourceSpacer=new Container(this);
        moreArrow=new ActionButton(this);
        actionRow=new Container(this);
        favoriteIcon=new IconView(this);
        favoriteLabel=new TextLabel(this);
        autoPlayToggle=new ToggleButton(this);
        toolbar=new Container(this);
        downloadRow=new Container(this);
        downloadIcon=new IconView(this);
        downloadLabel=new TextLabel(this);
        castRow=new Container(this);
        castIcon=new IconView(this);
        castLabel=new TextLabel(this);
        shareRow=new Container(this);
        shareIcon=new IconView(this);
        shareLabel=new TextLabel(this);
        feedbackRow=new Container(this);
        feedbackIcon=new IconView(this);
        feedbackLabel=new TextLabel(this);
        playlistPanel=new Container(this);
        playlistTitle=new TextLabel(this);
        playlistHeader=new Container(this);
        expandIcon=new IconView(this);
        viewAllLabel=new TextLabel(this);
        viewAllIcon=new IconView(this);
        listContainer=new Container(this);
        episodeList=new GridListView(this);
        footer=new Container(this);

        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.setExpanded(true);
        rootLayout.addComponent(playerFrame);
        playerFrame.setLayoutWidth(-1);
        // The player area has a fixed pixel height. The info panel and footer both get weight 1.0
        // in rootLayout, so they share whatever height remains.
        playerFrame.setHeightPx(250);
        playerFrame.addComponent(videoPlayer);
        videoPlayer.setLayoutWidth(-1);
        videoPlayer.setLayoutHeight(-1);
        videoPlayer.setFillParent(true);
        rootLayout.addComponent(infoPanel);
        infoPanel.setExpanded(true);
        infoPanel.setLayoutWidth(-1);
        rootLayout.setChildWeight(infoPanel,1.0);
        infoPanel.setBackgroundColor(-1);
        infoPanel.addComponent(titleRow);
        infoPanel.setMarginLeft(titleRow,15);
        infoPanel.setMarginRight(titleRow,15);
        infoPanel.setMarginTop(titleRow,15);
        titleRow.addComponent(titleText);
        titleText.setTextSize(17);
        titleText.setText("视频名字");
        titleText.setTextColor(-16777216);
        infoPanel.addComponent(sourceRow);
        infoPanel.setMarginTop(sourceRow,15);
        sourceRow.setGravity(16);
        sourceRow.setLayoutWidth(-1);
        sourceRow.setHeightPx(40);
        // Each of the three small tag buttons is 40 by 17 px and wraps one label. These labels get
        // placeholder texts here; only sourceLabel is overwritten later, in loadPlaylist.
        sourceRow.addComponent(sourceIcon);
        sourceIcon.setWidthPx(40);
        sourceIcon.setHeightPx(17);
        sourceIcon.setSpacing(15);
        sourceRow.setChildGravity(sourceIcon,17);
        sourceIcon.setInnerPadding(0);
        sourceIcon.setMargin(0);
        sourceIcon.addComponent(sourceLabel);
        sourceLabel.setText("时间");
        sourceLabel.setBackgroundColor(-855310);
        sourceLabel.setTextSize(10);
        sourceLabel.setGravity(17);
        sourceLabel.setLayoutWidth(-1);
        sourceLabel.setLayoutHeight(-1);
        sourceRow.addComponent(sourceArrow);
        sourceArrow.setSpacing(15);
        sourceRow.setMarginTop(sourceArrow,5);
        sourceArrow.setWidthPx(40);
        sourceArrow.setHeightPx(17);
        sourceRow.setChildGravity(sourceArrow,17);
        sourceArrow.setInnerPadding(0);
        sourceArrow.addComponent(languageLabel);
        languageLabel.setText("语言");
        languageLabel.setTextSize(10);
        languageLabel.setGravity(17);
        languageLabel.setLayoutWidth(-1);
        languageLabel.setLayoutHeight(-1);
        languageLabel.setBackgroundColor(-855310);
        languageLabel.setInnerPadding(0);
        languageLabel.setLayoutWeight(1.0);
        sourceRow.addComponent(regionArrow);
        regionArrow.setSpacing(15);
        sourceRow.setMarginTop(regionArrow,5);
        regionArrow.setWidthPx(40);
        regionArrow.setHeightPx(17);
        sourceRow.setChildGravity(regionArrow,17);
        regionArrow.setMargin(0);
        regionArrow.addComponent(regionLabel);
        regionLabel.setText("地区");
        regionLabel.setTextSize(10);
        regionLabel.setGravity(17);
        regionLabel.setLayoutWidth(-1);
        regionLabel.setLayoutHeight(-1);
        regionLabel.setBackgroundColor(-855310);
        regionLabel.setInnerPadding(0);
        // The weighted spacer pushes moreArrow, the favourite block, to the end of the row.
        sourceRow.addComponent(sourceSpacer);
        sourceRow.setChildWeight(sourceSpacer,1.0);
        sourceRow.addComponent(moreArrow);
        sourceRow.setChildGravity(moreArrow,8388613);
        sourceRow.setMarginRight(moreArrow,20);
        moreArrow.setSpacing(15);
        moreArrow.addComponent(actionRow);
        actionRow.setGravity(17);
        actionRow.setPaddingLeft(8);
        actionRow.setPaddingRight(8);
        actionRow.setBackgroundColor(-363880);
        actionRow.setPaddingTop(8);
        actionRow.setPaddingBottom(8);
        actionRow.addComponent(favoriteIcon);
        favoriteIcon.setIconResource(R.drawable.ic_favorite);
        favoriteIcon.setWidthPx(25);
        favoriteIcon.setHeightPx(25);
        actionRow.setMarginBottom(favoriteIcon,10);
        actionRow.addComponent(favoriteLabel);
        favoriteLabel.setText("收藏");
        favoriteLabel.setTextColor(-1);
        infoPanel.addComponent(autoPlayToggle);
        autoPlayToggle.setChecked(false);
        // The four toolbar rows (download, cast, share, feedback) each get weight 1.0, so they
        // split the 60 px toolbar width evenly.
        infoPanel.addComponent(toolbar);
        toolbar.setLayoutWidth(-1);
        toolbar.setHeightPx(60);
        toolbar.addComponent(downloadRow);
        downloadRow.setLayoutHeight(-1);
        toolbar.setChildWeight(downloadRow,1.0);
        downloadRow.setGravity(17);
        downloadRow.setExpanded(true);
        downloadRow.addComponent(downloadIcon);
        downloadIcon.setIconResource(R.drawable.ic_download);
        downloadIcon.setHeightPx(25);
        downloadIcon.setWidthPx(22);
        downloadRow.addComponent(downloadLabel);
        downloadLabel.setLayoutWidth(-2);
        downloadLabel.setText("下载");
        downloadLabel.setTextSize(12);
        downloadRow.setSpacingBefore(downloadLabel,4);
        toolbar.addComponent(castRow);
        castRow.setLayoutHeight(-1);
        toolbar.setChildWeight(castRow,1.0);
        castRow.setGravity(17);
        castRow.setExpanded(true);
        castRow.addComponent(castIcon);
        castIcon.setIconResource(R.drawable.ic_cast);
        castIcon.setHeightPx(25);
        castIcon.setWidthPx(25);
        castRow.addComponent(castLabel);
        castLabel.setLayoutWidth(-2);
        castLabel.setTextSize(12);
        castLabel.setText("投屏");
        castRow.setMarginTop(castLabel,2);
        castRow.setSpacingBefore(castLabel,4);
        toolbar.addComponent(shareRow);
        shareRow.setLayoutHeight(-1);
        shareRow.setGravity(17);
        shareRow.setExpanded(true);
        toolbar.setChildWeight(shareRow,1.0);
        shareRow.setSelected(true);
        shareRow.addComponent(shareIcon);
        shareIcon.setIconResource(R.drawable.ic_share);
        shareIcon.setHeightPx(25);
        shareIcon.setWidthPx(25);
        shareRow.addComponent(shareLabel);
        shareLabel.setLayoutWidth(-2);
        shareLabel.setTextSize(12);
        shareLabel.setText("分享");
        shareRow.setSpacingBefore(shareLabel,4);
        toolbar.addComponent(feedbackRow);
        feedbackRow.setLayoutHeight(-1);
        feedbackRow.setGravity(17);
        feedbackRow.setExpanded(true);
        toolbar.setChildWeight(feedbackRow,1.0);
        feedbackRow.addComponent(feedbackIcon);
        feedbackIcon.setIconResource(R.drawable.ic_feedback);
        feedbackIcon.setHeightPx(25);
        feedbackIcon.setWidthPx(25);
        feedbackRow.addComponent(feedbackLabel);
        feedbackLabel.setLayoutWidth(-2);
        feedbackLabel.setTextSize(12);
        feedbackLabel.setText("问题");
        feedbackRow.setSpacingBefore(feedbackLabel,4);
        infoPanel.addComponent(playlistPanel);
        playlistPanel.setLayoutWidth(-1);
        infoPanel.setSpacingBefore(playlistPanel,25);
        playlistPanel.addComponent(playlistTitle);
        playlistPanel.setChildWeight(playlistTitle,1.0);
        playlistTitle.setText("播放列表 : 蓝光独播");
        playlistTitle.setTextSize(17);
        playlistTitle.setTextColor(-16777216);
        playlistPanel.setMarginTop(playlistTitle,20);
        playlistPanel.addComponent(playlistHeader);
        playlistHeader.setMinHeight(50);
        playlistHeader.setGravity(16);
        playlistHeader.addComponent(expandIcon);
        expandIcon.setIconResource(R.drawable.ic_expand);
        expandIcon.setWidthPx(20);
        expandIcon.setHeightPx(20);
        playlistHeader.setMarginRight(expandIcon,10);
        playlistHeader.addComponent(viewAllLabel);
        viewAllLabel.setText("查看全部");
        playlistHeader.addComponent(viewAllIcon);
        infoPanel.addComponent(listContainer);
        listContainer.setPadding(15);
        listContainer.addComponent(episodeList);
        // Scrolling is turned off in the grid so it lays out at full height inside the info panel.
        // Five columns means, for example, 12 episodes fill three rows: 5, 5 and 2.
        episodeList.setScrollEnabled(false);
        episodeList.setSpanCount(5);
        rootLayout.addComponent(footer);
        footer.setExpanded(true);
        footer.setLayoutWidth(-1);
        rootLayout.setChildWeight(footer,1.0);
        footer.setBackgroundColor(-1);
    }

    @Override
    public void onSetup() {
        // Callbacks are registered before loadPlaylist at the end of this method. This ordering
        // matters because loadPlaylist can start playback or a fetch at once, and their failure,
        // completion or response events need handlers in place.
        ActivityNavigator.setStatusBarLight(this,false);
        ActivityNavigator.setNavBarLight(this,false);
        ActivityNavigator.setStatusBarColor(this,-16777216);
        ActivityNavigator.setNavBarColor(this,-1);
        // The grid asks createItem for each visible cell and reports taps to onItemSelected with
        // the same position index.
        episodeList.setItemFactory(new GridListView.ItemFactory() {
            @Override
            public BasePage dispatch(int pos,BasePage recycled){
                return createItem(pos,recycled);
            }
        });
        episodeList.setOnItemClickListener(new ItemClickListener.OnItemClickCallback() {
            @Override
            public void dispatch(Component v,int pos){
                onItemSelected(v,pos);
            }
        });
        // The player's failure flag goes to retryAfterFailure, its next-episode event to playNext,
        // and its speed request to setPlaybackSpeed.
        videoPlayer.setOnPlayPauseListener(new VideoPlayer.PlayPauseCallback() {
            @Override
            public void dispatch(boolean failed){
                retryAfterFailure(failed);
            }
        });
        videoPlayer.setOnNextListener(new VideoPlayer.NextCallback() {
            @Override
            public void dispatch(boolean completed){
                playNext(completed);
            }
        });
        videoPlayer.setOnSpeedListener(new VideoPlayer.SpeedCallback() {
            @Override
            public void dispatch(){
                setPlaybackSpeed();
            }
        });
        episodeList.setItemFactory(new GridListView.ItemFactory() {
            @Override
            public BasePage dispatch(int pos,BasePage recycled){
                return createItem(pos,recycled);
            }
        });
        episodeList.setOnItemClickListener(new ItemClickListener.OnItemClickCallback() {
            @Override
            public void dispatch(Component v,int pos){
                onItemSelected(v,pos);
            }
        });
        videoPlayer.setOnPlayPauseListener(new VideoPlayer.PlayPauseCallback() {
            @Override
            public void dispatch(boolean failed){
                retryAfterFailure(failed);
            }
        });
        videoPlayer.setOnNextListener(new VideoPlayer.NextCallback() {
            @Override
            public void dispatch(boolean completed){
                playNext(completed);
            }
        });
        videoPlayer.setOnSpeedListener(new VideoPlayer.SpeedCallback() {
            @Override
            public void dispatch(){
                setPlaybackSpeed();
            }
        });
        videoPlayer.setOnPlayPauseListener(new VideoPlayer.PlayPauseCallback() {
            @Override
            public void dispatch(boolean failed){
                retryAfterFailure(failed);
            }
        });
        videoPlayer.setOnNextListener(new VideoPlayer.NextCallback() {
            @Override
            public void dispatch(boolean completed){
                playNext(completed);
            }
        });
        videoPlayer.setOnSpeedListener(new VideoPlayer.SpeedCallback() {
            @Override
            public void dispatch(){
                setPlaybackSpeed();
            }
        });
        // A short tap on share pauses and shares the current url. A long press copies it to the
        // clipboard.
        shareRow.setClickable(true);
        shareRow.setOnClickListener(new Component.ClickHandler() {
            @Override
            public void dispatch(){
                shareVideo();
            }
        });
        shareRow.setLongClickable(true);
        shareRow.setOnLongClickListener(new Component.LongClickHandler() {
            @Override
            public void dispatch(){
                copyPlayUrl();
            }
        });
        // The cast row copies the current player url through clipboardHelper rather than casting.
        castRow.setClickable(true);
        castRow.setOnClickListener(new Component.ClickHandler() {
            @Override
            public void dispatch(){
                copyLink();
            }
        });
        fetcher.setOnResponseListener(new HttpClient.OnResponseCallback() {
            @Override
            public void dispatch(String body,byte[] bytes,String url){
                onFetchResult(body,bytes,url);
            }
        });
        // The download row hands the current stream over to DownloadActivity.
        downloadRow.setClickable(true);
        downloadRow.setOnClickListener(new Component.ClickHandler() {
            @Override
            public void dispatch(){
                openDownload();
            }
        });
        shareRow.setClickable(true);
        shareRow.setOnClickListener(new Component.ClickHandler() {
            @Override
            public void dispatch(){
                shareVideo();
            }
        });
        shareRow.setLongClickable(true);
        shareRow.setOnLongClickListener(new Component.LongClickHandler() {
            @Override
            public void dispatch(){
                copyPlayUrl();
            }
        });
        // Binding must come before loadPlaylist so the helper is ready by the time the user can
        // tap the cast row.
        clipboardHelper.bind(this);
        loadPlaylist();
    }

    /**
     * Resets the lists and sets the grid count to zero first, so a reload never shows stale
     * episodes. It then reloads the title, link, poster and source type from preferences;
     * openDownload writes extras with these same four keys. The source type alone decides how
     * playUrl is parsed: three types use the '#'-separated playlist parser, one uses the single
     * m3u8 parser, one plays playUrl unchanged, and one fetches it over HTTP.
     */
    public final void loadPlaylist(){
        ListUtil.clear(episodeNames);
        ListUtil.clear(episodeUrls);
        episodeList.setItemCount(ListUtil.size(episodeNames));
        videoPlayer.configure(4,false);
        sourceType=Prefs.getString(ActivityNavigator.getPrefs(this),"视频来源");
        playTitle=Prefs.getString(ActivityNavigator.getPrefs(this),"播放标题");
        playUrl=Prefs.getString(ActivityNavigator.getPrefs(this),"播放链接");
        posterUrl=Prefs.getString(ActivityNavigator.getPrefs(this),"播放图片");
        currentIndex=0;
        titleText.setText(playTitle);
        // The label text is fixed here, whatever the source type.
        sourceLabel.setText("电视剧");
        switch (sourceType){
            case "动漫": parsePlaylist();break;
            case "电视剧": parsePlaylist();break;
            case "电影": parseM3u8Source();break;
            case "cctv": playDirect();break;
            case "tvbox": fetchRemote();break;
            case "综艺": parsePlaylist();break;
        }
    }
    /**
     * Fetches the stored play link. The response arrives in onFetchResult through the listener
     * registered in onSetup.
     */
    public final void fetchRemote(){
        // The arguments are the stored link, no extra request data, a 6000 timeout and UTF-8
        // decoding of the body.
        fetcher.fetchAsync(playUrl,null,6000,"UTF-8");
    }

    /**
     * Handles a link holding one episode written as name$url.m3u8. The first branch covers links
     * that also carry a $$$ marker and end in .m3u8: it takes the part between $$$ and the last
     * .m3u8 and splits it at '$'. A $$$ link that does not end in .m3u8 matches neither case, so
     * nothing plays and no entry is added.
     */
    public final void parseM3u8Source() {
        if (StringUtil2.contains(playUrl, "$$$")) {
            if (StringUtil2.endsWith(playUrl, ".m3u8")) {
                String entry = StringUtil2.substring(playUrl, "$$$", ".m3u8", false)+".m3u8";
                String name = StringUtil2.substring(entry, "", "$", false);
                String url = StringUtil2.substring(entry, "$", ".m3u8", false)+".m3u8";
                videoPlayer.play(playTitle,url);
                ListUtil.add(episodeUrls,url);
                ListUtil.add(episodeNames,name);
                episodeList.setItemCount(ListUtil.size(episodeNames));
            }

        }else {
            // With no $$$ marker, the text before '$' is tested as a url. If it is one, the whole
            // link is played as it is and the grid stays empty; otherwise it is read as a name,
            // with the url after '$'.
            String name=StringUtil2.substring(playUrl,"","$",false);
            if (StringUtil2.isUrl(name)){
                videoPlayer.play(playTitle,playUrl);
            }else {
                String url=StringUtil2.substring(playUrl,"$",".m3u8",false)+".m3u8";
                ListUtil.add(episodeUrls,url);
                ListUtil.add(episodeNames,name);
                episodeList.setItemCount(ListUtil.size(episodeNames));
                videoPlayer.play(playTitle,url);
            }
        }
    }
    public final void playDirect(){
        videoPlayer.play(playTitle,playUrl);
    }
    public final void parsePlaylist() {
        String firstSource=StringUtil2.substring(playUrl,"","$$$",true);
        ArrayList<String> entries= ArrayUtil.toList(StringUtil2.split(StringUtil2.replace(playUrl,firstSource,""),"#"));

        for (int i=0;i<ArrayUtil.size(entries);i++){
            String entry=ArrayUtil.getItem(entries,i);
            ListUtil.add(episodeNames,StringUtil2.substring(entry,"","$",false));
            ListUtil.add(episodeUrls,StringUtil2.substring(entry,"$",".m3u8",false)+".m3u8");
        }

        episodeList.setItemCount(ListUtil.size(episodeNames));
        currentIndex=0;
        // currentUrl keeps the raw url, while the player and the toggle text get the decoded one.
        currentUrl=ListUtil.get(episodeUrls,0);
        videoPlayer.play(playTitle,StringUtil.decode(ListUtil.get(episodeUrls,0)));
        autoPlayToggle.setText(StringUtil.decode(ListUtil.get(episodeUrls,0)));
    }
    /**
     * Reuses the recycled page when the grid supplies one, otherwise a new PlaceholderView. The
     * long-click handler is set again on every bind so that it captures this cell's position. A
     * long press copies that episode's decoded url, not the one now playing.
     */
    private BasePage createItem(int position, BasePage recycled) {
        PlaceholderView item = new PlaceholderView(this);
        if (recycled != null) {
            item = (PlaceholderView) recycled;
        }
        item.rootLayout.setLongClickable(true);
        item.rootLayout.setOnLongClickListener(new Component.LongClickHandler() {
            @Override
            public void dispatch() {
                ClipboardUtil.copy(DetailActivity.this, StringUtil.decode(ListUtil.get(episodeUrls, position)));
                Toast.show("已复制", 2000);
            }
        });
        item.messageView.setText(ListUtil.getAt(episodeNames, position));



        return item;
    }
    /**
     * When the player reports a failed stream, the retry steps through four settings pairs and
     * then gives up. Playing then speed state goes (0,0) to (1,0) to (0,1) to (1,1) and back to
     * (0,0). retryCount is only ever increased, so the four attempts are shared by every episode
     * for the life of this activity.
     */
    private void retryAfterFailure(boolean failed){
        // A report with the flag false does nothing. The url is read before stop() and replayed
        // with an empty title after the state change.
        if (failed){
                // retry the current url with other player settings, at most four times
                if (retryCount<4){
                    String url=videoPlayer.getCurrentUrl();
                    videoPlayer.stop();
                    switch (playState){
                        case 0: playState=1;videoPlayer.setPlayState(1);break;
                        case 1:
                            playState=0;videoPlayer.setPlayState(0);
                            switch (speedState){
                                case 0: speedState=1;videoPlayer.setSpeedState(1);break;
                                case 1: speedState=0;videoPlayer.setSpeedState(0);break;
                            }
                            break;
                    }
                    retryCount+=1;
                    videoPlayer.play("",url);
                }else {
                    // Reached on the fifth and later failures. For example, failures one to four
                    // raise retryCount to 1, 2, 3 and 4 and each replays the stream; the fifth
                    // only shows this message.
                    ActivityNavigator.showMessage(this,"无法播放",false);
                }

        }
    }
    /**
     * Stops the current stream, then plays the tapped episode with its decoded name as title.
     * Setting currentIndex here makes playNext continue from the tapped episode.
     */
    private void onItemSelected(Component v,int position){
        currentIndex=position;
        videoPlayer.stop();
        currentUrl=ListUtil.get(episodeUrls,position);
        videoPlayer.play(StringUtil.decode(ListUtil.get(episodeNames,position)),StringUtil.decode(ListUtil.get(episodeUrls,position)));
    }
    /**
     * Advances only when the flag is false and a later episode exists. At the last index, for
     * example 4 of 5, the check 4 < 4 fails and playback is left as it is.
     */
    private void playNext(boolean b){
            if(!b){
                if (currentIndex<ListUtil.size(episodeNames)-1){
                    currentIndex+=1;
                    videoPlayer.stop();
                    currentUrl=ListUtil.get(episodeUrls,currentIndex);
                    videoPlayer.play(StringUtil.decode(ListUtil.get(episodeNames,currentIndex)),StringUtil.decode(ListUtil.get(episodeUrls,currentIndex)));
                }
            }
    }
    /**
     * Every speed request sets the same fixed rate of 3.0; there is no cycling through rates.
     */
    private void setPlaybackSpeed(){
        videoPlayer.setSpeed(3.0F);
    }
    private void shareVideo(){
        // Pauses first, then passes the player's current url to the share sheet.
        videoPlayer.pause();
        ActivityNavigator.shareText(this,videoPlayer.getCurrentUrl());
    }
    private void copyLink(){
        // The text has to be set before copyToClipboard, which copies the helper's stored text.
        clipboardHelper.setClipText(videoPlayer.getCurrentUrl());
        clipboardHelper.copyToClipboard();
    }
    /**
     * Only the body is shown; the raw bytes and the url are not used.
     */
    private void onFetchResult(String body,byte[] bytes,String url){
        Toast.show(body,2000);

    }
    private void openDownload(){
        // The source extra is a fixed download value, not sourceType. The title comes from
        // titleText, which loadPlaylist set to the stored title, and the link is the url the
        // player holds now rather than the stored playUrl.
        Intent i=new Intent();
        i.putExtra("视频来源","m3u8下载");
        i.putExtra("播放标题",titleText.getText());
        i.putExtra("播放链接",videoPlayer.getCurrentUrl());
        i.putExtra("播放图片",posterUrl);
        ActivityNavigator.newActivity2(this,DownloadActivity.class,i);
    }
    private void copyPlayUrl(){
        ClipboardUtil.copy(this,videoPlayer.getCurrentUrl());
        Toast.show("已复制",2000);

    }

    @Override
    public void onBackPressed(){
        // Clears the poster and rewinds to 0 before stopping, so the player is reset before the
        // activity finishes through super.onBackPressed().
        videoPlayer.setPosterUrl("");
        videoPlayer.seekTo(0L);
        videoPlayer.stop();

        super.onBackPressed();
    }


}
