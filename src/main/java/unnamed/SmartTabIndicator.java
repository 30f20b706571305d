/*
 * Keeps the selected tab position and scroll offset set through setScrollPosition. On each redraw
 * it paints the indicator, borders and dividers, using styling the constructor reads once from
 * indexed stl_SmartTabLayout attributes into final fields. drawAfterChildren decides whether
 * painting happens in onDraw, under the tabs, or in dispatchDraw, over them. Between tabs, the
 * indicator's edges, color and thickness are interpolated toward the next tab by the chosen
 * Easing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.gokudeli.ui.smarttablelayout.SmartTabLayout;

/**
 * <p>
 * Tab strip used by {@link SmartTabLayout}.
 *
 * <p>
 * Draws the indicator of the selected tab, the top and bottom borders and the
 * dividers between tabs. Colors are taken from a
 * {@link SmartTabLayout.TabColorProvider}, cycling through the color scheme
 * by tab position.
 */
public final class SmartTabIndicator extends LinearLayout {

  public final boolean equalWidth;
  private final boolean drawBordersBeforeIndicator;
  private final int topBorderHeight;
  private final int topBorderColor;
  private final int bottomBorderHeight;
  private final int bottomBorderColor;
  private final Paint borderPaint;
  private final int indicatorHeight;
  private final int indicatorWidth;
  private final Paint indicatorPaint;
  public SmartTabLayout.TabColorProvider colorProvider;
  private final float cornerRadius;
  private final int gravity;
  private final RectF indicatorRect = new RectF();
  /**
   * Fixed at 0.5, so dividers cover the middle half of the strip's height.
   */
  private final float dividerFraction;
  private final Paint dividerPaint;
  private final int dividerWidth;
  private final boolean drawAfterChildren;

  public final ColorArrayScheme defaultColors;

  public Easing interpolator;
  private int selectedPosition;
  /**
   * Fraction of the way from selectedPosition toward the next tab, from 0 to 1.
   */
  private float positionOffset;
  /**
   * Changes only when the offset is exactly 0, that is, when scrolling rests on a tab.
   */
  private int settledPosition;
  private final boolean includePadding;

  public SmartTabIndicator(final Context context, AttributeSet attrs) {
    super(context);

    // LinearLayout skips onDraw by default; this lets the indicator draw there.
    setWillNotDraw(false);
    final float density = getResources().getDisplayMetrics().density;

    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);

    final int baseColor = outValue.data;
    final int defaultIndicatorColor = -13388315;
    final float defaultIndicatorHeight = 8f * density; //8dp高度
    final float defaultIndicatorCornerRadius = 0f * density;
    final int defaultTopBorderColor = SmartTabIndicator.blendAlpha(baseColor, (byte) 38);
    final float defaultTopBorderHeight = 0f * density;
    final int defaultBottomBorderColor = SmartTabIndicator.blendAlpha(baseColor, (byte) 38);
    final float defaultBottomBorderHeight = 2f * density;
    final int defaultDividerColor = SmartTabIndicator.blendAlpha(baseColor, (byte) 0x20);
    final float defaultDividerWidth = 1f * density;

    TypedArray a =
        context.obtainStyledAttributes(attrs, com.quaronia.gokudeli.R.styleable.stl_SmartTabLayout);
    equalWidth = a.getBoolean(14, false);
    this.includePadding = a.getBoolean(23, false);
    this.drawBordersBeforeIndicator =
        a.getBoolean(19, false);

    // Id 0 selects accelerate-decelerate and 1 selects linear; any other value makes Easing.forId
    // throw IllegalArgumentException.
    interpolator =
        Easing.forId(a.getInt(20, 0));

    final int indicatorGravity = a.getInt(18, 0);  //居底

    final int defaultIndicatorColor1 = a.getColor(15,
        defaultIndicatorColor);


    //没设置 颜色数组 = -1
    final int indicatorColorsId = a.getResourceId(16, -1);

    final int defaultIndicatorHeight1 =
        a.getDimensionPixelSize(21,
            (int) defaultIndicatorHeight);
    // The default -1 makes the bar as wide as the tab, 0 hides it, and a positive value is a fixed
    // pixel width.
    final int indicatorWidthValue = a.getLayoutDimension(22, -1);
    final float indicatorCornerRadius =
        a.getDimension(17,
            defaultIndicatorCornerRadius);  //0

