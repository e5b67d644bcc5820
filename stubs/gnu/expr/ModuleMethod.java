// Stands in for Kawa's runtime API as this code uses it: a procedure that its module dispatches
// by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  /** A match code at or below this, plus the 1-based position, names the rejected argument. */
  static final int MATCH_WRONG_TYPE = -786432;

  final ModuleBody module;
  public final int selector;
  final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  IllegalArgumentException wrongNumberOfArguments(int count)
  {
    return new IllegalArgumentException(name + ": wrong number of arguments (" + count + ")");
  }

  public Object applyN(Object... args) throws Throwable
  {
    CallContext ctx = new CallContext();
    int code;
    switch (args.length)
      {
      case 0:
        code = module.match0(this, ctx);
        break;
      case 1:
        code = module.match1(this, args[0], ctx);
        break;
      case 2:
        code = module.match2(this, args[0], args[1], ctx);
        break;
      case 4:
        code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
        break;
      // This stub accepts only 0, 1, 2 or 4 arguments and throws for any other count, whereas
      // Kawa's ModuleMethod also has a 3-argument path through match3 and apply3.
      default:
        throw wrongNumberOfArguments(args.length);
      }
    int position = code - MATCH_WRONG_TYPE;
    if (position >= 1 && position <= args.length)
      throw new WrongType(null, name.toString(), position, args[position - 1]);
    if (code < 0)
      throw wrongNumberOfArguments(args.length);
    switch (ctx.pc)
      {
      case 0:
        return module.apply0(this);
      case 1:
        return module.apply1(this, ctx.value1);
      case 2:
        return module.apply2(this, ctx.value1, ctx.value2);
      default:
        return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
      }
  }
}
