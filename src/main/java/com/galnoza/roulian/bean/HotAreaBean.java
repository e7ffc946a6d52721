/*
 * Declares an empty type with no fields, accessors or supertype beyond Object.
 */
package com.galnoza.roulian.bean;

public class HotAreaBean {
}
