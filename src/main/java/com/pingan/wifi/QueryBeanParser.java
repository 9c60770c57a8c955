/*
 * Fills a new instance of a class from a query string such as "a=1&b=x". Each pair's name is
 * looked up as a public field, and the value is converted to that field's primitive or String
 * type. Values that fail to convert become 0 or false instead of raising an error.
 */
package com.pingan.wifi;

import java.lang.reflect.Field;

public final class QueryBeanParser {

    /**
     * Each converter maps a parse failure, such as "abc" or an out-of-range "300" for a byte, to 0
     * or false. Boolean.parseBoolean does not throw and is true only for "true" in any letter
     * case.
     */
    private static double toDouble(final String s) {
        try {
            return Double.parseDouble(s);
        } catch (final Exception e) {
            return 0.0;
        }
    }

    /**
     * Returns null for a null or empty query, or if the class cannot be instantiated. The catch
     * stops at the first failure, such as a name with no public field, but the instance is still
     * returned with the pairs set so far.
     */
    public static <T> T parseQuery(final String query, final Class<T> clazz) {
        T instance = null;
        if (query != null && query.length() > 0) {
            try {
                instance = clazz.newInstance();
                final String[] vars = query.split("[&]");
                for (final String var : vars) {
                    final String[] paramSplit = var.split("[=]");
                    // Only pairs that split into exactly two parts are used, so "a=" and "a=b=c"
                    // are skipped. Values are used as is, with no URL decoding.
                    if (paramSplit.length == 2) {
                        final Field field = clazz.getField(paramSplit[0]);
                        if (field != null) {
                            final Class<?> classType = field.getType();
                            if (int.class.equals(classType)) {
                                field.setInt(instance, toInt(paramSplit[1]));
                            } else if (String.class.equals(classType)) {
                                field.set(instance, paramSplit[1]);
                            } else if (boolean.class.equals(classType)) {
                                field.setBoolean(instance, toBoolean(paramSplit[1]));
                            } else if (byte.class.equals(classType)) {
                                field.setByte(instance, toByte(paramSplit[1]));
                            } else if (long.class.equals(classType)) {
                                field.setLong(instance, toLong(paramSplit[1]));
                            } else if (float.class.equals(classType)) {
                                field.setFloat(instance, toFloat(paramSplit[1]));
                            } else if (double.class.equals(classType)) {
                                // Fields of any other type are left at their defaults.
                                field.setDouble(instance, toDouble(paramSplit[1]));
                            }
                        }
                    }
                }
            } catch (final Exception e) {
            }
        }
        return instance;
    }

    private static float toFloat(final String s) {
        try {
            return Float.parseFloat(s);
        } catch (final Exception e) {
            return 0;
        }
    }

    private static int toInt(final String s) {
        try {
            return Integer.parseInt(s);
        } catch (final Exception e) {
            return 0;
        }
    }

    private static long toLong(final String s) {
        try {
            return Long.parseLong(s);
        } catch (final Exception e) {
            return 0;
        }
    }

    private static byte toByte(final String s) {
        try {
            return Byte.parseByte(s);
        } catch (final Exception e) {
            return 0;
        }
    }

    private static boolean toBoolean(final String s) {
        try {
            return Boolean.parseBoolean(s);
        } catch (final Exception e) {
            return false;
        }
    }
}
