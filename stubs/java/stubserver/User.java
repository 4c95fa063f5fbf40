// Stand-in for the app's backend server: a user account; its plain fields are written out as the app's LoginData.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class User {

	public int userId;
	public String mobile;
	public String nike;
	public int sex = 1;
	public String avatar = "";
	public String roomType = "";
	public int roomTypeCode;
	public int province;
	public int city;
	public int area;
	public String provinceStr = "";
	public String cityStr = "";
	public String areaStr = "";
	public String address = "";

	// Not part of LoginData (transient: Gson skips them); areas add to these lists.
	/** Attention labels saved by 300005 (names). */
	public transient List<String> locals = new ArrayList<String>(), rooms = new ArrayList<String>(),
			spaces = new ArrayList<String>();
	/** What the user follows (area-defined keys, e.g. type + "/" + contextId); counted as attentionCount. */
	public transient List<String> follows = new ArrayList<String>();
	/** Tags the user put on pictures; counted as tagCount. */
	public transient List<String> tags = new ArrayList<String>();

	User(int userId, String mobile) {
		this.userId = userId;
		this.mobile = mobile;
		this.nike = "用户" + mobile.substring(mobile.length() - 4);
	}
}
