/*
 * Modal message dialog with title, content and OK text, an optional cancel button, and a countdown
 * mode that rewrites the content once a second. startRun stores a remaining time and schedules a
 * Timer whose task posts message 1 to timeHandler. On the thread that created the dialog, the
 * handler deducts one second, formats the remainder with AppUtils and cancels the timer once all
 * four parts read zero. endRun stops the timer early.
 */
package com.android.jhl.liwushuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.utils.AppUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MsgDialog extends Dialog {
    private Button button_exit;
    private Button button_cancel;
    private TextView tv;
    public TextView tv_submit;
    private TextView tv_order_hint;

    public MsgDialog(Context context) {
        super(context, R.style.mdialog);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mdialoglayout, null);
        tv = (TextView) view.findViewById(R.id.title);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_order_hint = (TextView) view.findViewById(R.id.tv_order_hint);
        button_cancel = (Button) view.findViewById(R.id.btn_cancel);
        setContentView(view);
    }

    /**
     * Overloads Dialog.setTitle with a String parameter and writes to the hint text view, not the
     * window title.
     */
    public void setTitle(String msg) {
        tv_order_hint.setText(msg);
    }

    public void setContent(String msg) {
        tv.setText(msg);
    }

    public void setOkText(String okText) {
        tv_submit.setText(okText);
    }

    /**
     * Makes the cancel button visible together with its listener; this overloads
     * Dialog.setOnCancelListener rather than replacing it.
     */
    public void setOnCancelListener(View.OnClickListener onClickListener) {
        button_cancel.setVisibility(View.VISIBLE);
        button_cancel.setOnClickListener(onClickListener);
    }

    public void setOnOkListener(View.OnClickListener onClickListener) {
        tv_submit.setOnClickListener(onClickListener);
    }


    private Timer mTimer;
    /**
     * Remaining time in milliseconds, reduced by 1000 on each tick.
     */
    private long dayTimestamp;
    private Handler timeHandler = new Handler() {


        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            //1 则是刷新倒计时
            if (msg.what == 1) {
                // The second is deducted before display, and the first tick fires with no delay.
                // So startRun(5000) first formats 4000.
                dayTimestamp = dayTimestamp - 1000;
                ArrayList<String> formatTime = AppUtils.readableTimeIntervalYMDHMS(dayTimestamp);
                if (tv == null) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    return;
                }
                tv.setText("倒计时结束后可上传好评晒图，目前还剩余" + formatTime.get(0) + "天" + formatTime.get(1) + "时" + formatTime.get(2) + "分" + formatTime.get(3) + "秒");
                // Stops only when days, hours, minutes and seconds all parse to zero.
                if (AppUtils.parseInt(formatTime.get(0)) == 0 && AppUtils.parseInt(formatTime.get(1)) == 0 && AppUtils.parseInt(formatTime.get(2)) == 0 && AppUtils.parseInt(formatTime.get(3)) == 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }
        }
    };

    public void endRun() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void startRun(long timestamp) {
        dayTimestamp = timestamp;
        mTimer = new Timer();
        // The task runs on the Timer's own thread, so it only posts a message and leaves the view
        // update to timeHandler.
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message mess = Message.obtain();
                mess.what = 1;
                timeHandler.sendMessage(mess);
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);//1秒刷新一次
    }
}
