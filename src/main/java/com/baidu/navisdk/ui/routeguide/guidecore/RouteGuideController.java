/*
 * Builds the route-guidance overlay into a host container and then relays every update, mode
 * change and visibility toggle to its subviews. One lazily created instance does this work. init
 * creates the guide, compass, traffic, notify and map-overlay views, and later calls forward
 * bundles, day/night mode and show/hide requests to them or to the SubviewHost callback. Lane, top
 * and HUD views are created on first show and disposed on hide, and dialogs are shown only while
 * the activity is not finishing. One Handler carries the delayed refresh, auto-hide, delayed-show,
 * start-guide and countdown work, and destroy releases all views and clears the activity and
 * context.
 */
package com.baidu.navisdk.ui.routeguide.guidecore;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.CompassStatusListener;
import com.baidu.navisdk.ui.routeguide.subview.CompassView;
import com.baidu.navisdk.ui.routeguide.subview.GuideView;
import com.baidu.navisdk.ui.routeguide.subview.MapOverlayView;
import com.baidu.navisdk.ui.routeguide.subview.NotifyView;
import com.baidu.navisdk.ui.routeguide.subview.PoiSearchView;
import com.baidu.navisdk.ui.routeguide.subview.SubviewHost;
import com.baidu.navisdk.ui.routeguide.subview.TopView;
import com.baidu.navisdk.ui.routeguide.subview.TrafficView;
import com.baidu.navisdk.ui.routeguide.subview.hud.HudView;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.ralmetia.R;

public class RouteGuideController {
	/**
	 * Volatile so a thread passing the unsynchronized null check in getInstance sees a fully
	 * constructed controller, not a partly initialized one.
	 */
	private static volatile RouteGuideController sInstance = null;

	Context mContext;
	Activity mActivity;
	private ViewGroup mContainer;

	private SubviewHost mCallback;
	BNDialog mDaozhenDialog;
	private boolean mNaviRunning;
	private boolean mDayMode = true;

	GuideView mGuideView = null;
	CompassView mCompassView = null;
	TrafficView mTrafficView = null;
	NotifyView mNotifyView = null;
	MapOverlayView mMapView = null;
	private HudView mHudView = null;
	private PoiSearchView mLaneView = null;

	TextView mDaozhenText;
	private BNDialog mConfirmDialog;
	private BNDialog mExitDialog;
	private boolean mHudVisible;

