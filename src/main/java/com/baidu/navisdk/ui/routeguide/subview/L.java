package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.guidecore.a_2;
import com.baidu.navisdk.ui.routeguide.guidecore.c_2;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import com.ralmetia.R;

import java.util.ArrayList;
import java.util.Iterator;

public class L extends h implements View.OnClickListener {
  /**
   * POI shown in the detail bar, set by b(int) and handed to the via-point call in j().
   */
  private SearchPoi H;
  /**
   * Index 0–3 of the last tapped category button, -1 before any tap; passed with the points to
   * updateBkgCache, and index 3 widens the search radius.
   */
  private int A = -1;
  Activity b;
  private ViewGroup c;
  private View d;
  private LinearLayout e;
  private TextView f;
  private LinearLayout g;
  private RelativeLayout h;
  private ImageView i;
  private TextView j;
  private RelativeLayout k;
  private ImageView l;
  private TextView m;
  private RelativeLayout n;
  private ImageView o;
  private TextView p;
  private RelativeLayout q;
  private ImageView r;
  private TextView s;
  /**
   * Three views whose background b(boolean) switches between day and night; null entries are
   * skipped.
   */
  private View[] t;
  private RelativeLayout u;
  private TextView v;
  private TextView w;
  private ImageView x;
  private LinearLayout y;
  /**
   * Each entry is a hex string that onClick prefixes with "0x" and decodes into E, so the four
   * buttons need at least four entries.
   */
  private String[] B;
  /**
   * True from g() until l(); h() uses it to choose between l() and a plain back event.
   */
  private boolean I = false;
  private String[] C;
  /**
   * Search results reach this panel only through this observer, registered in the constructor and
   * removed in c().
   */
  private BNPoiSearcherObserver J = new N(this);
  /**
   * Bumped by N after each successful search; while it is 0, i() prefers the point from
   * b_2.a().g() over the screen center.
   */
  int G = 0;
  /**
   * Starts invisible and unclickable; N makes it clickable after a successful search, and its taps
   * go to M.
   */
  ImageButton z;
  /**
   * Circle of the latest search, reused by N's online retry and by b(ArrayList) to recenter the
   * map.
   */
  SearchCircle D;
  /**
   * Catalog code of the latest search, decoded from B in onClick.
   */
  int E;
  /**
   * Set by N after a success; f() repeats the search only when it is true.
   */
  boolean F;

  public L(Activity activity, ViewGroup container, b_2 host) {
    this.b = activity;
    this.a = host;
    this.c = container;
    d = JarUtils.inflate(activity, R.layout.activity_family, null);
    e = (LinearLayout) d.findViewById(R.color.black_deep);
    f = (TextView) d.findViewById(R.color.btn_answer_pressed);
    g = (LinearLayout) d.findViewById(R.color.letter_indicator_background);
    h = (RelativeLayout) d.findViewById(R.color.letter_indicator_text_normal);
    i = (ImageView) d.findViewById(R.color.letter_indicator_text_select);
    j = (TextView) d.findViewById(R.color.alert);
    k = (RelativeLayout) d.findViewById(R.color.info);
    l = (ImageView) d.findViewById(R.color.custom);
    m = (TextView) d.findViewById(R.color.sticky);
    n = (RelativeLayout) d.findViewById(2131165254);
    o = (ImageView) d.findViewById(2131165255);
    p = (TextView) d.findViewById(2131165256);
    q = (RelativeLayout) d.findViewById(2131165258);
    r = (ImageView) d.findViewById(2131165259);
    s = (TextView) d.findViewById(2131165260);
    t = new View[3];
    t[0] = d.findViewById(R.color.confirm);
    t[1] = d.findViewById(R.color.sticky_image);
    t[2] = d.findViewById(2131165257);
    u = (RelativeLayout) d.findViewById(2131165261);
    v = (TextView) d.findViewById(2131165264);
    w = (TextView) d.findViewById(2131165265);
    x = (ImageView) d.findViewById(2131165263);
    y = (LinearLayout) d.findViewById(R.color.btn_answer_normal);

    // The detail bar stays hidden until b(int) selects a result, and c(false) shows e rather than
    // y.
    u.setVisibility(View.GONE);
    c(false);

    z = (ImageButton) d.findViewById(2131165266);
    z.setVisibility(View.INVISIBLE);
    z.setClickable(false);
    a(R.drawable.my_sbk);
    z.setOnClickListener(new M(this));

    B = JarUtils.getResources().getStringArray(R.string.pull_to_refresh);
    C = JarUtils.getResources().getStringArray(R.string.app_name);

    e.setOnClickListener(this);
    h.setOnClickListener(this);
    k.setOnClickListener(this);
    n.setOnClickListener(this);
    q.setOnClickListener(this);
    x.setOnClickListener(this);
    u.setOnClickListener(this);
    y.setOnClickListener(this);

    // Must be registered before any search starts, or its callbacks never reach this panel.
    BNPoiSearcher.getInstance().setObserver(J);

    F = false;

    this.c.addView(d);
  }

