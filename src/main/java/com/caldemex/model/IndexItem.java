package com.caldemex.model;

import java.io.Serializable;

public class  IndexItem implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private field, so code in com.caldemex.model can read and write it without the
	 * accessors.
	 */
	IndexItemModelT IndexItemModel;

	public IndexItemModelT getIndexItemModel() {
		return IndexItemModel;
	}

	public void setIndexItemModel(IndexItemModelT indexItemModel) {
		IndexItemModel = indexItemModel;
	}
	
	
	
}