    final int defaultTopBorderColor1 = //默认顶部边框
        a.getColor(24, defaultTopBorderColor);
    final int topBorderHeightValue =
        a.getDimensionPixelSize(25,
            (int) defaultTopBorderHeight);
    final int defaultBottomBorderColor1 =
        a.getColor(27, defaultBottomBorderColor);
    final int bottomBorderHeightValue =
        a.getDimensionPixelSize(28,
            (int) defaultBottomBorderHeight);

    final int defaultDividerColor1 = //默认界线颜色
        a.getColor(10, defaultDividerColor);
    final int dividerColorsId = a.getResourceId(11, -1);
    final int dividerWidthValue =
        a.getDimensionPixelSize(12,
            (int) defaultDividerWidth);

    drawAfterChildren = a.getBoolean(13, false);
    //获取完毕
    a.recycle();
    //指示器和分割线颜色数组
    final int[] indicatorColors =
        (indicatorColorsId == -1) ? new int[]{defaultIndicatorColor1} : getResources().getIntArray(indicatorColorsId);
    // A -1 resource id means no array was set, so a one-element array with the single color is
    // used and every tab gets that color.
    final int[] dividerColors =
        (dividerColorsId == -1) ? new int[]{defaultDividerColor1} : getResources().getIntArray(dividerColorsId);

    this.defaultColors = new ColorArrayScheme();
    defaultColors.colors = indicatorColors;
    defaultColors.dividerColors = dividerColors;

