// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a decoded animation. The stand-in renders
// nothing, so the entity holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
