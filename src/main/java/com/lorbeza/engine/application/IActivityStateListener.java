package com.lorbeza.engine.application;

/**
 * Lifecycle of the game's activity, as GameActivity hands it on to the registered listeners.
 */
public interface IActivityStateListener
{
    void onStart();

    void onStop();

    void onRestart();

    void onPause();

    void onResume();

    void onDestroy();

    // The activity was created again from a saved state.
    default void onRecreate() { }
}
