/*
 * Combines toast styling with device checks and keeps no state. makeToast tints a standard toast's
 * background and message text, and makeColoredToast calls it with the white text colour resource.
 * The other methods read the auto-rotate system setting, the current orientation, and whether the
 * screen counts as a tablet.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obvira.smartsketcher.R;

public class ToastUtils {

  public static Toast makeColoredToast(Context context, String message, int duration, int color) {
    return makeToast(context, message, duration, color, ContextCompat.getColor(context, R.color.text_white));
  }

  public static Toast makeToast(Context context, String message, int duration, int backgroundColor, int textColor) {
    Toast t = Toast.makeText(context, message, duration);
    View tView = t.getView();
    // With no toast view, or a view without a background, the plain toast is returned untinted.
    if (null == tView || null == tView.getBackground()) {
      return t;
    }
    // SRC_IN keeps the background's shape and alpha but replaces its colour with backgroundColor.
    tView.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
    TextView text = tView.findViewById(android.R.id.message);
    text.setTextColor(textColor);
    return t;
  }

  public static boolean isAutoRotateEnabled(Context context) {
    boolean autoRotate = false;
    try {
      // A missing setting counts as off, so the method returns false.
      autoRotate = 1 == Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
    } catch (Settings.SettingNotFoundException e) {
    }
    return autoRotate;
  }

  public static boolean isPortrait(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  public static boolean isTablet(Activity activity) {
    // Layout size 4 equals Configuration.SCREENLAYOUT_SIZE_XLARGE; either xlarge or large counts
    // as a tablet whatever the physical size.
    boolean xlarge = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
    boolean large = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    // Physical inches are pixels divided by each axis's dpi; for example 1200x1920 at 240 dpi is 5
    // by 8 inches, about 9.4 diagonal, so that screen counts as a tablet.
    float widthInches = metrics.widthPixels / metrics.xdpi;
    float heightInches = metrics.heightPixels / metrics.ydpi;
    double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
    return (xlarge || large || (diagonalInches >= 7.0));
  }

}
