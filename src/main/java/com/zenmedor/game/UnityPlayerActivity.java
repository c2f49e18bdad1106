/*
 * On creation, builds a UnityPlayer bound to this activity and makes it the whole content view; no
 * other lifecycle step is overridden.
 */
package com.zenmedor.game;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player as the activity's content.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
