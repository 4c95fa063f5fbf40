/*
 * Grid that draws dashed separators over its cells after the children are drawn: a right edge for
 * each cell outside the last column and a bottom edge for each cell above the last row. The column
 * count is the grid width divided by the first cell's width, so cells are taken to be equal in
 * width. When the last row is short, extra vertical lines run across the empty slots.
 */
package com.caldemex.custom.wwview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.NoScrollGridView;
import com.caldemex.util.DisplayUtil;

public class LineGridView extends NoScrollGridView {
	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		int childCount = getChildCount();
		if(childCount == 0){
			return;
		}
		View view = getChildAt(0);
		// e.g. a 360 px grid with 120 px cells gives 3 columns.
		int columnNumber = getWidth() / view.getWidth();
		Paint linePaint = new Paint();
		//是否设置抗锯齿
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setColor(Color.parseColor("#dddddd"));
		linePaint.setStrokeWidth(DisplayUtil.dip2px(MeiwoApplication.getInstance(), 0.5f));
		PathEffect e = new DashPathEffect(
				new float[]{
						DisplayUtil.dip2px(MeiwoApplication.getInstance(), 3.0f),
						DisplayUtil.dip2px(MeiwoApplication.getInstance(), 2.0f),
						DisplayUtil.dip2px(MeiwoApplication.getInstance(), 3.0f),
						DisplayUtil.dip2px(MeiwoApplication.getInstance(), 2.0f)}, 
				1);
		linePaint.setPathEffect(e);
		
		Path enterPath = new Path();
		// Slots the rows would hold if full: 7 children in 3 columns make 3 rows, so 9.
		int columnSize = columnNumber * totalColum(childCount, columnNumber);
		for(int index = 0; index < childCount; index++){
			View cellView = getChildAt(index);
			if((index + 1) % columnNumber == 0){
				// Only cells with more than one row of slots after them get a bottom line, which
				// skips the last row; with columnSize 9, index 5 gives 4 > 3 and draws.
				if(columnSize - index > columnNumber){
					/**
					 * 最后一列，底边
					 */
					enterPath.moveTo(cellView.getLeft(), cellView.getBottom());
					enterPath.lineTo(cellView.getRight(), cellView.getBottom());
					canvas.drawPath(enterPath, linePaint);
				}
			}else if((index + 1) > childCount - (childCount % columnNumber)){
				/**
				 * 最后一行，右边
				 */
				enterPath.moveTo(cellView.getRight(), cellView.getTop());
				// Cells past the last full row (7 children, 3 columns: index 6, since 7 > 6) get
				// only a right edge.
				enterPath.lineTo(cellView.getRight(), cellView.getBottom());
				canvas.drawPath(enterPath, linePaint);
			}else{
				/**
				 * 右边
				 */
				enterPath.moveTo(cellView.getRight(), cellView.getTop());
				enterPath.lineTo(cellView.getRight(), cellView.getBottom());
				canvas.drawPath(enterPath, linePaint);
				/**
				 * 底边
				 */
				if(columnSize - index > columnNumber){
					enterPath.moveTo(cellView.getLeft(), cellView.getBottom());
					enterPath.lineTo(cellView.getRight(), cellView.getBottom());
					canvas.drawPath(enterPath, linePaint);
				}
			}
		}
		
		/**
		 * 最后一行竖线补环
		 */
		if(childCount % columnNumber != 0){
			// Empty slots in the short row: 3 - 7 % 3 = 2, so lines sit at the last cell's right
			// edge plus 0 and 1 cell widths.
			int dixValueHeight = columnNumber - childCount % columnNumber;
			for(int index = 0; index < dixValueHeight; index++){
				View cellView = getChildAt(childCount - 1);
				enterPath.moveTo(cellView.getRight() + (cellView.getWidth() * index), cellView.getTop());
				enterPath.lineTo(cellView.getRight() + (cellView.getWidth() * index), cellView.getBottom());
				canvas.drawPath(enterPath, linePaint);
			}
		}
	}

	/**
	 * Ceiling division: 7 and 3 give 2, plus 1 for the remainder, so 3 rows.
	 */
	private int totalColum(int totalCount, int columnNumber){
		int cut = totalCount / columnNumber;
		if(totalCount % columnNumber == 0){
			return cut;
		}
		return cut + 1;
	}
}
