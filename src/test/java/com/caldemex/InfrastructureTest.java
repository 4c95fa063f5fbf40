/*
 * Checks the shared plumbing under the screens against the stub server. A post through
 * HttpClientCustom either parses into the response type or fails with a typed HttpException.
 * Contants holds the chosen city and the login until they are reset, and DBUtils reads the bundled
 * station table. Each request test waits on mResult, which the callback fills with the parsed
 * object or the exception.
 */
package com.caldemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.Contants;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.CheckupResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** The parts every screen stands on: the request pipeline, the cache, the shipped station table. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {

	/**
	 * One-slot holder written by the request callback and polled by post. The test resets it to
	 * null between requests, because post stops waiting as soon as it is non-null.
	 */
	private final Object[] mResult = new Object[1];

	/**
	 * Starts the stub server and builds a real activity as the runnable's context. It sends
	 * request no with an empty parameter map to url, then blocks until a callback has stored
	 * something. onCancle stores nothing, so a cancel does not end the wait.
	 */
	private <T> void post(String no, String url, Class<T> type) {
		TestSupport.server();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HttpClientCustom.getInstance().execute(new HttpPostRunnable<T>(activity,
				new RequestBaseParentModel(no, new HashMap<String, String>()), url, type, new HttpRequestResultCallback() {
					public void onSuccess(Object result) {
						mResult[0] = result;
					}

					public void onFail(HttpException e) {
						mResult[0] = e;
					}

					public void onCancle() {
					}
				}));
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mResult[0] != null;
			}
		});
	}

	@Test
	public void requestAnswersParseOrFail() {
		post("500006", "", CheckupResponse.class);
		assertEquals(200, ((CheckupResponse) mResult[0]).getCode());

		mResult[0] = null;
		// The same request aimed at a path that serves an image: an answer arrives but cannot be
		// parsed, and this is classed as ERROR_OTHER rather than a network error.
		post("500006", "../img/a.png", CheckupResponse.class);
		assertEquals("数据解析异常", ((HttpException) mResult[0]).getMessage());
		assertEquals(HttpException.ERROR_OTHER, ((HttpException) mResult[0]).getErrorType());

		mResult[0] = null;
		// An unknown path: the HTTP status is carried in the message, and the error is classed as
		// ERROR_NETWork.
		post("500006", "none", CheckupResponse.class);
		assertEquals(HttpException.ERROR_NETWork, ((HttpException) mResult[0]).getErrorType());
		assertTrue(((HttpException) mResult[0]).getMessage(), ((HttpException) mResult[0]).getMessage().contains("404"));
	}

	@Test
	public void cacheKeepsCityAndLoginUntilCleared() {
		// Before any city is set, the default city has id 24001, the same code the station lookup
		// below returns for 上海.
		assertEquals(24001, Contants.getCityModel().getId());
		CityModel city = new CityModel();
		city.setName("北京");
		Contants.setCityModel(city);
		assertEquals("北京", Contants.getCityModel().getName());
		TestSupport.login("13900000001");
		assertEquals("13900000001", Contants.getLoginData().getMobile());
		Contants.setLoginData(null);
		assertNull(Contants.getLoginData());
	}

	@Test
	public void stationTableGroupsCitiesByPinyinLetter() {
		TestSupport.server();
		List<List<CityModel>> cities = DBUtils.GetStationsList();
		for (CityModel city : cities.get(0)) {
			if ("上海".equals(city.getName())) {
				assertEquals("S", city.getLetter());
			}
		}
		assertTrue(cities.get(1).size() > 0);
		assertEquals(24001, DBUtils.getCityCode("上海", 2));
		// The same name gives 24001 with 2 and 0 with 3, so the number takes part in the lookup
		// and 0 marks no match.
		assertEquals(0, DBUtils.getCityCode("上海", 3));
	}
}
