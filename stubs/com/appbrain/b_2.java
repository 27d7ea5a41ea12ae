package com.appbrain;

/** Stand-in for AppBrain's ad ids. */
public class b_2 {
    public static final b_2 l = new b_2();
}
