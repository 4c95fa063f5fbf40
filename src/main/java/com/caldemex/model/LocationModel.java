/*
 * Mutable pair of latitude and longitude with a city name and an address string. It can be built
 * empty and filled through the public fields, or filled in one call by the four-argument
 * constructor.
 */
package com.caldemex.model;

public class LocationModel {
	public double lat;

	public double lng;

	public String cityName;

	public String address;

	/**
	 * Leaves lat and lng at 0.0 and both strings null.
	 */
	public LocationModel() {
	}

	public LocationModel(double lat, double lng, String cityName, String address) {
		this.lat = lat;
		this.lng = lng;
		this.cityName = cityName;
		this.address = address;
	}

}
