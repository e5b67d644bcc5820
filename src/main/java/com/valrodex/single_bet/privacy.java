/*
 * Builds a privacy-policy screen of twelve labels and two buttons, and handles its events through
 * ModuleMethod procedures that privacy$frame dispatches by selector. $define queues a title thunk,
 * one row per component and the two Click handlers, then sets the static privacy field to this
 * screen. After that it registers the events, evaluates the globals, runs the queued thunks,
 * builds the components by reflection and runs their text thunks. formEnvironment is the shared
 * table that binds names to components and handlers for dispatchEvent and dispatchGenericEvent.
 * Accept and Decline close the screen with the result "accepted" or "declined".
 */
package com.valrodex.single_bet;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The privacy screen. Its procedures are dispatched by privacy$frame, which forwards them here.
 */
public class privacy extends Form
{
  /** The screen that $define last ran on; the static lambdas act on it. */
  public static privacy privacy;

  static final privacy$frame lambdas = new privacy$frame();
  /**
   * The selectors here and in the instance list below are distinct, covering 1 to 5 and 7 to 36
   * between them, so no selector is given to two procedures.
   */
  static final ModuleMethod lambda$Fn2 = method(lambdas, 18, "lambda2"),
      lambda$Fn3 = method(lambdas, 20, "lambda3"),
      lambda$Fn4 = method(lambdas, 21, "lambda4"),
      lambda$Fn5 = method(lambdas, 22, "lambda5"),
      lambda$Fn6 = method(lambdas, 23, "lambda6"),
      lambda$Fn7 = method(lambdas, 24, "lambda7"),
      lambda$Fn8 = method(lambdas, 26, "lambda8"),
      lambda$Fn9 = method(lambdas, 27, "lambda9"),
      lambda$Fn10 = method(lambdas, 29, "lambda10"),
      lambda$Fn11 = method(lambdas, 30, "lambda11"),
      lambda$Fn12 = method(lambdas, 31, "lambda12"),
      lambda$Fn13 = method(lambdas, 32, "lambda13"),
      lambda$Fn14 = method(lambdas, 33, "lambda14"),
      lambda$Fn15 = method(lambdas, 34, "lambda15"),
      lambda$Fn16 = method(lambdas, 35, "lambda16"),
      lambda$Fn17 = method(lambdas, 36, "lambda17");

  final privacy$frame frame = new privacy$frame();
  {
    // This runs before the field initializers that follow, in textual order, so $main already
    // names this screen when the instance ModuleMethods are created.
    frame.$main = this;
  }
  public final ModuleMethod get$Mnsimple$Mnname = method(frame, 1, "get-simple-name"),
      onCreate = method(frame, 2, "onCreate"),
      android$Mnlog$Mnform = method(frame, 3, "android-log-form"),
      add$Mnto$Mnform$Mnenvironment = method(frame, 4, "add-to-form-environment"),
      lookup$Mnin$Mnform$Mnenvironment = method(frame, 5, "lookup-in-form-environment"),
      is$Mnbound$Mnin$Mnform$Mnenvironment = method(frame, 7, "is-bound-in-form-environment"),
      add$Mnto$Mnglobal$Mnvar$Mnenvironment = method(frame, 8, "add-to-global-var-environment"),
      add$Mnto$Mnevents = method(frame, 9, "add-to-events"),
      add$Mnto$Mncomponents = method(frame, 10, "add-to-components"),
      add$Mnto$Mnglobal$Mnvars = method(frame, 11, "add-to-global-vars"),
      add$Mnto$Mnform$Mndo$Mnafter$Mncreation = method(frame, 12, "add-to-form-do-after-creation"),
      send$Mnerror = method(frame, 13, "send-error"),
      process$Mnexception = method(frame, 14, "process-exception"),
      dispatchEvent = method(frame, 15, "dispatchEvent"),
      dispatchGenericEvent = method(frame, 16, "dispatchGenericEvent"),
      lookup$Mnhandler = method(frame, 17, "lookup-handler"),
      $define = method(frame, 19, "$define"),
      Button1$Click = method(frame, 25, "Button1$Click"),
      Button2$Click = method(frame, 28, "Button2$Click");

