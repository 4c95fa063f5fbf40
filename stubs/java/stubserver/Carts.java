// Stand-in for the app's backend server: every user's shopping cart and receiving addresses.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One per server (store.area(Carts.class)). */
public class Carts {

	/** A receiving address; its fields are the app's ReceiveInformationModel. state 1 = 常用 (the default). */
	public static class Address {
		public int id;
		public String name, phone, province, city, area, address, zipCode;
		public int state;
	}

	private final Map<Integer, Map<Integer, Integer>> mCarts = new HashMap<Integer, Map<Integer, Integer>>();
	private final Map<Integer, List<Address>> mAddresses = new HashMap<Integer, List<Address>>();
	private int mNextAddressId = 1;

	/** The user's cart: goods id -> number, in the order the goods were added. */
	public synchronized Map<Integer, Integer> cart(User user) {
		Map<Integer, Integer> cart = mCarts.get(user.userId);
		if (cart == null) {
			cart = new LinkedHashMap<Integer, Integer>();
			mCarts.put(user.userId, cart);
		}
		return cart;
	}

	/** The user's addresses, the default first. */
	public synchronized List<Address> addresses(User user) {
		List<Address> list = mAddresses.get(user.userId);
		if (list == null) {
			list = new ArrayList<Address>();
			mAddresses.put(user.userId, list);
		}
		return list;
	}

	/** Adds (id 0) or replaces the user's address; a new default drops the old one's mark. */
	public synchronized Address save(User user, Address a) {
		List<Address> list = addresses(user);
		int at = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).id == a.id) {
				at = i;
			}
		}
		if (a.id != 0 && at < 0) {
			throw StubServer.fail(StubServer.FAIL, "收货地址不存在");
		}
		if (a.id == 0) {
			a.id = mNextAddressId++;
		} else {
			list.remove(at);
		}
		if (a.state == 1) {
			for (Address other : list) {
				other.state = 0;
			}
			list.add(0, a);
		} else {
			list.add(at < 0 ? list.size() : at, a);
		}
		return a;
	}

	public synchronized Address address(User user, int id) {
		for (Address a : addresses(user)) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}
}
