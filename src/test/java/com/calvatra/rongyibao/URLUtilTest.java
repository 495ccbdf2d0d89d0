/*
 * Feeds sample JSON envelopes to URLUtil's static helpers, where resultCode "1" means success and
 * "0" a failure carrying errorMessage. It runs under Robolectric because URLreturn needs a context
 * and shows the error as a toast.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvatra.rongyibao.util.URLUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reply helpers every screen reads the back-end's envelope with. */
@RunWith(RobolectricTestRunner.class)
public class URLUtilTest {

	@Test
	public void urlReturnGivesResponseObjectOrShowsTheError() {
		// On success URLreturn returns the responseObject as JSON text.
		assertEquals("{\"name\":\"liming\"}", URLUtil.URLreturn(
				"{\"resultCode\":\"1\",\"responseObject\":{\"name\":\"liming\"}}", RuntimeEnvironment.getApplication()));
		assertNull(URLUtil.URLreturn("{\"resultCode\":\"0\",\"errorMessage\":\"密码错误\"}",
				RuntimeEnvironment.getApplication()));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// Success without a responseObject and a non-JSON body both give null rather than
		// throwing.
		assertNull("success without an object", URLUtil.URLreturn("{\"resultCode\":\"1\"}", RuntimeEnvironment.getApplication()));
		assertNull(URLUtil.URLreturn("<html>502</html>", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void getMsgAndGetfaild() {
		assertTrue(URLUtil.getMsg("{\"resultCode\":\"1\"}"));
		assertFalse(URLUtil.getMsg("{\"resultCode\":\"0\",\"errorMessage\":\"x\"}"));
		// Only "1" counts as success; any other code and unparseable text give false.
		assertFalse(URLUtil.getMsg("{\"resultCode\":\"9\"}"));
		assertFalse(URLUtil.getMsg("not json"));
		assertEquals("订单已支付", URLUtil.getfaild("{\"resultCode\":\"0\",\"errorMessage\":\"订单已支付\"}"));
		// getfaild gives an empty string when the message is missing or the text is not JSON.
		assertEquals("", URLUtil.getfaild("{\"resultCode\":\"0\"}"));
		assertEquals("", URLUtil.getfaild("not json"));
	}

	@Test
	public void addressesFollowTheSetting() {
		// The addresses are expected to start from the rongyibao.service and rongyibao.mall system
		// properties, so these must be set before URLUtil is used.
		assertEquals(System.getProperty("rongyibao.service") + "/eservice/app/login.app?action=appLogin", URLUtil.LOGIN_URL);
		assertEquals(System.getProperty("rongyibao.mall") + "/mall/insurePrt.app?action=uw", URLUtil.MAKE_SURE_URL);
	}
}
