/*
 * Shows a web list for a base URL passed in through the intent, with a city chooser on the left of
 * the title bar and a filter popup on the right. Filter options come from DBUtils.GetJingyanList
 * at start. The popup edits a deep copy of them, and only the OK button swaps that copy in and
 * reloads the page with the chosen ids appended to the base URL. Choosing a city in
 * CityListActivity stores it in Contants, updates the left label and reloads with the current
 * filter. Item 0 of the filter list acts as an all option that excludes the others.
 */
package com.caldemex.neviga.wwactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.CloneUtil;
import com.caldemex.util.Contants;
import com.caldemex.util.LogManager;
import com.caldemex.wwViewHolder.SonFilterHouseViewHolder;
import com.caldemex.wwactivity.CityListActivity;
import com.caldemex.wwactivity.CommonBaseWebAct;
import com.caldemex.wwadapter.SonFileterHouseAdapter;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.SonFilterHouseModel;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class Hjingyan extends CommonBaseWebAct {
    private WebView webView;
    private TextView tv_back, tv_other, tv_content;
    private LinearLayout rel_top;
    private PopupWindow mPopupMenu;
    private CommonWebModel webModel;
    List<SonFilterHouseModel> parentFilterHouseModel;
    List<SonFilterHouseModel> innerParentFilterHouseModel;

    @Override
    public int setContentView() {
        return R.layout.ww_common_web_layout;
    }

    @Override
    protected void initParams() {
        // When no model arrives, an empty one is kept so later setup steps still have an object to
        // read, and the activity closes.
        webModel = (CommonWebModel) getIntent().getSerializableExtra("data");
        if (webModel == null) {
            webModel = new CommonWebModel();
            finish();
        } else {
            LogManager.LogShow("commonweb url=" + webModel.url);
            parentFilterHouseModel = DBUtils.GetJingyanList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the label on every return, so a city stored in Contants while away is shown.
        tv_back.setText(Contants.getCityModel().getName() + "");

    }

    @Override
    protected void initViews() {
        webView = (WebView) this.findViewById(R.id.webView);
        tv_content = (TextView) findViewById(R.id.tv_content);

        tv_content.setText("");

        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rel_top = (LinearLayout) findViewById(R.id.rel_top);

        Drawable tv_back_drawable = getResources().getDrawable(R.drawable.ww_list_city);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        tv_back_drawable.setBounds(0, 0, tv_back_drawable.getMinimumWidth(), tv_back_drawable.getMinimumHeight());
        tv_back.setCompoundDrawables(null, null, tv_back_drawable, null);
        tv_back.setText(Contants.getCityModel().getName());

        Drawable tv_other_drawable = getResources().getDrawable(R.drawable.ww_filter);
        tv_other_drawable.setBounds(0, 0, tv_other_drawable.getMinimumWidth(), tv_other_drawable.getMinimumHeight());
        tv_other.setCompoundDrawables(null, null, tv_other_drawable, null);
        tv_other.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

        // Hands the WebView, base URL and title view to CommonBaseWebAct's initView.
        initView(webView, webModel.url, tv_content);
    }

    @Override
    public void changeTitleBarRightView() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                startActivityForResult(new Intent(this, CityListActivity.class), 0);

                break;
            case R.id.tv_other:
                initPopupMenu(rel_top);
                break;

            default:
                break;
        }
    }

    /**
     * 重新加载当前Url
     */
    private void reloadUrl() {
        // Builds the path suffix from the checked filter ids. For items 0 to 3 with items 1 and 3
        // checked and ids 5 and 9, the buffer becomes "5,9,", the trailing comma is replaced by
        // "/" and the URL is base + "5,9/". If item 0 is checked, the loop stops on it with an
        // empty buffer; with nothing checked the buffer also stays empty, and both cases load the
        // bare base URL.
        StringBuffer sb = new StringBuffer();
        String url;
        for (int i = 0; i < parentFilterHouseModel.size(); i++) {
            if (parentFilterHouseModel.get(i).isChecked()) {
                if (i == 0) {
                    sb = new StringBuffer();
                    break;
                } else {
                    sb.append(parentFilterHouseModel.get(i).getId() + ",");
                }
            }
        }
        if (sb.length() > 0)
            sb = new StringBuffer(sb.substring(0, sb.length() - 1) + "/");

        url = webModel.url + sb;
        webView.loadUrl(url);
        LogManager.LogShow("-------->1" + webModel.url);
        LogManager.LogShow("-------->2" + url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared; a result whose CityModel extra is null leaves the city
        // and page as they are.
        if (resultCode == CityListActivity.RescultCode) {
            CityModel cityModel = (CityModel) data.getSerializableExtra("CityModel");
            if (cityModel != null) {
                Contants.setCityModel(cityModel);
                tv_back.setText(Contants.getCityModel().getName());
                reloadUrl();
            }
        }
    }

    private void initPopupMenu(View parentView) {
        try {
            // The popup edits a deep copy, so checkbox changes are dropped unless OK is pressed;
            // if cloning throws, the field keeps whatever list it held before.
            innerParentFilterHouseModel = (List<SonFilterHouseModel>) CloneUtil.deepClone(parentFilterHouseModel);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Tapping the filter button while the popup is open closes it instead of opening a second
        // one.
        if (mPopupMenu != null && mPopupMenu.isShowing()) {
            removePopupMenu();
        } else {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.ww_view_filter_brand, null);

            final Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    removePopupMenu();
                    // Only here does the edited copy replace the live list, and the next opening
                    // clones it again.
                    parentFilterHouseModel = innerParentFilterHouseModel;
                    reloadUrl();
                }
            });
            btn_cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    removePopupMenu();

                }
            });
            final GridView sonGridView = (GridView) view.findViewById(R.id.gridView);
            SonFileterHouseAdapter sonAdapter = new SonFileterHouseAdapter(this, innerParentFilterHouseModel);
            sonGridView.setAdapter(sonAdapter);
            sonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    final SonFilterHouseViewHolder viewHolder = (SonFilterHouseViewHolder) view.getTag();

                    // Toggles the box on the tapped row and copies its state to the model, then
                    // keeps item 0 exclusive. Checking item 0 unchecks every other item, and
                    // checking any other item unchecks item 0. Unchecking changes nothing else, so
                    // all boxes can end up clear.
                    viewHolder.checBok.toggle();
                    boolean checkState = viewHolder.checBok.isChecked();
                    innerParentFilterHouseModel.get(position).setChecked(checkState);
                    if (position == 0) {
                        if (checkState) {
                            for (int i = 1; i < innerParentFilterHouseModel.size(); i++) {
                                innerParentFilterHouseModel.get(i).setChecked(false);
                            }
                        }
                    } else {
                        if (checkState) {
                            innerParentFilterHouseModel.get(0).setChecked(false);
                        }
                    }
                    // A fresh adapter over the same list redraws every row, so boxes cleared above
                    // show their new state.
                    SonFileterHouseAdapter sonAdapter = new SonFileterHouseAdapter(Hjingyan.this, innerParentFilterHouseModel);
                    sonGridView.setAdapter(sonAdapter);

                }
            });

            // 创建弹出窗口
            mPopupMenu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mPopupMenu.setFocusable(true);

            // A touch that reaches the content view itself, not taken by a button or grid row,
            // closes the popup and is consumed.
            mPopupMenu.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mPopupMenu.setFocusable(false);
                    removePopupMenu();
                    return true;
                }
            });

            mPopupMenu.showAsDropDown(parentView);
        }

    }

    // 关闭弹出窗口
    private boolean removePopupMenu() {
        // Reports whether a showing popup was dismissed, and is false when there is none; the
        // callers here ignore the value.
        boolean result = false;
        if (mPopupMenu != null && mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
            result = true;
        }
        return result;
    }
}
