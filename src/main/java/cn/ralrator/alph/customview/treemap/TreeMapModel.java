/*
 * Holds one tree-map tile: a name, a code, a net inflow that the view uses as the tile's area
 * weight, and a price change ratio that picks its fill color. The view fills in rect while laying
 * tiles out, and flowSort orders tiles by the size of their inflow.
 */
package cn.ralrator.alph.customview.treemap;

import android.graphics.Color;
import android.graphics.Rect;

import java.util.Comparator;

public class TreeMapModel {
	private String name;
	private String code;
	private double netInflow;
	private double pxChgRatio;
	private Rect rect;
	private int paintColor;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public double getNetInflow() {
		return netInflow;
	}
	public void setNetInflow(double netInflow) {
		this.netInflow = netInflow;
	}
	public double getPxChgRatio() {
		return pxChgRatio;
	}
	public void setPxChgRatio(double pxChgRatio) {
		this.pxChgRatio = pxChgRatio;
	}
	
	public Rect getRect() {
		return rect;
	}
	public void setRect(Rect rect) {
		this.rect = rect;
	}
	public int getPaintColor() {
		return paintColor;
	}
	/**
	 * Sorts the value into seven buckets, each with its own color: at least 5; 2 up to 5; above 0
	 * up to 2; exactly 0; below 0 down to above -2; -2 down to above -5; and -5 or less. For
	 * example, 3.1 falls in the second bucket. NaN matches no branch and leaves the previous
	 * color, which is 0 if none was ever set.
	 */
	public void setPaintColor(double value) {
		if (value >= 5) {
			paintColor = Color.parseColor("#ED3838");
		}else if (value >= 2 && value < 5) {
			paintColor = Color.parseColor("#C01212");
		}else if (value > 0 && value < 2) {
			paintColor = Color.parseColor("#741A1A");
		}else if (value == 0) {
			paintColor = Color.parseColor("#717171");
		}else if (value < 0 && value > -2) {
			paintColor = Color.parseColor("#24653C");
		}else if (value <= -2 && value > -5) {
			paintColor = Color.parseColor("#15B350");
		}else if (value <= -5) {
			paintColor = Color.parseColor("#39E068");
		}
	}

	public TreeMapModel(String name, String code, double netInflow,
			double pxChgRatio) {
		super();
		this.name = name;
		this.code = code;
		this.netInflow = netInflow;
		this.pxChgRatio = pxChgRatio;
		// The color is derived once, here; a later setPxChgRatio call does not recolor the tile.
		setPaintColor(pxChgRatio);
	}

   /**
    * Orders tiles by absolute net inflow, largest first. The absolute values are compared with
    * Double.compare.
    */
   public static Comparator<TreeMapModel> flowSort = new Comparator<TreeMapModel>() {
	   
	   	@Override
		public int compare(TreeMapModel lhs, TreeMapModel rhs) {
			double minuend=Math.abs(lhs.getNetInflow());
			double subtractor=Math.abs(rhs.getNetInflow());
			double difference=subtractor-minuend;
			return Double.compare(subtractor, minuend);
		}
   };
}
