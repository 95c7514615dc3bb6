/*
 * Builds a splash screen in code, writes out a title one piece at a time, cross-fades its colour,
 * and then either waits for the user to accept an agreement dialog or goes straight on to
 * MainPage. onInit builds the view tree before onContentReady wires the handlers and starts the
 * worker, which supplies the title text. loadTextFrames ends by giving both timers their
 * intervals, which starts the colour loop and the slogan reveal. The loadingLabel and titleOverlay
 * pair, with colorFlag, holds the animation state. onPermissionResult writes the agreement file
 * that onContentReady reads on the next launch.
 */
package com.mt.yssp;

import android.content.Intent;
import android.os.Message;

import uikit.core.view.DialogSupport;
import uikit.core.view.PopupDialog;

import uikit.core.view.ActivityNavigator;
import uikit.core.view.BaseActivity;
import uikit.core.view.Container;
import uikit.core.view.FrameLayout;
import uikit.core.view.ActionButton;
import uikit.core.view.Component;
import uikit.core.view.TextLabel;
import uikit.core.view.IconView;
import uikit.core.view.AppStorage;
import uikit.core.view.ClipboardUtil;
import uikit.core.view.MessageText;
import uikit.core.view.WorkerThread;
import uikit.core.view.RepeatTimer;
import uikit.core.view.FileText;

import uikit.core.view.CountdownTimer;

import uikit.core.view.StringUtil2;

public class SplashActivity extends BaseActivity {

    public TextLabel titleText;
    //控制启动按钮是否显示------------------------------------------------------------------------
    public Container agreementLayout;
    public IconView logoImage;
    //动态加载文字的处理器
    public WorkerThread workerHandler = new WorkerThread();
    //控制文字颜色变化------------------------------------------------------------------------------
    public RepeatTimer animationTimer = new RepeatTimer();
    public ActionButton startButtonCard;
    public TextLabel subtitleText;
    public TextLabel startButton;
    //延时处理
    public RepeatTimer delayTimer = new RepeatTimer();
    /**
     * Picks the colour the overlay takes at the next swap: true gives 0xFF18BFA8 and false gives
     * 0xFF37B2E1. animateColor flips it on every swap.
     */
    public boolean colorFlag = true;
    public Container titleLayout;
    public Container contentLayout;
    public Container brandLayout;
    //底部内容布局
    public Container bottomLayout;
    public TextLabel loadingLabel;
    //整个根布局
    public Container rootLayout;
    public TextLabel titleOverlay;
    public TextLabel sloganText;
    //加载的文字
    public FrameLayout bannerFrame;
    public IconView footerImage;
    public Container cardLayout;
    /**
     * Used only when the agreement file already reads "同意"; it then drives the delayed move to
     * MainPage.
     */
    public CountdownTimer countdownTimer = new CountdownTimer();

