package com.lorretec;

import de.SiteType;

/**
 * A site as addSite stores it; configJson is its settings as JSON text.
 */
public class SiteConfig {
    public String name;
    /**
     * Read back with SiteType.valueOf, so it must hold the name of an existing constant.
     */
    public SiteType type;
    public String configJson;
}
