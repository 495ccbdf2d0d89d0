/*
 * Drives MainTabActivity under Robolectric. Launched from the launcher intent, it should open on
 * the home tab with the back-end's banner rows, switch among its four tabs, survive being
 * recreated, end its timer threads on destroy, and exit on a second Back. Expected values are read
 * from the back-end's "codes" rows of type app_banner and from all its "products" rows, so the
 * tests follow whatever data the back-end holds. Several tests only wait through a teardown, so
 * that a late reply or timer tick reaches a destroyed screen inside the test.
 */
package com.calvatra.rongyibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.calvatra.rongyibao.activity.MainTabActivity;
import com.calvatra.rongyibao.fragment.GuideGallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Jobs 1, 3 and 45: the launcher's home tab, the four tabs, leaving with Back. */
public class MainTabTest extends AppTest {

	/**
	 * Banner rows are the "codes" rows whose codeType is app_banner. Their standByFlag1 value is
	 * the caption that the home tab shows under the carousel.
	 */
	private static List<Map<String, Object>> banners() {
		return backend.rows("codes", r -> "app_banner".equals(r.get("codeType")));
	}

	private MainTabActivity launch() {
		// Resolving the package's launch intent makes the test fail if the manifest sends the
		// launcher to any class other than MainTabActivity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainTabActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainTabActivity.class, launcher).setup().get();
	}

	@Test
	public void startsAtHomeWithTheBannersOfTheBackend() {
		MainTabActivity activity = launch();
		// The home tab fills its gallery after the reply comes in, so nothing is read until the
		// GuideGallery exists and has an adapter.
		waitFor(() -> activity.findViewById(R.id.image_wall_gallery) instanceof GuideGallery
				&& ((GuideGallery) activity.findViewById(R.id.image_wall_gallery)).getAdapter() != null);
		assertEquals("首页", text(activity, R.id.title));
		// the caption follows the carousel, which may have moved on
		assertTrue(banners().stream().anyMatch(b -> b.get("standByFlag1").equals(text(activity, R.id.main_textview))));
		// There is one indicator dot per banner: with three banner rows, the point layout must
		// hold three children.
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
		// The cell count must equal the number of product rows, so every product gets exactly one
		// cell.
		assertEquals(backend.rows("products", p -> true).size(), grid.getAdapter().getCount());
		assertTrue(grid.isShown());
		click(activity, R.id.layout_personal);
		assertTrue(activity.findViewById(R.id.my_policy_1).isShown());
		click(activity, R.id.layout_more);
		assertTrue(activity.findViewById(R.id.more_1).isShown());
		// After switching to More, the product grid is hidden rather than left stacked under the
		// new tab.
		assertTrue(!grid.isShown());
		click(activity, R.id.layout_home);
		assertTrue(activity.findViewById(R.id.main_textview).isShown());
	}

	/** The launcher's main screen, once its home tab shows the banners. */
	private static ActivityController<MainTabActivity> withBanners() {
		// Unlike launch, this builds the activity without the launcher intent. setup runs create,
		// start and resume before the wait.
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		waitFor(() -> controller.get().findViewById(R.id.image_wall_gallery) instanceof GuideGallery
				&& ((GuideGallery) controller.get().findViewById(R.id.image_wall_gallery)).getAdapter() != null);
		return controller;
	}

	private static GridView productGrid(MainTabActivity activity) {
		click(activity, R.id.layout_product);
		GridView grid = (GridView) activity.findViewById(R.id.product_gridview);
		// Waiting for the full product count, rather than for any adapter, keeps a partly loaded
		// grid from satisfying the wait.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == backend.rows("products", p -> true).size());
		return grid;
	}

