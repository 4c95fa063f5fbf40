package com.caldemex.wwfragment;

import android.support.v4.app.Fragment;

import com.caldemex.http.HttpBaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment base: keeps the requests it starts and cancels them when it is destroyed, as
 * BaseActivity does for activities.
 */
public class BaseFragment extends Fragment {
	List<HttpBaseRequest> requestList = null;

	/**
	 * 添加请求
	 */
	public void addRequest(HttpBaseRequest request) {
		if (requestList == null) {
			requestList = new ArrayList<HttpBaseRequest>();
		}
		requestList.add(request);
	}

	@Override
	public void onDestroy() {
		cancelRequest();
		super.onDestroy();
	}

	private void cancelRequest() {
		if (requestList != null) {
			for (HttpBaseRequest request : requestList) {
				request.setCancle(true);
				if (request.getRequest() != null) {
					request.getRequest().abort();
				}
			}
			requestList.clear();
		}
	}
}
