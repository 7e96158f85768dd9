/*
 * Full-screen swipeable viewer for the photos in the pba extra, opening at the position extra when
 * one is given. The photos, start position, display options and cache directory are static, so
 * every launch overwrites what the previous one set. initData fills them before onCreate attaches
 * the pager adapter. The HackyViewPager lock state is saved in onSaveInstanceState and restored in
 * onCreate, and the shared loader's memory cache is cleared on destroy.
 */
package com.ralmetia;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.view.photoview.HackyViewPager;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

//显示大图页面，   实现查看图片功能     
public class ShowImaDialog extends BaseActivity implements View.OnClickListener{
    
    
    /*----------------------成员变量----------------------------*/
    
    static ArrayList<PhotoBean> photos = new ArrayList<PhotoBean>();
    /**
     * -1 means no position extra was given, in which case the pager stays on its first page.
     */
    private static int startPosition;//第几个

    /**
     * Shared loader instance; initData configures it and onDestroy clears its memory cache.
     */
    static final ImageLoader imageLoader = ImageLoader.getInstance();
    static DisplayImageOptions displayOptions;

    /*-------获得缓存目录----*/
    private static File cacheDir;

    /*显示图片的ViewPager*/
    private ViewPager pager;
    
    
    
    
    //异步任务加载图片
    static void loadImage(final ImageView imageView,final String fileUrl) {

        
        // Each call starts its own async task that loads into imageView using cacheDir, so
        // initData must have set cacheDir first.
        ImageFileLoadTask load  = new ImageFileLoadTask(imageView, cacheDir,1);
        
        load.execute(fileUrl);
    }

       protected void initData() {

           getWindowManager().getDefaultDisplay().getWidth();
           
        // The cast is unchecked; the extra must be a serialized ArrayList of PhotoBean.
        photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("pba");

        startPosition = getIntent().getIntExtra("position", -1);

        // Cache folder "cache" under StoragePaths.imageCacheDir, created when absent.
        cacheDir = null;
        cacheDir = new File(StoragePaths.imageCacheDir, "cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        
        // 图片加载参数
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisc(false).bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
                
        // 初始化图片加载器
        final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Three loader threads, with a memory cache that holds bitmaps only through weak
        // references.
        config.threadPoolSize(3);
        config.memoryCache(new WeakMemoryCache());
        imageLoader.init(config.build());
        
    }
    
    
    /*---点一次photo，关闭页面------*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // A tap on the photo view closes the viewer.
        case R.id.photo:
            
            finish();
            break;

        default:
            break;
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          //不显示标题
          requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
          setContentView(R.layout.image_show);
          pager = (HackyViewPager) findViewById(R.id.view_pager);
          setContentView(pager);
          initViews();
          initData();
          pager.setAdapter(new PhotoPagerAdapter());
          // The start page is set only when a position extra was given.
          if (-1 != startPosition) {
              pager.setCurrentItem(startPosition);
          }
          if (savedInstanceState != null) {
                // The lock is restored only when the activity is recreated, and defaults to
                // unlocked.
                boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
                
                ((HackyViewPager) pager).setLocked(isLocked);
            }
    }
    private boolean isLockable() {
        return pager != null && pager instanceof HackyViewPager;
}
    
    protected void initViews() {
        
    }
    
 @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isLockable()) {
            // The lock state is saved only when the pager is a HackyViewPager, which isLockable
            // checks.
            outState.putBoolean("isLocked", ((HackyViewPager) pager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }
    
    @Override
        protected void onDestroy() {

            // Clears the memory cache of the shared loader, which other screens may also use.
            imageLoader.clearMemoryCache();
            
            super.onDestroy();
        }

}
