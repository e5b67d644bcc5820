// Stands in for App Inventor's runtime: a button whose clicks raise its Click event.
package com.google.appinventor.components.runtime;

import android.view.View;

public class Button extends TextComponent
{
  public Button(Form container)
  {
    super(container, new android.widget.Button(container));
    view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public View getView()
  {
    return view;
  }
}
