package com.caldemex.custom.wwview.citypicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns region lists into the names a wheel shows and keeps, index for index, the codes (ids as
 * strings) of the province, city and county lists last handed out.
 */
public class CitycodeUtil {

	private static CitycodeUtil model;
	private ArrayList<String> province_list_code = new ArrayList<String>();
	private ArrayList<String> city_list_code = new ArrayList<String>();
	private ArrayList<String> couny_list_code = new ArrayList<String>();

	private CitycodeUtil() {
	}

	public static CitycodeUtil getSingleton() {
		if (model == null) {
			model = new CitycodeUtil();
		}
		return model;
	}

	public ArrayList<String> getProvince(List<Cityinfo> provinceList) {
		return names(provinceList, province_list_code);
	}

	/**
	 * Cities of the province with the given code; none if it has no cities.
	 */
	public ArrayList<String> getCity(HashMap<String, List<Cityinfo>> cityMap, String provinceCode) {
		return names(cityMap.get(provinceCode), city_list_code);
	}

	/**
	 * Counties of the city with the given code; none if it has no counties.
	 */
	public ArrayList<String> getCouny(HashMap<String, List<Cityinfo>> counyMap, String cityCode) {
		return names(counyMap.get(cityCode), couny_list_code);
	}

	private ArrayList<String> names(List<Cityinfo> list, ArrayList<String> codes) {
		ArrayList<String> names = new ArrayList<String>();
		codes.clear();
		if (list != null) {
			for (Cityinfo info : list) {
				names.add(info.getName());
				codes.add(info.getId() + "");
			}
		}
		return names;
	}

	public List<String> getProvince_list_code() {
		return province_list_code;
	}

	public List<String> getCity_list_code() {
		return city_list_code;
	}

	public List<String> getCouny_list_code() {
		return couny_list_code;
	}
}
