/*
 * Carries a departures query of language, origin, destination and date, which Gson writes under
 * the annotated keys; callers fill it through the setters after construction.
 */
package com.quaralia.proxymoferryapp.datamanager.webservices.requests;

import com.google.gson.annotations.SerializedName;

public class Request_Departures {

	@SerializedName("lang")
	private String lang;
	/**
	 * from is a float while to is a string, so the two ends of the route go out as different JSON
	 * types.
	 */
	@SerializedName("from")
	private float from;
	@SerializedName("to")
	private String to;
	@SerializedName("date")
	private String date;

	// SETTERS
	public void setlang(String pLang) {
		this.lang = pLang;
	}

	public void setfrom(float pFrom) {
		this.from = pFrom;
	}

	public void setto(String pTo) {
		this.to = pTo;
	}

	public void setdate(String pDate) {
		this.date = pDate;
	}

	public String getlang() {
		return lang;
	}

	public float getfrom() {
		return from;
	}

	public String getto() {
		return to;
	}

	public String getdate() {
		return date;
	}

	public Request_Departures() {
		// INIT
		this.setlang("");
		this.setfrom(-1);
		this.setto("");
		this.setdate("");
	}

}
