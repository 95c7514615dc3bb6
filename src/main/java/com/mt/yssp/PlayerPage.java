/*
 * Builds a screen with a five-button control row pinned to the top and a web panel filling the
 * rest, then loads into that panel the string extra "键" from the intent that opened the screen.
 * onInit creates and lays out every component, and onSetup dereferences the fields onInit
 * assigned, so onSetup needs onInit to have run first. The first two buttons step the web panel's
 * history back and forward, and the fifth drops focus and reloads. The third fetches the current
 * page's source over HTTP and offers it in a list dialog for copying. The fourth is wired to an
 * empty handler.
 */
package com.mt.yssp;

import uikit.core.view.BaseDialog;
import uikit.core.view.ListDialog;

import uikit.core.view.AppUtils;
import uikit.core.view.BaseActivity;
import uikit.core.view.ClipboardUtils;
import uikit.core.view.Component;
import uikit.core.view.HttpFetcher;
import uikit.core.view.ImageBox;
import uikit.core.view.IntentUtils;
import uikit.core.view.LinearPanel;
import uikit.core.view.RelativePanel;
import uikit.core.view.WebPanel;

public class PlayerPage extends BaseActivity {
	public RelativePanel rootLayout;
	public LinearPanel controlRow;
	/**
	 * Each button is a vertical LinearPanel holding one 30 dp ImageBox; click listeners are set on
	 * the panel in onSetup, so a tap anywhere in that fifth of the row counts, not just on the
	 * icon.
	 */
	public LinearPanel playButton;
	public ImageBox playIcon;
	public LinearPanel pauseButton;
	public ImageBox pauseIcon;
	public LinearPanel shareButton;
	public ImageBox shareIcon;
	public LinearPanel noopButton;
	public ImageBox noopIcon;
	public LinearPanel stopButton;
	public ImageBox stopIcon;
	public LinearPanel webContainer;
	public WebPanel mediaView;

