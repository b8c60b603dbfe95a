/*
 * Declares an abstract subtype of LayoutHelperBase that adds no members of its own.
 */
package com.lorretec;

public abstract class BaseLayoutHelper extends LayoutHelperBase {
}