  /**
   * Keys come from Symbol.valueOf, which returns one interned instance per name, so a symbol
   * rebuilt from the same text finds the entry.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /** Each entry holds names by their text: {component, event}. */
  final List<String[]> events = new ArrayList<>();
  /** {container name, component type, component name, init thunk or Boolean.FALSE} */
  final List<Object[]> components = new ArrayList<>();
  /** {variable name, value thunk} */
  final List<Object[]> globalVars = new ArrayList<>();
  /**
   * These thunks run once, in insertion order, after the globals and before any component is
   * built, so they must not read component fields.
   */
  final List<Object> formDoAfterCreation = new ArrayList<>();

  /**
   * These are public because $define sets them by name with getClass().getField, so each field
   * name must match a component name given to addToComponents.
   */
  public Label Label1, Label2, Label3, Label4, Label5, Label6, Label7, Label8, Label9, Label10, Label11, Label12;
  public Button Button1, Button2;

  static ModuleMethod method(privacy$frame module, int selector, String name)
  {
    return new ModuleMethod(module, selector, name);
  }

  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i("privacy", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm("Adding " + name + " to the form environment with value " + object);
    formEnvironment.put(name, object);
  }

  /**
   * Boolean.FALSE marks a name as not bound, the value dispatchGenericEvent tests for. A name
   * actually bound to FALSE looks the same here, and isBoundInFormEnvironment tells the two apart.
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  /**
   * $define adds the Button1 and Button2 Click pairs first, so entries added later start at index
   * 2.
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new String[] { componentName.toString(), eventName.toString() });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    components.add(new Object[] { containerName.toString(), componentType.toString(), componentName.toString(), initThunk });
  }

  public void addToGlobalVars(Object var, Object valueThunk)
  {
    globalVars.add(new Object[] { var.toString(), valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  /** App Inventor sends errors to its Companion, which is not part of this app: they go to the log. */
  public void sendError(Object error)
  {
    Log.e("privacy", String.valueOf(error));
  }

  /**
   * A Throwable shows its getMessage text, which prints as "null" when there is none, and any
   * other value shows its own text. The neutral button calls finish, so dismissing the error
   * closes the screen.
   */
  public void processException(Object exception)
  {
    Object message = exception instanceof Throwable ? ((Throwable) exception).getMessage() : exception;
    new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(String.valueOf(message))
        .setNeutralButton("End Application", (dialog, which) -> finish()).show();
  }

