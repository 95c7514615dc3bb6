/*
 * Lays out a fixed agreement dialog in onInit. Every component is constructed first, then sized
 * and attached top-down under rootLayout. A 340dp-tall column inside a centred card holds, in
 * order, a 50dp title, a 150dp message panel and two 70dp rows for the agree and disagree buttons.
 * The message exists twice: as one hidden label, and as a stack of 20dp rows whose separate pieces
 * let the two agreement titles take their own colour. No tap handling is set up here.
 */
package com.mt.yssp;

import android.content.Context;

import uikit.core.view.Container;
import uikit.core.view.ActionButton;
import uikit.core.view.TextLabel;
import uikit.core.view.BasePage;

public class PrivacyAgreementView extends BasePage {

    public Container rootLayout;
    public Container contentBox;
    public ActionButton dialogCard;
    public Container bodyLayout;
    public TextLabel agreementTitle;
    public Container dialogPanel;
    public TextLabel dialogMessage;
    public Container messageBox;
    public Container topSpacer;
    public Container welcomeRow;
    public TextLabel welcomeText;
    public Container agreeRow;
    public TextLabel readText;
    /**
     * userAgreementText, privacyPrefixText and privacyPolicyText are the only labels given the
     * title colour. The privacy-policy title is split over the last two of them.
     */
    public TextLabel userAgreementText;
    public TextLabel andText;
    public TextLabel privacyPrefixText;
    public Container privacyRow;
    public TextLabel privacyPolicyText;
    public TextLabel clickAgreeText;
    public Container readRow;
    public TextLabel readAllText;
    public Container thanksRow;
    public TextLabel thanksText;
    public Container buttonRow;
    public ActionButton agreeButtonBg;
    public TextLabel agreeButtonLabel;
    public Container disagreeButtonRow;
    public ActionButton disagreeButtonBg;
    public TextLabel disagreeButtonLabel;

