/*
 * A mutable box around one int, so a single counter can be shared and changed by reference.
 */
package unnamed;

public final class IntValue
{
  public int value;

  public IntValue(int value)
  {
    this.value = value;
  }
}
