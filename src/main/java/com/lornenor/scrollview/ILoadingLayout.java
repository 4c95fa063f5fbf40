package com.lornenor.scrollview;

/**
 * States of a pull-to-refresh header.
 */
public interface ILoadingLayout {
	void pullToRefresh();

	void releaseToRefresh();

	void refreshing();

	void normal();
}