    public PrivacyAgreementView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {

        rootLayout = new Container(context);
        // rootLayout is installed as the page layout before anything is attached, and every later
        // addComponent hangs off this root directly or through a parent.
        setLayout(rootLayout);

        contentBox = new Container(context);
        dialogCard = new ActionButton(context);

        // Main body (content area)
        bodyLayout = new Container(context);

        // Title
        agreementTitle = new TextLabel(context);

        dialogPanel = new Container(context);
        dialogMessage = new TextLabel(context);

        // Message box (contains the agreement text rows)
        messageBox = new Container(context);

        topSpacer = new Container(context);

        welcomeRow = new Container(context);

        // Agreement text rows
        welcomeText = new TextLabel(context);
        agreeRow = new Container(context);
        readText = new TextLabel(context);
        userAgreementText = new TextLabel(context);
        andText = new TextLabel(context);
        privacyPrefixText = new TextLabel(context);
        privacyRow = new Container(context);
        privacyPolicyText = new TextLabel(context);
        clickAgreeText = new TextLabel(context);
        readRow = new Container(context);
        readAllText = new TextLabel(context);
        thanksRow = new Container(context);
        thanksText = new TextLabel(context);

        // Agree button row
        buttonRow = new Container(context);
        agreeButtonBg = new ActionButton(context);
        agreeButtonLabel = new TextLabel(context);

        // Disagree button row
        disagreeButtonRow = new Container(context);
        disagreeButtonBg = new ActionButton(context);
        disagreeButtonLabel = new TextLabel(context);

        // Set properties

        rootLayout.setWidth(-1); // fill parent width
        rootLayout.setHeight(-1); // fill parent height
        rootLayout.setGravity(17);

        rootLayout.addComponent(contentBox);

        // contentBox is 290dp wide and dialogCard is 280dp wide, which leaves 5dp on each side
        // once dialogCard is centred. Both are 340dp tall, the height of bodyLayout's rows.
        contentBox.setWidthDp(290);
        contentBox.setHeightDp(340);
        contentBox.setGravity(17);
        contentBox.addComponent(dialogCard);

        dialogCard.setWidthDp(280);
        dialogCard.setHeightDp(340);
        dialogCard.setCornerRadius(0);
        dialogCard.setCardElevation(0);
        dialogCard.setBackgroundColor(16777215);
        dialogCard.addComponent(bodyLayout);

        bodyLayout.setWidth(-1);
        bodyLayout.setHeight(-1);
        bodyLayout.setVertical(true);
        bodyLayout.addComponent(agreementTitle);

        agreementTitle.setWidth(-1);
        agreementTitle.setHeightDp(50);
        agreementTitle.setGravity(17);
        agreementTitle.setText("用户协议及隐私政策");
        agreementTitle.setBold(true);
        agreementTitle.setTextSize(18);
        agreementTitle.setClickable(false);
        bodyLayout.addComponent(dialogPanel);

        dialogPanel.setHeightDp(150);
        dialogPanel.setWidth(-1);
        dialogPanel.setGravity(1);
        // dialogPanel holds the message twice: once whole in dialogMessage, and once split into
        // rows in messageBox, whose links open the agreement pages. dialogMessage is hidden by
        // setVisible(false) below, so only messageBox shows.
        dialogPanel.addComponent(dialogMessage);

        dialogMessage.setWidthDp(200);
        dialogMessage.setHeightDp(150);
        dialogMessage.setText("欢迎您使用蓝莓占卜，请您充分阅读并理解《用户协议》及《隐私政策》，点击同意表示您已阅读并同意全部条款，感谢您的理解与支持！");
        dialogMessage.setBold(true);
        dialogMessage.setTextSize(14);
        dialogMessage.setTextColor(-8816520);
        dialogMessage.setGravity(16);
        dialogMessage.setClickable(false);
        dialogMessage.setVisible(false);
        dialogPanel.addComponent(messageBox);

        // messageBox has the same 200dp width as the hidden dialogMessage, so the visible rows
        // take the place the full message would.
        messageBox.setWidthDp(200);
        messageBox.setHeightDp(170);
        messageBox.setVertical(true);
        messageBox.setGravity(1);
        // Every messageBox row is 20dp tall: topSpacer, welcomeRow, then four text rows. That is
        // 6 x 20 = 120dp of the box's 170dp.
        messageBox.addComponent(topSpacer);

        topSpacer.setWidth(-1);
        topSpacer.setHeightDp(20);

        messageBox.addComponent(welcomeRow);

        welcomeRow.setWidth(-1);
        welcomeRow.setHeightDp(20);
        welcomeRow.addComponent(welcomeText);

        // The agreement text is split by hand across fixed-height rows
        welcomeText.setGravity(16);
        welcomeText.setText("欢迎您使用FishCloud，请您充分");
        welcomeText.setBold(true);
        welcomeText.setTextSize(14);
        // agreeRow's four labels run in the order added: 阅读并理解, the coloured 《用户协议》, 及, then the
        // coloured 《隐. None of them sets a width, so each takes only as much room as its text.
        messageBox.addComponent(agreeRow);

        agreeRow.setWidth(-1);
        agreeRow.setHeightDp(20);
        agreeRow.addComponent(readText);

        readText.setGravity(16);
        readText.setText("阅读并理解");
        readText.setBold(true);
        readText.setTextSize(14);
        agreeRow.addComponent(userAgreementText);

        userAgreementText.setGravity(16);
        userAgreementText.setText("《用户协议》");
        userAgreementText.setBold(true);
        userAgreementText.setTextSize(14);
        userAgreementText.setTextColor(-16611329);
        agreeRow.addComponent(andText);

        andText.setGravity(16);
        andText.setText("及");
        andText.setBold(true);
        andText.setTextSize(14);
        agreeRow.addComponent(privacyPrefixText);

        privacyPrefixText.setGravity(16);
        privacyPrefixText.setText("《隐");
        privacyPrefixText.setBold(true);
        privacyPrefixText.setTextSize(14);
        // privacyPrefixText ends agreeRow with 《隐, and privacyPolicyText opens the next row with
        // 私政策》. Both use the same colour as 《用户协议》, so the split title still reads as one coloured
        // span.
        privacyPrefixText.setTextColor(-16611329);
        messageBox.addComponent(privacyRow);

        privacyRow.setWidth(-1);
        privacyRow.setHeightDp(20);
        privacyRow.addComponent(privacyPolicyText);

        privacyPolicyText.setGravity(16);
        privacyPolicyText.setText("私政策》");
        privacyPolicyText.setBold(true);
        privacyPolicyText.setTextSize(14);
        privacyPolicyText.setTextColor(-16611329);
        privacyRow.addComponent(clickAgreeText);

        clickAgreeText.setGravity(16);
        // Rows break mid-word here and below: 已阅 and 读, then 理 and 解, are split across rows. Read
        // in order from 阅读并理解 onward, the pieces give the same wording as the hidden message, so
        // changing one piece's text means rebalancing its neighbours.
        clickAgreeText.setText("，点击同意表示您已阅");
        clickAgreeText.setBold(true);
        clickAgreeText.setTextSize(14);
        messageBox.addComponent(readRow);

        readRow.setWidth(-1);
        readRow.setHeightDp(20);
        readRow.addComponent(readAllText);

        readAllText.setGravity(16);
        readAllText.setText("读并同意全部条款，感谢您的理");
        readAllText.setBold(true);
        readAllText.setTextSize(14);
        messageBox.addComponent(thanksRow);

        thanksRow.setWidth(-1);
        thanksRow.setHeightDp(20);
        thanksRow.addComponent(thanksText);

        thanksText.setGravity(16);
        thanksText.setText("解与支持！");
        thanksText.setBold(true);
        thanksText.setTextSize(14);
        // Each button sits in its own 70dp row. With gravity 17 the 40dp-tall button is centred,
        // leaving (70 - 40) / 2 = 15dp above and below.
        bodyLayout.addComponent(buttonRow);

        buttonRow.setHeightDp(70);
        buttonRow.setWidth(-1);
        buttonRow.setGravity(17);
        buttonRow.addComponent(agreeButtonBg);

        agreeButtonBg.setWidthDp(200);
        agreeButtonBg.setHeightDp(40);
        agreeButtonBg.setCornerRadius(25);
        // The agree and disagree buttons share size, 25dp corners and background colour and differ
        // only in their label text, so a style change has to be made in both places.
        agreeButtonBg.setBackgroundColor(-10431750);
        agreeButtonBg.setCardElevation(0);
        agreeButtonBg.addComponent(agreeButtonLabel);

        agreeButtonLabel.setWidth(-1);
        agreeButtonLabel.setHeight(-1);
        agreeButtonLabel.setText("同意");
        agreeButtonLabel.setGravity(17);
        agreeButtonLabel.setTextColor(-1);
        agreeButtonLabel.setBold(true);
        // disagreeButtonRow is the last child of bodyLayout. Together with the 50dp title, the
        // 150dp panel and the 70dp agree row, it completes the 340dp column: 50 + 150 + 70 + 70 =
        // 340.
        bodyLayout.addComponent(disagreeButtonRow);

        disagreeButtonRow.setHeightDp(70);
        disagreeButtonRow.setWidth(-1);
        disagreeButtonRow.setGravity(17);
        disagreeButtonRow.addComponent(disagreeButtonBg);

        disagreeButtonBg.setWidthDp(200);
        disagreeButtonBg.setHeightDp(40);
        disagreeButtonBg.setCornerRadius(25);
        disagreeButtonBg.setBackgroundColor(-10431750);
        disagreeButtonBg.setCardElevation(0);
        disagreeButtonBg.addComponent(disagreeButtonLabel);

        disagreeButtonLabel.setWidth(-1);
        disagreeButtonLabel.setHeight(-1);
        disagreeButtonLabel.setText("不同意");
        disagreeButtonLabel.setGravity(17);
        disagreeButtonLabel.setTextColor(-1);
        disagreeButtonLabel.setBold(true);
    }
}
