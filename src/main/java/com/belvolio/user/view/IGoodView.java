package com.belvolio.user.view;

import android.graphics.Color;

/**
 * Defaults for a floating text animation that rises and fades out.
 */
public interface IGoodView {

    int DURATION = 1000;         // animation duration

    int DISTANCE = 60;          // distance moved

    String TEXT = "";   //Text content

    int TEXT_SIZE = 16;          // text size

    int TEXT_COLOR = Color.BLACK;       //Text color

    float FROM_ALPHA = 1.0f;    // initial transparency

    float TO_ALPHA = 0.0f;      // transparency after the animation

    int FROM_Y_DELTA = 0;      // default initial Y offset

    /**
     * Ends DISTANCE units from the start, so changing DISTANCE moves the end point too.
     */
    int TO_Y_DELTA = DISTANCE;      // default final Y offset
}
