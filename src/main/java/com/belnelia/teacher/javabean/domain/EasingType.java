/*
 * Groups three easing choices, in, out and both, under enum Type.
 */
package com.belnelia.teacher.javabean.domain;

public class EasingType {
    public enum Type {
        IN, OUT, INOUT 
    }
}
