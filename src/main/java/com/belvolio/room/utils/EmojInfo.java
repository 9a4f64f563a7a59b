/*
 * Plain holder for one emoji entry, filled by EmojManager from an asset folder name and the files
 * beneath it; the type, path and timing fields tell the player which resource to show and for how
 * long.
 */
package com.belvolio.room.utils;

public class EmojInfo {

    /**
     * Values for emojType; an unset type reads as 0 and so counts as SVGA.
     */
    public static final int EMOJ_TYPE_SVGA = 0;
    public static final int EMOJ_TYPE_GIF = 1;
    public static final int EMOJ_TYPE_PNG = 2;

    private int emojId;
    private String emojPic;
    private String emojName;
    private boolean specialForMic;
    /**
     * Asset path of the animation: anim.svga for SVGA, anim/data.gif for other non-PNG types, left
     * null for PNG.
     */
    private String anim;
    /**
     * Full asset paths of every file under the entry's png folder.
     */
    private String[] results;
    private String animImagesFolder;
    /**
     * Milliseconds: EmojManager sets 4000 for most SVGA entries and 0 otherwise.
     */
    private int resultShowTime;
    private int emojType;

    public EmojInfo() {
    }
    public int getEmojId() {
        return emojId;
    }

    public void setEmojId(int emojId) {
        this.emojId = emojId;
    }

    public String getEmojPic() {
        return emojPic;
    }

    public void setEmojPic(String emojPic) {
        this.emojPic = emojPic;
    }

    public String getEmojName() {
        return emojName;
    }

    public void setEmojName(String emojName) {
        this.emojName = emojName;
    }

    public boolean isSpecialForMic() {
        return specialForMic;
    }

    public void setSpecialForMic(boolean specialForMic) {
        this.specialForMic = specialForMic;
    }

    public String getAnim() {
        return anim;
    }

    public void setAnim(String anim) {
        this.anim = anim;
    }

    public String[] getResults() {
        return results;
    }

    public void setResults(String[] results) {
        this.results = results;
    }

    public String getAnimImagesFolder() {
        return animImagesFolder;
    }

    public void setAnimImagesFolder(String animImagesFolder) {
        this.animImagesFolder = animImagesFolder;
    }

    public int getResultShowTime() {
        return resultShowTime;
    }

    public void setResultShowTime(int resultShowTime) {
        this.resultShowTime = resultShowTime;
    }

    public int getEmojType() {
        return emojType;
    }

    public void setEmojType(int emojType) {
        this.emojType = emojType;
    }
}
