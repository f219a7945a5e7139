/*
 * Launches GameActivity through a full Robolectric setup and prints its title and its view tree.
 * Each view gets one line with its class name, its size in pixels and any TextView text, and each
 * level down is indented two more spaces.
 */
package com.lorbeza.engine.application;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, as the README runs it: launches GameActivity and prints the views it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStart {
    @Test
    public void start() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.out.println("GameActivity shows \"" + activity.getTitle() + "\":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // An anonymous class has an empty simple name, so its superclass name is printed instead.
        Class<?> type = view.getClass().isAnonymousClass() ? view.getClass().getSuperclass() : view.getClass();
        System.out.println(indent + type.getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + text);
        // Children are printed depth first, each directly under its parent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), indent + "  ");
        }
    }
}
