/*
 * Walks R's nested classes by reflection, reading each static field as an int id, with type bytes
 * and ids collected in sets shared across classes.
 */
package com.ralnerex.science17850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /** Each id is 0x7f TT EEEE; one type byte TT a nested class, none shared; no id repeats. */
    @Test
    public void idsFollowThePackageTypeEntryRule() throws IllegalAccessException {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            // Guards fields[0] below, so an empty nested class fails with its name instead of an
            // index error.
            assertTrue(type.getSimpleName(), fields.length > 0);
            // Bits 16 to 23 hold the type byte, e.g. 0x7f020003 gives 0x02; the first field fixes
            // it for its class.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            assertTrue("type byte shared: " + type.getSimpleName(), types.add(typeByte));
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, (id >>> 16) & 0xff);
                // The ids set spans every nested class, so a repeat across two types also fails.
                assertTrue("id repeats: " + name, ids.add(id));
            }
        }
    }
}
