package com.caldemex.wwresponse.innermodel;

/**
 * ResponseGoods 的 data；没有调用方读取它的字段。
 */
public class CartGoodsList {

}
