/*
 * Request data with context id, type and id strings, plus the user fields copied at construction.
 */
package com.caldemex.wwrequest.model;

public class RequestLinganAttation extends RequestBaseSonModel{

	private String contextId;
	private String type;
	private String id;

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setId(String id) {
		this.id = id;
	}
}
