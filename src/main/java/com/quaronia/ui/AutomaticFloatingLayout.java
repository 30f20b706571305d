/*
 * Places children in rows that wrap when the next child no longer fits the content width, either
 * left-aligned or with each row centered, up to displayMaxLine rows. onMeasure measures visible
 * children, counts rows with the same wrap rule and derives the height. onLayout only reads those
 * measured sizes, so a measure pass must come first. The centered path first groups children into
 * Line records, while the left-aligned one places them directly in layoutWrapped.
 */
package com.quaronia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * <p>满了自动换行的ViewGroup，最多显示多少行可设置</p>
 * <p/>
 * <p>支持对齐方式，可以左对齐，可以居中对齐，所有行都居中对齐</p>
 */
public class AutomaticFloatingLayout extends ViewGroup {

    /**
     * Rows past this count are neither measured nor laid out; no XML attribute sets it.
     */
    private int displayMaxLine = Integer.MAX_VALUE; //最多显示多少行,默认无限大
    private int columnSpacing; //水平间距，比如30dp
    private int rowSpacing; //竖直间距，比如15dp
    /**
     * Written only by onMeasure: the running maximum of every measured child height, not just the
     * current row's, so one tall child enlarges every later row step.
     */
    private int lineHeight; //每一行的行高
    private boolean centerHorizontal; //是否居中对齐，如果不居中，则左对齐

    public AutomaticFloatingLayout(Context context) {
        this(context, null);
    }


