/*
 * Shows one product passed as the "doctor" intent extra and links to its details and to an order
 * screen. onCreate binds views in a() and then fills them in b(), which makes sure the image cache
 * directory exists before loadImage starts an ImageFileLoadTask into it. The details row and the
 * buy button both pass the same product onward under the "doctor" key. onDestroy recycles the
 * picture's bitmap before the activity goes away.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.storage.StoragePaths;

import java.io.File;

public class Product extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private HospitalProduct product;
	private TextView nameText;
	private ImageView picImage;
	private TextView descText;
	private TextView priceText;
	private Button buyButton;
	private LinearLayout detailsLayout; //更多详情
	private TextView effectDateText;
	private TextView validityDateText;
	/**
	 * Each call starts a new task that writes into cacheDir, so b() must set cacheDir before the
	 * first call.
	 */
	private void loadImage(ImageView image, String url) {

		ImageFileLoadTask task = new ImageFileLoadTask(image, cacheDir);
		task.execute(url);
	}

	protected void a() {
		backButton=(ImageView)findViewById(R.id.btn_back);
		titleText=(TextView)findViewById(R.id.titletext);
		detailsLayout=(LinearLayout)findViewById(R.id.moredetails);
		nameText=(TextView)findViewById(R.id.hpName);
		picImage=(ImageView)findViewById(R.id.hqPic);
		descText= (TextView)findViewById(R.id.hpDesc);
		priceText=(TextView)findViewById(R.id.hpDisPrice); 
		buyButton=(Button)findViewById(R.id.btn_yes);
		effectDateText=(TextView)findViewById(R.id.effectDate);
		validityDateText=(TextView)findViewById(R.id.validityDate);
	}

	protected void b() {
		cacheDir = null;
		// mkdirs also creates any missing parent folders under StoragePaths.imageCacheDir.
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if(!cacheDir.exists()){
			cacheDir.mkdirs();
		}
		titleText.setText("购买产品");
		backButton.setOnClickListener(this);
		detailsLayout.setOnClickListener(this);
		product=(HospitalProduct)getIntent().getSerializableExtra("doctor");
		nameText.setText(product.getHpName());
		// The description is HTML text, rendered through Html.fromHtml.
		descText.setText(Html.fromHtml(product.getHpDesc()));
		priceText.setText(product.getHpDisPrice() + "元");
		buyButton.setOnClickListener(this);
		effectDateText.setText(product.getEffectDate());
		validityDateText.setText(product.getValidityDate());
		String pic = product.getHqPic();
		// The picture value is appended to ApiClient.baseUrl as it is, with no separator added.
		loadImage(picImage, ApiClient.baseUrl + pic);
	}
	private File cacheDir;
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.moredetails:
	    	Intent it1 = new Intent(Product.this,MoreDetails.class);
	    	Bundle bundle = new Bundle(); 
	    	bundle.putSerializable("doctor", product); 
	    	it1.putExtras(bundle); // 记得put进去，不然没传过去 
	    	startActivity(it1);
	    	break;
		case R.id.btn_yes:	
	    	Intent it = new Intent(Product.this,OrderQrActivity.class);
	    	Bundle bd = new Bundle(); 
	    	bd.putSerializable("doctor", product); 
	    	it.putExtras(bd); // 记得put进去，不然没传过去 
	    	startActivity(it);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		a();
		b();
	}
	
	@Override
	protected void onDestroy() {
		// Recycles the bitmap before super.onDestroy so the image memory is released along with
		// the screen.
		BitmapUtil.recycleImageView(picImage);
		super.onDestroy();
	}
}
