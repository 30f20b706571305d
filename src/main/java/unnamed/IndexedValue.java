/*
 * A mutable pair of a value and the int index that goes with it.
 */
package unnamed;

public final class IndexedValue<T>
{
  public T value;
  public int index;

  public IndexedValue(int index, T value)
  {
    this.index = index;
    this.value = value;
  }
}
