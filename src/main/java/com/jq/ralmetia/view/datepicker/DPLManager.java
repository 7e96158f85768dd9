/*
 * Lazily selects and caches one title provider: a CN instance when the default locale's language
 * is zh, and an EN instance otherwise.
 */
package com.jq.ralmetia.view.datepicker;

import java.util.Locale;

public abstract class DPLManager {
	private static DPLManager sLanguage;

	public static DPLManager getInstance() {
		// The locale is read only on the first call, so later locale changes do not replace the
		// cached instance.
		if (sLanguage == null)
			if (Locale.getDefault().getLanguage().toLowerCase().equals("zh"))
				sLanguage = new CN();
			else
				sLanguage = new EN();

		return sLanguage;
	}

	public abstract String[] titleWeek();

	public abstract String[] titleMonth();

	public abstract String titleBC();

	public abstract String titleEnsure();
}
