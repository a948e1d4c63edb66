/*
 * Paints the saturation/value square for one hue by multiplying a vertical white-to-black gradient
 * with a horizontal white-to-hue gradient, so the top-left is white, the top-right is the pure hue
 * and the bottom edge is black. Only the hue changes: setHue stores it and invalidates, and onDraw
 * rebuilds the horizontal gradient from it.
 */
package com.lorsaria.visiontracker.colordialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerSquare extends View {
    Paint p;
    Shader shader;
    final float[] hsv = {1f, 1f, 1f};

    public ColorPickerSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical gradient is built once, at the first draw, from the height measured at that
        // moment.
        if (p == null) {
            p = new Paint();
            shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }
        // Saturation and value stay at 1, so rgb is the full, brightest color of the current hue.
        int rgb = Color.HSVToColor(hsv);

        Shader hShader = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, rgb, Shader.TileMode.CLAMP);
        ComposeShader cs = new ComposeShader(shader, hShader, PorterDuff.Mode.MULTIPLY);
        p.setShader(cs);

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), p);
    }

    void setHue(float hue) {
        this.hsv[0] = hue;
        invalidate();
    }

}
