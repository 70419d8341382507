/*
 * Wraps the text of one emoji and builds arrays of them from code points, chars or strings.
 * Equality and hashing go by that text, so emoji with the same text match in collections.
 * Serializable, which lets an array of them go into a fragment's argument Bundle, as the grid
 * fragment does.
 */
package com.quaronia.emoji;

import java.io.Serializable;

/**
 * One emoji, kept as the text that shows it.
 */
public class Emojicon implements Serializable {

    private static final long serialVersionUID = 1L;

    public String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars gives a surrogate pair for code points above U+FFFF and a single char
        // otherwise; an invalid code point throws IllegalArgumentException.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public static Emojicon fromChar(char ch) {
        return new Emojicon(Character.toString(ch));
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    /** The emoji of every code point from first to last, both included. */
    public static Emojicon[] range(int first, int last) {
        // Example: first 10 and last 12 give 3 entries; last equal to first - 1 gives an empty
        // array, and a smaller last gives a negative size and throws.
        Emojicon[] emojicons = new Emojicon[last - first + 1];
        for (int i = 0; i < emojicons.length; i++) {
            emojicons[i] = fromCodePoint(first + i);
        }
        return emojicons;
    }

    /** The given groups one after another, in order. */
    public static Emojicon[] concat(Emojicon[]... groups) {
        int size = 0;
        for (Emojicon[] group : groups) {
            // A null group throws NullPointerException here, before anything is copied.
            size += group.length;
        }
        Emojicon[] emojicons = new Emojicon[size];
        int index = 0;
        for (Emojicon[] group : groups) {
            System.arraycopy(group, 0, emojicons, index, group.length);
            index += group.length;
        }
        return emojicons;
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        // When the text is null, this emoji is never equal to anything.
        return o instanceof Emojicon && emoji != null && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji == null ? 0 : emoji.hashCode();
    }

    @Override
    public String toString() {
        // Returns null when the text is null.
        return emoji;
    }
}
