// Stand-in for the app's backend server: an answer {code, info, data} as the app's Response* classes read it.
package stubserver;

public class Answer {

	public final int code;
	public final String info;
	public final Object data;

	public Answer(int code, String info, Object data) {
		this.code = code;
		this.info = info;
		this.data = data;
	}
}
