/*
 * Sets up the app-wide state once, when the process starts, and publishes itself through the
 * static instance. onCreate builds the location client and registers its listener, copies and
 * opens the asset database, then starts the image loader and the chat SDK.
 */
package com.jq.ralmetia.app;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.easemob.chat.EMChat;
import com.jq.ralmetia.database.AssetDatabaseHelper;
import com.jq.ralmetia.io.ImageLoaderConfig;

/**
 * 应用入口：共享的定位客户端与最近一次定位、本地数据库、图片加载与环信的初始化
 */
public class BaseApplication extends Application {

	public static BaseApplication instance;

	/**
	 * 百度定位客户端，各页面 start()/stop()；client 与 locationClient 是同一个
	 */
	public LocationClient locationClient;
	public LocationClient client;

	/**
	 * 最近一次定位结果，由 BaiduLocationListener 写入，定位前为 null
	 */
	public BDLocation location;
	public BDLocation lastLocation;

	/**
	 * 资源库 Clientdb2 复制完成后不再为 null
	 */
	public AssetDatabaseHelper database;

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set before the other set-up steps, so code run from them can already reach
		// it.
		instance = this;

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BaiduLocationListener(this));
		client = locationClient;

		AssetDatabaseHelper helper = new AssetDatabaseHelper(this);
		helper.initDatabase();
		// The field is assigned only after initDatabase returns.
		database = helper;

		ImageLoaderConfig.initImageLoader(this, "jq/ralmetia/cache/images");
		EMChat.getInstance().init(this);
	}
}
