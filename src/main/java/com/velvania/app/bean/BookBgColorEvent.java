/*
 * Immutable event object holding one color value, which may be null, set at construction and read
 * back unchanged.
 */
package com.velvania.app.bean;

public final class BookBgColorEvent {

    private final Integer color;

    public BookBgColorEvent(Integer color) {
        this.color = color;
    }

    public final Integer getColor() {
        return color;
    }
}
