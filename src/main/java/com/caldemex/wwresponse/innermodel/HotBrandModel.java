package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class HotBrandModel {

	
	/**
	 * list , List , 品牌列表
	 */
	
	
private List<JiancaiDataBrand> list=new ArrayList<JiancaiDataBrand>();


/**
 * list starts empty, so this returns null only after setList(null).
 */
public List<JiancaiDataBrand> getList() {
	return list;
}


public void setList(List<JiancaiDataBrand> list) {
	this.list = list;
}



	
}