	private NewerGuideDialog mNewerGuideDialog;
	private TopView mTopView = null;

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two racing first callers from each building a controller.
	 */
	public static RouteGuideController getInstance() {
		if (sInstance == null) {
			synchronized (RouteGuideController.class) {
				if (sInstance == null) {
					sInstance = new RouteGuideController();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Releases the current instance's views under the class lock, then drops the instance so the
	 * next getInstance call builds a fresh controller that needs init again.
	 */
	public static void destroy() {
		if (sInstance != null) {
			synchronized (RouteGuideController.class) {
				if (sInstance != null) {
					sInstance.releaseViews();
				}
			}
		}
		sInstance = null;
	}

	/**
	 * Disposes each owned subview and nulls its field so later forwarding methods hit their null
	 * guards. The map overlay is only dropped, not disposed. Dialogs are dismissed only while the
	 * activity is alive. The countdown dialog field is cleared in every case, but the confirm and
	 * progress dialog fields are cleared only inside that check.
	 */
	private void releaseViews() {
		if (mGuideView != null) {
			mGuideView.dispose();
			mGuideView = null;
		}
		if (mTrafficView != null) {
			mTrafficView.dispose();
			mTrafficView = null;
		}
		if (mNotifyView != null) {
			mNotifyView.dispose();
			mNotifyView = null;
		}

		mMapView = null;
		
		if (mLaneView != null) {
			mLaneView.dispose();
			mLaneView = null;
		}

		// With the callback gone, route-detail, route-plan and exit callbacks become no-ops.
		mCallback = null;
		
		if (mDaozhenDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			try {
				mDaozhenDialog.dismiss();
			} catch (Exception e) {
			}
		}
		mDaozhenDialog = null;
		mDaozhenText = null;

		if (mConfirmDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			if (mConfirmDialog.isShowing()) {
				mConfirmDialog.dismiss();
			}
			mConfirmDialog = null;
		}

		if (mProgressDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = null;
		}

		if (mHudView != null) {
			mHudView.hide();
		}
		mHudView = null;
		if (mNewerGuideDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			mNewerGuideDialog.dismiss();
		}
		mNewerGuideDialog = null;
		if (mTopView != null) {
			mTopView.dispose();
			mTopView = null;
		}
		// Activity and context are cleared last because every dialog check above reads mActivity.
		mActivity = null;
		mContext = null;
	}

	/**
	 * Dismisses only a showing dialog and logs a failed dismiss. The field is nulled only while
	 * the activity is alive, and showDaozhenDialog calls this before replacing the dialog.
	 */
	final void dismissDaozhenDialog() {
		if (mDaozhenDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			if (mDaozhenDialog.isShowing()) {
				try {
					mDaozhenDialog.dismiss();
				} catch (Exception e) {
					LogUtil.e("test", e.toString());
				}
			}
			mDaozhenDialog = null;
		}
	}

	/**
	 * Replaces all stored histories with the current navigation nodes, starting at index 1 so the
	 * first node is not stored. With nodes [start, via, end], only via and end are saved. An empty
	 * or one-node list leaves the history empty.
	 */
	final void saveRouteHistory() {
		ContinueNaviHistoryHelper.getInstance(mContext).clearAllHistories();
		for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
			ContinueNaviHistoryHelper.getInstance(mContext).addHistory(
					RoutePlanModel.sNavNodeList.get(i));
		}
	}

	public void onStart() {
		
	}

	public void onStop() {
		
	}

	public void onPauseNavi() {
		
	}

	public void onResumeNavi() {
		
	}

	/**
	 * Has no body, so the call to it at the start of startNavi has no effect.
	 */
	public void onNaviEnd() {
		
	}

	public void onRestoreState(Bundle state) {
		
	}

	public boolean isNaviRunning() {
		return mNaviRunning;
	}

	public void selectRouteDetail() {
		if (mCallback != null) {
			mCallback.onMenuSelectedRouteDetail();
		}
	}

	public void selectRoutePlan() {
		if (mCallback != null) {
			mCallback.onMenuSelectedRoutePlan();
		}
	}

	/**
	 * Dismisses but keeps the reference, so the next showProgressDialog reuses the same dialog
	 * object.
	 */
	public void dismissProgressDialog() {

		if (mProgressDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			mProgressDialog.dismiss();
		}

	
	}

	/**
	 * Pauses only the guide and compass views and needs init to have created both.
	 */
	public void hideViews() {
		mGuideView.pause();
		mCompassView.pause();
		
	}

	/**
	 * Builds and shows the lane view once and gives it the stored day/night mode. The traffic view
	 * is shown on every call, including when the lane view already exists.
	 */
	public void showLaneView() {
		if (mLaneView == null) {
			mLaneView = new PoiSearchView(mActivity, mContainer, mCallback);
			mLaneView.show();
			mLaneView.setDayMode(mDayMode);
		}
		mTrafficView.show();
	
	}

	/**
	 * Hides, disposes and nulls the lane view, so the next showLaneView creates a new one.
	 */
	public void hideLaneView() {
		if (mLaneView != null) {
			mLaneView.hide();
			mLaneView.dispose();
			mLaneView = null;
		}
	
	}

	public void pauseLane() {
		if (mLaneView != null) {
			mLaneView.pause();
		}
	
	}

	public void resumeLane() {
		if (mLaneView != null) {
			mLaneView.resume();
		}
	
	}

	public void updateGuideView() {
		mGuideView.update();
	
	}

	/**
	 * Refreshes only between enterHud and exitHud, and only if showHud has already created the HUD
	 * view.
	 */
	public void refreshHud() {
		if (!mHudVisible) {
			return;
		}
		if (mHudView != null) {
			mHudView.refresh();
		}
	
	}

	public void updateLaneView() {
		if (mLaneView != null) {
			mLaneView.update();
		}
	
	}

	public void pauseTopView() {
		if (mTopView != null) {
			mTopView.pause();
		}
	
	}

	/**
	 * Runs the delayed-show runnable on the shared handler after 300 ms and does not cancel an
	 * earlier pending run.
	 */
	public void postDelayedShow() {
		if (mHandler != null && mShowRunnable != null) {
			mHandler.postDelayed(mShowRunnable, 300L);
		}
	}
	
	/**
	 * Same lifecycle as the lane view: the top view is created once, shown, and given the current
	 * day/night mode.
	 */
	public void showTopView() {
		if (mTopView == null) {
			mTopView = new TopView(mActivity, mContainer, mCallback);
			mTopView.show();
			mTopView.setDayMode(mDayMode);
		}
	
	}

	public void hideTopView() {
		if (mTopView != null) {
			mTopView.hide();
			mTopView.dispose();
			mTopView = null;
		}
	}

	/**
	 * Turns a simple-guide bundle into HUD keys. remain_dist, which is 0 if absent, is formatted
	 * as distance text with Chinese units into hud_remaindist. That key is always written because
	 * the buffer is never null. resid is remapped through mapHudResId, road_name is copied to
	 * hud_nextroad, and the heading angle is copied from the HUD data model's current data.
	 */
	public Bundle convertToHudBundle(Bundle simpleBundle) {
		LogUtil.e("RouteGuide", "simpleGuideToHUD");
		Bundle ret = new Bundle();
		simpleBundle.getInt("updatetype");
		int disToTarget = simpleBundle.getInt("remain_dist");
		StringBuffer distanceText = new StringBuffer();
		RoutePlanUtil.formatDistance(disToTarget, RoutePlanUtil.UnitLangEnum.ZH, distanceText);
		if (distanceText != null) {
			LogUtil.e("hud", "containKey RemainDist");
			ret.putString("hud_remaindist", distanceText.toString());
		}
		if (simpleBundle.containsKey("resid")) {
			LogUtil.e("hud", "containKey ResId");
			ret.putInt("hud_resid", mapHudResId(simpleBundle.getInt("resid")));
		}
		if (simpleBundle.containsKey("road_name")) {
			LogUtil.e("hud", "containKey RoadName");
			ret.putString("hud_nextroad", simpleBundle.getString("road_name"));
		}
		ret.putString("hud_head_angle", RGHUDDataModel.getInstance().getData().getString("hud_head_angle"));
		return ret;
	}

	// Maps a simple-guide icon resource to the one shown on the HUD; unknown ids pass through unchanged.
	private int mapHudResId(int resId) {
		// The first matching branch wins. For example, green_down becomes day and home_7zhusu
		// becomes dialog_box_user.
		if (resId == R.drawable.ggk
				|| resId == R.drawable.green_down) {
			resId = R.drawable.day;
		} else if (resId == R.drawable.green_top
				|| resId == R.drawable.grjj) {
			resId = R.drawable.default_avatar;
		} else if (resId == R.drawable.home_1daozhen
				|| resId == R.drawable.home_1quguahao) {
			resId = R.drawable.default_image;
		} else if (resId == R.drawable.home_3yuyue
				|| resId == R.drawable.home_4houzhen) {
			resId = R.drawable.dialog_add_bg;
		} else if (resId == R.drawable.home_7zhusu) {
			resId = R.drawable.dialog_box_user;
		} else if (resId == R.drawable.home_chazhao
				|| resId == R.drawable.home_ditu) {
			resId = R.drawable.dialog_edit_frame;
		} else if (resId == R.drawable.home_keshi
				|| resId == R.drawable.home_tab_jouyi_press) {
			resId = R.drawable.dialog_n;
		} else if (resId == R.drawable.home_leftjiantou
				|| resId == R.drawable.home_tab_faxian) {
			resId = R.drawable.dialog_question_frame;
		} else if (resId == R.drawable.home_tab_faxian_press
				|| resId == R.drawable.home_tab_jouyi) {
			resId = R.drawable.dialog_edit_frame;
		} else if (resId == R.drawable.home_tab_myinfo
				|| resId == R.drawable.home_xiajiantou) {
			resId = R.drawable.dialog_send_bg;
		} else if (resId == R.drawable.home_tab_myinfo_press
				|| resId == R.drawable.home_tab_zixun) {
			resId = R.drawable.dialog_time_bg;
		} else if (resId == R.drawable.home_tab_zixun_press
				|| resId == R.drawable.home_tuiguang) {
			resId = R.drawable.dialog_x;
		} else if (resId == R.drawable.home_yiyuan
				|| resId == R.drawable.icon_gcoding) {
			resId = R.drawable.dialog_y;
		} else if (resId == R.drawable.icon_mute_normal
				|| resId == R.drawable.img00000) {
			resId = R.drawable.dot;
		} else if (resId == R.drawable.home_youjiantou
				|| resId == R.drawable.homehospital) {
			resId = R.drawable.dian;
		} else if (resId == R.drawable.hospital
				|| resId == R.drawable.hp) {
			resId = R.drawable.doctor_ditu;
		} else if (resId == R.drawable.icon_mute_on
				|| resId == R.drawable.icon_speaker_normal) {
			resId = R.drawable.dot_line_bg;
		} else if (resId == R.drawable.icon_speaker_on
				|| resId == R.drawable.img) {
			resId = R.drawable.double_down_arrow;
		} else if (resId == R.drawable.home_2guanzhu
				|| resId == R.drawable.home_2quguahao) {
			resId = R.drawable.delete_expression;
		} else if (resId == R.drawable.home_5jiaofei
				|| resId == R.drawable.home_6baogao) {
			resId = R.drawable.dialog_box_doctor;
		} else if (resId == R.drawable.intro
				|| resId == R.drawable.introduce) {
			resId = R.drawable.double_up_arrow;
		}
		return resId;
	}

	public void updateCompassData(Bundle bundle) {
		if (mCompassView != null) {
			mCompassView.updateData(bundle);
		}
		
	}

	/**
	 * Shows traffic and refreshes the guide at once, then removes any pending refresh before
	 * posting a new one, so at most one delayed refresh is queued. Calling with 1000 ms and again
	 * 500 ms later makes the refresh run once, 1500 ms after the first call.
	 */
	public void scheduleRefresh(int sceduleMillis) {
		if (mTrafficView != null) {
			mTrafficView.show();
		}
		if (mGuideView != null) {
			mGuideView.onRefresh();
		}
		if (mHandler != null && mRefreshRunnable != null) {
			mHandler.removeCallbacks(mRefreshRunnable);
			mHandler.postDelayed(mRefreshRunnable, sceduleMillis);
		}
	}

	public void removeRefresh() {
		if (mHandler != null && mRefreshRunnable != null) {
			mHandler.removeCallbacks(mRefreshRunnable);
		}
	}

	/**
	 * Exceptions from the overlay are swallowed. startRouteGuide2 passes the route index and
	 * offline route index as x and y.
	 */
	public void updateMapPosition(int x, int y) {

		try {
			if (mMapView != null) {
				mMapView.updatePosition(x, y);
			}
		} catch (Exception e) {
		}

	}

	public void updateMapTitle(String title) {

		try {
			if (mMapView != null) {
				mMapView.updateTitle(title);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Must run before the methods that use the guide, compass or traffic views without null
	 * checks. The compass and traffic views get the application context, while the guide, notify
	 * and map views get the activity. mListener already exists here because field initializers run
	 * at construction.
	 */
	public void init(Activity activity, ViewGroup container,
			MapGLSurfaceView mapView, SubviewHost callback) {
		this.mContext = activity.getApplicationContext();
		this.mActivity = activity;
		this.mContainer = container;
		this.mCallback = callback;
		mGuideView = new GuideView(mActivity, container, callback);
		mCompassView = new CompassView(mContext, container, callback);
		mTrafficView = new TrafficView(mContext, container,
				callback);
		mNotifyView = new NotifyView(mActivity, container, callback);
		mMapView = new MapOverlayView(mActivity, mapView, callback);
		mContainer.setOnTouchListener(new ContainerTouchListener(this));
		mCompassView.setStatusListener(mListener);
	}

	/**
	 * In the SpaceSearch state, notify and compass layout updates are skipped, and the HUD is
	 * refreshed only in the HUD state. The compass location is updated in every state.
	 */
	public void onConfigurationChanged(Configuration config) {
		if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			if (mNotifyView != null) {
				mNotifyView.onConfigurationChanged(config);
			}
			if ("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())) {
				refreshHud();
			}
			if (mCompassView != null) {
				mCompassView.onConfigurationChanged(config);
			}
		}
		BNavigator.getInstance().updateCompassLocation(mContext);
	}
	

	public void setTrafficEnabled(boolean enabled) {
		if (mTrafficView != null) {
			mTrafficView.setTrafficEnabled(enabled);
		}
	}
	
	/**
	 * Ignored entirely when net refresh is disabled in BNavConfig, so the traffic view keeps its
	 * previous setting.
	 */
	public void setNetRefreshEnabled(boolean enabled) {
		if (!BNavConfig.pRGNetRefreshEnable) {
			return;
		}
		if (mTrafficView != null) {
			mTrafficView.setNetRefreshEnabled(enabled);
		}
	}
	
	public void setCameraVisible(boolean visible) {
		if (mTrafficView != null) {
			mTrafficView.setCameraVisible(visible);
		}
	}
	
	/**
	 * Same gating as net refresh, but on the road-condition flag.
	 */
	public void setRoadConditionEnabled(boolean enabled) {
		if (!BNavConfig.pRGRoadConditionEnable) {
			return;
		}
		if (mTrafficView != null) {
			mTrafficView.setRoadConditionEnabled(enabled);
		}
	}

	public void showCompass() {
		if (mCompassView != null) {
			mCompassView.show();
		}
	}

	public void hideCompass() {
		if (mCompassView != null) {
			mCompassView.hide();
		}
	}

	public void showNotify() {
		if (mNotifyView != null) {
			mNotifyView.show();
		}
	}
	
	/**
	 * Returns false when init has not created a notify view.
	 */
	public boolean isNotifyAvailable(String title, String text) {
		if (mNotifyView != null) {
			return mNotifyView.isAvailable(title,text);
		}
		return false;
	}

	public void hideNotify() {
		if (mNotifyView != null) {
			mNotifyView.hide();
		}
	}
	
	public void showTraffic() {
		if (mTrafficView != null) {
			mTrafficView.update();
		}
	}
	
	/**
	 * Created lazily by showProgressDialog and reused across calls.
	 */
	private BNCommonProgressDialog mProgressDialog = null;
	

	/**
	 * Builds the dialog on first use with mActivity, then sets the message and makes it cancelable
	 * on every call. It is shown only if not already showing and the activity is alive, and a
	 * failed show is ignored. The dialog is returned even when it was not shown.
	 */
	public BNCommonProgressDialog showProgressDialog(String message) {
		if (mProgressDialog == null) {
			mProgressDialog = new BNCommonProgressDialog(mActivity);
		}
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(message).setCancelable(true);
		}
		if (mProgressDialog.isShowing() == false && mActivity != null
				&& !mActivity.isFinishing()) {
			try {
				mProgressDialog.show();
			} catch (Exception e) {
			}
		}
		return mProgressDialog;
	}

	public void setTrafficStatus(int status) {
		if (mTrafficView != null) {
			mTrafficView.setTrafficStatus(status);
		}
	}

	public void setLaneVisible(boolean visible) {
		if (mLaneView != null) {
			mLaneView.setVisible(visible);
		}
	}
	
	public void setCongestionVisible(boolean visible) {
		if (mTrafficView != null) {
			mTrafficView.setCongestionVisible(visible);
		}
	}
	

	/**
	 * Countdown start value, reset to 5 by showDaozhenDialog and formatted into its hint text.
	 */
	int mCountdownSeconds = 5;

	/**
	 * A type of -1 is ignored; any other value goes to the guide view boxed as an Integer.
	 */
	public void setGuideTip(int type) {
		if (type == -1) {
			return;
		}
		if (mGuideView != null) {
			mGuideView.setGuideTip(Integer.valueOf(type));
		}
	}

	public void setLaneIndex(int index) {
		if (mLaneView != null) {
			mLaneView.setIndex(index);
		}
	}

	public void updateNotifyData(Bundle bundle) {
		if (mNotifyView != null) {
			mNotifyView.updateData(bundle);
		}
	}

	public void updateGuideData(Bundle bundle) {
		if (mGuideView != null) {
			mGuideView.updateData(bundle);
		}
	}

	/**
	 * Stores the mode so lane and top views created later start in it. The compass and notify
	 * views are not switched here.
	 */
	public void setDayNightMode(boolean isDay) {
		mDayMode = isDay;
		if (mGuideView != null) {
			mGuideView.setDayMode(mDayMode);
		}
		if (mTrafficView != null) {
			mTrafficView.setDayMode(mDayMode);
		}

		if (mLaneView != null) {
			mLaneView.setDayMode(mDayMode);
		}
		if (mTopView != null) {
			mTopView.setDayMode(mDayMode);
		}

	}

	public void onVoiceStatusChanged(int voiceStatus) {

	}

	/**
	 * Built once and reused on later calls, with button clicks routed back to this controller
	 * through the two listeners. A failed show is logged rather than thrown.
	 */
	public void showExitDialog() {
		if (mExitDialog == null) {
			mExitDialog = new BNDialog(mActivity)
					.setTitleText(
							JarUtils.getResources().getString(
									R.dimen.height_row_weixin))
					.setContentMessage(
							JarUtils.getResources().getString(
									2131230751))
					.setFirstBtnText(
							JarUtils.getResources().getString(
									2131230752))
					.setOnFirstBtnClickListener(new ExitFirstButtonListener(this))
					.setSecondBtnText(
							JarUtils.getResources()
									.getString(R.dimen.size_avatar))
					.setOnSecondBtnClickListener(new ExitSecondButtonListener(this));
		}

		if (mActivity != null && !mActivity.isFinishing()) {
			try {
				mExitDialog.show();
			} catch (Exception e) {
				LogUtil.e("RouteGuide",
						"dialog show failed because activity is NOT running!");
			}
		}
	}

	public void onExitConfirm() {
		if (mCallback != null) {
			mCallback.onExitDialogConfirm();
		}
	}

	public void onExitTimeout() {
		if (mCallback != null) {
			mCallback.onExitDialogTimeOut();
		}
	}
	
	/**
	 * Nulling the field makes the next showExitDialog build a new dialog.
	 */
	public void dismissExitDialog() {
		if (mExitDialog != null && mActivity != null
				&& !mActivity.isFinishing()) {
			if (mExitDialog.isShowing()) {
				mExitDialog.dismiss();
			}
			mExitDialog = null;
		}
	}

	/**
	 * Builds a new dialog on every call and replaces the previous reference. The content string
	 * depends on whether pRGLocateMode equals 2.
	 */
	public void showConfirmDialog() {
		if (mActivity != null) {
			mConfirmDialog = new BNDialog(mActivity)
					.enableBackKey(true)
					.setTitleText(
							JarUtils.getResources().getString(
									R.dimen.height_row_weixin))
					.setContentMessage(
							BNavConfig.pRGLocateMode == 2 ? JarUtils.getResources().getString(
											R.dimen.padding_search_bar)
									: JarUtils.getResources().getString(
											R.dimen.height_top_bar))
					.setSecondBtnText(
							JarUtils.getResources().getString(R.dimen.picture_pull_to_refresh_last_update_time_text_size))
					.setOnSecondBtnClickListener(new ConfirmSecondButtonListener(this))
					.setFirstBtnText(
							JarUtils.getResources().getString(
									R.dimen.size_avatar))
					.setOnFirstBtnClickListener(new ConfirmFirstButtonListener(this));

			if (!mConfirmDialog.isShowing() && mActivity != null
					&& !mActivity.isFinishing()) {
					mConfirmDialog.show();
			}
		}
	}

	/**
	 * Shared by the refresh, auto-hide, delayed-show and start-guide runnables and by countdown
	 * message 1.
	 */
	public Handler mHandler = new RouteGuideHandler(this);

	final Runnable mRefreshRunnable = new RefreshRunnable(this);

	private Runnable mUiRunnable = new UiTaskRunnable(this);

	/**
	 * Activity.runOnUiThread runs the task at once when called on the UI thread and posts it
	 * otherwise. It needs mActivity, which is set only by init.
	 */
	public void postUiTask() {
		if (mHandler != null && mUiRunnable != null) {
			mActivity.runOnUiThread(mUiRunnable);
		}
	}

	public void removeAutoHide() {
		if (mHandler != null && mAutoHideRunnable != null) {
			mHandler.removeCallbacks(mAutoHideRunnable);
		}
	}

	/**
	 * Removing before posting restarts the timer, so only the last scheduled auto-hide fires.
	 */
	public void scheduleAutoHide(int delayMillis) {
		if (mHandler != null && mAutoHideRunnable != null) {
			mHandler.removeCallbacks(mAutoHideRunnable);
			mHandler.postDelayed(mAutoHideRunnable, delayMillis);
		}
	}

	/**
	 * Needs init; pauses the guide, compass and traffic views without null checks.
	 */
	public void pauseAll() {
		mGuideView.pause();
		mCompassView.pause();
		mTrafficView.pause();
	
	}

	public void refreshGuide() {
		mGuideView.refresh();
	}

	private Runnable mAutoHideRunnable = new AutoHideRunnable(this);


	private Runnable mShowRunnable = new DelayedShowRunnable(this);

	/**
	 * Creates the HUD view once and seeds it from the current simple-guide bundle's remaining
	 * distance and start distance. It does not show the view; enterHud does that.
	 */
	public void showHud() {
		if (mHudView == null) {
			mHudView = new HudView(mActivity, mContainer);
			Bundle sSimpleGuideBundle = RGSimpleGuideModel.sSimpleGuideBundle;
			int disToTarget = sSimpleGuideBundle.getInt("remain_dist");
			int disToNextTurn = sSimpleGuideBundle.getInt("start_dist");
			Bundle bundle = convertToHudBundle(RGSimpleGuideModel.getInstance()
					.getData(1, disToTarget, disToNextTurn));
			getInstance().updateHudData(bundle);
		}
	}

	public void updateHudData(Bundle bundle) {
		if (mHudView != null) {
			mHudView.updateData(bundle);
		}
	
	}

	/**
	 * The visible flag is cleared even when the activity is finishing, so refreshHud stops acting.
	 */
	public void exitHud() {
		if (mHudView != null && mActivity != null && !mActivity.isFinishing()) {
			mHudView.hide();
		}
		mHudVisible = false;
	}


	/**
	 * Sets the flag that refreshHud checks. The flag becomes true even if the HUD view was never
	 * created.
	 */
	public void enterHud() {
		if (mHudView != null && mActivity != null && !mActivity.isFinishing()) {
			mHudView.show();
		}
		mHudVisible = true;
	}

	public boolean isHudShowing() {
		return mHudVisible;
	}

	/**
	 * Reads the current route info, merges fresh simple-guide data into the shared bundle, and
	 * pushes it to the guide view. Then it positions and titles the map overlay from the route
	 * plan's end node. sNavNodeList is replaced before the history thread starts, so that thread
	 * sees this route's nodes. Needs init for the guide view.
	 */
	public void startRouteGuide2() {
		int routeIndex = RouteGuideInfo.getInstance().getRouteIndex();
		int offlineRouteIndex = RouteGuideInfo.getInstance().getOfflineRouteIndex();
		int remainDistance = RouteGuideInfo.getInstance().getRemainDistance();
		String curRoadName = RouteGuideInfo.getInstance().getCurRoadName();
		int locateMode = RouteGuideInfo.getInstance().getLocateMode();

		RGSimpleGuideModel.sSimpleGuideBundle
				.putAll(RGSimpleGuideModel.getInstance()
						.getDataFromRouteResult(locateMode, remainDistance,
								curRoadName, routeIndex, routeIndex));

		mGuideView.updateSimpleGuide(RGSimpleGuideModel.sSimpleGuideBundle);

		RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine
				.getInstance().getModel("RoutePlanModel");
		updateMapPosition(routeIndex, offlineRouteIndex);
		RoutePlanNode endNode = routePlanModel.getEndNode();
		
		if (endNode != null) {
			String name = routePlanModel.getNodeName(mContext, endNode, false);
			updateMapTitle(name);
		}

		RoutePlanModel.sNavNodeList = routePlanModel.getRouteInput();

		// route history is written off the UI thread
		new Thread(new SaveHistoryRunnable(this)).start();
	}

	/**
	 * Starts native route guidance, then schedules the start-guide runnable 500 ms later on the
	 * shared handler. A failed post is logged.
	 */
	public void startNavi() {
		RouteGuideController.getInstance().onNaviEnd();
		BNRouteGuider.getInstance().startRouteGuide();
		try {
			mHandler.postDelayed(new StartGuideRunnable(this), 500L);
		} catch (Exception e) {
			LogUtil.e("test", e.toString());
		}

	}

	/**
	 * Resets the countdown to 5 and formats the hint resource, chosen by locate mode, with that
	 * count. The dialog's content is a string copy of the text at build time.
	 */
	public void showDaozhenDialog() {
		mCountdownSeconds = 5;
		mDaozhenText = (TextView) JarUtils.inflate(mActivity,
				R.layout.activity_daozhen_result, null);
		int id = BNavConfig.pRGLocateMode == 2 ? 2131230763
				: 2131230762;
		String hint = JarUtils.getResources().getString(id, Integer.valueOf(mCountdownSeconds));
		mDaozhenText.setText(hint);
		// Dismisses any earlier countdown dialog before the field is overwritten, so the old one
		// is not left on screen unreferenced.
		dismissDaozhenDialog();
		mDaozhenDialog = new BNDialog(mActivity)
				.enableBackKey(true)
				.setTitleText(
						JarUtils.getResources().getString(
								R.dimen.height_row_weixin))
				.setContentMessage(mDaozhenText.getText().toString())
				.setFirstBtnText(
						JarUtils.getResources()
								.getString(
										R.dimen.picture_pull_to_refresh_last_update_time_text_size))
				.setOnFirstBtnClickListener(new DaozhenButtonListener(this));

		if (!mDaozhenDialog.isShowing() && mActivity != null
				&& !mActivity.isFinishing()) {
			try {
				mDaozhenDialog.show();
			} catch (WindowManager.BadTokenException e) {
				LogUtil.e("RouteGuide",
						"dialog show failed because activity is NOT running!");
			}
		}

		// message 1 drives the countdown shown in the dialog
		mHandler.removeMessages(1);
		// Removing message 1 first keeps a single pending tick, even when the dialog is reopened
		// mid-countdown.
		mHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	/**
	 * Built at construction so init can attach it to the compass view.
	 */
	public CompassStatusListener mListener = new CompassStatusCallback(this);


}
