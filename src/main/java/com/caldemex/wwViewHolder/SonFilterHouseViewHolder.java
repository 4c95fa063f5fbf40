/*
 * Plain holder that exposes one CheckBox field for callers to set and read.
 */
package com.caldemex.wwViewHolder;

import android.widget.CheckBox;

public class SonFilterHouseViewHolder {

    public CheckBox checBok;  
}
