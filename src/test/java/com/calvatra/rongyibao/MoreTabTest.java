/*
 * Logs in a new account, opens the More tab and taps three of its rows. The update check answers
 * with a toast. The other two rows each start a screen, whose title and body text are checked.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calvatra.rongyibao.activity.ContactUsActivity;
import com.calvatra.rongyibao.activity.DirectionActivity;
import com.calvatra.rongyibao.activity.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs 42-44 from the More tab of an account logged in: update check, contact us, user guide. */
public class MoreTabTest extends AppTest {

	/**
	 * This searches the whole window for views whose text contains words. Only the first match is
	 * checked, and it must actually be shown, not merely inflated.
	 */
	private static boolean shows(Activity activity, String words) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty() && found.get(0).isShown();
	}

	private static MainTabActivity more() {
		logInNewAccount();
		// mainTab opens the main screen on the given tab, here More, after logInNewAccount has
		// run.
		return mainTab(R.id.layout_more);
	}

	@Test
	public void updateCheckShowsTheAnswer() {
		MainTabActivity main = more();
		click(main, R.id.more_5);
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactUsOpensWithItsText() {
		MainTabActivity main = more();
		click(main, R.id.more_6);
		ContactUsActivity contact = started(main, ContactUsActivity.class);
		assertEquals("联系我们", text(contact, R.id.title));
		// shows() has to find the phrase somewhere in the screen's body; the title alone is
		// checked separately.
		assertTrue(shows(contact, "客服热线"));
	}

	@Test
	public void userGuideOpensWithItsText() {
		MainTabActivity main = more();
		click(main, R.id.more_7);
		DirectionActivity guide = started(main, DirectionActivity.class);
		assertEquals("使用说明", text(guide, R.id.title));
		assertTrue(shows(guide, "产品中心"));
	}
}
