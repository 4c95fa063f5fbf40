// Stand-in for the app's backend server: one function of the backend, picked by the request's "no".
package stubserver;

import com.google.gson.JsonObject;

public interface Handler {

	/**
	 * Answers the request's "data". Returns the answer's data (any object Gson can write; code 200, info "成功"),
	 * or an {@link Answer} for another info; throws {@link StubException} to answer an error.
	 */
	Object handle(JsonObject data, Store store) throws Exception;
}
