/*
 * Helpers for tests of RecyclerView screens. rows lays a list out and joins one view's text from
 * each row, and awaitRows polls that until it matches.
 */
package com.renvero.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.renvero.main.AppTest;

/** Reads list rows. */
public abstract class ListTest extends AppTest {
    /** Lays the list out and joins the text of view id over its rows. */
    protected static String rows(RecyclerView rv, int id) {
        // The 2400 px height lays out every row of these short lists. Rows below it would not be
        // attached and would be missed.
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2400);
        StringBuilder s = new StringBuilder();
        // Child order is layout order, top to bottom, so the joined text reads in list order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(((TextView) rv.getChildAt(i).findViewById(id)).getText()).append(' ');
        }
        // trim drops the trailing space, so an empty list gives "".
        return s.toString().trim();
    }

    protected static void awaitRows(RecyclerView rv, int id, String expected) throws Exception {
        await(() -> rows(rv, id).equals(expected));
    }
}
