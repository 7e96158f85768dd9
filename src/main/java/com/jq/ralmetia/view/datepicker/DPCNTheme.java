/*
 * Adds two colors to the default palette. colorDeferred returns fully transparent 0x00000000.
 */
package com.jq.ralmetia.view.datepicker;

public class DPCNTheme extends DPBaseTheme {
	public int colorL() {
		return 0xee888888;
	}
	public int colorDeferred(){
		return 0x00000000;
	}
}
