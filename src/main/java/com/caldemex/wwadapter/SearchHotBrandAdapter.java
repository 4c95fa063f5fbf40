/*
 * Lists brand search results using RecommendHotBrandAdapter unchanged, so rows, counts and logo
 * loading behave exactly as there.
 */
package com.caldemex.wwadapter;

import android.content.Context;

import com.caldemex.wwresponse.innermodel.JiancaiDataBrand;

import java.util.List;

/**
 * 搜索到的品牌列表：与推荐品牌同样的行（品牌标志、名称）
 */
public class SearchHotBrandAdapter extends RecommendHotBrandAdapter {

	public SearchHotBrandAdapter(Context context, List<JiancaiDataBrand> list) {
		super(context, list);
	}
}
