/*
 * A horizontal alpha slider view draws a strip whose color fades from an opaque form of rgbColor
 * on the left to transparent on the right, over a tiled bitmap, with a handle at the current
 * alpha. Touch input sets alphaValue and then reports the combined color through the registered
 * listener. The listener, rgbColor, selectedColor and alphaValue are static, so every instance
 * shares them. The slider geometry exists only after onSizeChanged has run updateSliderRect, so
 * positions computed before layout use an empty rectangle.
 */
package app.colorpicker.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public final class AlphaSliderView extends View {

   public static OnColorChangedListener colorListener;
   public static int rgbColor,
           selectedColor;
   public static final Companion companion;
   public static int alphaValue = 255;
   public final int strokeColor = 0xfff5f5f5;
   public Paint borderPaint;
   public Paint checkerPaint;
   public Paint gradientPaint;
   public Shader gradientShader;
   public Paint strokePaint;
   public float density;
   public Point touchPoint;
   public RectF bounds;
   public RectF sliderRect;
   
   static{
      companion = new Companion(null);
   }
   
   public interface OnColorChangedListener {
      
      void onColorChanged(int color);
   }
   
   public static final class Companion {
      
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
   
   public AlphaSliderView(Context context) {
      super(context);
      
      this.borderPaint = new Paint();
      this.checkerPaint = new Paint();
      this.gradientPaint = new Paint();
      this.strokePaint = new Paint();
      this.bounds = new RectF();
      this.sliderRect = new RectF();
      this.density = 1.0F;
      // Replaces the 1.0 default with the display density, which scales the handle width and
      // stroke.
      this.density = getContext().getResources().getDisplayMetrics().density;
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.swatchBitmapId);
      
      // Repeat tiling fills any slider size with the bitmap behind the translucent gradient.
      BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
      this.checkerPaint.setShader(bitmapShader);
      this.strokePaint.setColor(this.strokeColor);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(2.0F * this.density);
      this.strokePaint.setAntiAlias(true);
   }
   
   /**
    * Reports the color with the current alpha applied; if no listener was ever set, it throws
    * Kotlin's uninitialized-property exception instead of skipping the call.
    */
   public final void notifyColorChanged() {
      OnColorChangedListener listener = colorListener;
      if (listener == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
         throw null;
      }
      listener.onColorChanged(getSelectedColor());
   }
   
   public final void drawSlider(Canvas canvas) {
      float f1 = sliderRect.left;
      float f2 = sliderRect.right;
      float f3 = sliderRect.top;
      float f4 = sliderRect.bottom;
      
      RectF rect = new RectF(f1, f3, f2, f4);
      this.borderPaint.setColor(-9539986);
      // The border rectangle is one pixel larger on every side, so only a thin outline shows
      // around the slider.
      canvas.drawRect(rect.left - 1.0F, rect.top - 1.0F, 1.0F + rect.right, 1.0F + rect.bottom, this.borderPaint);
      canvas.drawRect(rect, this.checkerPaint);
      float[] hsv = new float[3];
      Color.colorToHSV(rgbColor, hsv);
      // Forces full opacity, so the gradient always starts opaque whatever alpha rgbColor carries.
      int i = Color.HSVToColor(255, hsv);
      gradientShader = (Shader)(new LinearGradient(rect.left, rect.top, rect.right,
                           rect.top, i, 0, android.graphics.Shader.TileMode.CLAMP));
      gradientPaint.setShader(gradientShader);
      canvas.drawRect(rect, gradientPaint);
      int j = 4;
      // The handle is 4 dp wide, split evenly around the alpha position, and reaches 2 pixels
      // above and below the strip.
      float f5 = (float)j * density / 2.0F;
      Point point = alphaToPoint(alphaValue);
      RectF handleRect = new RectF();
      handleRect.left = (float)point.x - f5;
      handleRect.right = (float)point.x + f5;
      handleRect.top = (rect.top - 2.0F);
      handleRect.bottom = (rect.bottom + 2.0F);
      RectF roundRect = handleRect;
      canvas.drawRoundRect(roundRect, 2.0F, 2.0F, this.strokePaint);
   }
   
   public final int getAlphaValue() {
      return alphaValue;
   }
   
   /**
    * Has a side effect: it rewrites the shared selectedColor with the current alphaValue before
    * returning it.
    */
   public final int getSelectedColor() {
      float[] hsv = new float[3];
      Color.colorToHSV(selectedColor, hsv);
      return selectedColor = Color.HSVToColor(alphaValue, hsv);
   }
   
   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Before the first size change, bounds is an empty rectangle, so nothing is drawn.
      if ((bounds.width() <= 0.0F) || (bounds.height() <= 0.0F)) {
         return;
      }
      drawSlider(canvas);
   }
   
   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      
      this.bounds = new RectF();
      this.bounds.left = (getPaddingLeft() + 5.0F);
      // Keeps 5 pixels inside the horizontal padding, 10 below the top padding and 20 above the
      // bottom padding.
      this.bounds.right = (w - 5.0F - getPaddingRight());
      this.bounds.top = (getPaddingTop() + 10.0F);
      this.bounds.bottom = (h - 20.0F - getPaddingBottom());
      updateSliderRect();
   }
   
   @SuppressLint({"ClickableViewAccessibility"})
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      boolean bool;
      switch (event.getAction()) {
         // The down point is kept so that later moves are accepted only when the gesture started
         // inside the slider.
         case MotionEvent.ACTION_DOWN:
            touchPoint = new Point((int)event.getX(),
                            (int)event.getY());
            bool = handleTouch(event);
            break;
         case MotionEvent.ACTION_UP:
            // The point is cleared before the call, so handleTouch returns false on release and
            // the event goes to the superclass.
            touchPoint = (Point)null;
            bool = handleTouch(event);
            break;
         case MotionEvent.ACTION_MOVE:
            bool = handleTouch(event);
            break;
         default:
            bool = false;
      }
      
      // Redraws and notifies only when the alpha actually came from a touch inside the slider.
      if (bool) {
         invalidate();
         notifyColorChanged();
         return true;
      }
      return super.onTouchEvent(event);
   }
   
   // Maps an x position on the slider to an alpha value, 255 at the left edge.
   public final int alphaFromX(int x) {
      int i = (int)sliderRect.width();
      float f1 = sliderRect.left;
      int j = 0;
      // The offset is clamped to 0..width, then scaled with integer division. With width 200 and
      // offset 100: 100*255/200 = 127, giving alpha 128.
      float f2 = (int)clamp(x - f1, j, i) * 255 / i;
      return 255 - (int)f2;
   }
   
   /**
    * Inverse of alphaFromX: alpha 255 maps to the left edge and 0 to the right edge. With width
    * 200, alpha 128 gives 200-100.39, which becomes left+99.
    */
   public final Point alphaToPoint(int alpha) {
      float f1 = sliderRect.width();
      Point point = new Point();
      float f2 = (float)alpha * f1 / 255.0F;
      point.x = (int)(f1 - f2 + sliderRect.left);
      point.y = ((int)sliderRect.top);
      return point;
   }
   
   public final float clamp(float value, float min, float max) {
      // The upper bound is applied first, so when min exceeds max the result is min.
      return RangesKt.coerceAtLeast(min, RangesKt.coerceAtMost(max, value));
   }
   
   public final boolean handleTouch(MotionEvent event) {
      Point point = touchPoint;
      if (point != null) {
         int i = point.x;
         int j = point.y;
         if (sliderRect.contains(i, j)) {
            // Only the down point has to lie inside the slider; the current x may leave it and is
            // clamped to an edge.
            alphaValue = alphaFromX((int)event.getX());
            return true;
         }
      }
      return false;
   }
   
   public final void setAlphaValue(int alpha) {
      alphaValue = alpha;
   }
   
   public final void setOnColorChangedListener(OnColorChangedListener listener) {
      colorListener = listener;
   }
   
   public final void setSelectedColor(int color) {
      float[] hsv = new float[3];
      Color.colorToHSV(color, hsv);
      // Hue, saturation and value come from color and the alpha from the slider, while rgbColor
      // keeps the raw color for the gradient.
      selectedColor = Color.HSVToColor(alphaValue, hsv);
      rgbColor = color;
      invalidate();
   }
   
   public final void updateSliderRect() {
      // Insets 15 pixels horizontally and spans from 70 to 1 pixel above bounds.bottom. For
      // example, with height 200 and no padding, bounds.bottom is 180, so the slider runs from 110
      // to 179.
      float f1 = bounds.left + 15.0F;
      float f2 = bounds.bottom - 70.0F;
      float f3 = bounds.right - 15.0F;
      float f4 = bounds.bottom - 1.0F;
      sliderRect.set(f1, f2, f3, f4);
   }
}