	@Override
	public void onInit() {

		// --- Root layout ---
		rootLayout = new RelativePanel(this);
		setLayout(rootLayout);

		// --- Components ---
		controlRow = new LinearPanel(this);
		playButton = new LinearPanel(this);
		playIcon = new ImageBox(this);
		pauseButton = new LinearPanel(this);
		pauseIcon = new ImageBox(this);
		shareButton = new LinearPanel(this);
		shareIcon = new ImageBox(this);
		noopButton = new LinearPanel(this);
		noopIcon = new ImageBox(this);
		stopButton = new LinearPanel(this);
		stopIcon = new ImageBox(this);
		webContainer = new LinearPanel(this);
		mediaView = new WebPanel(this);

		// --- Set properties ---
		// rootLayout configuration
		rootLayout.setWidth(-1); // match_parent width
		rootLayout.setHeight(-1); // match_parent height
		rootLayout.setBackgroundColor(0xffffffff);

		// Add children
		rootLayout.addComponent(controlRow);

		// controlRow configuration, placed at the top
		controlRow.setWidth(-1); // match_parent width
		// The row has a fixed 50 dp height, and each button's height of -1 fills exactly that.
		controlRow.setHeightDp(50);
		controlRow.setBackgroundColor(0xffffffff);
		rootLayout.setAlignParentTop(controlRow, true);
		// webContainer's setBelow refers to id 1, so change both together.
		controlRow.setId(1);

		controlRow.addComponent(playButton);

		// playButton configuration
		playButton.setWidth(-1); // match_parent width
		playButton.setHeight(-1); // match_parent height
		playButton.setBackgroundColor(0xffffffff);
		playButton.setVertical(true);
		// 17 is Android's Gravity.CENTER (horizontal 1 plus vertical 16), which centres the icon
		// in its button both ways.
		playButton.setGravity(17);
		// All five buttons get the same weight, 1.0, so they share the row evenly: a 1000 px row
		// gives each button 200 px.
		controlRow.setWeight(playButton, 1.0);
		playButton.setFocusable(true);

		playButton.addComponent(playIcon);

		// playIcon configuration
		playIcon.setWidthDp(30);
		playIcon.setHeightDp(30);
		playIcon.setImageResource(R.drawable.ic_play);
		// The play drawable is turned half a turn; this button's click steps the web history back.
		playIcon.setRotation(180.0);

		// The icons use paddings of 7, 7, 5, 4 and 6, which inset each drawable by a different
		// amount inside its equal 30 dp box.
		playIcon.setPadding(7);

		controlRow.addComponent(pauseButton);

		// pauseButton configuration
		pauseButton.setWidth(-1); // match_parent width
		pauseButton.setHeight(-1); // match_parent height
		pauseButton.setBackgroundColor(0xffffffff);
		pauseButton.setVertical(true);
		pauseButton.setGravity(17);
		controlRow.setWeight(pauseButton, 1.0);
		pauseButton.setFocusable(true);

		pauseButton.addComponent(pauseIcon);

		// pauseIcon configuration
		pauseIcon.setWidthDp(30);
		pauseIcon.setHeightDp(30);
		pauseIcon.setImageResource(R.drawable.ic_pause);

		pauseIcon.setPadding(7);

		controlRow.addComponent(shareButton);

		// shareButton configuration
		shareButton.setWidth(-1); // match_parent width
		shareButton.setHeight(-1); // match_parent height
		shareButton.setBackgroundColor(0xffffffff);
		shareButton.setVertical(true);
		shareButton.setGravity(17);
		controlRow.setWeight(shareButton, 1.0);
		shareButton.setFocusable(true);

		shareButton.addComponent(shareIcon);

		// shareIcon configuration
		shareIcon.setWidthDp(30);
		shareIcon.setHeightDp(30);
		shareIcon.setImageResource(R.drawable.ic_share);

		shareIcon.setPadding(5);

		controlRow.addComponent(noopButton);

		// noopButton configuration
		noopButton.setWidth(-1); // match_parent width
		noopButton.setHeight(-1); // match_parent height
		noopButton.setBackgroundColor(0xffffffff);
		noopButton.setVertical(true);
		noopButton.setGravity(17);
		controlRow.setWeight(noopButton, 1.0);
		noopButton.setFocusable(true);

		noopButton.addComponent(noopIcon);

		// noopIcon configuration
		noopIcon.setWidthDp(30);
		noopIcon.setHeightDp(30);
		noopIcon.setImageResource(R.drawable.ic_noop);

		noopIcon.setPadding(4);

		controlRow.addComponent(stopButton);

		// stopButton configuration
		stopButton.setWidth(-1); // match_parent width
		stopButton.setHeight(-1); // match_parent height
		stopButton.setBackgroundColor(0xffffffff);
		stopButton.setVertical(true);
		stopButton.setGravity(17);
		controlRow.setWeight(stopButton, 1.0);
		stopButton.setFocusable(true);

		stopButton.addComponent(stopIcon);

		// stopIcon configuration
		stopIcon.setWidthDp(30);
		stopIcon.setHeightDp(30);
		stopIcon.setImageResource(R.drawable.ic_stop);

		stopIcon.setPadding(6);

		rootLayout.addComponent(webContainer);

		// webContainer configuration, placed below the control row (id 1)
		webContainer.setWidth(-1); // match_parent width
		webContainer.setHeight(-1); // match_parent height
		webContainer.setId(2);
		// Being below id 1 and also aligned to the parent bottom stretches the container from the
		// control row's lower edge to the bottom of the screen, so the two never overlap.
		rootLayout.setBelow(webContainer, 1);
		rootLayout.setAlignParentBottom(webContainer, true);

		webContainer.addComponent(mediaView);

		// mediaView configuration
		mediaView.setWidth(-1); // match_parent width
		mediaView.setHeight(-1); // match_parent height
		// The page actually shown is loaded later, in onSetup, from the intent extra.
		mediaView.setUrl("");
	}

