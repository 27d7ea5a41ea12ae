/*
 * Checks two Material internals under Robolectric. For ForegroundLinearLayout it checks how the
 * foreground is set from attributes, how gravity sizes it inside the padding, that it is drawn
 * after the children, and that state and hotspots reach it. For TextDrawableHelper it checks how a
 * text appearance reaches the paint and the delegate, and how text width is cached. Drawables,
 * child views and the delegate all add to one shared log, so the order of calls becomes a list the
 * tests can compare.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.resources.TextAppearance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialControlsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light);
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    /** A 24x24 stateful drawable that logs its draws and hotspots. */
    private class Foreground extends ColorDrawable {
        @Override public void draw(Canvas canvas) { log.add("foreground"); }
        @Override public boolean isStateful() { return true; }
        /**
         * Gravity centres this fixed 24x24 size, and the second test's expected bounds follow from
         * it.
         */
        @Override public int getIntrinsicWidth() { return 24; }
        @Override public int getIntrinsicHeight() { return 24; }
        @Override public void setHotspot(float x, float y) { log.add("hotspot " + x + "," + y); }
    }

    /**
     * EXACTLY specs force the given size whatever the children ask for, and drawing into a bitmap
     * runs the draw pass whose log and bounds the tests then read.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void layoutAttributesTakeEffect() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/bookmark")
                .addAttribute(android.R.attr.foregroundGravity, "center")
                .addAttribute(com.google.android.material.R.attr.foregroundInsidePadding, "false")
                .build());
        // A 200x100 view with right padding 40 leaves 8 to 160 across and 8 to 92 down, an area of
        // 152x84. Centring 96x48 in it gives left 8 + (152 - 96) / 2 = 36 and top 8 + (84 - 48) /
        // 2 = 26.
        layout.setPadding(8, 8, 40, 8);
        layOut(layout, 200, 100);
        assertEquals(Gravity.CENTER, layout.getForegroundGravity());
        // The 96x48 art, centred in (8, 8, 160, 92).
        assertEquals(new Rect(36, 26, 132, 74), layout.getForeground().getBounds());
    }

    @Test
    public void foregroundDrawnOverChildrenWithGravityBounds() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
        layout.addView(new View(context) {
            @Override protected void onDraw(Canvas canvas) { log.add("child"); }
        }, new LinearLayout.LayoutParams(50, 50));
        Foreground foreground = new Foreground();
        layout.setForeground(foreground);
        layout.setForegroundGravity(Gravity.CENTER);
        // Padding 8 on a 100x50 view leaves 84x34, so the 24x24 foreground sits at left 8 + 30 =
        // 38 and top 8 + 5 = 13.
        layout.setPadding(8, 8, 8, 8);
        layOut(layout, 100, 50);
        // The child logs first, so the foreground is expected to paint over the children.
        assertEquals(List.of("child", "foreground"), log);
        assertEquals(new Rect(38, 13, 62, 37), foreground.getBounds());

        // Setting the same drawable again is expected to request no layout, while clearing it
        // requests one.
        layout.setForeground(foreground);
        assertFalse(layout.isLayoutRequested());
        layout.setForeground(null);
        assertTrue(layout.isLayoutRequested());
    }

    @Test
    public void stateAndHotspotReachForeground() {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context);
        Foreground foreground = new Foreground();
        layout.setForeground(foreground);
        // Pressing changes the layout's drawable state, and the test expects that state to be
        // copied onto the stateful foreground.
        layout.setPressed(true);
        assertArrayEquals(layout.getDrawableState(), foreground.getState());
        layout.drawableHotspotChanged(3f, 4f);
        assertEquals("hotspot 3.0,4.0", log.get(log.size() - 1));
    }

    private final TextDrawableHelper.TextDrawableCallback delegate =
            new TextDrawableHelper.TextDrawableCallback() {
                // The delegate logs both callbacks and reports a pressed state, so the paint's
                // drawableState can be checked against it.
                @Override public void onTextAppearanceChanged() { log.add("changed"); }
                @Override public int[] getState() { return new int[] {android.R.attr.state_pressed}; }
                @Override public boolean onStateChange(int[] state) { log.add("state"); return true; }
            };

    @Test
    public void textAppearanceReachesPaintAndDelegate() {
        TextDrawableHelper helper = new TextDrawableHelper(delegate);
        TextAppearance appearance = new TextAppearance(context, androidx.appcompat.R.style.TextAppearance_AppCompat_Large);
        helper.setTextAppearance(appearance, context);
        assertEquals(appearance.textSize, helper.getTextPaint().getTextSize(), 0f);
        // The delegate is expected to hear about the new appearance before it is asked to apply
        // its state.
        assertEquals(List.of("changed", "state"), log);
        assertArrayEquals(delegate.getState(), helper.getTextPaint().drawableState);

        int color = helper.getTextPaint().getColor();
        helper.getTextPaint().setColor(0xFF00FF00);
        // Refreshing applies the appearance's colour again, which undoes the green set directly on
        // the paint.
        helper.refreshTextAppearance(context);
        assertEquals(color, helper.getTextPaint().getColor());
    }

    @Test
    public void textWidthKeptUntilDirty() {
        TextDrawableHelper helper = new TextDrawableHelper(delegate);
        float width = helper.getTextWidth("Page");
        // The width measured for "Page" is kept, so the longer label reports the same width until
        // the dirty flag forces a new measurement.
        assertEquals(width, helper.getTextWidth("Page 82 of 82"), 0f);
        helper.setTextWidthDirty(true);
        assertNotEquals(width, helper.getTextWidth("Page 82 of 82"), 0f);
    }
}
