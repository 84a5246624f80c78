// Stand-in for the label-view library, which no registry here serves: only the members this app calls.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a small label drawn as a filled badge in its top-right corner.
 */
public class LabelTextView extends TextView {

    /**
     * Badge colours and the text size are fixed in this stub, and attrs are not read for the
     * label; the library takes these from XML attributes and setters.
     */
    private static final int LABEL_BACKGROUND = 0xFFE53935;
    private static final int LABEL_TEXT = 0xFFFFFFFF;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badge = new RectF();
    private final float density;
    private String labelText;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(LABEL_BACKGROUND);
        textPaint.setColor(LABEL_TEXT);
        textPaint.setTextSize(10 * density);
        textPaint.setFakeBoldText(true);
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText == null || labelText.isEmpty()) {
            return;
        }
        float padding = 3 * density;
        float textWidth = textPaint.measureText(labelText);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        badge.set(getWidth() - textWidth - 2 * padding, 0, getWidth(), textHeight + 2 * padding);
        canvas.drawRoundRect(badge, padding, padding, backgroundPaint);
        canvas.drawText(labelText, badge.left + padding, badge.top + padding - metrics.ascent, textPaint);
    }
}
