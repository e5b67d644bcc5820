// Stands in for App Inventor's runtime: the interface of every component.
package com.google.appinventor.components.runtime;

public interface Component
{
  /** The form whose handlers get this component's events. */
  Form getDispatchDelegate();
}
