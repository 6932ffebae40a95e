/*
 * getAsInt parses a string value here, where AIR's FREObject throws a type mismatch instead.
 */
package com.adobe.fre;

/** Stand-in for the AIR runtime's value passed between ActionScript and Java: it holds one value. */
public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    public String getAsString() {
        return value == null ? null : value.toString();
    }

    public int getAsInt() {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(getAsString());
    }

    public boolean getAsBool() {
        return Boolean.TRUE.equals(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