    @Override
    public void onInit() {
        rootLayout = new Container(this);
        setLayout(rootLayout);
        contentLayout = new Container(this);
        cardLayout = new Container(this);
        bannerFrame = new FrameLayout(this);
        loadingLabel = new TextLabel(this);
        titleOverlay = new TextLabel(this);
        sloganText = new TextLabel(this);
        agreementLayout = new Container(this);
        startButtonCard = new ActionButton(this);
        startButton = new TextLabel(this);
        bottomLayout = new Container(this);
        brandLayout = new Container(this);
        logoImage = new IconView(this);
        titleLayout = new Container(this);
        titleText = new TextLabel(this);
        subtitleText = new TextLabel(this);
        footerImage = new IconView(this);
        //设置背景色---------------------------------------------------------------------------------
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setBackgroundColor(0xFFF8F8F8);
        rootLayout.setVertical(true);
        rootLayout.setBackgroundImage(R.drawable.splash_background);   //设置背景图
        rootLayout.addComponent(contentLayout);
        //中间文字和介绍--------------------------------------------------------------------------------
        contentLayout.setWidth(-1);
        contentLayout.setHeightDp(400);
        contentLayout.setGravity(80);
        contentLayout.addComponent(cardLayout);
        cardLayout.setWidth(-1);
        cardLayout.setHeightDp(200);
        cardLayout.setGravity(17);
        cardLayout.setVertical(true);
        cardLayout.addComponent(bannerFrame);
        //加载字符布局
        bannerFrame.setWidthDp(300);
        bannerFrame.setHeightDp(150);
        bannerFrame.addComponent(loadingLabel);
        loadingLabel.setWidth(-1);
        loadingLabel.setHeight(-1);
        loadingLabel.setBold(true);
        loadingLabel.setTextSize(64);
        loadingLabel.setTextColor(0xFF18BFA8);
        loadingLabel.setGravity(17);
        // titleOverlay sits on top of loadingLabel in the same frame, at the same size and text
        // size. Its alpha decides which colour shows.
        bannerFrame.addComponent(titleOverlay);
        titleOverlay.setWidth(-1);
        titleOverlay.setHeight(-1);
        titleOverlay.setBold(true);
        titleOverlay.setTextSize(64);
        titleOverlay.setTextColor(0xFF37B2E1);
        titleOverlay.setGravity(17);
        titleOverlay.setAlpha(0.98);
        cardLayout.addComponent(sloganText);
        sloganText.setWidth(-1);
        sloganText.setGravity(17);
        sloganText.setText("影视网站 一端观看");
        sloganText.setTextSize(16);
        // Height 0 keeps the slogan hidden until onDelayDone sets it to 25 dp; the -5 top margin
        // pulls it up under the banner.
        sloganText.setHeightDp(0);
        sloganText.setTopMargin(-5);
        rootLayout.addComponent(agreementLayout);
        //协议布局
        agreementLayout.setWidth(-1);
        agreementLayout.setHeightDp(200);
        agreementLayout.setGravity(17);

        agreementLayout.addComponent(startButtonCard);
        //启动按钮布局
        startButtonCard.setWidthDp(100);
        startButtonCard.setHeightDp(100);
        startButtonCard.setCornerRadius(180);

        startButtonCard.addComponent(startButton);
        startButton.setWidth(-1);
        startButton.setHeight(-1);
        startButton.setGravity(17);
        startButton.setText("启动");
        startButton.setBold(true);
        startButton.setTextSize(20);
        startButton.setBackgroundColor(0xFF18BFA8);
        // -1 as an ARGB int is 0xFFFFFFFF, so the button text is opaque white on the teal
        // background.
        startButton.setTextColor(-1);
        rootLayout.addComponent(bottomLayout);
        bottomLayout.setWidth(-1);
        // Weight 1.0 gives the bottom layout the height left under the fixed 400 dp content block
        // and 200 dp agreement block, so the brand row ends up below both.
        rootLayout.setChildWeight(bottomLayout, 1.0);
        bottomLayout.setGravity(80);
        bottomLayout.addComponent(brandLayout);
        brandLayout.setGravity(17);
        brandLayout.setWidth(-1);
        bottomLayout.setChildBottomMargin(brandLayout, 20);

        brandLayout.addComponent(logoImage);
        logoImage.setWidthDp(40);
        logoImage.setHeightDp(40);
        logoImage.setImage(R.drawable.app_logo);
        brandLayout.setChildRightMargin(logoImage, 10);
        logoImage.setScaleType(0);

        brandLayout.addComponent(titleLayout);
        titleLayout.setVertical(true);
        brandLayout.setChildLeftMargin(titleLayout, 0);
        titleLayout.setPadding(0);

        titleLayout.addComponent(titleText);
        titleText.setText("萤石星球");
        titleText.setBold(true);
        titleText.setTextSize(14);
        titleLayout.addComponent(subtitleText);
        subtitleText.setText("在线资源免费看");
        subtitleText.setTextSize(10);
        bottomLayout.addComponent(footerImage);
        footerImage.setWidthDp(60);
        footerImage.setHeightDp(60);
        footerImage.setImage(R.drawable.splash_footer);
        footerImage.setVisible(false);
    }

