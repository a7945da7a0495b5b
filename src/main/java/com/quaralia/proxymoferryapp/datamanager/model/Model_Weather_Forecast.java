/*
 * Holds three weather readings for one forecast, in morning, afternoon and evening slots; each is
 * a plain get/set pair with no checks, so any slot stays null until set.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

public class Model_Weather_Forecast {

	private Model_Weather morning;
	private Model_Weather afternoon;
	private Model_Weather evening;

	public Model_Weather getMorning() {
		return morning;
	}

	public void setMorning(Model_Weather morning) {
		this.morning = morning;
	}

	public Model_Weather getAfternoon() {
		return afternoon;
	}

	public void setAfternoon(Model_Weather afternoon) {
		this.afternoon = afternoon;
	}

	public Model_Weather getEvening() {
		return evening;
	}

	public void setEvening(Model_Weather evening) {
		this.evening = evening;
	}

}
