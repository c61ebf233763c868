package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK fix (com.baidu.location.BDLocation): latitude, longitude and
 * the city name. Its fixes come from LocationClient.setLocation, so each is a network fix.
 */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCacheLocation = 65;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public int getLocType() {
		return TypeNetWorkLocation;
	}
}
