package com.elratec.spiele;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class spiel1 extends AppCompatActivity {
    private static final long TIMER_INTERVAL = 30;
    private GameView gameView;
    /**
     * Created on the main thread, so the posted invalidate runs where view calls are allowed.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new GameView(this);
        setContentView(gameView);
        Timer timer = new Timer();
        // Redraws the game view every 30 ms, about 33 frames per second.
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
}
