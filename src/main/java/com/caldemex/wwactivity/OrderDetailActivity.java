/*
 * Shows one order's details, fetched from the server by the id passed in the "OrderId" extra, and
 * offers the next action the order's state allows. Each time the activity resumes, getData posts
 * request 600013. On a 200 reply, setData rebuilds the status header and the totals, receiver,
 * goods, delivery-date, shop and invoice sections from the response. The header button leads to a
 * payment screen, to ConfigOrder (request 600012), which reloads the details on success, or to
 * getShoppingCartData (request 600001), which opens the cart. Every request shows the shared
 * progress dialog first and dismisses it in each callback path.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestConfigOrder;
import com.caldemex.wwrequest.model.RequestOrderDetail;
import com.caldemex.wwresponse.innermodel.CartChildOrderModel;
import com.caldemex.wwresponse.innermodel.CartCommitOrderModel;
import com.caldemex.wwresponse.model.ResponseBaseModel;
import com.caldemex.wwresponse.model.ResponseOrderDetail;
import com.caldemex.wwresponse.model.ResponseShopList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看订单详情
 */

public class OrderDetailActivity extends BaseActivity implements OnClickListener {

    /**
     * Back arrow in the title bar; initListeners binds it to this activity's onClick, which
     * finishes the screen.
     */
    private TextView tv_back;
    /**
     * Title text, set to the order-detail heading in initViews.
     */
    private TextView tv_content;
    private TextView tv_other;

    /**
     * Holds at most one status header: setData removes its children before adding the header
     * inflated for the current state.
     */
    private LinearLayout linear_header;
    /**
     * Receives one group per sub-order, and each group holds one row per goods item of that
     * sub-order.
     */
    private LinearLayout linear_order_list;
    /**
     * These three containers each get one row per sub-order, labelled with the same 1-based index,
     * for delivery date, shop name and invoice respectively.
     */
    private LinearLayout linear_time_list;
    private LinearLayout linear_shangjia_list;
    private LinearLayout linear_fapiao_list;

    /**
     * Id of the order being shown, taken from the launching intent. getData sends it, and the
     * confirm-receipt and buy-again actions reuse it as-is rather than the id in the response.
     */
    private String orderId;

    /**
     * setContentView runs before super.onCreate, so the layout is already in place by the time the
     * base class's onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ww_order_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        orderId = getIntent().getExtras().getString("OrderId");
        // An empty id or the literal "0" means there is no order to fetch, so the screen is closed
        // through back().
        if (TextUtils.isEmpty(orderId) || orderId.equals("0")) {
            back();
        }
    }

    /**
     * Caches the title and section views; setData writes into the five containers, so these
     * references must be set before a response is handled.
     */
    @Override
    protected void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_content.setText("订单详情");

