// Stand-in for the app's backend server: coupons (stubs/data/coupons.json) with what is left of each, and the coupons
// users claimed, used and let expire.
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.fail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One per server (store.area(Coupons.class)). A brand coupon (brandId > 0) serves an order of that brand's shop, a
 * general one (brandId 0) the whole checkout. parValueType 1 takes parValueDebit off, 2 takes the price to
 * parValueDebit 折; either only from parValueMore up.
 */
public class Coupons {

	public static class Coupon {
		int id, brandId, parValueType, num, validDays;
		String name, code;
		float parValueMore, parValueDebit;
	}

	/** A coupon a user holds; id is what the app sends back to use it. */
	public static class Owned {
		int id, couponId, userId, brandId, parValueType, orderId;
		String no, name, start, end;
		float parValueMore, parValueDebit;
		boolean used;

		boolean expired() {
			return end.compareTo(Materials.day(0)) < 0;
		}

		boolean usable() {
			return !used && !expired();
		}

		/** What it takes off amount; fails below its threshold. */
		float off(float amount) {
			if (amount < parValueMore) {
				throw fail(FAIL, name + "：订单满" + Materials.num(parValueMore) + "元才可使用");
			}
			return parValueType == 1 ? Math.min(parValueDebit, amount) : Materials.round(amount * (10 - parValueDebit) / 10);
		}
	}

	private static class Seed {
		List<Coupon> coupons;
	}

	public final Map<Integer, Coupon> coupons = new LinkedHashMap<Integer, Coupon>();
	public final List<Owned> owned = new ArrayList<Owned>();

	public Coupons() {
		for (Coupon c : new Gson().fromJson(Store.seed("coupons.json"), Seed.class).coupons) {
			coupons.put(c.id, c);
		}
	}

	/** The coupons of a brand (its sale and brand pages show them). */
	public synchronized List<Coupon> ofBrand(int brandId) {
		List<Coupon> list = new ArrayList<Coupon>();
		for (Coupon c : coupons.values()) {
			if (c.brandId == brandId) {
				list.add(c);
			}
		}
		return list;
	}

	/** Claims a coupon named by its id or its code: one a user, while any are left and the campaign runs. */
	public synchronized Owned claim(User user, String idOrCode) {
		Coupon found = null;
		for (Coupon c : coupons.values()) {
			if (String.valueOf(c.id).equals(idOrCode) || c.code.equalsIgnoreCase(idOrCode)) {
				found = c;
			}
		}
		if (found == null) {
			throw fail(FAIL, "优惠券不存在");
		}
		if (found.validDays < 0) {
			throw fail(FAIL, "优惠券活动已结束");
		}
		if (found.num <= 0) {
			throw fail(FAIL, "优惠券已被领完");
		}
		for (Owned o : owned) {
			if (o.userId == user.userId && o.couponId == found.id) {
				throw fail(FAIL, "您已领取过该优惠券");
			}
		}
		found.num--;
		Owned o = new Owned();
		o.id = owned.size() + 1;
		o.couponId = found.id;
		o.userId = user.userId;
		o.brandId = found.brandId;
		o.no = found.code + "-" + o.id;
		o.name = found.name;
		o.parValueType = found.parValueType;
		o.parValueMore = found.parValueMore;
		o.parValueDebit = found.parValueDebit;
		o.start = Materials.day(0);
		o.end = Materials.day(found.validDays);
		owned.add(o);
		return o;
	}

	/** The user's coupons: usable ones, or (usable false) used and expired ones. */
	public synchronized List<Owned> of(User user, boolean usable) {
		List<Owned> list = new ArrayList<Owned>();
		for (Owned o : owned) {
			if (o.userId == user.userId && o.usable() == usable) {
				list.add(o);
			}
		}
		return list;
	}

	/** A usable coupon of the user by its id; fails otherwise. */
	public synchronized Owned usable(User user, int id) {
		for (Owned o : owned) {
			if (o.id == id && o.userId == user.userId && o.usable()) {
				return o;
			}
		}
		throw fail(FAIL, "优惠券不可用");
	}
}
