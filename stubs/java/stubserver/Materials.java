// Stand-in for the app's backend server: the building-materials catalogue (brands with their shops, sales, goods) read
// from stubs/data/materials.json, with the stock and sales counts that orders change.
package stubserver;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One per server (store.area(Materials.class)). Every brand has one shop whose sid is the brandId. Sale and promotion
 * end times are set relative to the time the catalogue was loaded (endDays / promoteDays in the seed).
 */
public class Materials {

	/** A promotion rule: type 3 满减 (more → less off), 4 满折 (more → rate 折). */
	public static class Promote {
		int type;
		float more, less, rate;
	}

	public static class Brand {
		int brandId, hot, shareCount, collectCount;
		String brandName, hotline, publicity, brandDesc;
		List<Integer> catIds = new ArrayList<Integer>(), cities = new ArrayList<Integer>();
		float depositRate;
		Promote promote;

		String shopName() {
			return brandName + "旗舰店";
		}
	}

	public static class Sale {
		int saleId, brandId, endDays;
		String saleName, endTime;
		List<Integer> cities = new ArrayList<Integer>(), goods = new ArrayList<Integer>();
	}

	public static class Goods {
		int id, brandId, stock, sell, buy, promoteType, promoteDays, state;
		String goodsName, detail, promoteEndDate;
		float price, marketPrice, backPaid, more, less, rate;
		List<Integer> cities = new ArrayList<Integer>();
	}

	private static class Seed {
		Promote meiwo;
		List<Brand> brands;
		List<Sale> sales;
		List<Goods> goods;
	}

	public final Map<Integer, Brand> brands = new LinkedHashMap<Integer, Brand>();
	public final Map<Integer, Sale> sales = new LinkedHashMap<Integer, Sale>();
	public final Map<Integer, Goods> goods = new LinkedHashMap<Integer, Goods>();
	/** 全场促销 */
	public final Promote meiwo;

	public Materials() {
		Seed seed = new Gson().fromJson(Store.seed("materials.json"), Seed.class);
		meiwo = seed.meiwo;
		for (Brand b : seed.brands) {
			brands.put(b.brandId, b);
		}
		for (Sale s : seed.sales) {
			s.endTime = time(s.endDays * 86400000L);
			sales.put(s.saleId, s);
		}
		for (Goods g : seed.goods) {
			if (g.promoteType == 1) {
				g.promoteEndDate = time(g.promoteDays * 86400000L);
			}
			goods.put(g.id, g);
		}
	}

	/** Listed in the city (no cities listed: everywhere; city 0: any). */
	static boolean inCity(List<Integer> cities, int city) {
		return city == 0 || cities.isEmpty() || cities.contains(city);
	}

	/** Now plus offset, as the app's dates: yyyy-MM-dd HH:mm:ss. */
	static String time(long offset) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + offset));
	}

	/** Today plus days: yyyy-MM-dd. */
	static String day(int days) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	static boolean ended(String endTime) {
		return endTime != null && endTime.compareTo(time(0)) <= 0;
	}

	static float round(double money) {
		return Math.round(money * 100) / 100f;
	}

	/** What a rule takes off amount (0 below its threshold). */
	static float off(Promote p, float amount) {
		if (p == null || amount < p.more) {
			return 0;
		}
		return p.type == 3 ? p.less : p.type == 4 ? round(amount * (10 - p.rate) / 10) : 0;
	}

	static String text(Promote p) {
		return p.type == 3 ? "满" + num(p.more) + "减" + num(p.less) : "满" + num(p.more) + "打" + num(p.rate) + "折";
	}

	static String num(float f) {
		return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
	}

	/** The goods' own rule (types 3 and 4), or null. */
	static Promote rule(Goods g) {
		if (g.promoteType != 3 && g.promoteType != 4) {
			return null;
		}
		Promote p = new Promote();
		p.type = g.promoteType;
		p.more = g.more;
		p.less = g.less;
		p.rate = g.rate;
		return p;
	}

	/** Badge text of a goods' promotion. */
	static String promoteDetail(Goods g) {
		switch (g.promoteType) {
		case 1:
			return "限时抢购";
		case 3:
		case 4:
			return text(rule(g));
		case 6:
			return "爆款";
		default:
			return g.detail == null ? "" : g.detail;
		}
	}

	/** 折扣: price against market price, one decimal. */
	static float discount(Goods g) {
		return Math.round(g.price * 100 / g.marketPrice) / 10f;
	}

	/** On sale in the city. */
	static boolean selling(Goods g, int city) {
		return g.state == 0 && inCity(g.cities, city);
	}
}
