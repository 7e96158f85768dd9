/*
 * LayoutAdder.start calls onSubmit once for each load it begins.
 */
package com.jq.ralmetia.view;

/**
 * LayoutAdder 的"重新加载"回调
 */
public interface OnSubmitListener {
	void onSubmit();
}