	@Override
	public void onSetup() {
		// Dark status-bar icons on a white bar match the white control row; leaving full screen
		// off keeps the status bar visible above it.
		AppUtils.setLightStatusBar(this, true);
		AppUtils.setStatusBarColor(this, 0xffffffff);
		AppUtils.setFullScreen(this, false);
		// Register click handler for playButton
		playButton.setClickable(true);
		playButton.setOnClickListener(new Component.OnClickListener() {
			@Override
			public void dispatch() {
				onBackClicked();
			}
		});
		// Register click handler for pauseButton
		pauseButton.setClickable(true);
		pauseButton.setOnClickListener(new Component.OnClickListener() {
			@Override
			public void dispatch() {
				onForwardClicked();
			}
		});
		// Register click handler for shareButton
		shareButton.setClickable(true);
		shareButton.setOnClickListener(new Component.OnClickListener() {
			@Override
			public void dispatch() {
				onSourceClicked();
			}
		});
		// Register click handler for noopButton
		noopButton.setClickable(true);
		noopButton.setOnClickListener(new Component.OnClickListener() {
			@Override
			public void dispatch() {
				onNoopClicked();
			}
		});
		// Register click handler for stopButton
		stopButton.setClickable(true);
		stopButton.setOnClickListener(new Component.OnClickListener() {
			@Override
			public void dispatch() {
				onReloadClicked();
			}
		});

		// The URL comes from the string extra stored under "键" in the launching intent and is
		// passed straight to the web panel.
		String url = IntentUtils.getStringExtra(AppUtils.getIntent(this), "键");
		mediaView.loadUrl(url);
	}

	/**
	 * Moves the web panel one entry back in its own navigation history.
	 */
	private void onBackClicked() {
		mediaView.goBack();
	}

	/**
	 * Moves the web panel one entry forward in its history.
	 */
	private void onForwardClicked() {
		mediaView.goForward();
	}

	/**
	 * Each click makes a new HttpFetcher and requests the URL the web panel currently shows, with
	 * a 6000 timeout argument and UTF-8 decoding; the dialog appears only when the response
	 * listener runs.
	 */
	private void onSourceClicked() {
		HttpFetcher http = new HttpFetcher();
		http.getAsync(mediaView.getUrl(), null, 6000, "UTF-8");
		http.setOnResponseListener(new HttpFetcher.OnResponseListener() {

			@Override
			public void dispatch(String response, byte[] bytes, String url) {
				ListDialog dialog = new ListDialog();
				dialog.setTitle("源码操作");
				dialog.setItems(new String[]{"复制", "分享-文本" , "分享-文件"});
				dialog.setCancelText("取消");
				dialog.show();
				dialog.setOnCancelListener(new BaseDialog.OnCancelListener(){
					@Override
					public boolean dispatch() {
						return true;
					}
				});
				dialog.setOnItemSelectedListener(new ListDialog.OnItemSelectedListener() {
					@Override
					public boolean dispatch(int index, String text) {
						// Indexes follow the item array: 0 is "复制" and 2 is "分享-文件"; choosing 0
						// shows a toast and puts the whole response on the clipboard, and choosing
						// 2 shows a toast only.
						if (index == 0) {
							AppUtils.showToast(PlayerPage.this, "已复制", false);
							ClipboardUtils.copyText(PlayerPage.this, response);
						} else if (index == 2) {
							AppUtils.showToast(PlayerPage.this, "分享失败: \n作者为了不在你的根目录拉屎\n所以暂时关闭了此功能哦", false);
						}
						// The dialog is dismissed for every choice, whichever branch ran.
						dialog.dismiss();
						return true;
					}
				});
			}
		});
	}

	/**
	 * Focus is cleared from the web panel before it reloads its current URL.
	 */
	private void onReloadClicked() {
		mediaView.clearFocus();
		mediaView.reload();
	}

	private void onNoopClicked() {
	}
}
