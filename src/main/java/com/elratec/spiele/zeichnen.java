/*
 * Lets the user draw with a finger in one of five colours. It keeps one Path and one Paint per
 * colour at indices 1 to 5 and selects them by farbe. Touch events extend the path of the current
 * colour, and onDraw strokes all five paths each time the view is invalidated. While an is false,
 * onDraw calls reset instead of drawing, until the next touch sets an back to true.
 */
package com.elratec.spiele;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class zeichnen extends View {
    /**
     * The arrays have 12 slots, but only 1 to 9 are created and only 1 to 5 are styled. Index 0
     * stays null, so farbe has to stay between 1 and 5.
     */
    public Paint[] pinsel = new Paint[12];
    public  Path[] wege = new Path[12];
    public int farbe = 1;
    public int dick = 10;
    public boolean an = true;
    public Canvas canvas = new Canvas();

    public zeichnen(Context context) {
        super(context);

        for (int i = 1; i < 10; i++) {
            wege[i] = new Path();
        }

        for (int i = 1; i < 10; i++) {
            pinsel[i] = new Paint();
        }

        for (int i = 1; i < 6; i++) {
            pinsel[i].setStrokeWidth(10f);
        }

        for (int i = 1; i < 6; i++) {
            pinsel[i].setStyle(Paint.Style.STROKE);
        }

        pinsel[1].setColor(Color.RED);
        pinsel[2].setColor(Color.BLUE);
        pinsel[3].setColor(Color.YELLOW);
        pinsel[4].setColor(Color.GREEN);
        pinsel[5].setColor(Color.WHITE);
    }

    public void farbe1() {
        farbe = 1;
    }

    public void farbe2() {
        farbe = 2;
    }

    public void farbe3() {
        farbe = 3;
    }

    public void farbe4() {
        farbe = 4;
    }

    public void farbe5() {
        farbe = 5;
    }

    public void reset() {
        an = false;
        for (int i = 1; i < 6; i++) {
            wege[i].reset();
        }

        // Every width goes back to 10, together with dick.
        for (int i = 1; i < 6; i++) {
            dick = 10;
            pinsel[i].setStrokeWidth(10);
        }
        invalidate();
    }
    /**
     * Widens only the current colour, in steps of 5 up to 30. dick is shared, so after a colour
     * change the next press applies the shared value to the new colour.
     */
    public void dicker() {
        if (dick < 30) {
            dick = dick + 5;
            pinsel[farbe].setStrokeWidth(dick);
        }
    }

    /**
     * Lowers the width in steps of 5 while dick is above 3. From 10 it gives 5 and then 0, after
     * which the test fails.
     */
    public void duenner() {
        if (dick > 3) {
            dick = dick - 5;
            pinsel[farbe].setStrokeWidth(dick);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (an) {
            for (int i = 1; i < 6; i++) {
                canvas.drawPath(wege[i], pinsel[i]);
            }
        } else {
            reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                an = true;
                // moveTo starts a new subpath at the finger, so a new stroke is not joined to the
                // last one. Returning true on DOWN is needed to receive the following MOVE events.
                wege[farbe].moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                wege[farbe].lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                // Other actions are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
