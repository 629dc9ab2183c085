/*
 * Runs a grid-based steering game in which the player moves the box view upward through a frame
 * divided into 12 by 12 cells, while two views, autolinks and autorechts, slide across it
 * horizontally. A Timer ticks every 20 ms and runs changePos on the main thread. Each tick moves
 * the two sliding views, applies the direction flags that onTouch sets, calls check after every
 * step and then clamps the box into the frame. check sends the box back to its start through
 * anfang and starten on a collision, and it shows the sieg image once the top row is reached. Cell
 * sizes stay 0 until starten measures the frame.
 */
package com.elratec.spiele;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class bewegen extends AppCompatActivity implements View.OnTouchListener {

    private float boxX;
    private float boxY;
    /**
     * Counts collisions. check adds one per hit, and starten never resets it, so it only starts
     * from 0 again in a new instance of the activity.
     */
    public int fail = 0;

    private float siegX;
    private float siegY;
    /**
     * One twelfth of the frame width in whole pixels, set by starten. It is the step unit and the
     * hitCheck tolerance on both axes, not only horizontally.
     */
    public int cellWidth;
    /**
     * Computed as frame.getHeight() / 12 in int arithmetic before being stored as a float. For
     * example, a 1000 px frame gives 83.0, not 83.33.
     */
    private float cellHeight;
    public int frameHeight;
    public int frameWidth;
    private ImageView hecke;
    private float heckeX;
    private float heckeY;
    private ImageView hecke2;
    private float hecke2X;
    private float hecke2Y;
    private ImageView autorechts;
    private float autorechtsX;
    private float autorechtsY;

    private ImageView autolinks;
    private float autolinksX;
    private float autolinksY;
    private ImageView wiesebreit;
    private float wieseX;
    private float wieseY;

    private ImageView mauer;
    private ImageView box2;
    private float box2X;
    private float box2Y;
    private ImageView box3;
    private float box3X;
    private float box3Y;
    private ImageView box4;
    private float box4X;
    private float box4Y;
    private ImageView box5;
    private ImageView ente;
    private float enteX;
    private float enteY;
    private Drawable auto1;
    private Drawable auto2;

    private float mauerX;
    private float mauerY;

    private ImageView box;
    /**
     * Each direction flag is set on ACTION_DOWN of its button. All four are cleared together by
     * any other action except MOVE, and changePos reads them on every tick.
     */
    private boolean action_down;
    private boolean action_up;
    private boolean action_left;
    private boolean action_right;
    /**
     * While this is true, changePos makes no steps. Collisions and the zurück and stop buttons set
     * it, and starten clears it.
     */
    private  boolean hit = false;
    /**
     * Set when the box reaches the top row. While it stays true, changePos runs the sieg
     * animation, until starten clears it.
     */
    private boolean gewonnen = false;
    private FrameLayout frame;
    private boolean anfang = true;
    /**
     * The timer thread must not touch views. Every tick is therefore posted through this handler,
     * which is created with the activity on the main thread. The timer ends with the activity.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler();




    private Sound soundPlayer;
    private Drawable imageBoxLeft;
    private Drawable imageBoxRight;
    private Drawable imageBoxUp;
    private Drawable imageBoxDown;
    private ImageView sieg;

    private float wieX;
    private float wieY;
    private Drawable herz;

    private float mittebox4X;
    private float mittebox4Y;
    private float mitteboxX;
    private float mitteboxY;
    /**
     * Centre points of the two sliding views. check recomputes them on every call and hands them
     * to hitCheck.
     */
    private float autolinksmitteX;
    private float autolinksmitteY;
    private float autorechtsmitteX;
    private float autorechtsmitteY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bewegen);
        soundPlayer = new Sound(this);

        box = findViewById(R.id.box);
        autorechts = findViewById(R.id.autorechts);
        hecke = findViewById(R.id.hecke);
        hecke2 = findViewById(R.id.hecke2);
        autolinks = findViewById(R.id.autolinks);
        wiesebreit = findViewById(R.id.wiesebreit);
        mauer = findViewById(R.id.mauer);
        ente = findViewById(R.id.ente);
        sieg = findViewById(R.id.sieg);
        frame = findViewById(R.id.frame);

        // Four images for the box, which changePos swaps to show the direction of the last step.
        imageBoxLeft = getResources().getDrawable(R.drawable.autolinks);
        imageBoxRight = getResources().getDrawable(R.drawable.autorechts);
        imageBoxDown = getResources().getDrawable(R.drawable.autounten);
        imageBoxUp = getResources().getDrawable(R.drawable.autooben);



        // All six controls share onTouch, which tells them apart by view id.
        findViewById(R.id.upBtn).setOnTouchListener(this);
        findViewById(R.id.downBtn).setOnTouchListener(this);
        findViewById(R.id.leftBtn).setOnTouchListener(this);
        findViewById(R.id.rightBtn).setOnTouchListener(this);
        findViewById(R.id.stop).setOnTouchListener(this);
        findViewById(R.id.zurück).setOnTouchListener(this);


        // The timer runs with a delay of 0 and a period of 20 ms, so changePos runs about 50 times
        // per second from the moment the activity is created.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changePos();
                    }
                });
            }
        }, 0,20);


    }

    @Override
    protected void onDestroy() {
        // Cancelling ends the timer thread, so no new ticks are scheduled for a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Tests the box position after a step but before changePos clamps it. It compares the box
     * against both sliding views and three fixed rectangles. On any hit it counts a failure, plays
     * the sound and restarts through anfang. The top-row test runs last, on whatever position is
     * left.
     */
    public void check() {
        // getWidth() / 2 is int division, and adding it to the float position gives the view's
        // centre.
        autolinksmitteX = autolinksX + autolinks.getWidth() / 2;
        autolinksmitteY = autolinksY + autolinks.getHeight() / 2;
        autorechtsmitteX = autorechtsX + autorechts.getWidth() / 2;
        autorechtsmitteY = autorechtsY + autorechts.getHeight() / 2;

        if (hitCheck(autolinksmitteX, autolinksmitteY)|| hitCheck(autorechtsmitteX, autorechtsmitteY)) {
            hit = true;
            soundPlayer.playHitblauSound();
            fail=fail+1;
            // anfang calls starten, which clears hit again before check returns. The rest of the
            // same tick therefore works on the reset start position.
            anfang();
        }

        // blocked areas of the playing field
        if (boxX > 6 * cellWidth && boxX < 12 * cellWidth) {
            // All bounds are strict. This rectangle covers columns 6 to 12 and rows 4 to 6, which
            // surrounds the mauer view that starten places at column 6, row 5 with a width of six
            // cells.
            if (boxY > 4 * cellHeight && boxY < 6 * cellHeight) {
                hit = true;
                soundPlayer.playHitblauSound();
                fail=fail+1;
                anfang();
            }
        }

        if (boxX > 4 * cellWidth && boxX < 7 * cellWidth) {
            // Columns 4 to 7 of rows 8 to 10, around the cell where starten places wiesebreit
            // (column 4, row 9).
            if (boxY > 8 * cellHeight && boxY < 10 * cellHeight) {
                hit = true;
                soundPlayer.playHitblauSound();
                fail=fail+1;
                anfang();
            }
        }

        if (boxX > 0 && boxX < 3 * cellWidth) {
            // A strip in row 3 across columns 0 to 3, where starten places hecke2 (column 0, row
            // 3).
            if (boxY > 3 * cellHeight && boxY < 4 * cellHeight) {
                hit = true;
                soundPlayer.playHitblauSound();
                fail=fail+1;
                anfang();
            }
        }

        // top row reached: game won
        if (boxY > 0 && boxY < 1 * cellHeight) {
          // Reaching the top row does not stop movement or reset the box. The sieg image appears,
          // and the sound plays again on every check call while the box moves within that row.
          gewonnen = true;
          sieg.setVisibility(View.VISIBLE);
          soundPlayer.playHitsiegSound();
        }
    }

    /**
     * Reports a hit when the box's top-left corner is less than one cellWidth from the point on
     * both axes. For example, with cellWidth 100, box (300, 400) and point (360, 450) give
     * distances 60 and 50, so the result is true. A point at (410, 450) gives 110 and returns
     * false.
     */
    public boolean hitCheck(float x, float y) {
        if (Math.abs(boxX - x) < cellWidth && Math.abs(boxY - y) < cellWidth) {

            return true;
        }

        return false;
    }

    /**
     * Puts the box in column 0 of row 11 and then runs starten. starten measures the cells again
     * and sets the same start position using the new cellHeight.
     */
    public void anfang(){
        boxX = 0;
        boxY = 11 * cellHeight;
        box.setX(0);
        box.setY(boxY);
        starten(frame);
    }

    /**
     * Runs starten twice, once through anfang and once directly. The second run repeats the same
     * resets.
     */
    public void startgame(View view) {
        anfang();
        starten(frame);
    }

    /**
     * Divides the measured frame into a 12 by 12 grid, resets the flags, hides sieg, shows the
     * obstacles and places every view at its start cell. It must run after layout, because before
     * that the frame sizes are 0. For example, a 1080 by 1800 frame gives cellWidth 90 and
     * cellHeight 150, so the box starts at (0, 1650).
     */
    public void starten(View view) {
        frameHeight = frame.getHeight();
        frameWidth = frame.getWidth();
        cellHeight = frame.getHeight() / 12;
        cellWidth = frame.getWidth() / 12;
        hit = false;
        gewonnen = false;
        sieg.setVisibility(View.INVISIBLE);
        hecke.setVisibility(View.VISIBLE);
        wiesebreit.setVisibility(View.VISIBLE);
        mauer.setVisibility(View.VISIBLE);
        hecke2.setVisibility(View.VISIBLE);
        ente.setVisibility(View.VISIBLE);
        boxX = 0;
        boxY = 11 * cellHeight;
        box.setX(0);
        box.setY(boxY);

        // Start point of the sieg animation: the left edge, 12 cells down, which is the bottom of
        // the frame.
        siegX = 0;
        siegY = 12 * cellHeight;

        mauerX = 6 * cellWidth;
        mauerY = 5 * cellHeight;
        // The wall is widened to six cells, so it spans columns 6 to 12, the same span as the
        // first rectangle in check.
        ViewGroup.LayoutParams params_mauerfrei = mauer.getLayoutParams();
        params_mauerfrei.width = 6 * cellWidth;
        mauer.setLayoutParams(params_mauerfrei);
        mauer.setX(mauerX);
        mauer.setY(mauerY);

        enteX = 4 * cellWidth;
        enteY = 3 * cellHeight;
        ente.setX(enteX);
        ente.setY(enteY);

        wieX = 4 * cellWidth;
        wieY = 9 * cellHeight;
        wiesebreit.setX(wieX);
        wiesebreit.setY(wieY);

        heckeX = 2 * cellWidth;
        heckeY = 6 * cellHeight;
        hecke.setX(heckeX);
        hecke.setY(heckeY);

        hecke2X = 0;
        hecke2Y = 3 * cellHeight;
        hecke2.setX(hecke2X);
        hecke2.setY(hecke2Y);

        // The two sliding views start on opposite sides: autorechts at the left edge of row 4,
        // autolinks at column 10 of row 7.
        autorechtsX = 0;
        autorechtsY = 4 * cellHeight;
        autorechts.setX(autorechtsX);
        autorechts.setY(autorechtsY);

        autolinksX = 10 * cellWidth;
        autolinksY = 7 * cellHeight;
        autolinks.setX(autolinksX);
        autolinks.setY(autolinksY);


    }




    public void changePos() {
        // Positions are read back from the views, so the views, not these fields, carry the state
        // from one tick to the next.
        boxX = box.getX();
        boxY = box.getY();

        autorechtsX = autorechts.getX();
        autorechtsY = autorechts.getY();

        // At 15 px per tick and one tick every 20 ms, the speed is 750 px per second whatever the
        // cell size.
        float characterSpeed = 15;
        autorechtsX += characterSpeed;
        // Past 12 cells the view jumps back to x 0, and autolinks below wraps the other way. While
        // cellWidth is still 0, this test sends autorechts back to 0 on every tick.
        if (autorechtsX > 12 * cellWidth) {

            autorechtsX = 0;

        }
        autorechts.setX(autorechtsX);


        autolinksX = autolinks.getX();
        autolinksY = autolinks.getY();
        autolinksX -= characterSpeed;
        if (autolinksX < 0) {
            autolinksX = 12 * cellWidth;
        }
        autolinks.setX(autolinksX);




        // On booleans, & evaluates both sides, and a step happens only while hit is false. The
        // step is cellWidth / 3 in int arithmetic, so cellWidth 90 moves 30 px and cellWidth 100
        // moves 33 px. Several held directions are applied in the order up, down, left, right,
        // with a check after each one.
        if (action_up & hit == false) {
            boxY -= cellWidth / 3;
            check();
            if (hit == false) box.setImageDrawable(imageBoxUp);
        }
        if (action_down & hit == false) {
            boxY += cellWidth / 3;
            check();
            if (hit == false) box.setImageDrawable(imageBoxDown);
        }
        if (action_left & hit == false) {
            boxX -= cellWidth / 3;
            check();
            if (hit == false) box.setImageDrawable(imageBoxLeft);
        }
        if (action_right & hit == false) {
            boxX += cellWidth / 3;
            check();
            if (hit == false) box.setImageDrawable(imageBoxRight);
        }

        // Clamping comes after all the checks, so check sees the unclamped position. The box is
        // kept inside the frame, with a 20 px margin on the left side only.
        if (boxY < 0) {
            boxY = 0;
        }

        if (boxY > frame.getHeight() - box.getHeight()) {
            boxY = frame.getHeight() - box.getHeight();
        }

        if (boxX < 20) {
            boxX = 20;
        }

        if (boxX > frame.getWidth() - box.getWidth()) {
            boxX = frame.getWidth() - box.getWidth();
        }

        box.setX(boxX);
        box.setY(boxY);

        // While the game is won, sieg moves 10 px right and 10 px up on each tick. Once it passes
        // column 10 it restarts at the bottom-left corner, which repeats the diagonal.
        if (gewonnen) {
            siegX = sieg.getX();
            siegY = sieg.getY();
            siegX += 10;
            siegY -= 10;
            if (siegX > 10 * cellWidth) {
                siegX = 0;
                siegY = 12 * cellHeight;
            }
            sieg.setX(siegX);
            sieg.setY(siegY);
        }
    }

    /**
     * ACTION_DOWN sets the pressed button's direction flag or starts navigation. MOVE is ignored.
     * Any other action, such as UP or CANCEL, clears all four flags, whichever button it came
     * from. Returning true keeps the gesture on the button, so its later events also arrive here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.upBtn:
                        action_up = true;
                        break;
                    case R.id.downBtn:
                        action_down = true;
                        break;
                    case R.id.leftBtn:
                        action_left = true;
                        break;
                    case R.id.rightBtn:
                        action_right = true;
                        break;
                    case R.id.zurück:
                            // Setting hit stops movement in any ticks that still run before the
                            // activity is finished.
                            hit = true;
                            openback();
                        break;
                    case R.id.stop:
                        hit = true;
                        // openbewegen starts a fresh instance of this activity and finishes this
                        // one, so the game, including fail, starts over.
                        openbewegen();
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                action_up = false;
                action_down = false;
                action_left = false;
                action_right = false;
                break;
        }
        return true;
    }

    public void openback() {
        // Calling finish takes this activity off the back stack once the next activity is started.
        Intent intent = new Intent(this, auswahl.class);
        startActivity(intent);
        finish();
    }

    public void openbewegen() {
        Intent intent = new Intent(this, bewegen.class);
        startActivity(intent);
        finish();
    }
}
