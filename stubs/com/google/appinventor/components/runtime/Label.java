// Stands in for App Inventor's runtime: a label, a TextView on its form.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label extends TextComponent
{
  public Label(Form container)
  {
    super(container, new TextView(container));
  }
}
