package com.ralmetia;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * The README's start: runs the backend stand-in on 127.0.0.1:8011 and launches the app under
 * Robolectric, its host, from SplashActivity, following the screens it opens and printing the
 * texts each shows. The app's preferences are kept in target/app-state between runs, so the
 * guide shows on the first run only. Run with {@code mvn -q test -Dtest=AppLaunch}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

	private static final File STATE = new File("target/app-state/prefs.json");
	private static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = BackendServer.start(8011);
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Test
	public void launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		restore(app);
		Activity screen = AppDriver.open(new Intent(app, SplashActivity.class));
		for (int shown = 0; screen != null && shown < 5; shown++) {
			AppDriver.pass(3000);
			AppDriver.settle(1500);
			if (screen.isFinishing() && !(screen instanceof SplashActivity)) {
				// A screen that hands on at once (the guide, once seen) is not shown.
				screen = AppDriver.follow(screen);
				continue;
			}
			System.out.println("== " + screen.getClass().getSimpleName() + " ==");
			System.out.println(String.join(" | ", AppDriver.texts(screen)));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + String.join(" | ", AppDriver.texts(dialog.getWindow().getDecorView())));
			}
			if (screen instanceof TabActivity) {
				// Robolectric's TabHost starts no tab screen: open the current tab's one beside it.
				Activity tab = AppDriver.open(AppDriver.currentTab((TabActivity) screen));
				AppDriver.settle(1500);
				System.out.println("-- tab " + tab.getClass().getSimpleName() + " --");
				System.out.println(String.join(" | ", AppDriver.texts(tab)));
				if (tab instanceof ShouYeActivity) {
					System.out.println("banner: " + String.join(" | ", ((ShouYeActivity) tab).bannerUrls));
				}
			}
			if (screen instanceof WelcomeActivity) {
				// On the guide, the user skips to the home screen.
				screen.findViewById(R.id.jump).performClick();
			}
			screen = AppDriver.follow(screen);
		}
		save(app);
	}

	/** Writes every preference file of the app into the state file, as strings. */
	private static void save(Context app) throws Exception {
		Map<String, Map<String, String>> all = new HashMap<String, Map<String, String>>();
		File[] files = new File(app.getDataDir(), "shared_prefs").listFiles();
		for (File file : files == null ? new File[0] : files) {
			String name = file.getName().replace(".xml", "");
			Map<String, String> values = new HashMap<String, String>();
			for (Map.Entry<String, ?> e : app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().entrySet()) {
				values.put(e.getKey(), String.valueOf(e.getValue()));
			}
			all.put(name, values);
		}
		STATE.getParentFile().mkdirs();
		Files.write(STATE.toPath(), new Gson().toJson(all).getBytes(StandardCharsets.UTF_8));
	}

	/** Puts the preferences of the last run back, before the first screen opens. */
	private static void restore(Context app) throws Exception {
		if (!STATE.exists()) {
			return;
		}
		Map<String, Map<String, String>> all = new Gson().fromJson(
				new String(Files.readAllBytes(STATE.toPath()), StandardCharsets.UTF_8),
				new TypeToken<Map<String, Map<String, String>>>() {}.getType());
		for (Map.Entry<String, Map<String, String>> file : all.entrySet()) {
			SharedPreferences.Editor editor = app.getSharedPreferences(file.getKey(), Context.MODE_PRIVATE).edit();
			for (Map.Entry<String, String> e : file.getValue().entrySet()) {
				editor.putString(e.getKey(), e.getValue());
			}
			editor.commit();
		}
	}
}
