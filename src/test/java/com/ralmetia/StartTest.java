package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: splash, the guide on a first launch only, then home with the stand-in's data. */
public class StartTest extends JobTest {

	private Activity launch() throws Exception {
		Activity splash = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		AppDriver.pass(3000);
		return AppDriver.follow(splash);
	}

	@Test
	public void firstLaunchShowsTheGuideThenHomeAndSecondGoesHome() throws Exception {
		Activity guide = launch();
		assertTrue(guide instanceof WelcomeActivity);
		guide.findViewById(R.id.jump).performClick();
		Activity home = AppDriver.follow(guide);
		assertTrue(home instanceof HomeActivity);
		ShouYeActivity tab = (ShouYeActivity) AppDriver.open(AppDriver.currentTab((HomeActivity) home));
		assertTrue(AppDriver.waitFor(() -> tab.bannerUrls.size() > 0));
		// The home tab's banner shows the stand-in's two adverts of type 1.
		assertEquals(2, tab.bannerUrls.size());
		assertEquals(server.baseUrl() + "advertise/1.png", tab.bannerUrls.get(0));

		// A second launch passes the guide at once.
		Activity again = launch();
		assertTrue(again instanceof WelcomeActivity);
		assertTrue(again.isFinishing());
		assertTrue(AppDriver.follow(again) instanceof HomeActivity);
	}
}
