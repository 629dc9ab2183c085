/*
 * Shows a zeichnen drawing view that fills the screen, lays the activity_spiel1 controls over it,
 * and redraws the view every 30 ms from a Timer through a main-thread Handler. The methods that
 * take a View parameter pass the control actions, pen colour, stroke width and reset, straight on
 * to the drawing view.
 */
package com.elratec.spiele;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class spiel1 extends AppCompatActivity {
    private static final long TIMER_INTERVAL = 30;
    private zeichnen gameView;
    private Handler handler = new Handler();
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new zeichnen(this);
        setContentView(gameView);
        // addContentView adds the inflated controls on top of gameView rather than replacing it,
        // at full width with wrapped height.
        addContentView(getLayoutInflater().inflate(R.layout.activity_spiel1, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // invalidate must run on the main thread, so each tick is posted through handler. That
        // gives about 33 redraws per second, whether or not anything changed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gameView.invalidate();
                    }
                });
            }
        }, 0, TIMER_INTERVAL);
    }

    @Override
    protected void onDestroy() {
        // Stops the redraw ticks once the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    public void farbe1(View view) {
        gameView.farbe1();
    }

    public void farbe2(View view) {
        gameView.farbe2();
    }

    public void farbe3(View view) {
        gameView.farbe3();
    }

    public void farbe4(View view) {
        gameView.farbe4();
    }

    public void farbe5(View view) {
        gameView.farbe5();
    }

    public void dicker(View view) {
        gameView.dicker();
    }

    public void duenner(View view) {
        gameView.duenner();
    }

    public void reset(View view) {
        gameView.reset();
    }
}
