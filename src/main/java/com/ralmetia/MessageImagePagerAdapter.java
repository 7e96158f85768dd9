/*
 * Supplies zoomable image pages for a pager. The pictures, caption view, loader and options all
 * come from static fields of MessageImageActivity, so that activity must fill them before the
 * pager asks for pages. Each page is a PhotoView that also serves as the pager's key object.
 */
package com.ralmetia;

import com.jq.ralmetia.net.ApiClient;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.jq.ralmetia.view.photoview.PhotoView;

class MessageImagePagerAdapter extends PagerAdapter  {

    @Override
    public int getCount() {
        return MessageImageActivity.picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }




    public View createPage(ViewGroup container, int po) {
        PhotoView iv = new PhotoView(container.getContext());
        String path = (MessageImageActivity.picList.get(po).getNewsDetailPicSrc());
        // The caption is position-of-total, then a tab, then the description. For example,
        // position 0 of 5 pictures starts with "1/5".
        MessageImageActivity.contentText.setText((po+1)+"/"+MessageImageActivity.picList.size()+"\t"+MessageImageActivity.picList.get(po).getNewsDetailDescribe());
        if (path.indexOf("file://") != -1){
            MessageImageActivity.imageLoader.displayImage(path, iv, MessageImageActivity.displayOptions);
        }else {
            MessageImageActivity.loadImage(iv,ApiClient.baseUrl+path);
        }
        container.addView(iv, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        return iv;
    }
}
