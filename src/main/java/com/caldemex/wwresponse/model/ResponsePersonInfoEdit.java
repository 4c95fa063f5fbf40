/*
 * Carries a PersonInfoEditData payload on top of ResponseBaseModel; the getter returns the
 * reference the setter last stored.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.PersonInfoEditData;

public class ResponsePersonInfoEdit extends ResponseBaseModel {

	private PersonInfoEditData data;

	public PersonInfoEditData getData() {
		return data;
	}

	public void setData(PersonInfoEditData data) {
		this.data = data;
	}
	
}
