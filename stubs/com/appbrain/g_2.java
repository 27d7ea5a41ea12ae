package com.appbrain;

import android.content.Context;

/** Stand-in for AppBrain's start-up call (no registry here serves AppBrain); nothing to start. */
public class g_2 {
    public static void a(Context context) {
    }
}
