package com.caldemex.wwresponse.innermodel;

/**
 * CompThinkData 的列表项；没有调用方读取它的字段。
 */
public class CompThinkListItem {

}
