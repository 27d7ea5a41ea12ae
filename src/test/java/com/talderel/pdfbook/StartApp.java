/*
 * Walks the start path end to end and prints each step. The splash fetches from the local settings
 * server and starts the next screen. That screen is built from the very Intent the splash sent,
 * and its toolbar title and every row are printed.
 */
package com.talderel.pdfbook;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.romeshchandthakur.WsifAliWasifAqwalOrSunheriBatain4307.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.SettingsServer;

/**
 * Not a test: the README's start command. Starts the settings server stand-in and the launcher
 * activity, follows the app to the screen it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = SettingsServer.start();
        try {
            Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
            Intent next = AppStartTest.nextActivity(splash);
            System.out.println("Splash opened " + next.getComponent().getShortClassName()
                    + (splash.isFinishing() ? " and finished" : ""));
            // Building from next hands over the splash's extras, so the title and rows are the
            // ones the splash chose.
            IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
            System.out.println("Title: " + index.getSupportActionBar().getTitle());
            ListView list = index.findViewById(R.id.indexListView);
            ListAdapter rows = list.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // Rows come straight from the adapter, so they print without a laid-out list.
                TextView row = (TextView) rows.getView(i, null, list);
                System.out.println("  " + row.getText());
            }
            System.out.println(rows.getCount() + " rows");
        } finally {
            // Stopped in finally so the port is freed even if a step throws.
            server.stop(0);
        }
    }
}
