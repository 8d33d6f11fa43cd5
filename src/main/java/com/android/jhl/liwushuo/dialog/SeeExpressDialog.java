/*
 * Shows a courier company and a tracking number in a dialog, lets the user copy that number, and
 * then opens a tracking web page for it. The caller fills both texts through setTitle and
 * setSuTitle. The copy handler reads expressId only when it is tapped, so the most recently set
 * number is the one copied and looked up. Closing is left to whatever listener setOnExitListener
 * attaches to the close icon.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;

public class SeeExpressDialog extends Dialog {
    private TextView tv_kdgs, tv_kddh, tv_copy;
    private ImageView iv_close;
    /**
     * Stays empty until setSuTitle runs, so a copy tap before that copies and looks up an empty
     * number.
     */
    private String expressId = "";

    public SeeExpressDialog(final Context context) {
        super(context, R.style.mdialogNoBg);
        //设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);
        //加载布局文件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_see_express, null);
        //加载控件
        tv_kdgs = (TextView) view.findViewById(R.id.tv_kdgs);
        tv_kddh = (TextView) view.findViewById(R.id.tv_kddh);
        tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_copy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制快递单号
                AppUtils.setPrimaryClip(context, expressId);
                ToastTools.showLong(context, "复制成功，正在跳转");
                //跳转到物流详情
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String address = "https://m.kuaidi100.com/result.jsp?nu=";
                // The number is appended directly to the query string, and ACTION_VIEW lets the
                // system choose an app, typically a browser, to open the page.
                intent.setData(Uri.parse(address + expressId));
                getContext().startActivity(intent);
            }
        });
        setContentView(view);
    }

    public void setTitle(String expressCompany) {
        tv_kdgs.setText("快递公司：" + expressCompany);
    }

    /**
     * Besides showing the number, this stores it for the copy button, so the copy and lookup only
     * use a real number after this call.
     */
    public void setSuTitle(String expressId) {
        this.expressId = expressId;
        tv_kddh.setText("快递单号：" + expressId);
    }


    /**
     * Only wires the close icon; the dialog does not dismiss itself, so the listener must call
     * dismiss for it to close.
     */
    public void setOnExitListener(android.view.View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);

    }
}
