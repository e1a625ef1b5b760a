/*
 * Checks the generated R class. One test pins a layout id. The other reflects over R's nested
 * classes and requires every field id to be unique with top byte 0x7f, and each class to own one
 * type byte.
 */
package com.sellerex.books24363;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void callerReadsIds() {
        assertEquals(2131427356, R.layout.activity_main);
    }

    @Test
    public void idsAreUniqueInAppPackageWithOneTypePerClass() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwner = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                // The null target works because R's fields are static ints.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // Bits 16 to 23 hold the type byte, so 0x7f020001 yields 0x02.
                int idType = (id >> 16) & 0xff;
                // The first field fixes the class's byte, and put returns any earlier owner of
                // that byte.
                if (typeByte == null) {
                    typeByte = idType;
                    String other = typeOwner.put(idType, type.getSimpleName());
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                // Every later field must repeat that byte.
                assertEquals(name, (int) typeByte, idType);
            }
        }
    }
}
