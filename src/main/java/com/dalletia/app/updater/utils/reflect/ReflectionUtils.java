package com.dalletia.app.updater.utils.reflect;

import java.lang.reflect.Field;

/**
 * Writes a field, private or inherited, by name. A field that does not exist (another library
 * version) is left alone.
 */
public class ReflectionUtils {

    public static void setFieldValue(Object target, String fieldName, Object value) {
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
