package com.caldemex.wwresponse.innermodel;

/**
 * ResponseShare 的 data；没有调用方读取它的字段。
 */
public class ShareModel {

}
