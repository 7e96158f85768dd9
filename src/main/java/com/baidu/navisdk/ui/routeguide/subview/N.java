/*
 * Receives the POI searcher's callbacks for L and acts only on type 3. Event 258 passes the result
 * list to L's a(ArrayList), calls c_2.a().F(), switches z to its my_sz image and makes it
 * clickable, sets F and increments G. Event 259 after an offline search retries online with the
 * same E and D when the network is up. An online failure, or an offline failure with no network,
 * shows a toast and calls c_2.a().F().
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.ui.routeguide.guidecore.c_2;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import com.ralmetia.R;

class N implements BNPoiSearcherObserver
{
  /**
   * Panel whose package-visible fields (b, D, E, F, G, z) the callbacks read and change directly.
   */
  final L a;

  N(L owner)
  {
    this.a = owner;
  }

  @Override
  public void update(BNSubject subject, int type, int event, Object arg)
  {
    LogUtil.e("RouteGuide", "event:" + event);
    if (3 == type)
    {
      switch (event)
      {
      case 258:
        LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog success, netmode = " + ((BNPoiSearcherObserver.SearchArg)arg).mNetMode);
        String resultText;
        if (((BNPoiSearcherObserver.SearchArg)arg).mPoiList.size() > 0)
          resultText = JarUtils.getResources().getString(2131230760) + ((BNPoiSearcherObserver.SearchArg)arg).mPoiList.size() + JarUtils.getResources().getString(2131230761);
        else
          resultText = JarUtils.getResources().getString(2131230759);
        L.access$1200(this.a, ((BNPoiSearcherObserver.SearchArg)arg).mPoiList);
        c_2.a().F();
        this.a.a(R.drawable.my_sz);
        this.a.F = true;
        this.a.z.setClickable(true);
        // Once G is above 0, later searches from L.i() center on the screen rather than on the b_2
        // point.
        this.a.G = (1 + this.a.G);
        break;
      case 259:
        LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed, netmode = " + ((BNPoiSearcherObserver.SearchArg)arg).mNetMode);
        if (((BNPoiSearcherObserver.SearchArg)arg).mNetMode == 0)
        {
          if (!NetworkUtils.isNetworkAvailable(this.a.b))
          {
            TipTool.onCreateToastDialog(this.a.b, JarUtils.getResources().getString(2131230757));
            c_2.a().F();
            break;
          }
          // offline search failed: retry online
          LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog try ONLINE");
          // The retry uses mode 1 with 20 results, the same as L.i()'s online search; if it cannot
          // start, F() is called.
          if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(this.a.E, this.a.D, 20, 1))
            c_2.a().F();
          break;
        }
        LogUtil.e("RouteGuide", "searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
        TipTool.onCreateToastDialog(this.a.b, JarUtils.getResources().getString(2131230756));
        c_2.a().F();
        break;
      default:
        break;
      }
    }
  }
}
