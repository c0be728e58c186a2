/*
 * blurBitmap shrinks the picture to an eighth of the target's size each way and divides the radius
 * by four to match. fastBlur then copies the bitmap and runs a separable box blur: one horizontal
 * pass into a scratch array, then one vertical pass back.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Blurred header backgrounds. blurBitmap scales the picture down to a fraction of the view it
 * fills, then blurs it in software.
 */
public class BlurUtils {
    public static Bitmap blurBitmap(Context context, Bitmap source, View target, float radius) {
        // A missing target, or one not yet laid out with width 0, falls back to the source size.
        int width = target != null && target.getWidth() > 0 ? target.getWidth() : source.getWidth();
        int height = target != null && target.getHeight() > 0 ? target.getHeight() : source.getHeight();
        // Floored at 1 px: a 1080x360 view gives 135x45, and a 5 px wide view still gives 1.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / 8), Math.max(1, height / 8), true);
        // Radius 10 becomes round(2.5)=3; any radius below 6 ends up as 1.
        return fastBlur(small, Math.max(1, Math.round(radius / 4)));
    }

    /** A box blur run horizontally then vertically; returns a new bitmap. */
    public static Bitmap fastBlur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 0 or less returns the unblurred copy, still a new bitmap.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The horizontal pass writes into tmp, and the vertical pass reads tmp and writes back
        // into pixels.
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours;
                // with i=0 and r=3, n ends at 4.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel average.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                out[horizontal ? line * w + i : i * w + line] = value;
            }
        }
    }
}
