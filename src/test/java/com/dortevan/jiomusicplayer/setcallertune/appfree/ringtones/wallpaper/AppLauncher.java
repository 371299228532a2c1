/*
 * Runs the app from its launcher activity inside Robolectric and follows each activity it starts
 * until none comes for a second. It then walks the visible view tree of the activity reached and
 * prints each non-empty text, plus each list with its adapter's row count and the texts of its
 * laid-out rows. print and texts both skip a hidden view together with everything under it.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the app in Robolectric against the stand-in media host, lets the
 * screens settle and prints the activity reached with what it shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        Activity activity = AppTestSupport.launch();
        System.out.println("== Activity reached: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A RecyclerView is printed as a list rather than walked as a plain ViewGroup. Its count
        // comes from the adapter, which can be larger than getChildCount, because only laid-out
        // rows are children.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            System.out.println(indent + "list of " + list.getAdapter().getItemCount() + " rows:");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(indent + "  row " + i + ": " + texts(list.getChildAt(i)).trim());
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView ends the recursion, and its text gets a trailing space so that sibling texts
        // stay apart. That leaves a space at the end of each row, which is why the row line is
        // trimmed.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