        linear_header = (LinearLayout) findViewById(R.id.linear_header);
        linear_order_list = (LinearLayout) findViewById(R.id.linear_order_list);
        linear_time_list = (LinearLayout) findViewById(R.id.linear_time_list);
        linear_shangjia_list = (LinearLayout) findViewById(R.id.linear_shangjia_list);
        linear_fapiao_list = (LinearLayout) findViewById(R.id.linear_fapiao_list);

    }

    /**
     * Reloading here rather than once at creation makes the details refresh whenever the user
     * returns to this screen, since the order state may have changed meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        // Only tv_back is wired here; the header buttons get their own anonymous listeners in
        // setData each time a header is inflated.
        tv_back.setOnClickListener(this);
    }

    // 获取数据
    private void getData() {
        // The dialog is shown before posting and cleared in every callback. onSuccess reaches
        // setData only when the reply is non-null with code 200. Otherwise it toasts either the
        // generic service error or the server's info text.
        ProgressDialogUtil.initProgressDialog(this);

        RequestOrderDetail request = new RequestOrderDetail();
        request.setOrderId(orderId);

        RequestBaseParentModel baseModel = new RequestBaseParentModel();
        baseModel.setNo("600013");
        baseModel.setData(request);

        HttpPostRunnable<ResponseOrderDetail> post = new HttpPostRunnable<ResponseOrderDetail>(this, baseModel, "",
                ResponseOrderDetail.class, new HttpRequestResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        ResponseOrderDetail response = (ResponseOrderDetail) result;
                        if (response == null) {
                            ToastUtil.showToast(Contants.service_error);
                            ProgressDialogUtil.canclePregressDialog();
                        } else {
                            if (response.getCode() != 200) {
                                // Appending "" turns a null info into the text "null" rather than
                                // passing null to the toast.
                                ToastUtil.showToast(response.getInfo() + "");
                                ProgressDialogUtil.canclePregressDialog();
                            } else {
                                ProgressDialogUtil.canclePregressDialog();
                                setData(response);
                            }
                        }
                    }

                    @Override
                    public void onFail(HttpException e) {
                        // A failed or cancelled request only clears the dialog; whatever content
                        // was shown before stays on screen.
                        ProgressDialogUtil.canclePregressDialog();
                    }

                    @Override
                    public void onCancle() {
                        ProgressDialogUtil.canclePregressDialog();
                    }
                });
        HttpClientCustom.getInstance().execute(post);
        addRequest(post);
    }

    // 加载界面的各个部分
    private void setData(final ResponseOrderDetail detail) {
        // 先显示界面
        findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
        // 设置订单状态
        linear_header.removeAllViews();
        // Each recognised state inflates its own header layout into headView, writes the state
        // label into textView1 and state-specific values into tv1 onward. An unknown state leaves
        // headView null, which skips every section filled below.
        View headView = null;
        // State 101 and 102 offer payment, 200 offers confirm receipt, 300 and 401 offer buy
        // again, and 402 and 403 show refund progress with no button.
        switch (detail.getData().getState()) {
        case 101:// 等待付款
            // The header is inflated without a parent and is attached to linear_header only after
            // the switch.
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_pay, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("待付款");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getCreateTime() + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText("¥" + detail.getData().getTotalMount());
            Button btn_pay = (Button) headView.findViewById(R.id.btn_pay);
            btn_pay.setText("立即支付");
            btn_pay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The payment screen receives a CartCommitOrderModel whose pid is the
                    // response's order id, with one child per sub-order. Each child carries the
                    // parent order number, its own shop name and total, and a subscription of 0.
                    // For two sub-orders of 50 and 80, the list holds two children with totals 50
                    // and 80.
                    CartCommitOrderModel model = new CartCommitOrderModel();
                    model.setPid(detail.getData().getId());
                    List<CartChildOrderModel> list = new ArrayList<CartChildOrderModel>();
                    for (int i = 0; i < detail.getData().getOrderInfoMaps().size(); i++) {
                        CartChildOrderModel childModel = new CartChildOrderModel();
                        childModel.setNo(detail.getData().getNo());
                        childModel.setShopName(detail.getData().getOrderInfoMaps().get(i).getShopName() + "");
                        childModel.setSubscription(0);
                        childModel.setTotalMount(detail.getData().getOrderInfoMaps().get(i).getTotalMount());
                        list.add(childModel);
                    }
                    model.setOrderList(list);
                    // 进入常规支付明细
                    Intent it = new Intent(OrderDetailActivity.this, OrderListPayStandard.class);
                    it.putExtra("OrderId", detail.getData().getId() + "");
                    it.putExtra("data", model);
                    startActivity(it);
                    // Because back() finishes this activity, leaving the payment screen does not
                    // return to this page.
                    back();
                }
            });
            break;
        case 102:// 等待付尾款
            // The balance-due header also shows the subscription amount in tv4. Its button builds
            // the same model as the 101 case but opens OrderListPay instead of
            // OrderListPayStandard.
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_pay_two, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("待付余款");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getCreateTime() + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText("¥" + detail.getData().getTotalMount());
            ((TextView) headView.findViewById(R.id.tv4)).setText("¥" + detail.getData().getSubscription());
            Button btn_pay2 = (Button) headView.findViewById(R.id.btn_pay);
            btn_pay2.setText("立即支付余款");
            btn_pay2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CartCommitOrderModel model = new CartCommitOrderModel();
                    model.setPid(detail.getData().getId());
                    List<CartChildOrderModel> orderList = new ArrayList<CartChildOrderModel>();
                    for (int i = 0; i < detail.getData().getOrderInfoMaps().size(); i++) {
                        CartChildOrderModel childModel = new CartChildOrderModel();
                        childModel.setNo(detail.getData().getNo());
                        childModel.setShopName(detail.getData().getOrderInfoMaps().get(i).getShopName() + "");
                        childModel.setSubscription(0);
                        childModel.setTotalMount(detail.getData().getOrderInfoMaps().get(i).getTotalMount());
                        orderList.add(childModel);
                    }
                    model.setOrderList(orderList);
                    Intent it = new Intent(OrderDetailActivity.this, OrderListPay.class);
                    it.putExtra("OrderId", detail.getData().getId() + "");
                    it.putExtra("data", model);
                    startActivity(it);
                    back();
                }
            });
            break;
        case 200:// 等待收货
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_dengdaishouhuo, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("等待收货");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getCreateTime() + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText("¥" + detail.getData().getTotalMount());
            Button btn_pay3 = (Button) headView.findViewById(R.id.btn_pay);
            btn_pay3.setText("确认收货");
            btn_pay3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirmation sends the intent's orderId field, not the id from the response.
                    ConfigOrder(orderId);
                }
            });
            break;
        case 300:// 订单完成
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_complete, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("交易完成");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getCreateTime() + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText("¥" + detail.getData().getTotalMount());
            Button btn_pay4 = (Button) headView.findViewById(R.id.btn_pay);
            btn_pay4.setText("再次购买");
            btn_pay4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Buy again sends this order's id to getShoppingCartData, which opens the cart
                    // on a 200 reply.
                    getShoppingCartData(orderId);
                }
            });
            break;
        case 401:// 交易取消
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_cancle, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("交易取消");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getCreateTime() + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText("¥" + detail.getData().getTotalMount());
            Button btn_pay5 = (Button) headView.findViewById(R.id.btn_pay);
            btn_pay5.setText("再次购买");
            btn_pay5.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelled orders share the same buy-again action as completed ones.
                    getShoppingCartData(orderId);
                }
            });
            break;
        case 402:// 退款进行中
            // Refund states read from getOrderProcessMap instead of the order itself. They show
            // the refund number, the application time, a measured flag where 0 means not measured
            // and any other value means measured, the reason and the refund amount.
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_reimburse_ing, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("退款进行中");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getOrderProcessMap().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getOrderProcessMap().getApplyTime()
                    + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText(detail.getData().getOrderProcessMap().getMadeState() == 0 ? "未测量"
                    : "已测量");
            ((TextView) headView.findViewById(R.id.tv4)).setText(detail.getData().getOrderProcessMap().getReason()
                    + "");
            ((TextView) headView.findViewById(R.id.tv5)).setText(detail.getData().getOrderProcessMap().getTotalMount()
                    + "");
            String state = "";
            // cancelNode values 1 to 4 map to fixed labels; any other value leaves state empty, so
            // tv6 shows nothing.
            switch (detail.getData().getOrderProcessMap().getCancelNode()) {
            case 1:// 待确认
                state = "待确认";
                break;
            case 2:// 待审核
                state = "待审核";
                break;
            case 3:// 财务处理中
                state = "财务处理中";
                break;
            case 4:// 退款完成
                state = "退款完成";
                break;
            default:
                break;
            }
            ((TextView) headView.findViewById(R.id.tv6)).setText(state);
            break;
        case 403:// 退款完成
            // Fills the refund-complete header with the same fields as the 402 case, including the
            // cancelNode mapping into tv6.
            headView = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_heaer_reimburse_complete, null);
            ((TextView) headView.findViewById(R.id.textView1)).setText("退款完成");
            ((TextView) headView.findViewById(R.id.tv1)).setText(detail.getData().getOrderProcessMap().getNo() + "");
            ((TextView) headView.findViewById(R.id.tv2)).setText(detail.getData().getOrderProcessMap().getApplyTime()
                    + "");
            ((TextView) headView.findViewById(R.id.tv3)).setText(detail.getData().getOrderProcessMap().getMadeState() == 0 ? "未测量"
                    : "已测量");
            ((TextView) headView.findViewById(R.id.tv4)).setText(detail.getData().getOrderProcessMap().getReason()
                    + "");
            ((TextView) headView.findViewById(R.id.tv5)).setText(detail.getData().getOrderProcessMap().getTotalMount()
                    + "");
            String state2 = "";
            switch (detail.getData().getOrderProcessMap().getCancelNode()) {
            case 1:// 待确认
                state2 = "待确认";
                break;
            case 2:// 待审核
                state2 = "待审核";
                break;
            case 3:// 财务处理中
                state2 = "财务处理中";
                break;
            case 4:// 退款完成
                state2 = "退款完成";
                break;
            default:
                break;
            }
            ((TextView) headView.findViewById(R.id.tv6)).setText(state2);
            break;
        default:
            // An unrecognised state toasts an error and finishes the screen. headView stays null,
            // so none of the sections below are filled.
            ToastUtil.showToast("订单状态有误");
            back();
            break;
        }
        if (headView != null) {
            // Below the header, the totals show the goods amount, the freight and their sum. The
            // sum is parenthesised, so with numeric amounts 100 and 12 the text reads "¥112"
            // instead of concatenating to "¥10012". The receiver's province, city and area are
            // joined by single spaces.
            linear_header.addView(headView);
            // 金额合计
            ((TextView) findViewById(R.id.tv_money1)).setText("¥" + detail.getData().getTotalMount());
            ((TextView) findViewById(R.id.tv_money2)).setText("¥" + detail.getData().getTotalFreight());
            ((TextView) findViewById(R.id.tv_money3)).setText("¥"
                    + (detail.getData().getTotalMount() + detail.getData().getTotalFreight()));
            // 添加联系人信息
            ((TextView) findViewById(R.id.tv_address1)).setText(detail.getData().getReceiver().getName() + "");
            ((TextView) findViewById(R.id.tv_address2)).setText(detail.getData().getReceiver().getProvince() + " "
                    + detail.getData().getReceiver().getCity() + " " + detail.getData().getReceiver().getArea());
            ((TextView) findViewById(R.id.tv_address3)).setText(detail.getData().getReceiver().getAddress() + "");
            ((TextView) findViewById(R.id.tv_address4)).setText(detail.getData().getReceiver().getPhone() + "");
            // 订单列表
            linear_order_list.removeAllViews();
            // Each sub-order becomes a group titled with its 1-based index, so the first reads
            // "订单1". The list was cleared first, so a reload from onResume or after confirming
            // receipt does not duplicate groups.
            for (int i = 0; i < detail.getData().getOrderInfoMaps().size(); i++) {
                // 产品分组
                LinearLayout parent1 = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.ww_order_list_goods_parent, null);
                ((TextView) parent1.findViewById(R.id.tv_order_list_number)).setText("订单" + (i + 1));
                for (int j = 0; j < detail.getData().getOrderInfoMaps().get(i).getGoodsList().size(); j++) {
                    // Each goods row is added to its group and then filled with name, price with
                    // the "元" suffix, and quantity prefixed by "*", so 3 units display as "*3".
                    View son1 = LayoutInflater.from(this).inflate(R.layout.ww_order_detail_list_goods_item1, null);
                    parent1.addView(son1);
                    ((TextView) son1.findViewById(R.id.tv_production_name)).setText(detail.getData()
                            .getOrderInfoMaps().get(i).getGoodsList().get(j).getGoodsName()
                            + "");
                    ((TextView) son1.findViewById(R.id.tv_production_money)).setText(detail.getData()
                            .getOrderInfoMaps().get(i).getGoodsList().get(j).getPrice()
                            + "元");
                    ((TextView) son1.findViewById(R.id.tv_production_count)).setText("*"
                            + detail.getData().getOrderInfoMaps().get(i).getGoodsList()
                                    .get(j).getGoodsNumber());
                    ImageView imageView = (ImageView) son1.findViewById(R.id.iv_production);
                    String url = detail.getData().getOrderInfoMaps().get(i).getGoodsList()
                            .get(j).getGoodsImg();
                    // An image load is started only for a non-empty URL. Picasso shows the default
                    // drawable while loading and again if the load fails.
                    if (!TextUtils.isEmpty(url)) {
                        Picasso.with(this).load(url).error(getResources().getDrawable(R.drawable.ww_default_case_3x4))
                                .placeholder(getResources().getDrawable(R.drawable.ww_default_case_3x4)).into(imageView);
                    }
                }
                linear_order_list.addView(parent1);
            }
            // 交货时间
            linear_time_list.removeAllViews();
            // The delivery-date, shop and invoice sections share one row layout and the same "订单"
            // + (i + 1) label. Row i in each section therefore belongs to the same sub-order as
            // goods group i above.
            for (int i = 0; i < detail.getData().getOrderInfoMaps().size(); i++) {
                LinearLayout son2 = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.ww_order_detail_common_list_item1, null);
                linear_time_list.addView(son2);
                ((TextView) son2.findViewById(R.id.tv1)).setText("订单" + (i + 1));
                ((TextView) son2.findViewById(R.id.tv2)).setText(detail.getData().getOrderInfoMaps().get(i)
                        .getDeliveryDate()
                        + "");
            }
            // 商家列表
            linear_shangjia_list.removeAllViews();
            // Same per-sub-order pattern as the delivery dates, with the sub-order's shop name as
            // the value.
            for (int i = 0; i < detail.getData().getOrderInfoMaps().size(); i++) {
                LinearLayout son3 = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.ww_order_detail_common_list_item1, null);
                linear_shangjia_list.addView(son3);
                ((TextView) son3.findViewById(R.id.tv1)).setText("订单" + (i + 1));
                ((TextView) son3.findViewById(R.id.tv2)).setText(detail.getData().getOrderInfoMaps().get(i)
                        .getShopName()
                        + "");
            }
            // 发票列表
            linear_fapiao_list.removeAllViews();
            for (int i = 0; i < detail.getData().getOrderInfoMaps().size(); i++) {
                LinearLayout son4 = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.ww_order_detail_common_list_item1, null);
                linear_fapiao_list.addView(son4);
                ((TextView) son4.findViewById(R.id.tv1)).setText("订单" + (i + 1));
                // With invoice type 2 and content "abc", the row text becomes "发票：个人abc"; with
                // type 7 it would be "发票：其他abc".
                String fapiaoStr = "发票：";
                // Invoice types 1, 2 and 3 have fixed labels, and unknown types fall back to "其他".
                // The invoice content is appended to whatever label results.
                switch (detail.getData().getOrderInfoMaps().get(i).getInvoiceMap().getInvoiceType()) {
                case 1:
                    fapiaoStr += "不需要";
                    break;
                case 2:
                    fapiaoStr += "个人";
                    break;
                case 3:
                    fapiaoStr += "单位";
                    break;
                default:
                    fapiaoStr += "其他";
                    break;
                }
                ((TextView) son4.findViewById(R.id.tv2)).setText(fapiaoStr
                        + detail.getData().getOrderInfoMaps().get(i).getInvoiceMap().getInvoiceContent()
                        + "");
            }
        }
    }

    // 确认收货
    private void ConfigOrder(String orderID) {
        // Posts request 600012 with the given order id. On a 200 reply it toasts the server's info
        // and calls getData again, so the header is rebuilt for the order's new state. Failure and
        // cancel only dismiss the dialog and show no message.
        ProgressDialogUtil.initProgressDialog(this);

        RequestConfigOrder request = new RequestConfigOrder();
        request.setOrderId(orderID);

        RequestBaseParentModel baseModel = new RequestBaseParentModel();
        baseModel.setNo("600012");
        baseModel.setData(request);

        HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(this, baseModel, "",
                ResponseBaseModel.class, new HttpRequestResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        ResponseBaseModel response = (ResponseBaseModel) result;
                        if (response == null) {
                            ToastUtil.showToast(Contants.service_error);
                            ProgressDialogUtil.canclePregressDialog();
                        } else {
                            // A non-200 code leaves the current details unchanged and just shows
                            // the server's info text.
                            if (response.getCode() != 200) {
                                ToastUtil.showToast(response.getInfo() + "");
                                ProgressDialogUtil.canclePregressDialog();
                            } else {
                                ProgressDialogUtil.canclePregressDialog();
                                ToastUtil.showToast(response.getInfo() + "");
                                getData();
                            }
                        }
                    }

                    @Override
                    public void onFail(HttpException e) {
                        ProgressDialogUtil.canclePregressDialog();
                    }

                    @Override
                    public void onCancle() {
                        ProgressDialogUtil.canclePregressDialog();
                    }
                });
        HttpClientCustom.getInstance().execute(post);
        addRequest(post);
    }

    //再次购买  
    private void getShoppingCartData(String id) {
        // Without network access only a toast is shown: no dialog is opened and no request is
        // sent, so nothing needs dismissing.
        if (!NetworkStatus.isAccessNetwork(this)) {
            ToastUtil.showToast(Contants.network_unusefull);
        } else {
            ProgressDialogUtil.initProgressDialog(this);

            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("orderId", id);
            // When no login data is stored, mobile and userId are sent as empty strings rather
            // than left out of the map.
            map.put("mobile", Contants.getLoginData() == null ? "" : Contants.getLoginData().getMobile() + "");
            map.put("userId", Contants.getLoginData() == null ? "" : Contants.getLoginData().getUserId() + "");
            // This request passes a plain map as its data through the two-argument constructor
            // instead of a request model object.
            RequestBaseParentModel base = new RequestBaseParentModel("600001", map);
            HttpPostRunnable<ResponseShopList> post = new HttpPostRunnable<ResponseShopList>(this, base, "",
                    ResponseShopList.class, new HttpRequestResultCallback() {

                        @Override
                        public void onSuccess(Object result) {
                            // The dialog is dismissed before the result is checked, so every
                            // outcome below leaves it closed.
                            ProgressDialogUtil.canclePregressDialog();
                            if (result == null) {
                                ToastUtil.showToast(Contants.service_error);
                            } else {
                                ResponseShopList response = (ResponseShopList) result;
                                if (response.getCode() != 200) {
                                    ToastUtil.showToast(response.getInfo());
                                } else {
                                    // On success the cart screen opens and this one finishes, so
                                    // going back from the cart skips this page.
                                    startActivity(new Intent(OrderDetailActivity.this, CartShoppingCartAct.class));
                                    back();
                                }
                            }
                        }

                        @Override
                        public void onFail(HttpException e) {
                            ProgressDialogUtil.canclePregressDialog();
                        }

                        @Override
                        public void onCancle() {
                            ProgressDialogUtil.canclePregressDialog();
                        }
                    });
            HttpClientCustom.getInstance().execute(post);
            addRequest(post);
        }
    }

    /**
     * Closes the activity; every exit path in this class goes through here, including the back
     * arrow, payment, buy again and an invalid id or state. It always returns false.
     */
    @Override
    protected boolean back() {
        finish();
        return false;
    }

    /**
     * Only the back arrow is registered with this listener, so every other id falls to the empty
     * default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_back:
            back();
            break;

        default:
            break;
        }
    }

}
