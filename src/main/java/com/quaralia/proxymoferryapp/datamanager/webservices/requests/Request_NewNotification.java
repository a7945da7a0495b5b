/*
 * Carries a new-notification request: sender language and token, a list of target languages, and
 * the message with its date, time-zone offset, code and value, plus a version number. Gson writes
 * each field under its annotated key. The constructor fills every field with an empty or -1 value,
 * so nothing is written as null or dropped from the JSON.
 */
package com.quaralia.proxymoferryapp.datamanager.webservices.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Request_NewNotification {

	@SerializedName("lang")
	private String lang;
	@SerializedName("token")
	private String token;

	@SerializedName("langs")
	private ArrayList<Object> langs;
	@SerializedName("strMessage")
	private String strMessage;
	@SerializedName("strDate")
	private String strDate;
	@SerializedName("timeZoneOffset")
	private int timeZoneOffset;
	@SerializedName("strCode")
	private String strCode;
	@SerializedName("strValue")
	private String strValue;
	@SerializedName("ver")
	private float ver;

	// SETTERS
	public void setlang(String pLang) {
		this.lang = pLang;
	}

	public void settoken(String pToken) {
		this.token = pToken;
	}

	/**
	 * Takes a raw ArrayList, so a list of any element type is accepted here without a compiler
	 * check.
	 */
	public void setlangs(ArrayList pLangs) {
		this.langs = pLangs;
	}

	public void setstrMessage(String pStrMessage) {
		this.strMessage = pStrMessage;
	}

	public void setstrDate(String pStrDate) {
		this.strDate = pStrDate;
	}

	public void settimeZoneOffset(int pTimeZoneOffset) {
		this.timeZoneOffset = pTimeZoneOffset;
	}

	public void setstrCode(String pStrCode) {
		this.strCode = pStrCode;
	}

	public void setstrValue(String pStrValue) {
		this.strValue = pStrValue;
	}

	public void setver(float pVer) {
		this.ver = pVer;
	}

	public String getlang() {
		return lang;
	}

	public String gettoken() {
		return token;
	}

	public ArrayList<Object> getlangs() {
		return langs;
	}

	public String getstrMessage() {
		return strMessage;
	}

	public String getstrDate() {
		return strDate;
	}

	public int gettimeZoneOffset() {
		return timeZoneOffset;
	}

	public String getstrCode() {
		return strCode;
	}

	public String getstrValue() {
		return strValue;
	}

	public float getver() {
		return ver;
	}

	public Request_NewNotification() {
		// INIT
		this.setlang("");
		this.settoken("");
		// Starts with an empty list, which is written as [] rather than omitted.
		this.setlangs(new ArrayList<Object>());
		this.setstrMessage("");
		this.setstrDate("");
		// -1 marks the offset and the version as not yet set; the float version is written as
		// -1.0.
		this.settimeZoneOffset(-1);
		this.setstrCode("");
		this.setstrValue("");
		this.setver(-1);
	}

}