    this.topBorderHeight = topBorderHeightValue;
    this.topBorderColor = defaultTopBorderColor1;
    this.bottomBorderHeight = bottomBorderHeightValue;
    this.bottomBorderColor = defaultBottomBorderColor1;
    this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.indicatorHeight = defaultIndicatorHeight1;
    this.indicatorWidth = indicatorWidthValue;
    this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.cornerRadius = indicatorCornerRadius;
    this.gravity = indicatorGravity;
    this.dividerFraction = 0.5f;
    this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dividerPaint.setStrokeWidth(dividerWidthValue);
    this.dividerWidth = dividerWidthValue;
  }

  /**
   * @param foreground the foreground color of the theme.
   * @param alpha      the desired alpha (from 0-255)
   * @return the foreground color with the given alpha
   */
  private static int blendAlpha(int foreground, byte alpha) {
    // Both callers pass alpha below 128 (38 and 32), so widening the byte keeps it positive; 38 of
    // 255 is about 15% opacity.
    return Color.argb(alpha, Color.red(foreground), Color.green(foreground),
        Color.blue(foreground));
  }

  /**
   * Blends two colors by the given ratio; the result is opaque.
   *
   * @param color1 the color weighted by {@code ratio}
   * @param color2 the color weighted by {@code 1 - ratio}
   */
  private static int blendColors(int color1, int color2, float ratio) {
    // Example: color1 (255,0,0), color2 (0,0,255) and ratio 0.25 give (63,0,191). Channels
    // truncate, and the alpha of both inputs is dropped.
    final float inverseRatio = 1f - ratio;
    float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
    float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
    float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
    return Color.rgb((int) r, (int) g, (int) b);
  }

  /**
   * Sets the indicator position.
   *
   * @param position       the current position
   * @param positionOffset the offset from the current position, normalized from 0-1f
   */
  public final void setScrollPosition(int position, float positionOffset) {
    this.selectedPosition = position;
    this.positionOffset = positionOffset;
    // settledPosition follows only when scrolling stops, so mid-swipe calls leave it alone.
    // invalidate then schedules the redraw that uses these values.
    if (positionOffset == 0f && this.settledPosition != this.selectedPosition) {
      this.settledPosition = this.selectedPosition;
    }
    invalidate();
  }

  /**
   * 颜色提供者
   */
  private SmartTabLayout.TabColorProvider getColorProvider() {
    return (colorProvider != null) ? colorProvider : defaultColors;
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    if (!drawAfterChildren) {//绘制需要在Tab 背景 文字之前
      drawIndicator(canvas);
    }
  }

  @Override
  protected final void dispatchDraw(Canvas canvas) {
    //绘制子View
    super.dispatchDraw(canvas);
    // Runs after super.dispatchDraw has drawn the tabs, so the indicator lands on top of them.
    if (drawAfterChildren) {
      drawIndicator(canvas);
    }
  }

  /**
   * 绘制指示器
   */
  private void drawIndicator(Canvas canvas) {
    final int height = getHeight();
    final int width = getWidth();
    final int childCount = getChildCount();
    //获取颜色控制器
    final SmartTabLayout.TabColorProvider colorProvider = getColorProvider();

    // This reads the strip's own direction, while the ViewUtils edge helpers read each tab's
    // direction.
    final boolean isRtl = ViewUtils.isRtl(this);
    //一般不执行 默认绘制顶部  底部线
    if (drawBordersBeforeIndicator) drawTopBorder(canvas, 0, width);
    if (drawBordersBeforeIndicator) drawBottomBorder(canvas, 0, width, height);
    // An out-of-range selectedPosition makes getChildAt return null, and the edge helpers then
    // return 0 for it.
    if (childCount > 0) {
      //绘制指示器,在选中Tab底部绘制一个长方形
      final View selectedTitle = getChildAt(selectedPosition);
      //获取它的起始点
      int left = ViewUtils.getStartEdge(selectedTitle, includePadding);
      //结束点
      int right = ViewUtils.getEndEdge(selectedTitle, includePadding);
      //check if rtl
      if (isRtl) {
        // For RTL tabs the start edge is the right x and the end edge the left x, so swapping puts
        // the smaller x back in left.
        int temp = right;
        right = left;
        left = temp;
      }
      //当前点击到的tab, 颜色
      int color = colorProvider.getColor(selectedPosition);
      // Only a nonzero offset with a next tab slides the bar, so the last tab never slides.
      // thickness is then multiplied by the easing speed. Linear keeps 1, while
      // accelerate-decelerate at offset 0.5 gives about 0.51, drawing an 8px bar about 4px thick.
      float thickness = indicatorHeight;
      //偏移量起始
      if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
        //获取下一个tab的颜色
        int nextColor = colorProvider.getColor(selectedPosition + 1);
        // Skipped when both tabs share a color; otherwise offset 0.25 mixes 25% of the next color
        // with 75% of the current one.
        if (color != nextColor) {
          color = blendColors(nextColor, color, positionOffset);
        }

        // Draw the selection partway between the tabs
        //获取开始动画
        float interpolatedPosition =
            interpolator.interpolateIn(positionOffset);
        //获取结束动画
        float interpolatedPosition1 =
            interpolator.interpolateOut(positionOffset);
        //获取加速器
        float speed = interpolator.getSpeed(positionOffset);

        // In LTR the left edge follows interpolateIn and the right edge interpolateOut. With
        // accelerate-decelerate, the leading right edge moves early and the left edge catches up
        // late, stretching the bar mid-swipe. Linear example: current 0–100, next 100–200 and
        // offset 0.5 give 50–150.
        View nextTitle = getChildAt(selectedPosition + 1);
        int nextTitleLeft = ViewUtils.getStartEdge(nextTitle, includePadding);
        int nextTitleRight = ViewUtils.getEndEdge(nextTitle, includePadding);
        // In RTL the edge helper names are mirrored, so nextTitleRight is the next tab's left x
        // and the leading left edge takes interpolateOut.
        if (isRtl) {
          left = (int) (interpolatedPosition1 * nextTitleRight
              + (1.0f - interpolatedPosition1) * left);
          right = (int) (interpolatedPosition * nextTitleLeft
              + (1.0f - interpolatedPosition) * right);
        } else {
          left = (int) (interpolatedPosition * nextTitleLeft
              + (1.0f - interpolatedPosition) * left);
          right = (int) (interpolatedPosition1 * nextTitleRight
              + (1.0f - interpolatedPosition1) * right);
        }

        //指示器厚度随速度缩放
        thickness *= speed;
      }

      // A zero height or width draws no bar, though borders and dividers still draw.
      if (indicatorHeight > 0 && indicatorWidth != 0) {
        float indicatorLeft;
        float indicatorTop;
        float indicatorRight;
        float indicatorBottom;
        // Each case picks a centre line and spreads thickness evenly around it, so a thinned bar
        // stays centred. Bottom example: height 48 and indicatorHeight 8 give centre 44 and a bar
        // 40–48, or 42–46 at thickness 4.
        switch (gravity) {
          case 2: // 居中
            float center = height / 2f;
            indicatorTop = center - (thickness / 2f);
            indicatorBottom = center + (thickness / 2f);
            break;

          // Centres on indicatorHeight / 2, so a full-thickness bar spans 0 to indicatorHeight.
          case 1: // 居顶
            float top = indicatorHeight / 2f;
            indicatorTop = top - (thickness / 2f);
            indicatorBottom = top + (thickness / 2f);
            break;

          case 0: // Default: sit at the bottom.
          default:
            float bottom = height - (indicatorHeight / 2f);
            indicatorTop = bottom - (thickness / 2f);
            indicatorBottom = bottom + (thickness / 2f);
            break;
        }
        //设置画笔颜色 指示器颜色
        indicatorPaint.setColor(color);
        if (indicatorWidth == -1) {
          //宽度与Tab一致
          indicatorRect.set(left, indicatorTop, right, indicatorBottom);
        } else {
          //固定宽度,在Tab中居中
          final float inset = (Math.abs(left - right) - indicatorWidth) / 2f;
          // inset centres a fixed width inside the tab: a tab 0–100 with width 40 gives inset 30
          // and a bar 30–70. A width larger than the tab gives a negative inset and a bar
          // overhanging it.
          indicatorLeft = left + inset;
          indicatorRight = right - inset;
          indicatorRect.set(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);
        }
        if (cornerRadius > 0f) {
          //矩形外加圆角
          canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint);
        } else {
          //绘制矩形
          canvas.drawRect(indicatorRect, indicatorPaint);
        }
      }
    }

    if (!drawBordersBeforeIndicator) {
      //默认顶部 和 底部 画线
      drawTopBorder(canvas, 0, width);
      drawBottomBorder(canvas, 0, getWidth(), height);
    }

    if (dividerWidth > 0) {//绘制分割线
      // The fraction is clamped to 0–1 and centred vertically: height 48 gives dividers 24 tall,
      // from 12 to 36.
      final int dividerHeight = (int) (Math.min(Math.max(0f, dividerFraction), 1f) * height);
      //获取颜色
      final SmartTabLayout.TabColorProvider tabColorProvider = getColorProvider();
      final int dividerTop = (height - dividerHeight) / 2;
      final int dividerBottom = dividerTop + dividerHeight;
      final boolean rtlLayout = ViewUtils.isRtl(this);

      // One divider per gap between tabs, so three tabs get two lines.
      for (int i = 0; i < childCount - 1; i++) {
        //循环画线
        View tab = getChildAt(i);
        // The line sits past the tab's end margin: end edge plus marginEnd in LTR, end edge (the
        // tab's left x) minus marginEnd in RTL. Each tab needs MarginLayoutParams for
        // getMarginEnd.
        int start = ViewUtils.getEndEdge(tab, false) +
            ViewUtils.getMarginEnd(tab);
        if (rtlLayout) {
          start = ViewUtils.getEndEdge(tab, false) -
              ViewUtils.getMarginEnd(tab);
        }

        dividerPaint.setColor(tabColorProvider.getDividerColor(i));
        //起点 y 终点 y ,绘制
        canvas.drawLine(start, dividerTop, start, dividerBottom, dividerPaint);
      }
    }
  }

  private void drawTopBorder(Canvas canvas, int left, int width) {
    if (topBorderHeight > 0) {
      borderPaint.setColor(topBorderColor);
      canvas.drawRect(0, 0, width, topBorderHeight, borderPaint);
    }
  }

  /**
   * Fills the last bottomBorderHeight rows: height 48 with border 2 fills 46–48, and zero draws
   * nothing.
   */
  private void drawBottomBorder(Canvas canvas, int left, int width, int height) {
    if (bottomBorderHeight > 0) {
      borderPaint.setColor(bottomBorderColor);
      canvas.drawRect(0, height - bottomBorderHeight, width, height, borderPaint);
    }
  }

  /**
   * 颜色数组控制者
   */
  public static final class ColorArrayScheme implements SmartTabLayout.TabColorProvider {

    /**
     * Both arrays must be non-empty, since the getters' modulo would divide by zero.
     */
    public int[] colors;
    public int[] dividerColors;

    private ColorArrayScheme() {
    }

    @Override
    public final int getColor(int position) {
      // Cycles by position: with three colors, position 4 uses colors[1].
      return colors[position % colors.length];
    }

    @Override
    public final int getDividerColor(int position) {
      return dividerColors[position % dividerColors.length];
    }

  }

}
