/*
 * Every test begins with the activity set up, the main looper idled and Start clicked, so the
 * playing field is already placed. The field is a 12 by 12 grid whose cells are the frame's width
 * and height divided by 12. The tests press the controls with raw touch events and read positions,
 * drawable ids, the public fail counter and the sounds played. They reach private fields by name,
 * so renaming soundPlayer or Sound's soundPool field breaks them only at run time.
 */
package com.elratec.spiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * The driving game after its Start button, one tick at a time through changePos as the timer
 * calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class bewegenTest {
    private ActivityController<bewegen> steuerung;
    private bewegen spiel;
    private int zelleB;
    private int zelleH;
    private ImageView box;

    @Before
    public void starten() {
        steuerung = Robolectric.buildActivity(bewegen.class).setup();
        spiel = steuerung.get();
        // Runs pending main-looper work before Start is clicked and the frame size is read;
        // startLegtDasFeldAn asserts the resulting cell sizes are not zero.
        shadowOf(Looper.getMainLooper()).idle();
        spiel.findViewById(R.id.startBtn).performClick();
        // Integer division: a 1000-pixel frame gives zelleB 83, and 12 cells cover 996 pixels.
        zelleB = spiel.findViewById(R.id.frame).getWidth() / 12;
        zelleH = spiel.findViewById(R.id.frame).getHeight() / 12;
        box = spiel.findViewById(R.id.box);
    }

    private View ansicht(int id) {
        return spiel.findViewById(id);
    }

    private void druecke(int knopf, int aktion) {
        // Each event carries time 0 and position 0,0, so the tests depend only on the action code
        // reaching the control's listener.
        ansicht(knopf).dispatchTouchEvent(MotionEvent.obtain(0, 0, aktion, 0, 0, 0));
    }

    private int bild() {
        // Reports the resource id the box's current drawable was created from, so a change of
        // picture shows up as a different R.drawable id.
        return shadowOf(box.getDrawable()).getCreatedFromResId();
    }

    private ShadowSoundPool sound() {
        Object soundPlayer = ReflectionHelpers.getField(spiel, "soundPlayer");
        return shadowOf((SoundPool) ReflectionHelpers.getField(soundPlayer, "soundPool"));
    }

    @Test
    public void startLegtDasFeldAn() {
        assertTrue(zelleB > 0 && zelleH > 0);
        assertEquals(zelleB, spiel.cellWidth);
        assertEquals(0, box.getX(), 0);
        // The box starts in the bottom-left cell, column 0 and row 11.
        assertEquals(11 * zelleH, box.getY(), 0);
        assertEquals(6 * zelleB, ansicht(R.id.mauer).getX(), 0);
        assertEquals(5 * zelleH, ansicht(R.id.mauer).getY(), 0);
        // The wall covers columns 6 to 11 from row 5 down.
        assertEquals(6 * zelleB, ansicht(R.id.mauer).getLayoutParams().width);
        assertEquals(4 * zelleB, ansicht(R.id.wiesebreit).getX(), 0);
        assertEquals(3 * zelleH, ansicht(R.id.hecke2).getY(), 0);
        assertEquals(10 * zelleB, ansicht(R.id.autolinks).getX(), 0);
        assertEquals(4 * zelleH, ansicht(R.id.autorechts).getY(), 0);
        assertEquals(View.INVISIBLE, ansicht(R.id.sieg).getVisibility());
    }

    @Test
    public void lenkenBewegtDieBoxImFeld() {
        druecke(R.id.upBtn, MotionEvent.ACTION_DOWN);
        // A MOVE after DOWN must not add a step; the next assertion expects exactly one step for
        // one tick.
        druecke(R.id.upBtn, MotionEvent.ACTION_MOVE);
        spiel.changePos();
        // One step up is a third of the cell width, not the height: with zelleB 90 the box goes
        // from 11 * zelleH to 11 * zelleH - 30.
        assertEquals(11 * zelleH - zelleB / 3, box.getY(), 0);
        assertEquals(R.drawable.autooben, bild());

        // After UP a further tick leaves Y unchanged, so the box moves only while a button is
        // held.
        druecke(R.id.upBtn, MotionEvent.ACTION_UP);
        spiel.changePos();
        assertEquals(11 * zelleH - zelleB / 3, box.getY(), 0);

        druecke(R.id.downBtn, MotionEvent.ACTION_DOWN);
        spiel.changePos();
        spiel.changePos();
        assertEquals(R.drawable.autounten, bild());
        // Two ticks down end with the box's bottom edge on the frame's bottom edge.
        assertEquals(ansicht(R.id.frame).getHeight() - box.getHeight(), box.getY(), 0);
        druecke(R.id.downBtn, MotionEvent.ACTION_UP);

        druecke(R.id.leftBtn, MotionEvent.ACTION_DOWN);
        spiel.changePos();
        assertEquals(R.drawable.autolinks, bild());
        assertEquals(20, box.getX(), 0);
    }

    @Test
    public void autosFahrenUndKommenAmAnderenRandWieder() {
        spiel.changePos();
        // On one tick autorechts moves 15 pixels right from x 0 and autolinks 15 pixels left from
        // 10 * zelleB.
        assertEquals(15, ansicht(R.id.autorechts).getX(), 0);
        assertEquals(10 * zelleB - 15, ansicht(R.id.autolinks).getX(), 0);

        // Both cars are pushed past an edge: autolinks at 10 moves to -5, past 0, and reappears at
        // 12 * zelleB, while autorechts reappears at 0.
        ansicht(R.id.autorechts).setX(12 * zelleB);
        ansicht(R.id.autolinks).setX(10);
        spiel.changePos();
        assertEquals(0, ansicht(R.id.autorechts).getX(), 0);
        assertEquals(12 * zelleB, ansicht(R.id.autolinks).getX(), 0);
    }

    @Test
    public void unfallMitAutoOderSperreFuehrtZumStart() {
        View auto = ansicht(R.id.autorechts);
        // After the car moves 15 right and the box moves zelleB / 3 up, the car's centre lands on
        // the box's new top-left corner, so the two overlap on that tick.
        auto.setX(-15 - auto.getWidth() / 2);
        auto.setY(box.getY() - zelleB / 3 - auto.getHeight() / 2);
        druecke(R.id.upBtn, MotionEvent.ACTION_DOWN);
        spiel.changePos();
        assertEquals(1, spiel.fail);
        // The crash adds one to fail and returns the box to the starting row.
        assertEquals(11 * zelleH, box.getY(), 0);
        assertTrue(sound().wasResourcePlayed(R.raw.hitblau));

        // Column 7 and row 6 lie inside the wall's span, so a tick with no button held is enough
        // for a crash.
        box.setX(7 * zelleB);
        box.setY(6 * zelleH);
        spiel.changePos();
        assertEquals(2, spiel.fail);
        assertEquals(11 * zelleH, box.getY(), 0);
        // Neither crash may play the win sound.
        assertFalse(sound().wasResourcePlayed(R.raw.hitsieg));
    }

    @Test
    public void obersteReiheGewinnt() {
        // From row 1, one step up wins: sieg shows, hitsieg plays and fail stays 0.
        box.setY(zelleH);
        druecke(R.id.upBtn, MotionEvent.ACTION_DOWN);
        spiel.changePos();
        assertEquals(View.VISIBLE, ansicht(R.id.sieg).getVisibility());
        assertTrue(sound().wasResourcePlayed(R.raw.hitsieg));
        assertEquals(0, spiel.fail);
    }

    @Test
    public void stopStartetNeuUndZurueckOeffnetDasMenue() throws InterruptedException {
        // Stop reacts to DOWN alone without a click and restarts the same activity.
        druecke(R.id.stop, MotionEvent.ACTION_DOWN);
        assertEquals(bewegen.class.getName(),
                shadowOf(spiel).getNextStartedActivity().getComponent().getClassName());
        druecke(R.id.zurück, MotionEvent.ACTION_DOWN);
        assertEquals(auswahl.class.getName(),
                shadowOf(spiel).getNextStartedActivity().getComponent().getClassName());
        assertTrue(spiel.isFinishing());

        // x is read after destroy, and the main looper is idled again after a 100 ms wait; if the
        // timer still ran, autorechts would move on.
        steuerung.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        float x = ansicht(R.id.autorechts).getX();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(x, ansicht(R.id.autorechts).getX(), 0);
    }
}
