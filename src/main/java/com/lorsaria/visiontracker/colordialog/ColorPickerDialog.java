/*
 * Shows a dialog where the user picks a color by touching a hue stripe and a saturation/value
 * square, then hands the result to a listener. The starting color is split into an HSV array plus
 * a separate alpha. Each touch rewrites part of that array, and getColor rebuilds an ARGB int from
 * it with the original alpha. Hue changes are pushed to ColorPickerSquare so its gradient redraws,
 * and the selector marker is repositioned from the hue after every layout pass and every stripe
 * touch. The old-color swatch keeps the initial color, while the new-color swatch and the hex
 * label follow each touch.
 */
package com.lorsaria.visiontracker.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.visiontracker.R;

public class ColorPickerDialog {
    private final ColorSelectedListener listener;
    private final Dialog dialog;
    private final View colorStripe;
    private final ColorPickerSquare colorSquare;

    private final AppCompatImageView colorSelector;
    private final View newColorView;
    private final ViewGroup mainColorView;
    private final AppCompatTextView colorText;

    /**
     * Hue, saturation and value in the order Color.colorToHSV fills them; shared by both touch
     * handlers and read by getColor.
     */
    private final float[] hsv = new float[3];
    /**
     * Alpha of the starting color; no control changes it, so the chosen color always keeps it.
     */
    private int alpha;

    public ColorPickerDialog(Context context, int color, ColorSelectedListener listener) {

        this.listener = listener;
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);


        colorStripe = view.findViewById(R.id.ivColorStripe);
        colorSquare = view.findViewById(R.id.cpSquareView);
        colorSelector = view.findViewById(R.id.ivColorSelector);

        View oldColorView = view.findViewById(R.id.viewOldColor);
        newColorView = view.findViewById(R.id.viewNewColor);

        mainColorView = view.findViewById(R.id.rlMainColorView);

        colorText = view.findViewById(R.id.tvColor);
        AppCompatTextView tvDone = view.findViewById(R.id.tvDone);

        // The square must start from the initial hue, otherwise it draws with its own default hue
        // of 1 degree.
        colorSquare.setHue(getHue());

        oldColorView.setBackgroundColor(color);
        newColorView.setBackgroundColor(color);
        // Masking with 0xFFFFFF drops the alpha so the label shows six hex digits, e.g. 0xFF2952A3
        // becomes #2952A3.
        colorText.setText(String.format("#%06X", 0xFFFFFF & color));


        colorStripe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // DOWN, MOVE and UP all update the hue, so both a tap and a drag select; returning
                // true keeps the rest of the gesture coming to this view.
                if (event.getAction() == MotionEvent.ACTION_MOVE ||
                        event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();

                    if (x < 0.f) x = 0.f;
                    if (x == colorStripe.getMeasuredWidth())
                        x = colorStripe.getMeasuredWidth() + colorSelector.getMeasuredWidth();

                    // Maps x onto hue linearly and reversed, left edge 360 and right edge 0; e.g.
                    // on a 300 px stripe, x = 75 gives 360 - 1.2 * 75 = 270.
                    float position = 360f - 360f / colorStripe.getMeasuredWidth() * x;
                    // 360 and 0 are the same hue; folding the left edge to 0 keeps the stored hue
                    // below 360.
                    if (position == 360f) position = 0f;
                    setHue(position);
                    // The square and the marker both read the stored hue, so setHue has to run
                    // before them.
                    colorSquare.setHue(getHue());
                    updateSelectorPosition();
                    newColorView.setBackgroundColor(getColor());
                    final String colorHex = String.format("#%06X", 0xFFFFFF & getColor());
                    colorText.setText(colorHex);
                    return true;
                }
                return false;
            }
        });

        colorSquare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE ||
                        event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x < 0.f) x = 0.f;
                    // Clamping keeps saturation and value within 0 to 1 when the finger drags
                    // outside the square.
                    if (x > colorSquare.getMeasuredWidth()) x = colorSquare.getMeasuredWidth();
                    if (y < 0.f) y = 0.f;
                    if (y > colorSquare.getMeasuredHeight()) y = colorSquare.getMeasuredHeight();

                    // Saturation grows left to right and value falls top to bottom; e.g. on a 200
                    // x 200 square, a touch at (50, 150) gives saturation 0.25 and value 1 - 0.75
                    // = 0.25.
                    setSaturation(1f / colorSquare.getMeasuredWidth() * x);
                    setValue(1f - (1f / colorSquare.getMeasuredHeight() * y));
                    newColorView.setBackgroundColor(getColor());
                    final String colorHex = String.format("#%06X", 0xFFFFFF & getColor());
                    colorText.setText(colorHex);
                    return true;
                }
                return false;
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, Done does nothing and the dialog stays open.
                if (listener != null) {
                    // The dialog field is assigned further down in the constructor; a click can
                    // only arrive after show(), so it is set by then. The dialog closes first,
                    // then the listener gets the final color.
                    dialog.cancel();
                    listener.onColorSelected(ColorPickerDialog.this,
                            getColor());
                }
            }
        });

        dialog = new Dialog(context);
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            // Copying the current attributes means only the width and height are changed.
            layoutParams.copyFrom(window.getAttributes());

            // A transparent window background lets the layout's own background and shape show;
            // WRAP_CONTENT sizes the window to the layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
        }

        // Measured sizes are zero until layout, so the marker is placed on each global layout,
        // once the views have real widths.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateSelectorPosition();
            }
        });
    }

    /**
     * Inverse of the stripe's touch mapping: hue 0 sits at the right edge, and hue 270 on a 300 px
     * stripe sits at 300 - 270 * 300 / 360 = 75. The left margin centers the marker on that point,
     * offset by the stripe's left and the container's left padding, and is held at 0 so the marker
     * does not go past the left side.
     */
    private void updateSelectorPosition() {
        float position = colorStripe.getMeasuredWidth() - getHue() * colorStripe.getMeasuredWidth() / 360;
        // Only a negative hue gives a position beyond the width; the marker is then placed at
        // position 0.
        if (position > colorStripe.getMeasuredWidth()) position = 0;

        // The cast requires the selector's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) colorSelector.getLayoutParams();

        if (colorStripe.getLeft() + position - Math.floor(colorSelector.getMeasuredWidth() / 2f) - mainColorView.getPaddingLeft() < 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (int) (colorStripe.getLeft() + position - Math.floor(colorSelector.getMeasuredWidth() / 2f) - mainColorView.getPaddingLeft());
        }

        colorSelector.setLayoutParams(layoutParams);
    }

    private int getColor() {
        // HSVToColor returns a fully opaque color; its alpha byte is replaced with the saved
        // alpha, e.g. alpha 0x80 gives 0x80RRGGBB.
        return (Color.HSVToColor(hsv) & 0x00ffffff) | (alpha << 24);
    }

    private float getHue() {
        return this.hsv[0];
    }

    private void setHue(float hue) {
        this.hsv[0] = hue;
    }

    private void setSaturation(float sat) {
        this.hsv[1] = sat;
    }


    private void setValue(float val) {
        this.hsv[2] = val;
    }


    public void show() {
        dialog.show();
    }

    //--------------------------------------------------
    // ColorSelectedListener
    //--------------------------------------------------
    public interface ColorSelectedListener {
        /**
         * Receives the dialog and the chosen ARGB color, which carries the starting color's alpha.
         */
        void onColorSelected(ColorPickerDialog dialog, int color);
    }
}
