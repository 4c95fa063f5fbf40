package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class HotBrandModelLogo {

	/**
	 * Starts empty, so getBrandList is null only after setBrandList(null).
	 */
	private List<JiancaiDataBrand> brandList=new ArrayList<JiancaiDataBrand>();

	public List<JiancaiDataBrand> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<JiancaiDataBrand> brandList) {
		this.brandList = brandList;
	}
	
}
