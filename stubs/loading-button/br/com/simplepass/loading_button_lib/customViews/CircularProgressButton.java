// Stand-in for the loading-button library, which no registry here serves: only the members this app calls.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener;

/**
 * Button that can switch to a loading state (text hidden, spinning arc, disabled), then to a done
 * state (filled circle with an image), and back to its normal text.
 */
public class CircularProgressButton extends Button {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_DONE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Rect bitmapBounds = new Rect();

    private int state = STATE_IDLE;
    private CharSequence savedText;
    private int doneColor;
    private Bitmap doneBitmap;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the text, disables the button and draws a spinning arc until doneLoadingAnimation or
     * revertAnimation is called.
     */
    public void startAnimation() {
        if (state == STATE_IDLE) {
            savedText = getText();
        }
        state = STATE_LOADING;
        doneBitmap = null;
        setText("");
        setEnabled(false);
        invalidate();
    }

    /**
     * Ends the loading state showing a circle filled with the given colour and the image centred
     * in it. A null image leaves only the circle.
     */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state == STATE_IDLE) {
            savedText = getText();
            setText("");
            setEnabled(false);
        }
        state = STATE_DONE;
        doneColor = fillColor;
        doneBitmap = bitmap;
        invalidate();
    }

    /**
     * Restores the text and enables the button again, then tells the listener.
     */
    public void revertAnimation(OnAnimationEndListener listener) {
        if (state != STATE_IDLE) {
            state = STATE_IDLE;
            doneBitmap = null;
            setText(savedText);
            setEnabled(true);
            invalidate();
        }
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_IDLE) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.max(2f, size / 12f);
        float radius = size / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (state == STATE_LOADING) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(getCurrentTextColor());
            // One turn per second, redrawn about 60 times a second while loading.
            float start = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f;
            canvas.drawArc(arcBounds, start, 270f, false, paint);
            postInvalidateDelayed(16);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawCircle(cx, cy, radius, paint);
            if (doneBitmap != null) {
                int half = (int) (radius * 0.6f);
                bitmapBounds.set((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                canvas.drawBitmap(doneBitmap, null, bitmapBounds, null);
            }
        }
    }
}
