/*
 * Plain data holder for one public banner string, settable by constructor or directly.
 */
package com.prirarex.animal_sound;

public class Promotion {
    public String promoteHomeBanner;

    public Promotion() {}

    public Promotion(String promoteHomeBanner) {
        this.promoteHomeBanner = promoteHomeBanner;
    }
}
