/*
 * Shows the user's orders (我的订单) as four pages in a ViewPager, each with its own order-list
 * fragment, under a radio group that acts as tabs. The tabs and the pager keep each other in step:
 * checking a tab moves the pager, and swiping to a page checks the matching tab. The page count
 * comes from the length of the state array. reflashData calls onResume on each attached order
 * fragment so that it runs its resume logic again.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.util.LogManager;
import com.caldemex.wwfragment.OrderListFragment1;
import com.caldemex.wwfragment.OrderListFragment2;
import com.caldemex.wwfragment.OrderListFragment3;
import com.caldemex.wwfragment.OrderListFragment4;

import java.util.List;

public class OrderListActivity extends BaseActivity implements View.OnClickListener{
	
	/**返回*/
	private TextView tv_back;
	
	private TextView tv_content;
	
	private TextView tv_other;
	
	private RadioGroup radio_group_filter_house;
	
	private ViewPager pager1;
	
	/**各页对应的订单状态*/
	private int[] state = new int[]{0, 1, 2, 3};
	
	private FragmentStatePagerAdapter adapter1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_order_list);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogManager.LogShow("onresume--------------1");
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {
		radio_group_filter_house = (RadioGroup) findViewById(R.id.radio_group_filter_house);
		pager1 = (ViewPager) findViewById(R.id.pager1);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_other.setVisibility(View.GONE);
		tv_content.setText("我的订单");
	}

	@Override
	protected void initDatas() {
		// The support fragment manager lets the state adapter create, save and remove page
		// fragments as the user moves between pages.
		adapter1 = new FragmentOrderAdapter(getSupportFragmentManager(),state);
		pager1.setAdapter(adapter1);
	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		
		radio_group_filter_house.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
		    @Override
		    public void onCheckedChanged(RadioGroup group, int checkedId) { 
		        // Tab ids rdo_1 to rdo_4 map to pages 0 to 3; any other id leaves the page as it
		        // is.
		        switch (checkedId) {
		        case R.id.rdo_1: 
		        	pager1.setCurrentItem(0);
				    break;
		        case R.id.rdo_2: 
		        	pager1.setCurrentItem(1);
					break;
		        case R.id.rdo_3: 
		        	pager1.setCurrentItem(2);
					break;
		        case R.id.rdo_4: 
		        	pager1.setCurrentItem(3);
					break;
				}
		    }
		});
		pager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				//单选按钮之间隔有分隔视图，故下标乘2
				View v = radio_group_filter_house.getChildAt(index*2);
				if (v instanceof RadioButton) {
					((RadioButton)v).setChecked(true);
				}
			}	
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {	
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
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
			//返回键
			back();
			break;
	}}
	
	
	/**刷新各订单列表*/
	public void reflashData() {
		// Goes through the fragments the manager currently holds and calls onResume on each
		// instance of the four order list types. Only pages the pager has kept alive are reached,
		// and fragments of other types are skipped.
		List<Fragment> listFrag = getSupportFragmentManager().getFragments();
		for(int i=0;i<listFrag.size();i++) {
			if(listFrag.get(i) instanceof OrderListFragment1) {
				OrderListFragment1 fragment = (OrderListFragment1) listFrag.get(i);
				fragment.onResume();
			}
			if(listFrag.get(i) instanceof OrderListFragment2) {
				OrderListFragment2 fragment = (OrderListFragment2) listFrag.get(i);
				fragment.onResume();
			}
			if(listFrag.get(i) instanceof OrderListFragment3) {
				OrderListFragment3 fragment = (OrderListFragment3) listFrag.get(i);
				fragment.onResume();
			}
			if(listFrag.get(i) instanceof OrderListFragment4) {
				OrderListFragment4 fragment = (OrderListFragment4) listFrag.get(i);
				fragment.onResume();
			}
		}
	}

	/**
	 * Inner adapter that builds a new fragment for each requested position; it uses the array it
	 * receives only for its length.
	 */
	class FragmentOrderAdapter extends FragmentStatePagerAdapter {

		private int[] arrys;

		public FragmentOrderAdapter(FragmentManager fm,int[] arrys) {
			super(fm);
			this.arrys = arrys;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Position 0 maps to OrderListFragment1 and so on, up to position 3 with
			// OrderListFragment4.
			switch (position) {
			case 0:
				fragment = new OrderListFragment1();
				break;
			case 1:
				fragment = new OrderListFragment2();
				break;
			case 2:
				fragment = new OrderListFragment3();
				break;
			case 3:
				fragment = new OrderListFragment4();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return arrys.length;
		}

	}
	

}
