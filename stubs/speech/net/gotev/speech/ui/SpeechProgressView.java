// Stand-in for the speech library, which no registry here serves: only the members this app calls.
package net.gotev.speech.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of five coloured dots that stretch into bars with the input level while Speech listens.
 * Speech drives it; the calls below are not meant for the app.
 */
public class SpeechProgressView extends View {

    private static final int[] COLORS = {0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853, 0xFF4285F4};
    /** How much each bar follows the level, so they do not all move alike. */
    private static final float[] WEIGHTS = {0.6f, 0.9f, 1f, 0.8f, 0.5f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float density;
    /** Input level from 0 to 1. */
    private float level;
    private boolean active;

    public SpeechProgressView(Context context) {
        this(context, null);
    }

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Listening has started. */
    public void onReadyForSpeech() {
        active = true;
        level = 0f;
        invalidate();
    }

    /** New input level in dB (the platform reports about -2 to 10). */
    public void onRmsChanged(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        invalidate();
    }

    /** The user stopped speaking; the dots rest while the text is worked out. */
    public void onEndOfSpeech() {
        level = 0f;
        invalidate();
    }

    /** Back to idle. */
    public void reset() {
        active = false;
        level = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (5 * 8 * density + 4 * 6 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dot = 8 * density;
        float spacing = 6 * density;
        float total = COLORS.length * dot + (COLORS.length - 1) * spacing;
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float maxExtra = Math.max(0f, getHeight() - getPaddingTop() - getPaddingBottom() - dot);
        for (int i = 0; i < COLORS.length; i++) {
            float height = dot + (active ? maxExtra * level * WEIGHTS[i] : 0f);
            float x = left + i * (dot + spacing);
            bar.set(x, cy - height / 2f, x + dot, cy + height / 2f);
            paint.setColor(COLORS[i]);
            canvas.drawRoundRect(bar, dot / 2f, dot / 2f, paint);
        }
    }
}
