/*
 * Holds two volatile flags in one lazily created instance; both enabled and paused start out
 * false.
 */
package unnamed;

public final class FlagManager
{
  private static FlagManager instance;
  public volatile boolean enabled = false;
  volatile boolean paused = false;

  private FlagManager()
  {
    this.enabled = false;
  }

  public static FlagManager getInstance()
  {
    if (instance == null)
    {
      instance = new FlagManager();
    }
    return instance;
  }
}
