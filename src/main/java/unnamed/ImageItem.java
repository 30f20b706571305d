/*
 * A plain holder that pairs an Image with a count and a list of names.
 */
package unnamed;

import com.quaronia.gokudeli.data.enumerable.Image;

import java.util.ArrayList;

public final class ImageItem
{
  public Image image;
  public int   count;
  public ArrayList<String> names;
}
