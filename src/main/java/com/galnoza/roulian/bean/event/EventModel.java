/*
 * Plain mutable holder with no logic: a sender fills the code and its arguments before posting,
 * and a receiver reads them back and casts obj to whatever type that code implies.
 */
package com.galnoza.roulian.bean.event;

/**
 * EventBus message: position is the event code (see EventActions), position2 and obj carry its
 * arguments.
 */
public class EventModel {

    private int position;
    private int position2;
    /**
     * obj is untyped, so a wrong cast fails only at the receiver, with a ClassCastException.
     */
    private Object obj;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
