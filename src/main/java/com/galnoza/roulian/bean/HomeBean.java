/*
 * Pairs an int type tag with a payload of type T. Nothing here links the tag to T.
 */
package com.galnoza.roulian.bean;

public class HomeBean<T> {
    public int type;
    public T data;
}
