/*
 * Carries a HotBrandModelLogo payload, mirroring ResponseSearchHotBrand with a different data
 * type; data is null until setData stores one.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.HotBrandModelLogo;

/*
长方形热门品牌
 */
public class ResponseSearchHotBrandLogo extends ResponseBaseModel {
    private HotBrandModelLogo data;

    public HotBrandModelLogo getData() {
        return data;
    }

    public void setData(HotBrandModelLogo data) {
        this.data = data;
    }
}
