/*
 * Checks PayResult parsing of "key={value};..." strings. parse fills getResultStatus and
 * getMessage, while parseResult fills getResultStatus and getResultMemo. Values may contain nested
 * braces and semicolons. Null or unparseable input leaves the fields null.
 */
package com.jq.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {

	@Test
	public void readsStatusAndMemoUnderBothNames() {
		PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
		cancelled.parse();
		assertEquals("6001", cancelled.getResultStatus());
		assertEquals("用户中途取消", cancelled.getMessage());

		PayResult pending = new PayResult("resultStatus={8000};memo={处理中};result={}");
		pending.parseResult();
		assertEquals("8000", pending.getResultStatus());
		assertEquals("处理中", pending.getResultMemo());
	}

	@Test
	public void keepsBracesAndSemicolonsInsideValues() {
		// The memo holds a semicolon and a nested brace pair, and the result holds a quoted
		// semicolon. Splitting on ';' or on the first '}' would cut both.
		PayResult paid = new PayResult(
				"resultStatus={9000};memo={a;b{c}};result={partner=\"1\"&sign=\"x;y\"&success=\"true\"}");
		paid.parse();
		assertEquals("9000", paid.getResultStatus());
		assertEquals("a;b{c}", paid.getMessage());
	}

	@Test
	public void leavesStatusUnsetWhenThereIsNoResult() {
		// parse on null input must return without throwing.
		PayResult none = new PayResult(null);
		none.parse();
		assertNull(none.getResultStatus());

		PayResult garbage = new PayResult("not a result");
		garbage.parseResult();
		assertNull(garbage.getResultStatus());
		assertNull(garbage.getResultMemo());
	}
}
