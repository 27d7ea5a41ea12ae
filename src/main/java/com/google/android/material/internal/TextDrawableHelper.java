/*
 * Keeps a TextPaint set up from a TextAppearance and caches the last measured text width until a
 * flag marks it stale. setTextAppearance applies the measure and draw state to the paint, then
 * tells a weakly held delegate. Font results reported later through fontCallback also mark the
 * width stale and tell the delegate. The delegate supplies the drawable state used for the paint.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/** Measures text with a cached width and applies text appearances to a shared paint. */
public class TextDrawableHelper {

  /**
   * Valid only while textWidthDirty is false; it holds the width of whatever text was last
   * measured and is not tied to one string.
   */
  private float textWidth;
  private com.google.android.material.resources.TextAppearance textAppearance;

  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private final com.google.android.material.resources.TextAppearanceFontCallback fontCallback =
      new com.google.android.material.resources.TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int fontResourceId) {
          // A failed font load is handled like a late success: the width is marked stale and the
          // delegate is told.
          textWidthDirty = true;

          TextDrawableCallback delegate = delegateRef.get();
          if (delegate != null) {
            delegate.onTextAppearanceChanged();
          }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
          // Only fonts delivered asynchronously act here; setTextAppearance marks the width stale
          // and notifies by itself after its update calls.
          if (fontResolvedSynchronously) {
            return;
          }

          textWidthDirty = true;

          TextDrawableCallback delegate = delegateRef.get();
          if (delegate != null) {
            delegate.onTextAppearanceChanged();
          }
        }
      };

  private boolean textWidthDirty = true;

  /**
   * Weak, so this helper does not keep the delegate alive; get() may return null, and each use
   * checks for it.
   */
  private WeakReference<TextDrawableCallback> delegateRef =
      new WeakReference<>(null);

  public TextDrawableHelper(TextDrawableCallback delegate) {
    setDelegate(delegate);
  }

  private float measureTextWidth(CharSequence charSequence) {
    // Null text measures as 0.
    return charSequence == null
        ? 0
        : textPaint.measureText(charSequence, 0, charSequence.length());
  }

  public float getTextWidth(String text) {
    // While the cache is clean the text argument is ignored: after measuring "abc", asking for
    // "abcdef" returns the width of "abc" until setTextWidthDirty(true) is called.
    if (!textWidthDirty) {
      return textWidth;
    }

    textWidth = measureTextWidth(text);
    textWidthDirty = false;
    return textWidth;
  }

  public com.google.android.material.resources.TextAppearance getTextAppearance() {
    return textAppearance;
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  public void refreshTextAppearance(Context context) {
    // Needs a non-null appearance set earlier, since textAppearance is used without a check;
    // unlike setTextAppearance, it neither marks the width stale nor notifies.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }

  public void setTextAppearance(
      com.google.android.material.resources.TextAppearance textAppearance, Context context) {
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, textPaint, fontCallback);

        TextDrawableCallback delegate = delegateRef.get();
        if (delegate != null) {
          // The drawable state is copied onto the paint before updateDrawState, so state-dependent
          // colors resolve against the delegate's current state.
          textPaint.drawableState = delegate.getState();
        }
        textAppearance.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      // Also runs when the appearance is set to null, so the delegate hears of the change although
      // the paint keeps its previous settings.
      TextDrawableCallback delegate = delegateRef.get();
      if (delegate != null) {
        delegate.onTextAppearanceChanged();
        delegate.onStateChange(delegate.getState());
      }
    }
  }

  public void setDelegate(TextDrawableCallback delegate) {
    delegateRef = new WeakReference<>(delegate);
  }

  public void setTextWidthDirty(boolean textWidthDirty) {
    this.textWidthDirty = textWidthDirty;
  }

  public interface TextDrawableCallback {

    void onTextAppearanceChanged();


    int[] getState();


    boolean onStateChange(int[] state);
  }
}
