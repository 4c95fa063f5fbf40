/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.caldemex.wwresponse.innermodel;

public class CartOrderDetailModel {

}
