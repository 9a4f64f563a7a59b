/*
 * Static helpers over one shared Random, so a setSeed call changes the sequence every caller sees.
 */
package com.belvolio.room.view.gift.fall;

import java.util.Random;

public class Randoms {

    private static Random random = new Random();

    public static void setSeed(long seed) {
        random.setSeed(seed);
    }

    public static float floatStandard() {
        return random.nextFloat();
    }

    /**
     * Uniform in [standard - offset, standard + offset): floatAround(1, 0.25) gives 0.75 up to,
     * but not including, 1.25.
     */
    public static float floatAround(float standard, float offset) {
        return floatInRange(standard - offset, standard + offset);
    }

    public static float floatInRange(float min, float max) {
        float range = max - min;
        float rand = floatStandard();
        return min + range * rand;
    }

    public static double positiveGaussian() {
        return Math.abs(random.nextGaussian());
    }
}