    public AutomaticFloatingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read only when attrs is given; code-created instances start with zero spacing
     * and left alignment.
     */
    public AutomaticFloatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.AutomaticFloatingLayout);

            rowSpacing =
                    typedArray.getDimensionPixelSize(R.styleable.AutomaticFloatingLayout_rowSpacing, 0);
            columnSpacing =
                    typedArray.getDimensionPixelSize(R.styleable.AutomaticFloatingLayout_columnSpacing, 0);
            centerHorizontal =
                    typedArray.getBoolean(R.styleable.AutomaticFloatingLayout_centerHorizontal, false);

            typedArray.recycle();
        }
    }

    /**
     * This and the next two setters only store the value; it applies on the next measure and
     * layout pass, since none of them requests one.
     */
    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
    }

    public void setCenterHorizontal(boolean centerHorizontal) {
        this.centerHorizontal = centerHorizontal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int cnt = getChildCount();
        int lineCount = 1; //第一行
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        final int childHeightMeasureSpec;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        lineHeight = 0;

        for (int i = 0; i < cnt; i++) {
            final View childView = getChildAt(i);

            if (childView.getVisibility() == GONE) {
                continue; //跳过
            }

            childView.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), childHeightMeasureSpec);
            int childw = childView.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, childView.getMeasuredHeight());

            // xPos already includes the previous child's trailing spacing. E.g. with content width
            // 300, no padding, spacing 10 and 100px children, the third child starts at 220 and
            // 320 > 300, so it opens row two.
            if (xPos + childw > widthSize + getPaddingLeft()) {
                lineCount ++;
                // The child that would open the extra row was already measured above, but later
                // children are skipped and yPos stays at the top of the last allowed row.
                if (lineCount > displayMaxLine) { //超过指定行数，不用measure
                    break;
                }
                xPos = getPaddingLeft();
                yPos = yPos + lineHeight + rowSpacing;
            }
            xPos = xPos + childw + columnSpacing;
        }

        int wantedHeight = 0;
        // yPos is the last row's top, top padding included, so adding lineHeight gives its bottom.
        // EXACTLY, or an AT_MOST height that would overflow, ends at the spec size, since
        // heightSize + paddingTop plus the bottom padding added below equals it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            wantedHeight = yPos + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && yPos + lineHeight < heightSize) {
            wantedHeight = yPos + lineHeight;
        } else {
            wantedHeight = heightSize + getPaddingTop();
        }

        wantedHeight += getPaddingBottom();


        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), wantedHeight);

    }

    /**
     * Row record for the centered path: childCount consecutive children and offset, half the row's
     * free space; onLayout sets both fields after construction.
     */
    public final class Line {
        int childCount = 0; //行内有多少个childView
        int offset = 0; //横向居中偏移

        public Line(int childCount, int offset) {
        }
    }

    /**
     * 当children处于居中时，需要重新布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // width is the content's right edge in local coordinates, so it still includes the left
        // padding.
        int width = r - l - getPaddingRight();
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        if (centerHorizontal) {

            List<Line> lines = new ArrayList<Line>();

            int cnt = getChildCount();

            if (cnt > 0) {
                // Starting at minus one spacing cancels the gap before the first child, so xWidth
                // is the child widths plus the inner gaps.
                int xWidth = -columnSpacing; //行宽
                int yHeight = getChildAt(0).getMeasuredHeight(); //所有子view都是等高的

                Line line = new Line(0, 0);

                for (int i = 0; i < cnt; i++) {
                    int childWidth = getChildAt(i).getMeasuredWidth();

                    // Unlike onMeasure, a row that would exactly reach the content width also
                    // wraps. The current child opens the next row with a count of one, and the
                    // closed row's offset excludes it.
                    if (xWidth + childWidth + columnSpacing >= width - getPaddingLeft()) {
                        line.offset = (width - xWidth) / 2; //横向偏移
                        lines.add(line);
                        line = new Line(0, 0);
                        line.childCount = 1;

                        if (i == cnt - 1) {
                            line.offset = (width - childWidth) / 2; //横向偏移
                            lines.add(line);
                        }
                        xWidth = childWidth;
                    } else {
                        xWidth = xWidth + childWidth + columnSpacing;
                        line.childCount ++;

                        if (i == cnt - 1) {
                            line.offset = (width - xWidth) / 2; //横向偏移
                            lines.add(line);
                        }
                    }
                }

                int index = 0;
                // Rows beyond displayMaxLine get no layout call, so their children keep their
                // earlier bounds.
                int lineCount = Math.min(lines.size(), displayMaxLine);

                // yPos is the bottom of the current row; starting at paddingTop minus one spacing puts
                // the first row's bottom at paddingTop + yHeight.
                yPos = getPaddingTop() - rowSpacing;
                for (int k = 0; k < lineCount; k++) {
                    yPos += rowSpacing + yHeight; //当前行底部y坐标
                    // Adding half the left padding centers the row between both paddings: in a
                    // 400px view with 20px padding on each side and a 200px row, width is 380,
                    // offset is 90, and the row spans 100 to 300.
                    int xStart = lines.get(k).offset + getPaddingLeft() / 2;
                    int xSum = xStart - columnSpacing;

                    int count = lines.get(k).childCount;

                    for (int i = 0; i < count; i++) {
                        View view = getChildAt(index);
                        xStart = xSum + view.getMeasuredWidth() + columnSpacing;

                        // Children are placed by their right edge, and one wider than width is
                        // laid out only width pixels wide.
                        int realWidth = Math.min(view.getMeasuredWidth(), width);
                        view.layout(xStart - realWidth, yPos - yHeight, xStart, yPos);
                        xSum = xStart;
                        index ++;
                    }
                }
            }
        } else {
            layoutWrapped(width, xPos, yPos);
        }

    }

    /**
     * 从左到右，自动换行
     *
     * @param width 一行可容纳宽度
     * @param xPos  初始x坐标
     * @param yPos  初始y坐标
     */
    private void layoutWrapped(int width, int xPos, int yPos) {
        int lineCount = 1; //第一行
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);

            if (childView.getVisibility() == GONE) {
                continue; //跳过
            }

            int childw = childView.getMeasuredWidth();
            int childh = childView.getMeasuredHeight();
            rowHeight = Math.max(rowHeight, childh);

            // Matches the onMeasure test when the view gets its measured width, since width then
            // equals widthSize + paddingLeft there, so both passes wrap at the same children.
            if (xPos + childw > width) {
                lineCount ++;
                if (lineCount > displayMaxLine) {
                    break;
                }
                xPos = getPaddingLeft();
                // The row advance uses the tallest child seen so far, as onMeasure does.
                yPos = yPos + rowHeight + rowSpacing;
            }

            childView.layout(xPos, yPos, xPos + childw, yPos + childh);
            xPos = xPos + childw + columnSpacing;
        }
    }

    /**
     * 设置最多显示几行
     */
    public void setDisplayMaxLine(int displayMaxLine) {
        // requestLayout re-runs onMeasure so the height follows the new row limit.
        this.displayMaxLine = displayMaxLine;
        requestLayout();
        invalidate();
    }
}
