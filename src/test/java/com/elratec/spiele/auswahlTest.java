/*
 * Finds the launcher activity from the package's launch intent instead of naming the menu class,
 * then builds it. For each button it clicks, checks the target class of the recorded intent, and
 * builds that game from the same intent to show it sets up without throwing.
 */
package com.elratec.spiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher's intent opens the menu, and each of its buttons opens its game.
 */
@RunWith(RobolectricTestRunner.class)
public class auswahlTest {

    @Test
    public void menueOeffnetBeideSpiele() throws Exception {
        // Returns null when no launcher activity is declared, and start.getComponent then throws.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elratec.spiele");
        // asSubclass throws ClassCastException if the launcher entry is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menue = Robolectric.buildActivity(launcher, start).setup().get();

        oeffne(menue, R.id.bewegenBtn, bewegen.class);
        oeffne(menue, R.id.spiel1Btn, spiel1.class);
    }

    private void oeffne(Activity menue, int knopf, Class<? extends Activity> spiel) {
        menue.findViewById(knopf).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is consumed
        // before the next button is checked.
        Intent intent = shadowOf(menue).getNextStartedActivity();
        assertEquals(spiel.getName(), intent.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(spiel, intent).setup().get().getWindow().getDecorView());
    }
}
