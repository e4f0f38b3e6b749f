/*
 * Measures the download rate every 2 seconds and shows it as text. Each run of speedUpdater
 * compares the received-kilobyte total and the time with the previous sample kept in the Counters
 * object. It then updates the fields of that object and sends the text to the main-thread handler
 * as message 10000. Each run schedules the next one after 2000 ms.
 */
package com.zenvarel.mboxlauncher.ui.widgets;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.Counters;

import com.aby.mboxlauncher.rk.R;

/**
 * Shows a network speed readout that refreshes every 2 s once speedUpdater has been posted, until
 * the view is detached from its window.
 */
public class LoadingView extends ConstraintLayout {
    public Context context = null;


    public TextView speedText;
    public Counters eventCountSmapler;


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);
        speedText = parent.findViewById(R.id.tv_netSpeed);
        eventCountSmapler = new Counters();
    }

    /**
     * Bound to the main looper so the TextView is updated on the UI thread; any message code other
     * than 10000 is ignored.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    speedText.setText((String) msg.obj);
                    break;
            }
        }
    };

    public Runnable speedUpdater = new Runnable() {
        public void run() {
            int uid = context.getApplicationInfo().uid;
            long totalKb;
            // If per-app byte counts are unsupported, the total is 0; otherwise the device-wide
            // received bytes are used, in KB.
            if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
                totalKb = 0L;
            } else {
                totalKb = TrafficStats.getTotalRxBytes() / 1024L;
            }
            long now = System.currentTimeMillis();
            // Multiplying by 1000 gives KB per second over a gap in milliseconds, for example 3000
            // KB more after 2000 ms gives 3000*1000/2000 = 1500, shown as "1500 kb/s".
            float delta = (totalKb - eventCountSmapler.lastRxKb) * 1000L * 1.0F;
            long lastTime = eventCountSmapler.lastTime;
            // 时间未变化时用当前时间作除数, 避免除以零
            long speed = (long) (delta / (now == lastTime ? now : now - lastTime));
            eventCountSmapler.lastTime = now;
            eventCountSmapler.lastRxKb = totalKb;
            // A rate of zero or less sends no message, so the previous text stays on screen.
            if (speed > 0) {
                Message msg = Message.obtain();
                msg.what = 10000;
                msg.obj = String.format("%s kb/s", String.valueOf(speed));
                uiHandler.sendMessage(msg);
            }
            // Schedules the next sample whatever the rate was, so the loop continues until the
            // view is detached.
            uiHandler.postDelayed(speedUpdater, 2000);
        }
    };

    /**
     * A view that has left its window stops the readout, so the updater no longer reposts itself.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uiHandler.removeCallbacks(speedUpdater);
    }

}