  /**
   * The key is the component name, "$", then the event name, e.g. "Button1$Click". It gives
   * Boolean.FALSE when nothing is bound under that key.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Returns true only when the handler ran without throwing. A component name missing from
   * formEnvironment is unregistered for this event and gets false. A name bound to another
   * component also gets false: a Button2 click offered under "Button1" finds Button1 and stops. A
   * throwing handler is logged and shown in the error dialog.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    Symbol name = Symbol.valueOf(componentName);
    if (! isBoundInFormEnvironment(name))
      {
        EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        return false;
      }
    if (lookupInFormEnvironment(name) != component)
      return false;
    try
      {
        ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
        return true;
      }
    catch (Throwable e)
      {
        androidLogForm(e);
        processException(e);
        return false;
      }
  }

  /**
   * The key is "any$", the component's simple class name, "$", then the event, so a Button click
   * looks up "any$Button$Click". The handler gets the component, notAlreadyHandled, then the
   * event's own arguments. Unlike dispatchEvent, a throwing handler here is shown but not logged.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler == Boolean.FALSE)
      return;
    Object[] handlerArgs = new Object[args.length + 2];
    handlerArgs[0] = component;
    handlerArgs[1] = notAlreadyHandled;
    System.arraycopy(args, 0, handlerArgs, 2, args.length);
    try
      {
        ((ModuleMethod) handler).applyN(handlerArgs);
      }
    catch (Throwable e)
      {
        processException(e);
      }
  }

  @Override
  public void $define()
  {
    addToFormDoAfterCreation(lambda$Fn3);
    ModuleMethod[] labelInits = { lambda$Fn4, lambda$Fn5, lambda$Fn6, lambda$Fn7, lambda$Fn8, lambda$Fn9, lambda$Fn10,
        lambda$Fn11, lambda$Fn12, lambda$Fn13, lambda$Fn14, lambda$Fn15 };
    // This pairs Label1 with lambda$Fn4 up to Label12 with lambda$Fn15; e.g. i = 0 gives "Label1"
    // and the thunk that sets its text. The labels are queued before the buttons, so their views
    // are added first.
    for (int i = 0; i < labelInits.length; i++)
      addToComponents("privacy", Label.class.getName(), "Label" + (i + 1), labelInits[i]);
    addToComponents("privacy", Button.class.getName(), "Button1", lambda$Fn16);
    addToComponents("privacy", Button.class.getName(), "Button2", lambda$Fn17);
    addToEvents("Button1", "Click");
    addToFormEnvironment(Symbol.valueOf("Button1$Click"), Button1$Click);
    addToEvents("Button2", "Click");
    addToFormEnvironment(Symbol.valueOf("Button2$Click"), Button2$Click);

    // This must come before any thunk call below, because the static lambdas reach the screen and
    // its components through this field. When several screens are created, the last one to run
    // $define is the one they change.
    privacy = this;
    // The screen is bound under the container name of every component row, so the build loop finds
    // it as each component's container.
    addToFormEnvironment(Symbol.valueOf("privacy"), this);
    try
      {
        for (String[] event : events)
          EventDispatcher.registerEventForDelegation(this, event[0], event[1]);
        addToGlobalVars("*the-null-value*", lambda$Fn2);
        for (Object[] var : globalVars)
          addToGlobalVarEnvironment(Symbol.valueOf((String) var[0]), ((ModuleMethod) var[1]).applyN());
        for (Object thunk : formDoAfterCreation)
          ((ModuleMethod) thunk).applyN();
        // Each class needs a public constructor taking a Form, and the screen needs a public field
        // with the component's name. Otherwise reflection throws, the catch shows the error and
        // later rows stay unbuilt. Binding the component under its name is what dispatchEvent's
        // identity check compares against.
        for (Object[] component : components)
          {
            Object container = lookupInFormEnvironment(Symbol.valueOf((String) component[0]));
            Object made = Class.forName((String) component[1]).getConstructor(Form.class).newInstance(container);
            getClass().getField((String) component[2]).set(this, made);
            addToFormEnvironment(Symbol.valueOf((String) component[2]), made);
          }
        // This is a second pass, so every field is set before any text thunk reads one;
        // Boolean.FALSE marks a row with no init thunk.
        for (Object[] component : components)
          if (component[3] != Boolean.FALSE)
            ((ModuleMethod) component[3]).applyN();
      }
    catch (Throwable e)
      {
        // Any failure skips the rest of $define, leaving later components unbuilt or without text.
        processException(e);
      }
  }

  public Object Button1$Click()
  {
    finishActivityWithResult("accepted");
    return Values.empty;
  }

  public Object Button2$Click()
  {
    finishActivityWithResult("declined");
    return Values.empty;
  }

  public static Object lambda2()
  {
    return null;
  }

  /**
   * Runs from formDoAfterCreation, before any component is built, and touches only the screen's
   * title.
   */
  public static Object lambda3()
  {
    privacy.Title("Privacy Policy");
    return Values.empty;
  }

  /**
   * This thunk, like those below, reads its component through the static privacy field. It works
   * only once $define has set that field and built the component; run earlier, it throws
   * NullPointerException.
   */
  public static Object lambda4()
  {
    privacy.Label1.Text("Information We Collect");
    return Values.empty;
  }

  public static Object lambda5()
  {
    privacy.Label2.Text("Your bets and settings stay on this device.");
    return Values.empty;
  }

  public static Object lambda6()
  {
    privacy.Label3.Text("How We Use It");
    return Values.empty;
  }

  public static Object lambda7()
  {
    privacy.Label4.Text("Only to run the app's features.");
    return Values.empty;
  }

  public static Object lambda8()
  {
    privacy.Label5.Text("Sharing");
    return Values.empty;
  }

  public static Object lambda9()
  {
    privacy.Label6.Text("We never sell or share your data.");
    return Values.empty;
  }

  public static Object lambda10()
  {
    privacy.Label7.Text("Storage");
    return Values.empty;
  }

  public static Object lambda11()
  {
    privacy.Label8.Text("Uninstalling the app deletes it.");
    return Values.empty;
  }

  public static Object lambda12()
  {
    privacy.Label9.Text("Age");
    return Values.empty;
  }

  public static Object lambda13()
  {
    privacy.Label10.Text("The app is for adults aged 18 or over.");
    return Values.empty;
  }

  public static Object lambda14()
  {
    privacy.Label11.Text("Changes");
    return Values.empty;
  }

  public static Object lambda15()
  {
    privacy.Label12.Text("Changes to this policy appear here.");
    return Values.empty;
  }

  public static Object lambda16()
  {
    privacy.Button1.Text("Accept");
    return Values.empty;
  }

  public static Object lambda17()
  {
    privacy.Button2.Text("Decline");
    return Values.empty;
  }
}
