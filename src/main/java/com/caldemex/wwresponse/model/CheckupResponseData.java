/*
 * Combines the upgrade check with the tag dictionary, so a single response both reports the latest
 * version and delivers every tag. The tag list starts empty and is returned by reference.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.TagListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * des :检测升级 (500006) 的 data
 */
public class CheckupResponseData {

	private String no;//最新版本号
	private String url;//安装包下载地址
	private String remark;//更新说明
	private List<TagListItem> tagList = new ArrayList<TagListItem>();//全部标签字典（station 表）

	public String getNo() {
		return no;
	}
	public String getUrl() {
		return url;
	}
	public String getRemark() {
		return remark;
	}
	public List<TagListItem> getTagList() {
		return tagList;
	}
}
