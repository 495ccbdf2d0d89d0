package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.fragment.GuideGallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 1, 3 and 45: the launcher's home tab, the four tabs, leaving with Back. */
public class MainTabTest extends AppTest {

	private static List<Map<String, Object>> banners() {
		return backend.rows("codes", r -> "app_banner".equals(r.get("codeType")));
	}

	private MainTabActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainTabActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainTabActivity.class, launcher).setup().get();
	}

	@Test
	public void startsAtHomeWithTheBannersOfTheBackend() {
		MainTabActivity activity = launch();
		waitFor(() -> activity.findViewById(R.id.image_wall_gallery) instanceof GuideGallery
				&& ((GuideGallery) activity.findViewById(R.id.image_wall_gallery)).getAdapter() != null);
		assertEquals("首页", text(activity, R.id.title));
		// the caption follows the carousel, which may have moved on
		assertTrue(banners().stream().anyMatch(b -> b.get("standByFlag1").equals(text(activity, R.id.main_textview))));
		assertEquals(banners().size(),
				((LinearLayout) activity.findViewById(R.id.gallery_point_linear)).getChildCount());
	}

	@Test
	public void eachTabOpensWhenClicked() {
		MainTabActivity activity = launch();
		click(activity, R.id.layout_product);
		waitFor(() -> {
			GridView grid = (GridView) activity.findViewById(R.id.product_gridview);
			return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
		});
		GridView grid = (GridView) activity.findViewById(R.id.product_gridview);
		assertEquals(backend.rows("products", p -> true).size(), grid.getAdapter().getCount());
		assertTrue(grid.isShown());
		click(activity, R.id.layout_personal);
		assertTrue(activity.findViewById(R.id.my_policy_1).isShown());
		click(activity, R.id.layout_more);
		assertTrue(activity.findViewById(R.id.more_1).isShown());
		assertTrue(!grid.isShown());
		click(activity, R.id.layout_home);
		assertTrue(activity.findViewById(R.id.main_textview).isShown());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainTabActivity activity = launch();
		SecurityManager before = System.getSecurityManager();
		final int[] exit = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertEquals(-1, exit[0]);
			try {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} catch (SecurityException expected) {
			}
			assertEquals(0, exit[0]);
		} finally {
			System.setSecurityManager(before);
		}
	}
}
