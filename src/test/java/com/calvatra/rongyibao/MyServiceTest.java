/*
 * Checks that starting the app asks for MyService, and that running it fills LoadService with the
 * back-end's code rows while keeping the shipped ones. The P120601zygz label must be empty before
 * the service runs. The service is then started from the recorded intent, and the test waits until
 * it stops itself.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.service.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** MyService, started with the app, puts the back-end's code list into the local code table. */
public class MyServiceTest extends AppTest {

	@Test
	public void theAppsStartFillsTheCodeTableFromTheBackend() {
		// The expected label is taken from the first back-end "codes" row of that codeType.
		String rule = (String) backend.rows("codes", r -> "P120601zygz".equals(r.get("codeType"))).get(0).get("codeLabel");
		LoadService codes = CodeApplication.getIntence().getLoadService();
		assertEquals("", codes.getCodeLable("P120601zygz", "1"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records the start request. Building the service with that same intent
		// and calling startCommand(0, 1) actually runs it.
		MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
		// The service stopping itself is the signal that its work has finished.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		assertEquals(rule, codes.getCodeLable("P120601zygz", "1"));
		// The shipped sex code must survive the refresh.
		assertEquals("男", codes.getCodeLable(LoadService.CODETYPE_SEX, "0"));
	}
}
