/*
 * Shows the menu layout and starts one game activity per button handler without finishing itself,
 * so the menu stays below the game. Each handler takes a View, the signature a layout's onClick
 * attribute needs.
 */
package com.elratec.spiele;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game menu, started by the launcher: one button per game.
 */
public class auswahl extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auswahl);
    }

    public void openbewegen(View view) {
        Intent intent = new Intent(this, bewegen.class);
        startActivity(intent);
    }

    public void openspiel1(View view) {
        Intent intent = new Intent(this, spiel1.class);
        startActivity(intent);
    }
}
