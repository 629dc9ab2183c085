/*
 * Sets up spiel1 and takes the first child of its content view as the zeichnen view, then reads
 * its arrays wege and pinsel directly. Indices 1 to 5 match the buttons farbe1 to farbe5; index 1
 * receives strokes before any button is tapped, and index 0 is never checked.
 */
package com.elratec.spiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The painting game as the menu opens it: strokes on the view, taps on the real buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class spiel1Test {
    private ActivityController<spiel1> steuerung;
    private spiel1 spiel;
    private zeichnen bild;

    @Before
    public void oeffnen() {
        steuerung = Robolectric.buildActivity(spiel1.class).setup();
        spiel = steuerung.get();
        // The cast throws ClassCastException if the content's first child is not the zeichnen
        // view, for example when a layout wraps it.
        bild = (zeichnen) ((ViewGroup) spiel.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void strich() {
        // DOWN at 10,10, a MOVE to 50,60 and UP form one stroke long enough to leave a path that
        // is not empty.
        bild.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bild.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 60, 0));
        bild.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 60, 0));
    }

    private void tippe(int knopf) {
        spiel.findViewById(knopf).performClick();
    }

    @Test
    public void malenInRotMitBreite10() {
        strich();
        assertFalse(bild.wege[1].isEmpty());
        assertTrue(bild.wege[2].isEmpty());
        assertEquals(Color.RED, bild.pinsel[1].getColor());
        assertEquals(10f, bild.pinsel[1].getStrokeWidth(), 0);
    }

    @Test
    public void farbknopfWaehltDenWegDesNaechstenStrichs() {
        int[] knoepfe = {R.id.farbe1, R.id.farbe2, R.id.farbe3, R.id.farbe4, R.id.farbe5};
        for (int i = 1; i <= 5; i++) {
            assertTrue(bild.wege[i].isEmpty());
            // Tapping farbeN before a stroke sends it to wege[N], and index N stays empty until
            // then.
            tippe(knoepfe[i - 1]);
            strich();
            assertFalse(bild.wege[i].isEmpty());
        }
    }

    @Test
    public void dickerUndDuennerInFuenferSchrittenInnerhalbDerGrenzen() {
        tippe(R.id.farbe2);
        // From width 10 each dicker tap adds 5 up to 30, so the fifth tap leaves 30.
        float[] dicker = {15, 20, 25, 30, 30};
        for (float breite : dicker) {
            tippe(R.id.dicker);
            assertEquals(breite, bild.pinsel[2].getStrokeWidth(), 0);
        }
        // Each duenner tap takes 5 off down to 0, where it stays; only pinsel[2] changes, and
        // pinsel[1] keeps 10.
        float[] duenner = {25, 20, 15, 10, 5, 0, 0};
        for (float breite : duenner) {
            tippe(R.id.duenner);
            assertEquals(breite, bild.pinsel[2].getStrokeWidth(), 0);
        }
        assertEquals(10f, bild.pinsel[1].getStrokeWidth(), 0);
    }

    @Test
    public void loeschenLeertAlleWegeUndMaltDannWieder() {
        strich();
        tippe(R.id.farbe3);
        tippe(R.id.dicker);
        strich();
        // Clearing empties every path and resets every width to 10 but keeps colour 3, so the next
        // stroke lands in wege[3].
        tippe(R.id.loeschen);
        for (int i = 1; i <= 5; i++) {
            assertTrue(bild.wege[i].isEmpty());
            assertEquals(10f, bild.pinsel[i].getStrokeWidth(), 0);
        }
        strich();
        assertFalse(bild.wege[3].isEmpty());
    }

    @Test
    public void schliessenBeendetDasNeuzeichnen() throws InterruptedException {
        steuerung.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The invalidation flag is cleared only after destroy has settled, so any redraw that
        // follows the 100 ms wait would count as a still-running refresh.
        shadowOf(bild).clearWasInvalidated();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(bild).wasInvalidated());
    }
}
