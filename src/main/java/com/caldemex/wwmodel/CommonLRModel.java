/*
 * Immutable pair of left-hand and right-hand texts, set once in the constructor and never changed,
 * since the class has no setters.
 */
package com.caldemex.wwmodel;

public class CommonLRModel {

	private String left;//左边文字
	private String right;//右边文字

	public CommonLRModel(String left, String right) {
		this.left = left;
		this.right = right;
	}

	public String getLeft() {
		return left;
	}
	public String getRight() {
		return right;
	}
}
