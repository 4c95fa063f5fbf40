package com.caldemex.custom.wwview.citypicker;

/**
 * One region of the picker: its station id and name.
 */
public class Cityinfo {

	private int id;
	private String name;

	public Cityinfo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