  // Lets N reach the private a(ArrayList).
  static void access$1200(L view, ArrayList poiList)
  {
    view.a(poiList);
  }

  /**
   * With an empty list, an empty point list still goes to updateBkgCache, then the cache is
   * cleared and the map is not moved. Otherwise each POI's mViewPoint is collected (3 POIs give 3
   * points), layer 4 is shown and refreshed, and b recenters the map.
   */
  private void a(ArrayList<SearchPoi> poiArr) {
    LogUtil.e("RouteGuide", "updateBkgLayer()");
    ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
    geoPoints.clear();
    if (poiArr.size() == 0) {
      BNPoiSearcher.getInstance().updateBkgCache(geoPoints, this.A);
      BNPoiSearcher.getInstance().clearBkgCache();
      a_2.b().d(4);
    } else {
      Iterator<SearchPoi> iterator = poiArr.iterator();
      while (iterator.hasNext()) {
        geoPoints.add(iterator.next().mViewPoint);
      }
      BNMapController.getInstance().showLayer(4, true);
      BNPoiSearcher.getInstance().updateBkgCache(geoPoints, this.A);
      BNMapController.getInstance().updateLayer(4);
      b(poiArr);
    }
  }

  /**
   * Recenters on the search circle's center, not on the POIs, so D must already be set by i().
   * Coordinates are divided by 100000.0, converted by LL2MC into MCx/MCy, and applied at level 15
   * with no rotation offset or tilt.
   */
  private void b(ArrayList<SearchPoi> poiList) {
    MapStatus mapStatus = a_2.b().k();
    if (mapStatus != null) {
      Bundle bundle = JNITools.LL2MC(D.mCenter.getLongitudeE6() / 100000.0D, D.mCenter.getLatitudeE6() / 100000.0D);
      mapStatus._CenterPtX = bundle.getInt("MCx");
      mapStatus._CenterPtY = bundle.getInt("MCy");
      mapStatus._Level = 15.0F;
      mapStatus._Rotation = 1;
      mapStatus._Overlooking = 0;
      mapStatus._Xoffset = 0L;
      mapStatus._Yoffset = 0L;
    }
    a_2.b().a(mapStatus, 500);
  }

