/*
 * Uses reflection to check that in the Dimens and Drawables tables of int constants, each table
 * holds more than 100 fields. Sorting the fields by name must also sort their values strictly
 * upward.
 */
package app.resources;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

public class ResourceTablesTest {

    @Test
    public void idsRiseStrictlyWithTheNamesOrder() throws IllegalAccessException {
        for (Class<?> table : new Class<?>[] {Dimens.class, Drawables.class}) {
            Field[] fields = table.getDeclaredFields();
            Arrays.sort(fields, Comparator.comparing(Field::getName));
            assertTrue(fields.length > 100);
            for (int i = 1; i < fields.length; i++) {
                // Two fields with equal values also fail; the message names the later field of the
                // failing pair.
                assertTrue(table.getSimpleName() + "." + fields[i].getName(),
                        fields[i].getInt(null) > fields[i - 1].getInt(null));
            }
        }
    }
}
