/*
 * Prints the screen as text instead of asserting anything, with the Robolectric runner supplying
 * the Android environment.
 */
package com.valrodex.single_bet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: launches the screen as its host does, prints it, then taps -Dtap's components. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
  @Test
  public void start() throws Exception
  {
    privacy screen = Robolectric.buildActivity(privacy.class).setup().get();
    System.out.println("Title: " + screen.getTitle());
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < layout.getChildCount(); i++)
      System.out.println(((TextView) layout.getChildAt(i)).getText());
    // -Dtap takes a comma-separated list of public Button field names, e.g. -Dtap=Button1. An
    // unset property gives one empty name, which is skipped.
    for (String name : System.getProperty("tap", "").split(","))
      if (! name.isEmpty())
        {
          ((Button) privacy.class.getField(name).get(screen)).getView().performClick();
          // Lets queued main-looper work finish before the result is read.
          shadowOf(Looper.getMainLooper()).idle();
          // This is null when nothing set a result, and the line then prints null as the value.
          Intent result = shadowOf(screen).getResultIntent();
          System.out.println("Tapped " + name + ": result code " + shadowOf(screen).getResultCode() + ", value "
              + (result == null ? null : result.getStringExtra("APP_INVENTOR_RESULT")) + ", closing " + screen.isFinishing());
        }
  }
}
