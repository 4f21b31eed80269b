/*
 * NumberPicker that recolors its text to the app's primary color. On Android 10 (API 29) and newer
 * it uses the public setTextColor. On older versions it uses reflection to replace the private
 * selection divider drawable and the wheel paint color, and recolors the child EditText.
 * Reflection failures are printed and swallowed, so the picker is still built with default
 * styling.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.obvira.smartsketcher.R;

import java.lang.reflect.Field;

/**
 * This class extends the original NumberPicker to support styling from the app theme
 */
public class StyleableNumberPicker extends NumberPicker {

  public StyleableNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    } else {
      // we need to use reflection to modify NumberPicker

      Class<?> numberPickerClass = getNumberPickerClass();

      setDividerColor_old(numberPickerClass);
      setTextColor_old(numberPickerClass);
    }
  }

  /**
   * NumberPicker.class rather than getClass() is needed because getDeclaredField only finds fields
   * declared on that exact class, and the private fields live on NumberPicker, not this subclass.
   */
  private Class<?> getNumberPickerClass() {
    return NumberPicker.class;
  }

  /**
   * If the lookup fails, selectionDivider stays null and the second try catches the resulting
   * NullPointerException, leaving the divider unchanged.
   */
  private void setDividerColor_old(Class<?> numberPickerClass) {
    // Use reflection to get private Field and set new value
    Field selectionDivider = null;

    try {
      selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    try {
      selectionDivider.setAccessible(true);
      selectionDivider.set(
          this,
          ContextCompat.getDrawable(
              getContext(),
              R.drawable.picker_divider
          )
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only EditText children trigger changes; the field lookup and paint recolor repeat for each
   * such child.
   */
  private void setTextColor_old(Class<?> numberPickerClass) {
    // loop through elements of numberpicker and modify color of text
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child instanceof EditText) {
        try {
          Field selectorWheelPaintField = numberPickerClass.getDeclaredField("mSelectorWheelPaint");
          selectorWheelPaintField.setAccessible(true);
          ((Paint) selectorWheelPaintField.get(this)).setColor(ContextCompat.getColor(
              getContext(),
              R.color.colorPrimary
          ));
          ((EditText) child).setTextColor(ContextCompat.getColor(
              getContext(),
              R.color.colorPrimary
          ));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

}
