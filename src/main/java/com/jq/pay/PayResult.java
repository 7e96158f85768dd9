package com.jq.pay;

/**
 * The raw result of an Alipay payment, "resultStatus={9000};memo={...};result={...}". parse() (or
 * its other name parseResult()) must run before the status or memo is read. Status 9000 means
 * paid, 8000 waiting for confirmation, anything else failed.
 */
public class PayResult {

	private final String raw;

	private String resultStatus;

	private String memo;

	public PayResult(String raw) {
		this.raw = raw;
	}

	public void parse() {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";(?=(resultStatus|memo|result)=\\{)")) {
			int open = part.indexOf("={");
			int close = part.lastIndexOf('}');
			if (open < 0 || close < open) {
				continue;
			}
			String key = part.substring(0, open);
			String value = part.substring(open + 2, close);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("memo")) {
				memo = value;
			}
		}
	}

	public void parseResult() {
		parse();
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMessage() {
		return memo;
	}

	public String getResultMemo() {
		return memo;
	}
}
