/*
 * Gives pages empty init hooks that subclasses call themselves, and a helper that starts another
 * activity by class, with no extras.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;

/**
 * 各页面的基类
 */
public class BaseActivity extends Activity {

	/**
	 * 子类在 onCreate 中自行调用的初始化步骤：查找控件、设置监听、加载数据
	 */
	protected void initViews() {
	}

	protected void initEvents() {
	}

	protected void initData() {
	}

	/**
	 * 打开另一个页面
	 */
	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
