/*
 * Serializable holder of one track's index, language, name and selection flag.
 */
package com.lorretec;

import java.io.Serializable;

public class TrackInfo implements Serializable {
    public int index;
    public String language;
    public String name;
    public boolean selected;
}
