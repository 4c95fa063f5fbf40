/*
 * Wraps a HotBrandModel payload in a ResponseBaseModel subclass; ResponseSearchHotBrandLogo
 * follows the same pattern with HotBrandModelLogo.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.HotBrandModel;

/*
圆形热门品牌
 */
public class ResponseSearchHotBrand extends ResponseBaseModel {
    private HotBrandModel data;

    public HotBrandModel getData() {
        return data;
    }

    public void setData(HotBrandModel data) {
        this.data = data;
    }
}
