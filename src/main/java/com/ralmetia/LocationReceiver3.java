/*
 * Handles the location broadcast only while the activity's locationReceived flag is set. When the
 * application's last location came from GPS or the network, it offers a city switch if the located
 * city doesn't contain the displayed city text. It then stops the location client and clears the
 * flag so later broadcasts are ignored.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.jq.ralmetia.app.BaseApplication;

/**
 * 定位位置的消息接收器
 */
class LocationReceiver3 extends BroadcastReceiver
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;

	LocationReceiver3(ShouYeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (activity.locationReceived)
		{
			BDLocation location = BaseApplication.instance.location;
			if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)
			{
				if (!location.getCity().contains(activity.locationTV.getText().toString()))
				{

					((TextView) activity.delDialogView.findViewById(R.id.del_tip)).setText("定位为" + location.getCity() + ",是否切换?");
					((TextView) activity.delDialogView.findViewById(R.id.title)).setText("提示");
					// Stored without "市", so "杭州市" is tagged as "杭州".
					activity.delDialogView.setTag(location.getCity().replace("市", ""));
					activity.delDialog.show();
				}
				activity.locationClient.stop();
				activity.locationReceived = false;
			}
		}
	}

}
