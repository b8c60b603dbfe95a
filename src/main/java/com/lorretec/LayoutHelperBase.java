package com.lorretec;

/**
 * The common parent of concrete layout helpers.
 */
public abstract class LayoutHelperBase extends VirtualLayoutHelper {
}
