/*
 * Serializable time slot holding a state code, a time label and a state label, all exposed
 * read-only through getters.
 */
package com.caldemex.model;

import java.io.Serializable;

public class PeopleHour implements Serializable {

	private static final long serialVersionUID = 1L;
	private int State;//1可预约
	private String TimeText;
	private String StateText;

	public int getState() {
		return State;
	}
	public String getTimeText() {
		return TimeText;
	}
	public String getStateText() {
		return StateText;
	}
}