    @Override
    public void onContentReady() {
        // The run handler produces the title pieces and the message handler appends each one to
        // loadingLabel. Both branches at the end of this method call start(), so the title
        // animation runs on every launch.
        workerHandler.setOnRun(new WorkerThread.RunHandler() {
            @Override
            public void dispatch() {
                loadTextFrames();
            }
        });
        workerHandler.setOnMessage(new WorkerThread.MessageHandler() {
            @Override
            public void dispatch(Message msg) {
                appendMessage(msg);
            }
        });
        workerHandler.setOnRun(new WorkerThread.RunHandler() {
            @Override
            public void dispatch() {
                loadTextFrames();
            }
        });
        workerHandler.setOnMessage(new WorkerThread.MessageHandler() {
            @Override
            public void dispatch(Message msg) {
                appendMessage(msg);
            }
        });
        // These tick handlers do nothing until loadTextFrames gives the timers their intervals.
        delayTimer.setOnTick(new RepeatTimer.TickHandler() {
            @Override
            public void dispatch() {
                onDelayDone();
            }
        });
        animationTimer.setOnTick(new RepeatTimer.TickHandler() {
            @Override
            public void dispatch() {
                animateColor();
            }
        });
        startButton.setClickable(true);
        startButton.setOnClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                showAgreementDialog();
            }
        });
        // The status and navigation bars use the same 0xFFF8F8F8 as the root background, so they
        // blend with the page; the light status bar keeps its icons readable on that pale colour.
        ActivityNavigator.setTitleBarVisible(this, false);
        ActivityNavigator.setLightStatusBar(this, true);
        ActivityNavigator.setStatusBarColor(this, 0xFFF8F8F8);
        ActivityNavigator.setNavigationBarColor(this, 0xFFF8F8F8);
        ActivityNavigator.applyStatusBarStyle(this);
        ActivityNavigator.applyNavigationBarStyle(this);
        DialogSupport.init(this);
        // Until the saved agreement file reads "同意", only the title animation runs and the start
        // button stays visible. Once agreed, the button is hidden and the page moves to MainPage
        // after 3000 ms, with 1000 ms ticks, then finishes.
        if (!StringUtil2.compare(FileText.readText(AppStorage.getDataDir(this) + "/使用协议", "UTF-8"), "同意")) {
            workerHandler.start();
        } else {
            workerHandler.start();
            agreementLayout.setVisible(false);
            countdownTimer.start(3000L, 1000L);
            countdownTimer.setOnFinish(new CountdownTimer.FinishHandler() {
                @Override
                public void dispatch() {
                    ActivityNavigator.newActivity(SplashActivity.this, MainPage.class);
                    finish();
                }
            });
        }
    }
    // 自定义方法

    private void loadTextFrames() {
        // The overlay holds the whole title at once while loadingLabel fills in piece by piece.
        // Alpha 0 hides the overlay until animateColor fades it in. The colours are reset to the
        // same pair that onInit set.
        titleOverlay.setText("萤石星球");
        loadingLabel.setTextColor(0xFF18BFA8);
        titleOverlay.setTextColor(0xFF37B2E1);
        titleOverlay.setAlpha(0);
        // 逐字发送文字，由消息处理器拼接显示
        String[] text = StringUtil2.split("萤石星球", "");
        // Each piece waits 150 ms before it is sent, so n pieces take about n × 150 ms. For the
        // four characters of the title that is about 600 ms.
        for (int i = 0; i < text.length; i++) {
            try {
                Thread.sleep(150);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            MessageText.putText(msg, text[i]);
            workerHandler.sendMessage(msg);
        }
        // The intervals are set only after every piece has been sent, so the colour cycle and the
        // slogan reveal start after the title is complete.
        animationTimer.setInterval(20);
        delayTimer.setInterval(500);
    }

    private void appendMessage(Message msg) {
        // Each message adds to the text loadingLabel already holds, so the label has to start
        // empty. Pieces show in the order their messages are handled.
        loadingLabel.setText(loadingLabel.getText() + MessageText.getText(msg));
    }

    private void onDelayDone() {
        // Reveals the slogan that onInit left at height 0. The interval is then set to 0 after
        // this first tick; a repeat would set the same height again and leave the layout
        // unchanged.
        sloganText.setHeightDp(25);
        delayTimer.setInterval(0);
    }

    private void animateColor() {
        // Each tick adds 0.01 to the overlay's alpha. Starting from 0, it passes 0.99 after about
        // 100 ticks, or roughly 100 × 20 of the animation interval per colour swap.
        titleOverlay.setAlpha(titleOverlay.getAlpha() + 0.01);
        if (titleOverlay.getAlpha() > 0.99) {
            // Once the overlay is almost opaque, the base label takes its colour and the overlay
            // drops to alpha 0. That swap is invisible, and the overlay then fades in the other
            // colour. First swap: the base becomes 0xFF37B2E1 and the overlay switches to
            // 0xFF18BFA8 with colorFlag set to false; the next swap reverses this.
            loadingLabel.setTextColor(titleOverlay.getTextColor());
            titleOverlay.setAlpha(0);
            // 两种颜色交替
            if (colorFlag) {
                titleOverlay.setTextColor(0xFF18BFA8);
                colorFlag = false;
            } else {
                titleOverlay.setTextColor(0xFF37B2E1);
                colorFlag = true;
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are not read. Reaching this callback is enough to save "同意", which
        // sends the next launch down the countdown branch of onContentReady. MainPage is opened
        // here without finishing this activity.
        FileText.writeText(AppStorage.getDataDir(this) + "/使用协议", "同意");
        ActivityNavigator.newActivity(this, MainPage.class);
    }


    //    同意协议弹窗+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private void showAgreementDialog() {
        PopupDialog dialog = new PopupDialog();
        // The content view exposes the clickable labels and buttons that are wired below, after
        // show().
        PrivacyAgreementView content = new PrivacyAgreementView(this);
        dialog.setStyle(3);
        dialog.setContent(content);
        dialog.setTitle("用户协议及隐私政策");
        dialog.setCancelable(true);
        dialog.show();
        content.userAgreementText.setClickable(true);
        content.userAgreementText.setOnClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                Intent intent = new Intent();
                // The user-agreement label sends "用户协议" under the key "类型". Both privacy labels
                // below send "隐私政策", so they open AgreementPage with the same extra.
                intent.putExtra("类型", "用户协议");
                ActivityNavigator.newActivity2(SplashActivity.this, AgreementPage.class, intent);
            }
        });
        content.privacyPrefixText.setClickable(true);
        content.privacyPrefixText.setOnClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                Intent intent = new Intent();
                intent.putExtra("类型", "隐私政策");
                ActivityNavigator.newActivity2(SplashActivity.this, AgreementPage.class, intent);
            }
        });
        content.privacyPolicyText.setClickable(true);
        content.privacyPolicyText.setOnClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                Intent intent = new Intent();
                intent.putExtra("类型", "隐私政策");
                ActivityNavigator.newActivity2(SplashActivity.this, AgreementPage.class, intent);
            }
        });
        content.agreeButtonBg.setClickable(true);
        content.agreeButtonBg.setOnClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                // Request code 1 leads back to onPermissionResult, which records agreement and
                // opens MainPage.
                ActivityNavigator.requestPermissions(SplashActivity.this, 1);
            }
        });
        content.disagreeButtonBg.setClickable(true);
        content.disagreeButtonBg.setOnClickHandler(new Component.ClickHandler() {
            @Override
            public void dispatch() {
                // Declining closes this activity and then calls ClipboardUtil.exit(), so nothing
                // is written to the agreement file and the dialog comes back on the next launch.
                ActivityNavigator.closeActivity(SplashActivity.this);
                ClipboardUtil.exit();
            }
        });
    }

}
