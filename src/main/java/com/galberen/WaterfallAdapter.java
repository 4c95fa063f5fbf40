/*
 * Base for adapters used by the waterfall view, adding a getView variant with an isNew flag, which
 * addNewData passes as true.
 */
package com.galberen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class WaterfallAdapter extends BaseAdapter {

	public WaterfallAdapter() {
		super();
	}

    public boolean isRank(){
    	return false;
    }

	public abstract View getView(int position, View convertView,
			ViewGroup parent, boolean isNew);
}
