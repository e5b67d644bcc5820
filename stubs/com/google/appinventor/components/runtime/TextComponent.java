// Stands in for App Inventor's runtime: a component that shows text in a view on its form.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

abstract class TextComponent implements Component
{
  private final Form form;
  final TextView view;

  TextComponent(Form container, TextView view)
  {
    form = container;
    this.view = view;
    container.layout.addView(view);
  }

  @Override
  public Form getDispatchDelegate()
  {
    return form;
  }

  public void Text(String text)
  {
    view.setText(text);
  }

  public String Text()
  {
    return view.getText().toString();
  }
}
