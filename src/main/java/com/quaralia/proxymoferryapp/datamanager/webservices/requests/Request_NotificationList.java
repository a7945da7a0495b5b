/*
 * Carries a paged notification-list request: language, token, date, platform, page, offset and the
 * language for message texts. Gson writes each field under its annotated key, and callers set the
 * values after construction.
 */
package com.quaralia.proxymoferryapp.datamanager.webservices.requests;

import com.google.gson.annotations.SerializedName;

public class Request_NotificationList {

	@SerializedName("lang")
	private String lang;
	@SerializedName("token")
	private String token;
	@SerializedName("date")
	private String date;
	@SerializedName("platform")
	private String platform;
	/**
	 * page and offset are ints, so Gson writes them as whole numbers, not as strings.
	 */
	@SerializedName("page")
	private int page;
	@SerializedName("offset")
	private int offset;
	@SerializedName("langMessages")
	private String langMessages;

	// SETTERS
	public void setlang(String pLang) {
		this.lang = pLang;
	}

	public void settoken(String pToken) {
		this.token = pToken;
	}

	public void setdate(String pDate) {
		this.date = pDate;
	}

	public void setplatform(String pPlatform) {
		this.platform = pPlatform;
	}

	public void setpage(int pPage) {
		this.page = pPage;
	}

	public void setoffset(int pOffset) {
		this.offset = pOffset;
	}

	public void setlangMessages(String pLangMessages) {
		this.langMessages = pLangMessages;
	}

	public String getlang() {
		return lang;
	}

	public String gettoken() {
		return token;
	}

	public String getdate() {
		return date;
	}

	public String getplatform() {
		return platform;
	}

	public int getpage() {
		return page;
	}

	public int getoffset() {
		return offset;
	}

	public String getlangMessages() {
		return langMessages;
	}

	public Request_NotificationList() {
		// INIT
		this.setlang("");
		this.settoken("");
		this.setdate("");
		this.setplatform("");
		// -1 marks page and offset as unset, and the string fields start empty so none of them is
		// null.
		this.setpage(-1);
		this.setoffset(-1);
		this.setlangMessages("");
	}

}
