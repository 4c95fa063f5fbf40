/*
 * Serializable city entry with an id, a name and an initial letter, each with a getter and a
 * setter.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class CityModel implements Serializable {

	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private int id;//城市id
	private String name;//城市名称
	private String letter;//首字母

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLetter() {
		return letter;
	}
	public void setLetter(String letter) {
		this.letter = letter;
	}
}
