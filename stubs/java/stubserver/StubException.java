// Stand-in for the app's backend server: a refused request, answered as {code, info} with a Chinese info.
package stubserver;

public class StubException extends RuntimeException {

	public final int code;

	public StubException(int code, String info) {
		super(info);
		this.code = code;
	}
}
