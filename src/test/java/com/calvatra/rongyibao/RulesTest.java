/*
 * Checks the static input validators in IdcardUtils and CheckRuleUtil with fixed inputs, each
 * assertion pinning one accepted or rejected case. It runs on the plain JVM runner with no Android
 * setup and no shared state, so the tests are independent of order.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.IdcardUtils;

import org.junit.Test;

/** The input rules that the insure forms, the profile and the policy services check with. */
public class RulesTest {

	@Test
	public void idNumbers() {
		// The trailing check character is accepted in both upper and lower case.
		assertTrue(IdcardUtils.validateCard("11010519491231002X"));
		assertTrue(IdcardUtils.validateCard("11010519491231002x"));
		assertTrue(IdcardUtils.validateCard("440300199003072114"));
		assertFalse("wrong check digit", IdcardUtils.validateCard("440300199003072115"));
		// The length and check digit are right here, but the birth date 19900230 does not exist,
		// so the number is rejected on the date alone.
		assertFalse("no such date", IdcardUtils.validateCard("440300199002302114"));
		assertFalse(IdcardUtils.validateCard("44030019900307211"));
		// The 15-digit form has a two-digit year: 900307 reads as a valid date, while 901307 has
		// month 13 and fails.
		assertTrue("old 15-digit number", IdcardUtils.validateCard("440300900307211"));
		assertFalse(IdcardUtils.validateCard("440300901307211"));
		// the form fills birthday and sex from the number
		assertEquals("1990", CheckRuleUtil.getYearByIdCard("440300199003072114"));
		assertEquals("03", CheckRuleUtil.getMonthByIdCard("440300199003072114"));
		assertEquals("07", CheckRuleUtil.getDateByIdCard("440300199003072114"));
		// The expected sexes follow the parity of the 17th digit: 1 (odd) gives 男 and, in the next
		// number, 2 (even) gives 女.
		assertEquals("男", CheckRuleUtil.getGenderByIdCard("440300199003072114"));
		assertEquals("女", CheckRuleUtil.getGenderByIdCard("11010519491231002X"));
	}

	@Test
	public void mobileAndEmail() {
		assertTrue(CheckRuleUtil.isMobileNO("13812345678"));
		// A leading 12 and a ten-digit number are both refused.
		assertFalse(CheckRuleUtil.isMobileNO("12812345678"));
		assertFalse(CheckRuleUtil.isMobileNO("1381234567"));
		assertTrue(CheckRuleUtil.isEmail("li.ming@example.com"));
		assertFalse(CheckRuleUtil.isEmail("li.ming@example"));
		assertFalse(CheckRuleUtil.isEmail("li.ming.example.com"));
	}

	@Test
	public void amounts() {
		assertTrue(CheckRuleUtil.isNumber("1000.5"));
		// isNumber accepts unsigned decimals only, so a sign or an exponent fails; isNumeric
		// accepts digits only, leading zero included, and no point.
		assertFalse(CheckRuleUtil.isNumber("-5"));
		assertFalse(CheckRuleUtil.isNumber("1e3"));
		assertTrue(CheckRuleUtil.isNumeric("0123"));
		assertFalse(CheckRuleUtil.isNumeric("12.5"));
		// isTwo allows whole amounts and at most two decimal places.
		assertTrue(CheckRuleUtil.isTwo("100"));
		assertTrue(CheckRuleUtil.isTwo("100.25"));
		assertFalse("小数点后不得多于两位小数", CheckRuleUtil.isTwo("100.255"));
	}

	@Test
	public void textRules() {
		assertTrue(CheckRuleUtil.isEmpty(null));
		assertTrue(CheckRuleUtil.isEmpty(""));
		// isEmpty does not trim, so a single space counts as text.
		assertFalse(CheckRuleUtil.isEmpty(" "));
		assertTrue(CheckRuleUtil.isContainsChinese("Li明"));
		assertFalse(CheckRuleUtil.isContainsChinese("Li Ming"));
		assertEquals(2, CheckRuleUtil.printChineseCharacterCount("李a明"));
		assertTrue(CheckRuleUtil.isnotBlank("李明"));
		// A full-width space between the characters makes isnotBlank false.
		assertFalse(CheckRuleUtil.isnotBlank("李　明"));
		// contineChar looks for a run of 3 equal characters; "a11b1" has three 1s but not in a
		// row.
		assertTrue(CheckRuleUtil.contineChar("a111b", 3));
		assertFalse(CheckRuleUtil.contineChar("a11b1", 3));
		assertTrue(CheckRuleUtil.blankCount("Li Ming", 1));
		assertFalse(CheckRuleUtil.blankCount("Li  Ming", 1));
	}

	@Test
	public void idExpiryDate() {
		// Only real yyyy-MM-dd dates later than today pass; month 13, a past date and the word 长期
		// are all refused.
		assertTrue(CheckRuleUtil.isIdexpireddate("2099-12-31"));
		assertFalse("expired", CheckRuleUtil.isIdexpireddate("2001-01-01"));
		assertFalse(CheckRuleUtil.isIdexpireddate("2099-13-01"));
		assertFalse(CheckRuleUtil.isIdexpireddate("长期"));
	}
}
