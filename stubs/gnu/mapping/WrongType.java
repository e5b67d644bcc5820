// Stands in for Kawa's runtime API as this code uses it: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException
{
  public WrongType(ClassCastException cause, String procedure, int position, Object argument)
  {
    super(procedure + ": argument " + position + " has the wrong type: " + argument, cause);
  }
}
