/*
 * Contract for a map marker view: touch callback, label text and position.
 */
package unnamed;

public interface MarkerView {

  void setOnTouchListener(OnMarkerTouchListener listener);

  void setMarkerText(String markerText);

  void setLocation(LocationProvider.LocationInfo mapPoint);

  interface OnMarkerTouchListener{
    void onTouch();
  }
}
