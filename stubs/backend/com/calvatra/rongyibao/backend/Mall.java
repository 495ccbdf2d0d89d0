// Stand-in for the insurer's back-end: the mall's code list and products.
package com.calvatra.rongyibao.backend;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Mall {

	static void register(Backend b) {
		b.on("/mall/code.app", "codeToLabel", c -> codeToLabel(b, c));
		b.on("/mall/insurePrt.app", "initProductList", c -> initProductList(b, c));
	}

	/** The code rows of the asked codeType (all for ""), by codeType and showOrder. */
	static Object codeToLabel(Backend b, Call c) {
		String type = c.str("codeType");
		List<Map<String, Object>> rows = b.rows("codes", r -> type.isEmpty() || type.equals(r.get("codeType")));
		rows.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("codeType"))
				.thenComparingInt(r -> ((Number) r.get("showOrder")).intValue()));
		return rows;
	}

	/** The products of the asked category (all for ""). */
	static Object initProductList(Backend b, Call c) {
		String category = c.str("productType");
		return b.rows("products", p -> category.isEmpty() || category.equals(p.get("category")));
	}
}
