package de;

/**
 * The kind of a site; addSite stores its name.
 */
public enum SiteType {
    /**
     * Rows store this name, so renaming the constant makes getAllSites fail on those rows.
     */
    ALISTWEB
}
