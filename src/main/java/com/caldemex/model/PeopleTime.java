/*
 * Groups the bookable hours of one day: a date string plus a list of PeopleHour entries, both
 * stored and returned by reference as given.
 */
package com.caldemex.model;

import java.io.Serializable;
import java.util.List;

//【美容】预约时间 
public class PeopleTime  implements Serializable {
	
private static final long serialVersionUID = 1L;
	
	private String Date;
	private List<PeopleHour>  Hours;
	
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public List<PeopleHour> getHours() {
		return Hours;
	}
	public void setHours(List<PeopleHour> hours) {
		Hours = hours;
	}
	
	

}
