/*
 * Describes one whiteboard stroke or shape: style attributes stored mostly as strings with
 * defaults, a StrokeType, flat x,y coordinate lists (path, oval, temp) and a four-value bounding
 * box Rec. setRec derives Rec from path, or from temp when path has fewer than two points, and
 * must be called again after points change. Page.getNearStroke reads Rec and the list sizes to
 * hit-test. GetStrokeSize and GetStrokeClass supply fallbacks when their values were never set.
 */
package com.gallara.client.model;

import android.graphics.Bitmap;

import com.gallara.client.parser.PageParser;

import java.util.ArrayList;
import java.util.List;

public class Stroke {
	public StrokeType strokeType;// 笔画形状
	public String color="#FFFF0000";// 颜色 比如：#FFFF0000
	public Integer thickness=5;
	public String fitToCurve="True";
	public String stylusTip="Ellipse";
	public String isHighlighter="False";
	public String LineType="";    //画刷风格
	public String StrokeSize="";
	/**
	 * Holds pairs of floats, and addPoint appends one pair per call. setRec reads path.get(i+1)
	 * for every even i from 4 on, so an odd length above 4 throws IndexOutOfBoundsException.
	 */
	public List<Float> path = new ArrayList<Float>();// 笔画的点集(x1,y1,x2,y2,x3,y3...)
	/**
	 * Pairs appended by addovalPoint; addovallastPoint inserts a pair at positions 2 and 3
	 * instead.
	 */
	public List<Float> oval = new ArrayList<Float>();
	public List<Float> temp = new ArrayList<Float>();
	/**
	 * Empty until setRec runs; afterwards it holds min x, min y, max x and max y in that order.
	 */
	public List<Float> Rec = new ArrayList<Float>();
	public String StrokeSizeZoom="1";//缩放
	public String StylusTipTransform="Identity";//笔画顶点转换
	/**
	 * Stays -1 until an ID is assigned; Page.InitStrokeID takes the maximum of these values.
	 */
	public int StrokeId=-1;//笔画ID
	/**
	 * Padding added on each side of a temp-based box that is narrower or shorter than 80.
	 */
	private int MinRec=20;//最小的生成矩形的大小
	private String CultureInfo="";
	private String FlowDirection="";
	private String Text="";
	private int FontSize=30;
	private String FontFamily="";
	private Bitmap imagebitmap;
	private String arcCenter;
	private String fillColor;
	private float radius;
	private float angle;
	private double RotateAngle=0;//旋转角度
	private String clockWise;
	
	public Bitmap getImagebitmap() {
		return imagebitmap;
	}
	public void setImagebitmap(Bitmap imagebitmap) {
		this.imagebitmap = imagebitmap;
	}
	
	public String getArcCenter() {
		return arcCenter;
	}
	public void setArcCenter(String arcCenter) {
		this.arcCenter = arcCenter;
	}

