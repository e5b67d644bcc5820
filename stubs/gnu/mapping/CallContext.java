// Stands in for Kawa's runtime API as this code uses it: the arguments that a match checked.
package gnu.mapping;

public class CallContext
{
  public Object proc;
  public int pc;
  public Object value1, value2, value3, value4;
}
