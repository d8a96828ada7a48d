/**
 * Reads resource ids as library code does: by direct field reference, and
 * through a styleable table and the index of an attribute in it.
 * Run after the build: java -cp target/classes examples/ResourceIdsExample.java
 */
public class ResourceIdsExample {

    public static void main(String[] args) {
        // The same layout and string names are read through both the maps and the ads R classes,
        // and each pair is printed with whether the two integers agree, so a mismatch shows up in
        // the output.
        int mapsLayout = com.google.android.gms.maps.R.layout.abc_action_bar_title_item;
        int adsLayout = com.google.android.gms.ads.R.layout.abc_action_bar_title_item;
        int mapsString = com.google.android.gms.maps.R.string.app_name;
        int adsString = com.google.android.gms.ads.R.string.app_name;
        System.out.printf("layout abc_action_bar_title_item: maps %d, ads %d, agree: %b%n",
                mapsLayout, adsLayout, mapsLayout == adsLayout);
        System.out.printf("string app_name: maps %d, ads %d, agree: %b%n",
                mapsString, adsString, mapsString == adsString);

        // MapAttrs_mapType is an int index into the MapAttrs array; indexing yields the attribute
        // id, which is printed beside R.attr.mapType so the two can be compared.
        int mapType = com.google.android.gms.maps.R.styleable.MapAttrs[
                com.google.android.gms.maps.R.styleable.MapAttrs_mapType];
        // The same lookup through the ads table: AdsAttrs_adUnitId picks the entry of AdsAttrs
        // that should equal R.attr.adUnitId.
        int adUnitId = com.google.android.gms.ads.R.styleable.AdsAttrs[
                com.google.android.gms.ads.R.styleable.AdsAttrs_adUnitId];
        System.out.printf("attr mapType through MapAttrs[MapAttrs_mapType]: %d (R.attr.mapType %d)%n",
                mapType, com.google.android.gms.maps.R.attr.mapType);
        System.out.printf("attr adUnitId through AdsAttrs[AdsAttrs_adUnitId]: %d (R.attr.adUnitId %d)%n",
                adUnitId, com.google.android.gms.ads.R.attr.adUnitId);
    }
}
