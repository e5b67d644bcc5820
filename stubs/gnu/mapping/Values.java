// Stands in for Kawa's runtime API as this code uses it: Values.empty, the result of a call made
// for its side effect.
package gnu.mapping;

public final class Values
{
  public static final Values empty = new Values();
}