	public float getRadius() {
		return radius;
	}
	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	public float getAngle() {
		return angle;
	}
	public void setAngle(float angle) {
		this.angle = angle;
	}
	public String getClockWise() {
		return clockWise;
	}
	public void setClockWise(String clockWise) {
		this.clockWise = clockWise;
	}
	public void SetStylusTip(String v){
		this.stylusTip=v;
	}
	public String GetStylusTip(){
		return this.stylusTip;
	}
	
	
	public String getFillColor() {
		return fillColor;
	}
	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}
	public String StrokeClass;
	//设置笔画大小
	public void SetStrokeSize(String v){
		// Null or empty input stores "5" instead.
		if(v!=null&&v.length()>0)
		 this.StrokeSize=v;
		else
		 this.StrokeSize="5";
	}
	
	public String getCultureInfo() {
		return CultureInfo;
	}
	public void setCultureInfo(String cultureInfo) {
		CultureInfo = cultureInfo;
	}
	public String getFlowDirection() {
		return FlowDirection;
	}
	public void setFlowDirection(String flowDirection) {
		FlowDirection = flowDirection;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public int getFontSize() {
		return FontSize;
	}
	public void setFontSize(int fontSize) {
		FontSize = fontSize;
	}
	public String getFontFamily() {
		return FontFamily;
	}
	public void setFontFamily(String fontFamily) {
		FontFamily = fontFamily;
	}
	//获取笔画大小
	public String GetStrokeSize(){
		
		// When StrokeSize is empty, the thickness is returned as text, so the defaults give "5".
		if(this.StrokeSize!=null&&this.StrokeSize.length()>0)
		 return this.StrokeSize;
		else{
			return String.valueOf(this.thickness);
		}
	}
	public double getRotateAngle() {
		return RotateAngle;
	}
	public void setRotateAngle(double rotateAngle) {
		RotateAngle = rotateAngle;
	}
	public void SetStrokeId(int v){
		this.StrokeId=v;
	}
	public int  GetStrokeId(){
		return this.StrokeId;
	}
	
	public void SetStrokeClass(String v){
		this.StrokeClass=v;
	}
	public String GetStrokeClass() {
		// A value set explicitly wins; otherwise the type's text from PageParser decides between
		// the two class names by whether it contains "WbCore_MT".
		if(this.StrokeClass!=null)
		 return this.StrokeClass;
		else {
			if(PageParser.getStrokeTypeString(strokeType).contains("WbCore_MT"))
	    	  return "WbCore_MT.Src.Core.StrokeExt";
	      else
	    	  return "WbCore_MT.Src.Geo.GeoStroke";
		}
	}

	
	 public void SetStrokeSizeZoom(String v){
		 this.StrokeSizeZoom=v;
	 }
	 
	 public String GetStrokeSizeZoom(){		
		return this.StrokeSizeZoom;
	}
	

	 //设置笔画点的显示方式
	public void SetStylusTipTransform(String v){
		this.StylusTipTransform=v;
	}
	
	public String  GetStylusTipTransform(){
		return this.StylusTipTransform;
	}
	
	public void setRec(){
		if(this!=null)
		{
			// At least two points (four floats) are needed in path to use it; with fewer, temp is
			// tried.
			if(this.path.size()>3)
			{
				// The box is seeded from the first two points and swapped so that x1 <= x2 and y1
				// <= y2.
				float x1=this.path.get(0);
				float y1=this.path.get(1);
				float x2=this.path.get(2);
				float y2=this.path.get(3);
				if(x1>x2){
					float temp=x1;
					x1=x2;
					x2=temp;
				}
				if(y1>y2){
					float temp=y1;
					y1=y2;
					y2=temp;
				}
				// Widens the box with each further pair: path (10,50, 30,20, 5,40) seeds x 10..30
				// and y 20..50, then (5,40) lowers x1 to 5, giving Rec [5,20,30,50].
				for(int i=4;i<this.path.size();i=i+2)
				{
					if(this.path.get(i)<x1)
						x1=this.path.get(i);
					if(this.path.get(i)>x2)
						x2=this.path.get(i);
					if(this.path.get(i+1)<y1)
						y1=this.path.get(i+1);
					if(this.path.get(i+1)>y2)
						y2=this.path.get(i+1);
				}
				
				// A later call replaces the box, so Rec keeps exactly four entries.
				this.Rec.clear();
				this.Rec.add(0,Float.valueOf(x1));
				this.Rec.add(1,Float.valueOf(y1));
				this.Rec.add(2,Float.valueOf(x2));
				this.Rec.add(3,Float.valueOf(y2));
			}
			else
			{
				// When both path and temp have fewer than four floats, Rec keeps its previous
				// contents.
				if(this.temp.size()>3)
					{
					float x1=this.temp.get(0);
					float y1=this.temp.get(1);
					float x2=this.temp.get(2);
					float y2=this.temp.get(3);
					if(x1>x2){
						float temp=x1;
						x1=x2;
						x2=temp;
					}
					if(y1>y2){
						float temp=y1;
						y1=y2;
						y2=temp;
					}
					// Padding is applied once and is not repeated: x values 100 and 130 become 80
					// and 150, still 70 wide.
					if(Math.abs(x1-x2)<80)
					{
						x1=x1-MinRec;
						x2=x2+MinRec;
					}
					if(Math.abs(y1-y2)<80)
					{
						y1=y1-MinRec;
						y2=y2+MinRec;
					}
					// Only the temp branch pads the box; a box built from path keeps its exact
					// extent.
					this.Rec.clear();
					this.Rec.add(0,Float.valueOf(x1));
					this.Rec.add(1,Float.valueOf(y1));
					this.Rec.add(2,Float.valueOf(x2));
					this.Rec.add(3,Float.valueOf(y2));
				}
			}
		}
	}
	
	/**
	 * Returns Rec's max x, or 0 while Rec does not hold four values.
	 */
	public float getMaxX()
	{
		float point = 0;
		if(this.getRec().size() == 4)
		{
			point = getRec().get(2);
		}
		return point;
	}
	
	/**
	 * Returns Rec's max y, or 0 while Rec does not hold four values.
	 */
	public float getMaxY()
	{
		float point = 0;
		if(this.getRec().size() == 4)
		{
			point = getRec().get(3);
		}
		return point;
	}
	
	public void addPoint(Float x,Float y)
	{
		// Rec is not updated here; call setRec after adding points.
		this.path.add(x);
		this.path.add(y);
	}
	
	public void addovalPoint(Float x,Float y)
	{
		this.oval.add(x);
		this.oval.add(y);
	}
	
	public void addovallastPoint(Float x,Float y)
	{
		// Inserts rather than overwrites, shifting later entries: [a,b,c,d] becomes [a,b,x,y,c,d].
		// The list needs at least two entries or add throws IndexOutOfBoundsException.
		this.oval.add(2,x);
		this.oval.add(3,y);
	}
	
	public void addtempPoint(Float x,Float y)
	{
		this.temp.add(x);
		this.temp.add(y);
	}
	
	public StrokeType getStrokeType() {
		return strokeType;
	}

	public void setStrokeType(StrokeType strokeType) {
		this.strokeType = strokeType;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Integer getThickness() {
		return thickness;
	}

	public void setThickness(Integer thickness) {
		this.thickness = thickness;
	}

	public String getFitToCurve() {
		return fitToCurve;
	}

	public void setFitToCurve(String fitToCurve) {
		this.fitToCurve = fitToCurve;
	}

	public String getIsHighlighter() {
		return isHighlighter;
	}

	public void setIsHighlighter(String isHighlighter) {
		this.isHighlighter = isHighlighter;
	}
	

	public List<Float> getPath() {
		return path;
	}
	
	public List<Float> getRec() {
		return Rec;
	}

	public List<Float> getovalPath() {
		return oval;
	}
	
	/**
	 * Each of these setters stores the given list itself, so later additions also change the
	 * caller's list and Rec is not recomputed.
	 */
	public void setovalPath(List<Float> oval) {
		this.oval = oval;
	}
	public void setPath(List<Float> path) {
		this.path = path;
	}
	
	public void settemp(List<Float> temp) {
		this.temp = temp;
	}
	
	public List<Float> gettemp() {
		return this.temp;
	}
	public void setLineType(String linetype)
	{
		this.LineType=linetype;
	}
	public String getLineType()
	{
		return this.LineType;
	}
	
}
