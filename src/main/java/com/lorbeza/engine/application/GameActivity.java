package com.lorbeza.engine.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The game's activity: loads the engine, holds the root layout that the glue adds its views to,
 * and hands its lifecycle and activity results on to the registered listeners and callbacks.
 */
public class GameActivity extends Activity
{
    private FrameLayout m_rootLayout;
    // Kept by the class, like the state listeners in ActivityManager, so that a result arriving
    // after a recreate reaches the callback registered before it.
    private static final SparseArray<IActivityResultCallback> s_resultCallbacks = new SparseArray<>();

    // Hands a touch that reaches the root layout on to the engine.
    private native void onTouch(int action, float x, float y);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.loadLibrary("engine");
        m_rootLayout = new FrameLayout(this)
        {
            @Override
            public boolean onTouchEvent(MotionEvent event)
            {
                onTouch(event.getActionMasked(), event.getX(), event.getY());
                return true;
            }
        };
        setContentView(m_rootLayout);
        ActivityManager.setActivity(this);
        if (savedInstanceState != null)
        {
            for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
                listener.onRecreate();
        }
    }

    public void addView(View view)
    {
        m_rootLayout.addView(view);
    }

    // Width and height may be MATCH_PARENT or WRAP_CONTENT.
    public void addView(View view, int x, int y, int width, int height)
    {
        m_rootLayout.addView(view, layoutParams(x, y, width, height));
    }

    public void moveView(View view, int x, int y, int width, int height)
    {
        view.setLayoutParams(layoutParams(x, y, width, height));
    }

    public void removeView(View view)
    {
        m_rootLayout.removeView(view);
    }

    // Touches on the view reach the root layout beneath it, in the root layout's coordinates, and so the engine.
    public void enableMotionRelay(View view)
    {
        view.setOnTouchListener((v, event) ->
        {
            MotionEvent relayed = MotionEvent.obtain(event);
            relayed.offsetLocation(v.getLeft(), v.getTop());
            return m_rootLayout.onTouchEvent(relayed);
        });
    }

    private static FrameLayout.LayoutParams layoutParams(int x, int y, int width, int height)
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }

    public void addActivityResultCallback(int requestCode, IActivityResultCallback callback)
    {
        s_resultCallbacks.put(requestCode, callback);
    }

    public void removeActivityResultCallback(int requestCode)
    {
        s_resultCallbacks.remove(requestCode);
    }

    public void addActivityStateListener(IActivityStateListener listener)
    {
        ActivityManager.addActivityStateListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        IActivityResultCallback callback = s_resultCallbacks.get(requestCode);
        if (callback != null)
            callback.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
            listener.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
            listener.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
            listener.onResume();
    }

    @Override
    protected void onPause()
    {
        for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
            listener.onPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
            listener.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
            listener.onDestroy();
        super.onDestroy();
    }
}
