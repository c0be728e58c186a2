package com.obmelio.managersclub.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/**
 * Draws a group's avatar: up to nine member pictures in a square grid (one picture fills it,
 * two to four take 2x2 cells, five to nine take 3x3), with gaps of gapRatio times a cell.
 */
public class GridBitmapDrawer {
    public static void drawGrid(Canvas canvas, int size, List<Bitmap> bitmaps, float gapRatio) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return;
        }
        int count = Math.min(bitmaps.size(), 9);
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        float cell = size / (columns + (columns + 1) * gapRatio);
        float gap = cell * gapRatio;
        float top = (size - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap == null) {
                continue;
            }
            // A short first row is centred.
            int first = count - (rows - 1) * columns;
            int row = i < first ? 0 : 1 + (i - first) / columns;
            int col = i < first ? i : (i - first) % columns;
            int inRow = i < first ? first : columns;
            float left = (size - inRow * cell - (inRow - 1) * gap) / 2 + col * (cell + gap);
            float y = top + row * (cell + gap);
            Rect dst = new Rect(Math.round(left), Math.round(y), Math.round(left + cell), Math.round(y + cell));
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }
}
