// Stand-in for the ad library's VAST companion resource (not the library's code): its kind, creative type and contents.
package com.veldatra.services.fullscreen.common.vast;

import java.io.Serializable;

public class VastResource implements Serializable {

    public enum Type {
        STATIC_RESOURCE, HTML_RESOURCE, IFRAME_RESOURCE, BLURRED_LAST_FRAME
    }

    public enum CreativeType {
        NONE, IMAGE, JAVASCRIPT
    }

    private final String resource;
    private final Type type;
    private final CreativeType creativeType;

    public VastResource(String resource, Type type, CreativeType creativeType) {
        this.resource = resource;
        this.type = type;
        this.creativeType = creativeType;
    }

    public String getResource() {
        return resource;
    }

    public Type getType() {
        return type;
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }

    /** The contents that the companion shows. */
    public String getHtmlResourceValue() {
        return resource;
    }
}
