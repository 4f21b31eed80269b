/*
 * Builds a SpannableString that puts each list item on its own line and gives it a black
 * BulletSpan with a 20-pixel gap. buildBulletList first joins the full text, then applyBullet
 * finds each item's text in it and spans the single character where it starts.
 */
package app.core;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BulletSpan;

import java.util.List;

public class BulletTextBuilder {

  /**
   * Uses indexOf, so the span lands on the first place the item's text occurs anywhere in the
   * joined string.
   */
  private static void applyBullet(String bulletString, String formattedString, SpannableString spannableString) {
    int start = formattedString.indexOf(bulletString);
    int end = start + 1;
    spannableString.setSpan(new BulletSpan(20, Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static SpannableString buildBulletList(List<String> stringArray) {
    // Each item is preceded rather than followed by the separator, so [a, b] becomes separator, a,
    // separator, b: the text begins with a break and ends without one.
    String newLineChar = System.lineSeparator();
    StringBuilder builder = new StringBuilder();
    for (String string : stringArray) {
      String newLineWithString = newLineChar + string;
      builder.append(newLineWithString);
    }
    String formattedString = builder.toString();
    SpannableString spannableString = new SpannableString(formattedString);

    for (String string : stringArray) {
      applyBullet(string, formattedString, spannableString);
    }

    return spannableString;
  }

}
