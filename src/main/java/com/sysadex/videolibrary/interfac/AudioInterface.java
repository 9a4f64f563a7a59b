/*
 * Audio-side media contract that adds nothing beyond MediaInterface.
 */
package com.sysadex.videolibrary.interfac;

public interface AudioInterface extends MediaInterface{

}
