/*
 * Checks by reflection that every listed R table declares the same resource types as the support
 * table and, outside styleable, the same field names and ids, with no id used twice within one
 * type. It also checks that every styleable index falls inside its array and that the entry there
 * equals the id of the attribute the index name ends with. The fields and types helpers turn
 * classes into TreeMaps keyed by name, and both tests compare those maps.
 */
package resourceids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class ResourceIdsTest {

    /**
     * The support table is listed too, so its own ids are also checked for duplicates.
     */
    private static final Class<?>[] TABLES = {
        android.support.v4.R.class,
        com.google.android.gms.R.class,
        com.google.android.gms.ads.R.class,
        com.google.android.gms.appindexing.R.class,
        com.google.android.gms.base.R.class,
        com.google.android.gms.gcm.R.class,
        com.google.android.gms.maps.R.class,
    };

    /** The static fields of one type of a table, by name: Integer ids and indices, int[] arrays. */
    private static Map<String, Object> fields(Class<?> type) throws IllegalAccessException {
        Map<String, Object> fields = new TreeMap<>();
        for (Field field : type.getDeclaredFields()) {
            // Only static fields are read, because get(null) passes no instance.
            if (Modifier.isStatic(field.getModifiers())) {
                fields.put(field.getName(), field.get(null));
            }
        }
        return fields;
    }

    /** Each type of a table (anim, attr, ..., xml) by its simple name. */
    private static Map<String, Class<?>> types(Class<?> table) {
        Map<String, Class<?>> types = new TreeMap<>();
        for (Class<?> type : table.getDeclaredClasses()) {
            types.put(type.getSimpleName(), type);
        }
        return types;
    }

    @Test
    public void everyTableGivesTheSameIdsAsTheSupportTable() throws Exception {
        Map<String, Class<?>> expected = types(android.support.v4.R.class);
        for (Class<?> table : TABLES) {
            Map<String, Class<?>> types = types(table);
            Map<String, Class<?>> wanted = new TreeMap<>(expected);
            // The gcm table declares no attr type, so attr is dropped from the expected type names
            // for that table alone.
            if (table == com.google.android.gms.gcm.R.class) {
                wanted.remove("attr");
            }
            assertEquals(table.getName(), wanted.keySet(), types.keySet());
            for (String type : types.keySet()) {
                // Styleable is skipped here because its int[] values would compare by reference in
                // map equality, so equal arrays from different classes would never match.
                if (type.equals("styleable")) {
                    continue;
                }
                Map<String, Object> ids = fields(types.get(type));
                assertEquals(table.getName() + "." + type, fields(wanted.get(type)), ids);
                // The put returns the name already stored for an id, so a non-null result means
                // two fields of one type share that id.
                Map<Object, String> names = new TreeMap<>();
                for (Map.Entry<String, Object> id : ids.entrySet()) {
                    assertNull(table.getName() + "." + type + "." + id.getKey() + " reuses an id",
                            names.put(id.getValue(), id.getKey()));
                }
            }
        }
    }

    @Test
    public void styleableIndicesPointAtTheirAttributes() throws Exception {
        Map<String, Object> supportAttrs = fields(android.support.v4.R.attr.class);
        for (Class<?> table : TABLES) {
            Map<String, Class<?>> types = types(table);
            // A table without attr, such as gcm, has its indices checked against the support
            // table's attribute ids.
            Map<String, Object> attrs = types.containsKey("attr") ? fields(types.get("attr")) : supportAttrs;
            Map<String, Object> styleable = fields(types.get("styleable"));
            for (Map.Entry<String, Object> index : styleable.entrySet()) {
                // Only Integer fields are indices; the int[] fields are the arrays they index.
                if (!(index.getValue() instanceof Integer)) {
                    continue;
                }
                String array = null;
                // The longest array name that prefixes the index name plus an underscore wins, so
                // an index named A_B_c pairs with array A_B rather than A when both exist.
                for (String name : styleable.keySet()) {
                    if (styleable.get(name) instanceof int[] && index.getKey().startsWith(name + "_")
                            && (array == null || name.length() > array.length())) {
                        array = name;
                    }
                }
                String where = table.getName() + ".styleable." + index.getKey();
                assertTrue(where + " has no array", array != null);
                int[] ids = (int[]) styleable.get(array);
                int at = (Integer) index.getValue();
                assertTrue(where + " = " + at + " is outside " + array, at >= 0 && at < ids.length);
                // The attribute name is the rest after the array name and underscore:
                // MapAttrs_mapType with array MapAttrs gives mapType.
                String attr = index.getKey().substring(array.length() + 1);
                // Indices whose attribute part starts with android_ are not compared against
                // attrs.
                if (!attr.startsWith("android_")) {
                    // A name missing from attrs gives null here, so the assertion fails instead of
                    // passing silently.
                    assertEquals(where, attrs.get(attr), ids[at]);
                }
            }
        }
    }
}
