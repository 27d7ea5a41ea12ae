/*
 * Draws one drawable over the children of a LinearLayoutCompat after they are drawn. onLayout and
 * onSizeChanged set boundsChanged. The next draw then recomputes the drawable's bounds once, by
 * placing its intrinsic size inside the view rect with foregroundGravity, and later draws reuse
 * those bounds. The hotspot, state and jump callbacks pass view events on to the drawable.
 * setForeground makes the view the drawable's callback, so verifyDrawable accepts its
 * invalidations.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * A linear layout that draws a foreground drawable in front of the child views.
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {

  /**
   * Null means nothing is drawn over the children, and setForeground then marks the view as not
   * drawing by itself.
   */
  private Drawable foreground;

  private int foregroundGravity = Gravity.FILL;

  /**
   * When true, the foreground spans the whole view including padding; when false, it is kept to
   * the rect inside the padding.
   */
  protected boolean foregroundInsidePadding = true;

  /**
   * Set by onLayout and onSizeChanged and cleared in draw, so bounds are recomputed only after
   * geometry changes.
   */
  boolean boundsChanged = false;

  /**
   * Scratch rects reused on every bounds recompute so draw does not allocate: the area gravity is
   * applied within, and the resulting drawable bounds.
   */
  private final Rect selfBounds = new Rect();

  private final Rect overlayBounds = new Rect();

  public ForegroundLinearLayout(Context context) {
    this(context, null);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);

    // The FILL initializer is the fallback when the attribute is absent; the value is assigned
    // directly, so the START/TOP defaults added in setForegroundGravity are not applied here.
    this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

    final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
    if (d != null) {
      setForeground(d);
    }

    this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
    a.recycle();
  }

  @Override
  public void draw(Canvas canvas) {
    // Children are drawn by super first, which puts the foreground on top of them.
    super.draw(canvas);
    if (foreground != null) {
      final Drawable foreground = this.foreground;
      if (boundsChanged) {
        boundsChanged = false;
        final Rect selfBounds = this.selfBounds;
        final Rect overlayBounds = this.overlayBounds;

        // Width and height come from the current frame, in local coordinates starting at 0.
        final int w = getRight() - getLeft();
        final int h = getBottom() - getTop();

        if (foregroundInsidePadding) {
          selfBounds.set(0, 0, w, h);
        } else {
          // For a 200x100 view with padding 10 on every side, the rect becomes (10,10,190,90).
          selfBounds.set(
              getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }

        // Gravity.apply places a box of the drawable's intrinsic size inside selfBounds; for
        // example, CENTER with a 24x24 drawable in (0,0,200,100) gives (88,38,112,62).
        Gravity.apply(
            foregroundGravity,
            foreground.getIntrinsicWidth(),
            foreground.getIntrinsicHeight(),
            selfBounds,
            overlayBounds);
        foreground.setBounds(overlayBounds);
      }

      foreground.draw(canvas);
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void drawableHotspotChanged(float x, float y) {
    super.drawableHotspotChanged(x, y);
    if (foreground != null) {
      // Moves the foreground's hotspot to the touch point; setHotspot needs API 21, as the
      // annotation marks.
      foreground.setHotspot(x, y);
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Only stateful drawables get the view's current state, such as pressed or focused.
    if (foreground != null && foreground.isStateful()) {
      foreground.setState(getDrawableState());
    }
  }


  @Override
  public Drawable getForeground() {
    return foreground;
  }


  @Override
  public int getForegroundGravity() {
    return foregroundGravity;
  }


  @Override
  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();
    if (foreground != null) {
      // Skips any running state transition, so the foreground matches the view state at once.
      foreground.jumpToCurrentState();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The OR keeps a pending true from onSizeChanged when this layout pass reports no change.
    boundsChanged |= changed;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // A size change always forces a recompute, even if onLayout's changed flag is false.
    boundsChanged = true;
  }


  @Override
  public void setForeground(Drawable drawable) {
    // Passing the current drawable does nothing; otherwise the old one is detached first, so it no
    // longer calls back into this view and its scheduled runnables are removed.
    if (foreground != drawable) {
      if (foreground != null) {
        foreground.setCallback(null);
        unscheduleDrawable(foreground);
      }

      foreground = drawable;

      if (drawable != null) {
        // willNotDraw must be cleared, or the view may skip draw and the foreground would never
        // appear.
        setWillNotDraw(false);
        drawable.setCallback(this);
        if (drawable.isStateful()) {
          // The new drawable is synced to the current view state right away, not at the next state
          // change.
          drawable.setState(getDrawableState());
        }
        if (foregroundGravity == Gravity.FILL) {
          Rect padding = new Rect();
          drawable.getPadding(padding);
        }
      } else {
        setWillNotDraw(true);
      }
      requestLayout();
      invalidate();
    }
  }


  @Override
  public void setForegroundGravity(int foregroundGravity) {
    if (this.foregroundGravity != foregroundGravity) {
      // Gravity with no horizontal part gets START and with no vertical part gets TOP; e.g.
      // CENTER_VERTICAL becomes CENTER_VERTICAL|START.
      if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
        foregroundGravity |= Gravity.START;
      }

      if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
        foregroundGravity |= Gravity.TOP;
      }

      this.foregroundGravity = foregroundGravity;
      if (this.foregroundGravity == Gravity.FILL && foreground != null) {
        Rect padding = new Rect();
        foreground.getPadding(padding);
      }
      requestLayout();
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    // Lets invalidations and scheduled animation frames from the foreground reach this view, since
    // it is the drawable's callback.
    return super.verifyDrawable(who) || who == foreground;
  }
}
