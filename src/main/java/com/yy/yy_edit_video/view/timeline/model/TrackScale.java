/*
 * Holds a zoom fraction as two changeable ints with plain getters and setters; nothing here
 * reduces the fraction or works out its value.
 */
package com.yy.yy_edit_video.view.timeline.model;

/**
 * The track's zoom as a fraction, numerator over denominator.
 */
public class TrackScale {
    private int numerator;
    private int denominator;

    public TrackScale(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public void setNumerator(int numerator) {
        this.numerator = numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public void setDenominator(int denominator) {
        this.denominator = denominator;
    }
}
