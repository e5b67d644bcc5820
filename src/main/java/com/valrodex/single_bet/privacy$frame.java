/*
 * Routes calls made through Kawa's module-method protocol to the privacy form instance held in
 * $main, or to static lambda methods on privacy. Each matchN method checks the argument types for
 * a selector, copies the arguments into the CallContext value slots, sets proc to the method and
 * pc to the argument count, and returns 0. The applyN methods then cast the arguments and call the
 * form method for that selector. Selectors a switch does not list go to the ModuleBody
 * implementation of the same method. Selector 5 exists in both a one-argument and a two-argument
 * form, and each form goes to a different lookupInFormEnvironment overload.
 */
package com.valrodex.single_bet;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatches the module methods of the privacy form by their selector.
 * The match methods return 0 on success and a negative code naming the
 * argument that did not fit otherwise.
 */
public class privacy$frame extends ModuleBody
{
  /**
   * Form instance that every non-static case calls into; it stays null until assigned, and a call
   * that reaches a $main case before then throws NullPointerException.
   */
  privacy $main;

  /**
   * Two-argument calls: cases 4, 5 and 8 cast arg1 to Symbol and turn a failed cast into WrongType
   * with the Scheme procedure name and position 1, while cases 9, 11 and 17 pass both arguments
   * through unchecked.
   */
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    switch (method.selector)
      {
      case 4:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
          $main.addToFormEnvironment(symbol, arg2);
          // Side-effect-only calls return Values.empty, Kawa's empty multiple-values result,
          // rather than null.
          return Values.empty;
        }
      case 5:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
          // Passes arg2 on to the two-argument overload; the one-argument selector 5 in apply1
          // calls the other overload.
          return $main.lookupInFormEnvironment(symbol, arg2);
        }
      case 8:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }
          $main.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        }
      case 9:
        // No casts here, so addToEvents receives whatever the caller passed.
        $main.addToEvents(arg1, arg2);
        return Values.empty;
      case 11:
        $main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 17:
        // The handler lookup result is returned unchanged, whatever its type.
        return $main.lookupHandler(arg1, arg2);
      default:
        return super.apply2(method, arg1, arg2);
      }
  }

  /**
   * Four-argument calls: case 10 forwards all arguments untouched, while 15 and 16 cast each typed
   * argument and report a failed cast with its position from 1 to 4.
   */
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    switch (method.selector)
      {
      case 10:
        $main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 15:
        {
          Component component;
          try
            {
              component = (Component) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 1, arg1);
            }
          String componentName;
          try
            {
              componentName = (String) arg2;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 2, arg2);
            }
          String eventName;
          try
            {
              eventName = (String) arg3;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 3, arg3);
            }
          Object[] args;
          try
            {
              args = (Object[]) arg4;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchEvent", 4, arg4);
            }
          // The Java boolean is boxed to the shared Boolean constants because apply methods must
          // return an Object.
          return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 16:
        {
          Component component;
          try
            {
              component = (Component) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }
          String eventName;
          try
            {
              eventName = (String) arg2;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
            }
          // The check compares references, so only the exact Boolean.FALSE object yields false;
          // null, a string or a separately allocated Boolean holding false all yield true.
          boolean notAlreadyHandled = arg3 != Boolean.FALSE;
          Object[] args;
          try
            {
              args = (Object[]) arg4;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
            }
          // The argument array is passed as-is, so changes the handler makes to it are visible to
          // the caller.
          $main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
      default:
        return super.apply4(method, arg1, arg2, arg3, arg4);
      }
  }

  /**
   * One-argument calls; cases 5, 7 and 2 cast arg1, and the others forward it untouched.
   */
  @Override
  public Object apply1(ModuleMethod method, Object arg1) throws Throwable
  {
    switch (method.selector)
      {
      case 1:
        return $main.getSimpleName(arg1);
      case 3:
        $main.androidLogForm(arg1);
        return Values.empty;
      case 5:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
          // One-argument lookup overload; compare selector 5 in apply2.
          return $main.lookupInFormEnvironment(symbol);
        }
      case 7:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
            }
          // Boxed for the same reason as the dispatchEvent result.
          return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 12:
        $main.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 13:
        $main.sendError(arg1);
        return Values.empty;
      case 14:
        $main.processException(arg1);
        return Values.empty;
      // Case order in the switch does not matter; selector 2 is the only case that needs a Bundle.
      case 2:
        {
          Bundle bundle;
          try
            {
              bundle = (Bundle) arg1;
            }
          catch (ClassCastException e)
            {
              throw new WrongType(e, "onCreate", 1, arg1);
            }
          // A failed Bundle cast is reported as WrongType against onCreate before the form method
          // is entered.
          $main.onCreate(bundle);
          return Values.empty;
        }
      default:
        return super.apply1(method, arg1);
      }
  }

  /**
   * No-argument calls: selectors 19, 25 and 28 go through $main, and every other listed selector
   * calls a static method on privacy, which works even while $main is null.
   */
  @Override
  public Object apply0(ModuleMethod method) throws Throwable
  {
    switch (method.selector)
      {
      case 18:
        return privacy.lambda2();
      case 19:
        $main.$define();
        return Values.empty;
      case 25:
        // The click handler's return value becomes the call's result.
        return $main.Button1$Click();
      case 28:
        return $main.Button2$Click();
      case 20:
        return privacy.lambda3();
      case 21:
        return privacy.lambda4();
      case 22:
        return privacy.lambda5();
      case 23:
        return privacy.lambda6();
      case 24:
        return privacy.lambda7();
      case 26:
        return privacy.lambda8();
      case 27:
        return privacy.lambda9();
      case 29:
        return privacy.lambda10();
      case 30:
        return privacy.lambda11();
      case 31:
        return privacy.lambda12();
      case 32:
        return privacy.lambda13();
      case 33:
        return privacy.lambda14();
      case 34:
        return privacy.lambda15();
      case 35:
        return privacy.lambda16();
      case 36:
        return privacy.lambda17();
      default:
        return super.apply0(method);
      }
  }

  /**
   * Each selector listed here takes no arguments, so only proc and pc = 0 are set, and 0 reports a
   * successful match.
   */
  @Override
  public int match0(ModuleMethod method, CallContext ctx)
  {
    switch (method.selector)
      {
      case 18:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 19:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 25:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 28:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 20:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 21:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 22:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 23:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 24:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 26:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 27:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 29:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 30:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 31:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 32:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 33:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 34:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 35:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      case 36:
        ctx.proc = method;
        ctx.pc = 0;
        return 0;
      default:
        return super.match0(method, ctx);
      }
  }

  /**
   * One-argument matching stores the argument in value1 and sets pc = 1. Cases 5, 7 and 2 check
   * the type that apply1 later casts to, so a call that passed match1 does not reach the
   * ClassCastException branch there.
   */
  @Override
  public int match1(ModuleMethod method, Object arg1, CallContext ctx)
  {
    switch (method.selector)
      {
      case 1:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 3:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 5:
        if (arg1 instanceof Symbol)
          {
            ctx.value1 = arg1;
            ctx.proc = method;
            ctx.pc = 1;
            return 0;
          }
        // -786431 is the failure code for the first argument, and match2 and match4 return the
        // same value for argument 1. Nothing is stored in ctx before this return.
        return -786431;
      case 7:
        if (arg1 instanceof Symbol)
          {
            ctx.value1 = arg1;
            ctx.proc = method;
            ctx.pc = 1;
            return 0;
          }
        return -786431;
      case 12:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 13:
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 14:
        // Selector 14 takes any object, as apply1 does. Selector 2 requires the first argument to
        // be a Bundle, and anything else returns the first-argument failure code.
        ctx.value1 = arg1;
        ctx.proc = method;
        ctx.pc = 1;
        return 0;
      case 2:
        if (arg1 instanceof Bundle)
          {
            ctx.value1 = arg1;
            ctx.proc = method;
            ctx.pc = 1;
            return 0;
          }
        return -786431;
      default:
        return super.match1(method, arg1, ctx);
      }
  }

  /**
   * Two-argument matching mirrors apply2: only selectors 4, 5 and 8 check arg1, and every accepted
   * call sets pc = 2 after filling value1 and value2.
   */
  @Override
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx)
  {
    switch (method.selector)
      {
      case 4:
        // A non-Symbol first argument returns before any ctx field is written.
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 5:
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 8:
        if (! (arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 9:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 11:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      case 17:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = method;
        ctx.pc = 2;
        return 0;
      default:
        return super.match2(method, arg1, arg2, ctx);
      }
  }

  /**
   * Four-argument matching sets pc = 4 once all four value slots are filled; selector 10 accepts
   * any objects.
   */
  @Override
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
  {
    switch (method.selector)
      {
      case 10:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = method;
        ctx.pc = 4;
        return 0;
      case 15:
        // Arguments are checked in order, so the first bad one decides the code, with one code per
        // position (-786431 for the first, rising by one each step). For example, a Component, an
        // Integer, a String and an array return -786430. Slots filled before the failing check
        // stay set in ctx.
        if (! (arg1 instanceof Component))
          return -786431;
        ctx.value1 = arg1;
        if (! (arg2 instanceof String))
          return -786430;
        ctx.value2 = arg2;
        if (! (arg3 instanceof String))
          return -786429;
        ctx.value3 = arg3;
        // An array of any reference element type passes instanceof Object[], but a primitive array
        // does not.
        if (! (arg4 instanceof Object[]))
          return -786428;
        ctx.value4 = arg4;
        ctx.proc = method;
        ctx.pc = 4;
        return 0;
      // The third argument is stored without a type check, so match4 always accepts it for this
      // selector. apply4 only compares it with Boolean.FALSE.
      case 16:
        // Same checks and codes as selector 15, minus the third-argument check.
        if (! (arg1 instanceof Component))
          return -786431;
        ctx.value1 = arg1;
        if (! (arg2 instanceof String))
          return -786430;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        if (! (arg4 instanceof Object[]))
          return -786428;
        ctx.value4 = arg4;
        ctx.proc = method;
        ctx.pc = 4;
        return 0;
      default:
        return super.match4(method, arg1, arg2, arg3, arg4, ctx);
      }
  }
}
