/*
 * Backs a waterfall list with a raw List that callers replace or extend, and answers count, item
 * and id queries for the WaterfallAdapter base. setData swaps in a non-null list and notifies,
 * setDataNoNotify swaps silently and accepts null, and addData appends to whatever list is current
 * and then notifies. A missing list reads as empty, so the adapter can be attached before any data
 * arrives. It also holds a Context, a string map and URL and action strings for subclasses.
 */
package com.solraria;

import android.content.Context;

import com.galberen.BaseGalbeRenItem;
import com.galberen.WaterfallAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: BaseWaterfallAdapter.java
 * </p>
 * <p>
 * 基本瀑布流适配器:
 * </p>
 */
public abstract class BaseWaterfallAdapter extends WaterfallAdapter {

    /**
     * 基类使用Context
     */
    protected Context mCtx;

    /**
     * 数据
     */
    protected List                       wallDatas;

    /**
     * 普通事件的url
     */
    protected String                     mSelfUrl;

    protected String                     mUpdateReqAction;

    /**
     * Created empty in the constructor, so subclasses can use it without a null check.
     */
    protected Map<String, String>        mInTid;

    private String                       mPageUrl;
    private String                       mReferUrl;

    /**
     * 统计页面的连接。
     */
    public String getPageUrl() {
        return mPageUrl;
    }

    public String getReferUrl() {
        return mReferUrl;
    }

    public void setPageUrl(String mPageUrl) {
        this.mPageUrl = mPageUrl;
    }

    public void setReferUrl(String mReferUrl) {
        this.mReferUrl = mReferUrl;
    }

    /**
     * 设置一般行为的统计链接
     * 
     * @param mSelfUrl
     *            the mSelfUrl to set
     */
    public void setSelfUrl(String mSelfUrl) {
        this.mSelfUrl = mSelfUrl;
    }

    /**
     * 初始化Adapter
     * 
     * @param mCtx
     */
    public BaseWaterfallAdapter(Context mCtx) {
        super();
        this.mCtx = mCtx;
        this.mInTid = new HashMap<String, String>();
    }

    @Override
    public int getCount() {
        return wallDatas == null ? 0 : wallDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    public Object getList() {
        return wallDatas;
    }

    public List<BaseGalbeRenItem> getListData() {
        return wallDatas;
    }

    /**
     * Null is ignored. The list is always replaced and listeners are always told.
     */
    public void setData(List data) {
        if (data != null) {
            wallDatas = data;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Callers must call notifyDataSetChanged themselves afterwards; passing null makes getCount
     * report 0.
     */
    public void setDataNoNotify(List data) {
        wallDatas = data;
    }

    public void setUpdateReqAction(String mUpdateReqAction) {
        this.mUpdateReqAction = mUpdateReqAction;
    }

    /**
     * 添加到瀑布流后面的数据
     * 
     * @param mainBeautyPhotoList
     */
    public void addData(List mainBeautyPhotoList) {
        // Nothing is appended before a list has been set, and the current list must accept addAll,
        // since items are added to it in place.
        if (mainBeautyPhotoList == null || mainBeautyPhotoList.size() == 0 || wallDatas == null) {
            return;
        }
        wallDatas.addAll(mainBeautyPhotoList);
        this.notifyDataSetChanged();
    }

    public Object getItem(int position) {
        if (wallDatas == null || wallDatas.size() == 0) {
            return null;
        }
        return wallDatas.get(position);
    }

}
