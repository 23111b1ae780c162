/*
 * Groups one provider's location fixes and builds their arithmetic mean latitude and longitude as
 * a new Location tagged "gps". An empty array leaves provider, locations and averageLocation all
 * null.
 */
package location.sensor;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationBatch {
    public String provider;
    public List<Location> locations;
    public Location averageLocation = null;

    public LocationBatch(String s, Location[] ary) {
        if (ary.length > 0) {
            if (ary.length > 0) {
                if (this.locations == null) {
                    this.locations = new ArrayList<>();
                }
                // Coordinates are averaged directly, not on a sphere: fixes at latitude 30.0 and
                // 30.2 sum to 60.2, which divides by 2 to give 30.1.
                double lati = 0.0;
                double longi = 0.0;
                for (int i = 0; i < ary.length; i++) {
                    lati = ary[i].getLatitude() + lati;
                    longi = ary[i].getLongitude() + longi;
                    this.locations.add(ary[i]);
                }
                if (this.averageLocation == null) {
                    this.averageLocation = new Location("gps");
                    this.averageLocation.setLatitude(lati / ((double) ary.length));
                    this.averageLocation.setLongitude(longi / ((double) ary.length));
                }
            }
            this.provider = s;
        }
    }
}