  /**
   * Shows exactly one of y and e; if either view is null, nothing changes.
   */
  private void c(boolean show)
  {
    if ((this.y != null) && (this.e != null))
    {
      if (show)
      {
        this.y.setVisibility(View.VISIBLE);
        this.e.setVisibility(View.INVISIBLE);
      }
      else
      {
        this.y.setVisibility(View.INVISIBLE);
        this.e.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Hides the detail bar and cancels any pending query before starting a new one, so a late result
   * from the old query cannot overwrite the new search.
   */
  private void i() {
    if (this.u != null) {
      this.u.setVisibility(View.GONE);
    }
    c_2.a().b(JarUtils.getResources().getString(2131230758));
    BNPoiSearcher.getInstance().cancelQuery();
    GeoPoint searchCenter = new GeoPoint();
    int statusBarHeight = ScreenUtil.getStatusBarHeight(this.b);
    if (this.G == 0) {
      searchCenter = com.baidu.navisdk.ui.routeguide.a.b_2.a().g();
      if (!searchCenter.isValid()) {
        // Screen-center point below the status bar; on a 1080×1920 screen with a 72 px bar it asks
        // a_2 for (540, 924).
        searchCenter = a_2.b().a(ScreenUtil.getWidth(this.b) / 2, (ScreenUtil.getHeight(this.b) - statusBarHeight) / 2);
      }
    } else {
      searchCenter = a_2.b().a(ScreenUtil.getWidth(this.b) / 2, (ScreenUtil.getHeight(this.b) - statusBarHeight) / 2);
    }
    // Radius is 5000, except category index 3, which uses 60000.
    int searchRadius = 5000;
    if (this.A == 3) {
      searchRadius = 60000;
    }
    this.D = new SearchCircle(searchCenter, searchRadius);
    int netMode = 1;
    boolean isSupportLocalSearch = BNPoiSearcher.getInstance().isCreateSuccess(0);
    LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
    // Offline search is used whenever the local engine was created, and it asks for 100 results;
    // online search asks for 20.
    if (isSupportLocalSearch) {
      LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
      netMode = 0;
    } else {
      LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
      netMode = 1;
    }
    int resultCount = 0;
    if (netMode == 0)
      resultCount = 100;
    else if (netMode == 1) {
      resultCount = 20;
    }
    // Only online mode needs the network; without it a toast is shown and c_2.a().F() is called.
    // The same call follows when the async search cannot be started.
    if ((!NetworkUtils.isNetworkAvailable(this.b)) && (netMode == 1)) {
      TipTool.onCreateToastDialog(this.b, JarUtils.getResources().getString(2131230757));
      c_2.a().F();
    } else {
      LogUtil.e("RouteGuide", "searchSpace by catalog:" + this.E + " center:" + this.D + " in netMode:" + netMode);
      if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(this.E, this.D, resultCount, netMode))
        c_2.a().F();
    }
  }

  /**
   * Adds the selected POI H as a via point through b_2 and only logs a failure.
   */
  private void j()
  {
    if (!com.baidu.navisdk.ui.routeguide.a.b_2.a().a(this.H)) {
      LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
      return;
    }
  }

  private void k() {
    BNRoutePlaner.getInstance().zoomToRouteBound();
  }

  private void l() {
    RouteGuideFSM.getInstance().run("[返回]按钮点击");
    c_2.a().l();
    c_2.a().m();
    this.I = false;
  }

  public void a(int resid) {
    this.z.setImageDrawable(JarUtils.getResources().getDrawable(resid));
  }

  /**
   * Hiding uses GONE, so the button gives up its layout space; nothing happens while z is null.
   */
  public void a(boolean visible) {
    if (this.z != null)
      if (visible) {
        this.z.setVisibility(View.VISIBLE);
      } else
        this.z.setVisibility(View.GONE);
  }

  /**
   * Looks up a result by index in PoiSearchModel's list. With 5 results, index 5 fails 5 <= 4 and
   * nothing is shown, but H is still replaced by an empty SearchPoi. On a match, the map is
   * centered on the POI without changing the zoom level, and the detail bar shows its name.
   */
  public void b(int poiIndex)
  {
    LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
    PoiSearchModel model = (PoiSearchModel)NaviDataEngine.getInstance().getModel("PoiSearchModel");
    this.H = new SearchPoi();
    if ((model.getPoiList() != null) && (poiIndex <= model.getPoiList().size() - 1)) {
      this.H = ((SearchPoi)model.getPoiList().get(poiIndex));
      MapStatus mapStatus = a_2.b().k();
      if (mapStatus != null) {
        Bundle bundle = JNITools.LL2MC(this.H.mViewPoint.getLongitudeE6() / 100000.0D, this.H.mViewPoint.getLatitudeE6() / 100000.0D);
        mapStatus._CenterPtX = bundle.getInt("MCx");
        mapStatus._CenterPtY = bundle.getInt("MCy");
        mapStatus._Rotation = 1;
        mapStatus._Overlooking = 0;
        mapStatus._Xoffset = 0L;
        mapStatus._Yoffset = 0L;
      }
      a_2.b().a(mapStatus, 300);
      this.u.setVisibility(View.VISIBLE);
      // Keeps the y/e toggle in step with overview mode when the bar appears.
      c(this.I);
      this.x.setVisibility(View.VISIBLE);
      this.w.setText(this.H.mName);
    }
  }

  /**
   * Applies the day or night skin; it returns before any change if one of the listed views is
   * null.
   */
  public void b(boolean dayMode) {
    if ((e == null) || (z == null) || (z == null) || (g == null) || (u == null) || (j == null) || (m == null) || (s == null) || (p == null) || (v == null) || (w == null) || (f == null)) {
      return;
    }
    e.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_pressed) : JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_normal));
    z.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_pressed) : JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_normal));
    if (z.isClickable())
      z.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.my_sz) : JarUtils.getResources().getDrawable(R.drawable.my_sbk));
    else {
      z.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.my_sz) : JarUtils.getResources().getDrawable(R.drawable.my_sbk));
    }
    g.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_pressed) : JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_normal));
    u.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_pressed) : JarUtils.getResources().getDrawable(R.drawable.actionsheet_middle_normal));
    h.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.chat_video_call_self) : JarUtils.getResources().getDrawable(R.drawable.chat_video_mask_to));
    k.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.chat_video_call_self) : JarUtils.getResources().getDrawable(R.drawable.chat_video_mask_to));
    q.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.chat_video_call_self) : JarUtils.getResources().getDrawable(R.drawable.chat_video_mask_to));
    n.setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.chat_video_call_self) : JarUtils.getResources().getDrawable(R.drawable.chat_video_mask_to));
    j.setTextColor(dayMode ? -12629941 : -7825762);
    m.setTextColor(dayMode ? -12629941 : -7825762);
    s.setTextColor(dayMode ? -12629941 : -7825762);
    p.setTextColor(dayMode ? -12629941 : -7825762);
    v.setTextColor(dayMode ? -12629941 : -8551289);
    w.setTextColor(dayMode ? -13421773 : -5055039);
    l.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.news_consult) : JarUtils.getResources().getDrawable(R.drawable.new_tag));
    i.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.my_bztb) : JarUtils.getResources().getDrawable(R.drawable.my_bl));
    o.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.my_qb) : JarUtils.getResources().getDrawable(R.drawable.my_hz));
    r.setImageDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.my_zx) : JarUtils.getResources().getDrawable(R.drawable.my_yjfk));
    f.setTextColor(dayMode ? -12629941 : -7825762);
    for (int index = 0; index < t.length; index++)
      if (t[index] != null)
        t[index].setBackgroundDrawable(dayMode ? JarUtils.getResources().getDrawable(R.drawable.loading) : JarUtils.getResources().getDrawable(R.drawable.loading_frame));
  }

  /**
   * Nulling d makes later d() and e() calls do nothing; the observer is removed even if the view
   * was already detached.
   */
  public void c()
  {
    if ((this.c != null) && (this.d != null)) {
      this.c.removeView(this.d);
      this.d = null;
    }
    BNPoiSearcher.getInstance().deleteObserver(this.J);
  }

  @Override
  protected void d()
  {
    if (this.d != null) {
      this.d.setVisibility(View.VISIBLE);
    }
    super.d();
  }

  @Override
  protected void e() {
    if (this.d != null) {
      this.d.setVisibility(View.GONE);
    }
    super.e();
  }

  /**
   * Repeats the last search with the stored E and A. Since F and G are set together, the repeat
   * always centers on the screen.
   */
  public void f() {
    if (this.F)
      i();
  }

  /**
   * Enters overview mode: shows y instead of e, zooms to the whole route, then passes layer
   * numbers 3 and 4 with true and 14 with false to a_2.
   */
  public void g()
  {
    this.I = true;
    c(true);
    k();
    a_2.b().b(3);
    a_2.b().a(3, true);
    a_2.b().a(4, true);
    a_2.b().a(14, false);
  }

  public void h() {
    if (this.I)
      l();
    else
      RouteGuideFSM.getInstance().run("[返回]按钮点击");
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    // Each category button stores its decoded B entry in E and its index in A before searching; an
    // entry "1A" would give 0x1A = 26.
    if (R.color.black_deep == id)
    {
      h();
    }
    else if (R.color.letter_indicator_text_normal == id)
    {
      this.E = Integer.decode("0x" + this.B[0]);
      this.A = 0;
      i();
    }
    else if (R.color.info == id)
    {
      this.E = Integer.decode("0x" + this.B[1]);
      this.A = 1;
      i();
    }
    else if (2131165254 == id)
    {
      this.E = Integer.decode("0x" + this.B[2]);
      this.A = 2;
      i();
    }
    else if (2131165258 == id)
    {
      this.E = Integer.decode("0x" + this.B[3]);
      this.A = 3;
      i();
    }
    else if (2131165263 == id)
    {
      // The close icon only hides the detail bar and leaves the map layer as it is.
      this.u.setVisibility(View.GONE);
    }
    else if (2131165261 == id)
    {
      // Tapping the detail bar adds the shown POI as a via point.
      j();
    }
    else if (R.color.btn_answer_normal == id)
      l();
  }
}
