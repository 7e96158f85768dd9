package com.jq.ralmetia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jq.ralmetia.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Search history as SearchActivity and SearchTask keep it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

	@Test
	public void searchHistoryPutsTheLatestKeywordFirstOnceAndClears() {
		new RecordStore(BaseApplication.instance);
		// SearchActivity tests the first entry with == "" to tell an empty history.
		assertSame("", RecordStore.load().get(0));
		RecordStore.saveKeyword("内科");
		RecordStore.saveKeyword("人民医院");
		RecordStore.saveKeyword("内科");
		assertEquals(Arrays.asList("内科", "人民医院"), RecordStore.load());
		RecordStore.clear();
		assertSame("", RecordStore.load().get(0));
	}
}
