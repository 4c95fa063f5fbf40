/*
 * Shows a read-only list of goods passed in by the caller, with a back button that closes the
 * screen. The list comes from the data extra and is handed to CartOrderGoodsAdapter in initDatas.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.wwadapter.CartOrderGoodsAdapter;

import java.util.List;

/**
 * 商品列表
 * @ClassName:CartOrderGoodsAct
 */
public class CartOrderGoodsAct extends BaseActivity implements View.OnClickListener{
	
	private ReflashLoadListView listView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ww_order_goods_layout);
        super.onCreate(savedInstanceState);
    }
    
	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
		listView = (ReflashLoadListView) findViewById(R.id.listView);
	}

	@Override
	protected void initDatas() {
		try{
			((TextView)findViewById(R.id.tv_content)).setText("查看商品");
			// The extra is cast to a raw List. If building the adapter throws, for example
			// ClassCastException when the extra is not a List, the screen finishes instead of
			// showing.
			listView.setAdapter(new CartOrderGoodsAdapter(this,(List)getIntent().getSerializableExtra("data")));
		}catch(Exception e){
			finish();
		}
	}
	
	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
	}
	
	@Override
	protected boolean back() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				back();
				break;
		}
	}
}
