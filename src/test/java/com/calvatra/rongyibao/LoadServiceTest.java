/*
 * Checks LoadService against the code table that ships with the app, reached through the
 * CodeApplication singleton. One test reads provinces, cities by parent code, and lookups from
 * code to label and from label to code. The other passes insert a list that holds a null entry and
 * then checks that the shipped rows can still be read.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.vo.Load;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The local code table (R.raw.load) that the screens turn codes into labels with. */
public class LoadServiceTest extends AppTest {

	@Test
	public void readsTheShippedCodeTable() {
		LoadService service = CodeApplication.getIntence().getLoadService();
		// Provinces are asked for with a null parent code. The loop below only requires that
		// showOrder never decreases, so two entries with the same order pass.
		List<Load> provinces = service.getAddress(LoadService.CODETYPE_PROVINCE, null);
		assertFalse(provinces.isEmpty());
		for (int i = 1; i < provinces.size(); i++) {
			assertTrue(provinces.get(i - 1).getShowOrder() <= provinces.get(i).getShowOrder());
		}
		List<Load> cities = service.getAddress(LoadService.CODETYPE_CITY, "440000");
		assertEquals("广州市", cities.get(0).getCodeLabel());
		for (Load city : cities) {
			assertEquals("440000", city.getParentCode());
		}
		assertEquals("男", service.getCodeLable(LoadService.CODETYPE_SEX, "0"));
		// A code the table does not hold yields the empty string, not null and not an exception.
		assertEquals("", service.getCodeLable(LoadService.CODETYPE_SEX, "9"));
		assertEquals("0", service.getCode(LoadService.CODETYPE_IDTYPE, "身份证"));
		assertEquals("00", service.getCode(LoadService.CODETYPE_RELATION, "本人"));
	}

	@Test
	public void aRefreshThatFailsKeepsTheCodeTable() {
		LoadService service = CodeApplication.getIntence().getLoadService();
		// MyService lists null for an entry of the back-end's code list that it cannot read.
		assertThrows(NullPointerException.class, () -> service.insert(Arrays.asList(new Load(), null)));
		// Reading a known label after the failed insert checks that the failure left the earlier
		// rows readable.
		assertEquals("男", service.getCodeLable(LoadService.CODETYPE_SEX, "0"));
	}
}
