package com.zerog.ia.installer.actions;

/**
 * Panel that shows a long message, as plain text or HTML, in a scrolling area.
 */
public class DisplayScrollingMessage extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Scrolling Message";
	private String messageText = "";
	/**
	 * Both flags start false; messageText counts as plain text until isHtml is set.
	 */
	private boolean isHtml;
	private boolean openExternalLinks;

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public boolean getIsHtml() {
		return isHtml;
	}

	public void setIsHtml(boolean isHtml) {
		this.isHtml = isHtml;
	}

	public boolean getOpenExternalLinks() {
		return openExternalLinks;
	}

	public void setOpenExternalLinks(boolean openExternalLinks) {
		this.openExternalLinks = openExternalLinks;
	}
}
