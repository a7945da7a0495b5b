/*
 * Groups a date string with a current weather reading and a three-slot forecast; the fields are
 * filled only through the setters, with no parsing or validation, so each starts null.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

public class Model_Weather_Parent {

	private String dateString;
	private Model_Weather current;
	private Model_Weather_Forecast forecast;

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public Model_Weather getCurrent() {
		return current;
	}

	public void setCurrent(Model_Weather current) {
		this.current = current;
	}

	public Model_Weather_Forecast getForecast() {
		return forecast;
	}

	public void setForecast(Model_Weather_Forecast forecast) {
		this.forecast = forecast;
	}

}
