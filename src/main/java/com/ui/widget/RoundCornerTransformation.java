/*
 * Picasso transformation that redraws a bitmap with rounded corners of a fixed radius, converting
 * dp to pixels with the system display density.
 */
package com.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * desc   : 图片圆角裁剪类
 */
public class RoundCornerTransformation implements Transformation {

    /**
     * This instance's corner radius in pixels.
     */
    private final float radius;

    /**
     * 构造函数
     *
     * @param radiusDp 图片的圆角半径（dp）
     */
    public RoundCornerTransformation(final int radiusDp) {
        final float densityMultiplier = Resources.getSystem().getDisplayMetrics().density;
        // For example, 8 dp on a density 3.0 screen gives a 24 px radius.
        radius = radiusDp * densityMultiplier;
    }


    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(new Rect(0, 0, width, height));
        // The anti-aliased rounded rect acts as a mask: SRC_ATOP then draws the source only where
        // that rect has pixels, leaving the corners transparent in the ARGB_8888 output.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Paint paint2 = new Paint();
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint2);
        // Picasso expects the source to be recycled when a new bitmap is returned in its place.
        source.recycle();
        return output;
    }


    @Override
    public String key() {
        // The key includes the radius, so cached results with different radii stay apart.
        return "roundcorner" + radius;
    }

}
