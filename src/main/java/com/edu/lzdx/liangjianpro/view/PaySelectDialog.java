/*
 * Builds a bottom sheet with two payment options and an embedded WebView that carries the payment
 * flow. createLoadingDialog stores the context, course bean and address, sets up the WebView
 * through initView, and wires each option to request an order, close the chooser and show a
 * progress dialog. On a server code of 200, the WebView loads the returned page or markup, and an
 * OrderNumEvent with the order number is posted on the default EventBus. The WebViewClient then
 * reloads, hands off or drops each link and closes the progress dialog. createLoadingDialog must
 * run first, because the request methods read bean, addressBean, contexts and webView from the
 * fields it sets.
 */
package com.edu.lzdx.liangjianpro.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.AddressBean;
import com.edu.lzdx.liangjianpro.bean.AliPayBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.bean.WxPayBean;
import com.edu.lzdx.liangjianpro.event.OrderNumEvent;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaySelectDialog {

    /**
     * Response callbacks load into this view after the chooser has been dismissed, so the
     * reference must stay valid after the click that started the request.
     */
    WebView webView;
    /**
     * The chooser itself, returned by createLoadingDialog and dismissed as soon as either option
     * is tapped.
     */
    Dialog loadingDialog;
    Context contexts;
    String url ="https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx14144309153704a2fe11235e1938794900&package=265762390&redirect_url=app.example%3A%2F%2F";
    /**
     * Course being bought; its id and name are sent with both payment requests.
     */
    ProfessionalManagerListBean.DataBean.QualicationInfoBean bean;
    /**
     * Serialized to JSON with Gson and sent as the address parameter of both requests.
     */
    AddressBean addressBean;
    /**
     * Shown when an option is tapped and dismissed by the WebViewClient once it handles a link,
     * covering the wait between request and payment page.
     */
    CustomProgressDialog customProgressDialog;
    /**
     * Returns the dialog without showing it, so the caller must call show(). loadingDialog is
     * assigned after the listeners are attached, which works because they read it only on click,
     * after this method has returned.
     */
    public Dialog createLoadingDialog(Context context , ProfessionalManagerListBean.DataBean.QualicationInfoBean bean, AddressBean addressBean) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contexts = context;
        this.bean = bean;
        this.addressBean = addressBean;
        View v = inflater.inflate(R.layout.pay_select_dialog, null);
        webView = v.findViewById(R.id.webView);
        initView();
        customProgressDialog = new CustomProgressDialog(contexts, R.style.Custom_Progress);
        RelativeLayout weixinPay = v.findViewById(R.id.weixinPay);
        RelativeLayout aliPay = v.findViewById(R.id.aliPay);
        weixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is asynchronous, so the chooser closes and the progress dialog
                // appears before any response arrives.
                getWXpay();
                loadingDialog.dismiss();
                if (customProgressDialog != null){
                    customProgressDialog.show();
                }
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAliPay();
                loadingDialog.dismiss();
                if (customProgressDialog != null){
                    customProgressDialog.show();
                }
            }
        });

        loadingDialog = new Dialog(context, R.style.VipDialogStyle);

        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        // The window attributes are changed after setContentView so the sheet spans the full width
        // and sits at the bottom.
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        loadingDialog.getWindow().setAttributes(params);
        params.windowAnimations = R.style.PopWindowAnimStyle;
        return loadingDialog;

    }
    /**
     * Enables scripts and DOM storage, turns off caching, and installs a client that decides for
     * each URL whether to reload it in place, start another app, or drop it.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setLoadWithOverviewMode(true);// 是否使用overview模式加载页面
        webSettings.setUseWideViewPort(true);// 支持viewport属性
        webSettings.setDefaultTextEncodingName("utf-8");// 设置默认编码
        webSettings.setLoadsImagesAutomatically(true);// 是否自动加载图片
        webSettings.setJavaScriptEnabled(true); // 设置允许执行js脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webSettings.supportMultipleWindows();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 网页跳转的监听，做H5请求的拦截，改变他的Referer信息进行重新加载
                // Returning true cancels the WebView's own load, so only this reload, which
                // carries the fixed Referer header, takes place.
                if(url.contains("https://wx.tenpay.com")){
                    Map<String, String> extraHeaders = new HashMap();
                    extraHeaders.put("Referer", "https://app.example");
                    view.loadUrl(url,extraHeaders);
                    if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                    return true;
                }else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    contexts.startActivity(intent);
                    if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                    return true;
                }else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // The URL is parsed as an intent URI. Adding CATEGORY_BROWSABLE and
                        // clearing the component makes the intent resolve implicitly, not to a
                        // class named inside the URI. Parse or launch errors are swallowed, and
                        // the link is still reported as handled.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        contexts.startActivity(intent);
                        if (customProgressDialog != null){
                            customProgressDialog.dismiss();
                        }
                    } catch (Exception e) {

                    }
                    return true;
                }else if (url.startsWith("http") || url.startsWith("https")) {
                    // Plain web links load in the same WebView, so later navigations pass through
                    // this client again.
                    view.loadUrl(url);
                    if (customProgressDialog != null){
                        customProgressDialog.dismiss();
                    }
                    return true;
                }else{
                    // Any other scheme is consumed and ignored.
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {// 网页开始加载的时候
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理：证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);// 设置允许执行js脚本
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过js打开新的窗口
    }

    /**
     * 微信支付
     */
    private void getWXpay() {
        RetrofitManager.getInstance();
        Interface.GetWxPay getWxPay = APIServiceManager.getRetrofit().create(Interface.GetWxPay.class);
        // The auth token is read under the key "token"; if it is absent, an empty string is sent.
        String token = SpUtils.getInstance(contexts).getString("token", "");
        Gson gson = new Gson();
        Log.d("=====地址信息",gson.toJson(addressBean));
        // The id is turned into a string by concatenation, and the address is sent as its JSON
        // text.
        Call<WxPayBean> call = getWxPay.getWxPay(token,bean.getId()+"",bean.getName(),gson.toJson(addressBean));
        call.enqueue(new Callback<WxPayBean>() {
            @Override
            public void onResponse(Call<WxPayBean> call, final Response<WxPayBean> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those, like any
                // code other than 200, produce no action here.
                WxPayBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        Map<String,String> header=new HashMap<>();
                        header.put("Referer", "https://app.example");
                        // Loads the returned page with the same Referer header; links it opens
                        // then go through the WebViewClient set up in initView.
                        webView.loadUrl(bean.getData().getMwebUrl(),header);
                        // Passes the server's order number to subscribers on the default bus.
                        EventBus.getDefault().post(new OrderNumEvent(bean.getData().getLzdxOrder()));
                    }
                }
            }

            @Override
            public void onFailure(Call<WxPayBean> call, Throwable t) {
                // Only transport failures reach here; the toast asks the user to check network
                // settings.
                T.showShort(contexts,"请检查网络设置");
            }
        });
    }
    /**
     * 支付宝支付
     */
    private void getAliPay() {
        RetrofitManager.getInstance();
        Interface.GetAlipay aliPay = APIServiceManager.getRetrofit().create(Interface.GetAlipay.class);
        String token = SpUtils.getInstance(contexts).getString("token", "");
        Gson gson = new Gson();
        Log.d("=====地址信息",gson.toJson(addressBean));
        Call<AliPayBean> call = aliPay.getAlipay(token,bean.getId()+"",bean.getName(),gson.toJson(addressBean));
        call.enqueue(new Callback<AliPayBean>() {
            @Override
            public void onResponse(Call<AliPayBean> call, final Response<AliPayBean> response) {
                AliPayBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // The returned orderNo field is rendered as HTML with an about:blank base,
                        // so any navigation the markup starts passes through the WebViewClient,
                        // where the alipay prefixes are sent to an external app.
                        webView.loadDataWithBaseURL("about:blank",bean.getData().getOrderNo(),"text/html",
                                "utf-8",null);
                        EventBus.getDefault().post(new OrderNumEvent(bean.getData().getLzdxOrder()));
                    }
                }
            }

            @Override
            public void onFailure(Call<AliPayBean> call, Throwable t) {
                T.showShort(contexts,"请检查网络设置");
            }
        });
    }
    /**
     * The guard makes this a no-op on a null, never-shown or already dismissed dialog.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Percent-encodes only characters above 255: characters 0–255, spaces included, are copied
     * unchanged. Every other character becomes its UTF-8 bytes as uppercase %XX. Example: '€'
     * (U+20AC) encodes to bytes E2 82 AC and appends "%E2%82%AC".
     */
    public static String toUtf8String(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = Character.toString(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    // With an empty array the character adds nothing to the output.
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed; adding 256 maps, for example, -30 back to 226, which
                    // is written as E2.
                    if (k < 0){
                        k += 256;
                    }
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }
}
