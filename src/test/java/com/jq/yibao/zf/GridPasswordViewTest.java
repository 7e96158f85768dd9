/*
 * Checks that GridPasswordView passes each set password to onPasswordChanged, calls onInputFinish
 * only once six digits are in, and cuts longer input to six.
 */
package com.jq.yibao.zf;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

	@Test
	public void reportsEveryChangeAndTheFullPasswordOnce() {
		GridPasswordView view = new GridPasswordView(RuntimeEnvironment.getApplication(), null);
		final List<String> changed = new ArrayList<String>();
		final List<String> finished = new ArrayList<String>();
		view.setOnPasswordChangedListener(new OnPasswordChangedListener() {
			@Override
			public void onPasswordChanged(String psw) {
				changed.add(psw);
			}

			@Override
			public void onInputFinish(String psw) {
				finished.add(psw);
			}
		});
		// Five digits fall short of the full length, so onInputFinish is not called yet.
		view.setPassword("12345");
		assertEquals(0, finished.size());
		// 超出六位的输入被截掉
		view.setPassword("1234567");
		assertEquals("123456", view.getPassWord());
		assertEquals("[12345, 123456]", changed.toString());
		assertEquals("[123456]", finished.toString());
		// Only the emptied value is checked here; callbacks from clearPassword are not.
		view.clearPassword();
		assertEquals("", view.getPassWord());
	}
}
