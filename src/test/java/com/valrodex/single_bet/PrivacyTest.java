/*
 * Robolectric tests of the privacy screen's layout, button results, environment procedures,
 * argument checks, event dispatch and error dialog. Most tests call the procedures through applyN
 * on the screen built by the field initializer.
 */
package com.valrodex.single_bet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest
{
  /**
   * setup() takes the activity through creation, so $define has already built the components.
   * JUnit makes a new test instance, and so a new screen, for each test.
   */
  private final privacy screen = Robolectric.buildActivity(privacy.class).setup().get();
  private final Object[] none = {};

  /**
   * Checks that the screen is finishing with RESULT_OK, then reads the value that
   * finishActivityWithResult stored under APP_INVENTOR_RESULT.
   */
  private String result(privacy form)
  {
    assertTrue(form.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    return shadowOf(form).getResultIntent().getStringExtra("APP_INVENTOR_RESULT");
  }

  @Test
  public void showsTitleTextsAndButtons()
  {
    assertEquals("Privacy Policy", screen.getTitle());
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    // The 14 views are the 12 labels and then the 2 buttons, in the order $define queues their
    // rows, so Button1 sits at index 12.
    assertEquals(14, layout.getChildCount());
    for (int i = 0; i < 12; i++)
      assertFalse(((TextView) layout.getChildAt(i)).getText().toString().isEmpty());
    assertSame(screen.Button1.getView(), layout.getChildAt(12));
    assertEquals("Accept", screen.Button1.Text());
    assertEquals("Decline", screen.Button2.Text());
  }

  @Test
  public void eachButtonClosesTheScreenWithItsValue()
  {
    screen.Button1.getView().performClick();
    assertEquals("accepted", result(screen));
    // A second screen is needed because the first is already finishing; creating it also moves the
    // static privacy field to it.
    privacy other = Robolectric.buildActivity(privacy.class).setup().get();
    other.Button2.getView().performClick();
    assertEquals("declined", result(other));
  }

  @Test
  public void formEnvironmentProcedures() throws Throwable
  {
    Symbol name = Symbol.valueOf("name"), unbound = Symbol.valueOf("unbound");
    screen.add$Mnto$Mnform$Mnenvironment.applyN(name, "value");
    assertEquals("value", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound, "default"));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
    assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(unbound));
    screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.applyN(name, 7);
    assertEquals(7, screen.globalVarEnvironment.get(name));
    assertTrue(screen.globalVarEnvironment.containsKey(Symbol.valueOf("*the-null-value*")));
  }

  @Test
  public void matchRefusesWrongTypesByPosition()
  {
    // The first call passes a String where a Symbol belongs, and the second passes a String where
    // the Object[] of event arguments belongs. Each WrongType names that 1-based position.
    WrongType e = assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.applyN("name", 1));
    assertEquals("add-to-form-environment: argument 1 has the wrong type: name", e.getMessage());
    e = assertThrows(WrongType.class, () -> screen.dispatchEvent.applyN(screen.Button1, "Button1", "Click", "x"));
    assertEquals("dispatchEvent: argument 4 has the wrong type: x", e.getMessage());
  }

  @Test
  public void onCreateAndProcessExceptionAcceptValidCalls() throws Throwable
  {
    // Built without setup, so onCreate has not run until this procedure call, which runs $define
    // and sets the title.
    privacy created = Robolectric.buildActivity(privacy.class).get();
    created.onCreate.applyN(new Bundle());
    assertEquals("Privacy Policy", created.getTitle());
    screen.process$Mnexception.applyN(new RuntimeException("boom"));
    assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
  }

  @Test
  public void dispatchEventRunsOnlyTheBoundComponentsHandler() throws Throwable
  {
    // The first call is refused because Button1 is bound to a different object, the second because
    // Unbound is not bound at all; neither closes the screen.
    assertEquals(Boolean.FALSE, screen.dispatchEvent.applyN(screen.Button2, "Button1", "Click", none));
    assertEquals(Boolean.FALSE, screen.dispatchEvent.applyN(screen.Button1, "Unbound", "Click", none));
    assertFalse(screen.isFinishing());
    assertEquals(Boolean.TRUE, screen.dispatchEvent.applyN(screen.Button1, "Button1", "Click", none));
    assertEquals("accepted", result(screen));
  }

  @Test
  public void failingHandlerShowsRuntimeErrorWhoseButtonClosesTheScreen()
  {
    // The click handler is rebound to add-to-events, which fails on the click's empty argument
    // list. The error dialog appears and the screen stays open until the dialog's button is
    // pressed.
    screen.addToFormEnvironment(Symbol.valueOf("Button1$Click"), screen.add$Mnto$Mnevents);
    screen.Button1.getView().performClick();
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle());
    assertFalse(screen.isFinishing());
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Runs queued main-looper work before checking that the dialog's button finished the screen.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void genericHandlerGetsTheEventAndWhetherItWasHandled() throws Throwable
  {
    // The generic handler becomes add-to-events, so each generic call appends {component text,
    // flag text} at index 2, then 3, after $define's two Click entries. The real click was handled
    // by Button1$Click, so its flag is false.
    screen.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), screen.add$Mnto$Mnevents);
    screen.dispatchGenericEvent.applyN(screen.Button2, "Click", "any", none);
    assertArrayEquals(new String[] { screen.Button2.toString(), "true" }, screen.events.get(2));
    screen.Button1.getView().performClick();
    assertArrayEquals(new String[] { screen.Button1.toString(), "false" }, screen.events.get(3));
  }
}
