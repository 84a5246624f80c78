package es.velvenex.misquadarbitros.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.math.BigDecimal;

/**
 * A SeekBar that works in double values: a range (min, max), a step, and a listener told the old
 * and new value whenever the value changes, by the user (fromUser true) or by setValue (fromUser
 * false). Positions passed to the listener are fractions of the range, 0 at min and 1 at max.
 * Defaults: range 0..100, step 1, value 0.
 */
public class SliderBar extends SeekBar {

    public interface OnPositionChangeListener {
        void onPositionChanged(SliderBar view, boolean fromUser, double oldPos, double newPos, double oldValue, double newValue);
    }

    private double minValue = 0;
    private double maxValue = 100;
    private double stepValue = 1;
    private double value = 0;
    private OnPositionChangeListener listener;
    /** True while this class moves the thumb itself, so that move is not taken as a user change. */
    private boolean updatingProgress = false;

    public SliderBar(Context context) {
        super(context);
        init();
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!updatingProgress) {
                    changeValue(valueAt(progress), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        updateProgress(false);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the range; a max below min is raised to min. The current value is pulled inside the new
     * range without telling the listener.
     */
    public void setValueRange(double min, double max, boolean animate) {
        minValue = min;
        maxValue = Math.max(min, max);
        value = clamp(value);
        updateProgress(animate);
    }

    /**
     * Sets the distance between values the user can pick, starting at min (the last step may be
     * shorter so that max can be reached). A step that is not positive is ignored.
     */
    public void setStepValue(double step) {
        if (step > 0) {
            stepValue = step;
            updateProgress(false);
        }
    }

    /**
     * Sets the value, kept inside the range but not rounded to a step, and tells the listener
     * (fromUser false) if it changed.
     */
    public void setValue(double newValue, boolean animate) {
        changeValue(clamp(newValue), false);
        updateProgress(animate);
    }

    private void changeValue(double newValue, boolean fromUser) {
        double oldValue = value;
        if (newValue == oldValue) {
            return;
        }
        value = newValue;
        if (listener != null) {
            listener.onPositionChanged(this, fromUser, positionOf(oldValue), positionOf(newValue), oldValue, newValue);
        }
    }

    private double clamp(double v) {
        return Math.min(maxValue, Math.max(minValue, v));
    }

    private double positionOf(double v) {
        return maxValue > minValue ? (v - minValue) / (maxValue - minValue) : 0;
    }

    private int stepCount() {
        return (int) Math.ceil((maxValue - minValue) / stepValue - 1e-9);
    }

    /** Value of a thumb step, computed in decimal so that e.g. 0.1 * 3 gives 0.3. */
    private double valueAt(int progress) {
        double v = BigDecimal.valueOf(minValue)
                .add(BigDecimal.valueOf(stepValue).multiply(BigDecimal.valueOf(progress)))
                .doubleValue();
        return Math.min(maxValue, v);
    }

    /** Moves the thumb to the step nearest the current value, without reporting it. */
    private void updateProgress(boolean animate) {
        int steps = stepCount();
        int progress = (int) Math.round((value - minValue) / stepValue);
        progress = Math.max(0, Math.min(steps, progress));
        updatingProgress = true;
        try {
            setMax(steps);
            // Arrow keys move one step at a time.
            setKeyProgressIncrement(1);
            if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress(progress, true);
            } else {
                setProgress(progress);
            }
        } finally {
            updatingProgress = false;
        }
    }
}
