/*
 * Carries the lang, token and nido values that Gson writes under the matching JSON keys for a
 * delete-notifications request; callers fill them through the setters after construction.
 */
package com.quaralia.proxymoferryapp.datamanager.webservices.requests;

import com.google.gson.annotations.SerializedName;

public class Request_DeleteNotifications {

	@SerializedName("lang")
	private String lang;
	@SerializedName("token")
	private String token;
	@SerializedName("nido")
	private String nido;

	// SETTERS
	public void setlang(String pLang) {
		this.lang = pLang;
	}

	public void settoken(String pToken) {
		this.token = pToken;
	}

	public void setnido(String pNido) {
		this.nido = pNido;
	}

	public String getlang() {
		return lang;
	}

	public String gettoken() {
		return token;
	}

	public String getnido() {
		return nido;
	}

	/**
	 * Starts every field as an empty string rather than null, so an unset field is still written
	 * as "" instead of being left out by Gson.
	 */
	public Request_DeleteNotifications() {
		// INIT
		this.setlang("");
		this.settoken("");
		this.setnido("");
	}

}
