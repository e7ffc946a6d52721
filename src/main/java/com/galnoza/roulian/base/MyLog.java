/*
 * Logging entry points for an int or String value with an optional key; every overload has an
 * empty body, so calls have no effect.
 */
package com.galnoza.roulian.base;

public class MyLog {

    public static void print(int object) {
    }

    public static void print(int key, int object) {
    }

    public static void print(int key, String object) {
    }

    public static void print(String object) {
    }

    public static void print(String key, int object) {
    }

    public static void print(String key, String object) {
    }
}