	@Test
	public void aRotatedScreenKeepsOneOfEachTab() {
		ActivityController<MainTabActivity> controller = withBanners();
		productGrid(controller.get());
		controller.recreate();
		// The home and product tabs were both opened before recreate, so exactly two children
		// means each tab was restored once and not added a second time.
		assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.main_fragment)).getChildCount());
		assertTrue(controller.get().findViewById(R.id.main_textview).isShown());
	}

	@Test
	public void leavingTheScreenEndsTheHomeTimers() {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainTabActivity> controller = withBanners();
		// The home fragment's timeThread is private, so it is read by reflection before the screen
		// is destroyed.
		Thread watcher = ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "mTab01_home"), "timeThread");
		controller.pause().stop().destroy();
		// java.util.Timer names its threads "Timer-N" by default, so no Timer thread may remain
		// that was not already running before this test started.
		waitFor(() -> !watcher.isAlive() && Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-")));
	}

	@Test
	public void leavingTheScreenBeforeTheBannersAnswer() {
		// This stops and destroys the screen before it ever resumes, then holds the test for about
		// a second. A banner reply that arrives after destroy is therefore handled within this
		// test.
		Robolectric.buildActivity(MainTabActivity.class).create().start().stop().destroy();
		long until = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > until);
	}

	@Test
	public void leavingTheScreenWhileProductImagesLoad() {
		ActivityController<MainTabActivity> controller = withBanners();
		click(controller.get(), R.id.layout_product);
		GridView grid = (GridView) controller.get().findViewById(R.id.product_gridview);
		controller.pause().stop().destroy();
		// The grid's adapter is still set after destroy, so a product reply that lands on a
		// destroyed screen must be handled without throwing.
		waitFor(() -> grid.getAdapter() != null);
	}

	@Test
	public void theProductGridScrolledBackOnReturningBeforeItsReload() {
		ActivityController<MainTabActivity> controller = withBanners();
		GridView grid = productGrid(controller.get());
		// Scrolling by one grid height moves the first visible row. The pause, stop, restart and
		// resume that follow start a reload while the grid is scrolled.
		grid.scrollListBy(grid.getHeight());
		controller.pause().stop();
		controller.restart().resume();
		// a frame passes, then the grid is scrolled back before the reload has answered
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		grid.scrollListBy(-grid.getHeight());
		// Even after scrolling back mid-reload, the grid must end up holding every product.
		waitFor(() -> grid.getAdapter().getCount() == backend.rows("products", p -> true).size());
	}

	@Test
	public void theProductTabLoadsOnceTheNetworkIsBack() {
		MainTabActivity activity = launch();
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Clearing the active network makes the connectivity check fail. The original NetworkInfo
		// was saved so that it can be put back.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(activity, R.id.layout_product);
		assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Going home first makes the next product click a fresh tab switch, which retries the
		// load.
		click(activity, R.id.layout_home);
		productGrid(activity);
	}

	@Test
	public void aProductWithoutDescriptionShowsNoneInARecycledCell() {
		Map<String, Object> second = backend.rows("products", p -> true).get(1);
		// put returns the old description, and the finally block restores it so the shared
		// back-end rows are unchanged for later tests.
		Object desc = second.put("productDesc", "");
		try {
			GridView grid = productGrid(launch());
			// Binding position 0 first and then rebinding the same view for position 1 checks that
			// an empty description clears the text, instead of leaving product 0's text in the
			// recycled cell.
			View cell = grid.getAdapter().getView(0, null, grid);
			assertTrue(!text(cell, R.id.item_textview2).isEmpty());
			grid.getAdapter().getView(1, cell, grid);
			assertEquals("", text(cell, R.id.item_textview2));
		} finally {
			second.put("productDesc", desc);
		}
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainTabActivity activity = launch();
		SecurityManager before = System.getSecurityManager();
		final int[] exit = { -1 };
		// checkExit records the status and throws, which turns System.exit into an exception the
		// test can catch. checkPermission is left empty so that installing this manager and other
		// permission checks do not fail.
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
			// The first Back only shows the toast; the -1 sentinel shows that exit was not called.
			assertEquals(-1, exit[0]);
			try {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} catch (SecurityException expected) {
			}
			// The second Back calls System.exit with status 0.
			assertEquals(0, exit[0]);
		} finally {
			// The previous manager is restored even if an assertion failed, so later tests can
			// exit normally.
			System.setSecurityManager(before);
		}
	}
}
