/*
 * Holds one board page: its strokes, a second list of temporary strokes, background settings, a
 * size and a counter for stroke IDs. The size starts at 1920x1200 and grows in fixed steps.
 * InitStrokeID should run after strokes are loaded so that GetIDAndAutoAdd hands out IDs above the
 * existing ones. getNearStroke hit-tests against each stroke's Rec box, so a stroke is found only
 * after its own setRec has filled that box.
 */
package com.gallara.client.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Page {
  public String Pid;
  /**
   * Stroke ID counter: InitStrokeID raises it to the highest ID found, and GetIDAndAutoAdd
   * increments it before returning, so with ID 7 the next ID is 8.
   */
  public int ID=0;//板书内笔迹ID生成使用
  /**
   * Default width and height; addWidth adds 100 and addHeight adds 150 per call, so one call to
   * each gives 2020x1350.
   */
  private Integer width = 1920;            //宽度
  private Integer height = 1200;           //高度
  public String bkImgLayoutType;   
  public List<Stroke> strokes = new ArrayList<Stroke>();
  /**
   * Read and written only through its own getter, setter and getLastTempStroke; InitStrokeID and
   * getNearStroke never look at it.
   */
  public List<Stroke> tempstrokes = new ArrayList<Stroke>();
  public int	  flag=0;
  public Bitmap    bitmap=null;
  public String BgType="PureColor"; //背景类型
  public String Color="#F5DEB3"; //背景颜色
  private String bgLayoutType="Stretch"; //背景布局类型
  private float initx,inity;//背景图片的起始位置
  /**
   * Starts true, so a new page counts as received until setReceived(false) is called.
   */
  boolean  isReceived = true;  //是否接收到了服务器端的板书初始化内容。
  boolean isFirst=false;
  private Bitmap imageBitmap;
  
  
  
  
  public float getInitx() {
	return initx;
}

public void setInitx(float initx) {
	this.initx = initx;
}

public float getInity() {
	return inity;
}

public void setInity(float inity) {
	this.inity = inity;
}

public String getPid() {
	return Pid;
}

public void setPid(String pid) {
	Pid = pid;
}

public Bitmap getImageBitmap() {
	return imageBitmap;
}

public void setImageBitmap(Bitmap imageBitmap) {
	this.imageBitmap = imageBitmap;
}

public Page(){
	  
  }
  
  public String getBgLayoutType() {
	return bgLayoutType;
}

public void setBgLayoutType(String bgLayoutType) {
	this.bgLayoutType = bgLayoutType;
}

//笔迹ID重新初始化
  public void InitStrokeID()
  {
	  // Keeps the largest ID seen but never lowers the counter: with IDs 3, 9, 5 and ID 0 it ends
	  // at 9, while with ID already 12 it stays 12.
	  for(Stroke s:this.strokes)
	  {
		  if(s.GetStrokeId()>this.ID){
			  this.ID=s.GetStrokeId();
		  }
	  }
	  // A negative counter, or one at Integer.MAX_VALUE, is reset to 0 so that the next increment
	  // cannot wrap to Integer.MIN_VALUE.
	  if(this.ID<0||this.ID==Integer.MAX_VALUE)
	  {
		  this.ID=0;
	  }
  }
  
  //笔迹ID+1生成
  public int GetIDAndAutoAdd(){
	  // Pre-increment, so the first call after a reset returns 1; there is no overflow check here
	  // beyond the one in InitStrokeID.
	  this.ID++;
	  return this.ID;
  }
  //设置背景
  public void SetBgType(String v)
  {
	  this.BgType=v;
  }
  //获取背景的
  public String GetBgType()
  {
	  return BgType;
  }
  //设置背景颜色
  public void SetColor(String v)
  {
	  this.Color=v;
  }
  //获取背景颜色
  public String GetColor()
  {
	  return Color;
  }
  
  //搜索某个点附近的图形
	public Stroke getNearStroke(float x,float y,int mode){
		// Walks from the last stroke to the first, so the most recently added stroke wins where
		// boxes overlap; strokes whose Rec is still empty are skipped.
		for(int i=this.strokes.size()-1;i>=0;i--){
			if(this.strokes.get(i).getRec().size()>0){
				// Rec holds x1, y1, x2, y2, and min and max order each pair. A small stroke (path
				// under 20 floats, temp under 4) matches when the point is within 10 of its
				// min-x/min-y corner: for a box starting at (100,100), the point (105,95) matches.
				if(this.strokes.get(i).getPath().size()<20&&this.strokes.get(i).gettemp().size()<4&&Math.abs(x-min(this.strokes.get(i).getRec().get(0),this.strokes.get(i).getRec().get(2)))<10&&Math.abs(y-min(this.strokes.get(i).getRec().get(1),this.strokes.get(i).getRec().get(3)))<10){
					return this.strokes.get(i);
				}
				else if(x>min(this.strokes.get(i).getRec().get(0),this.strokes.get(i).getRec().get(2))&&x<max(this.strokes.get(i).getRec().get(2),this.strokes.get(i).getRec().get(0))&&y>min(this.strokes.get(i).getRec().get(1),this.strokes.get(i).getRec().get(3))&&y<max(this.strokes.get(i).getRec().get(1),this.strokes.get(i).getRec().get(3))){
					// Otherwise the point must lie strictly inside the box; a point exactly on an
					// edge does not match.
					return this.strokes.get(i);
				}
			}
		}
		// Also reached when the page has no strokes.
		return null;
	}
	
	public void setflag(int i){
		this.flag=i;
	}
	
	public int getflag(){
		return this.flag;
	}
	
	public float min(float i,float j)
	{
		if( i>j)
			return j;
		else
			return i;
	}
	
	public float max(float i,float j)
	{
		if( i>j)
			return i;
		else 
			return j;
	}
	
	public void setBitmap(Bitmap bit)
	{
		this.bitmap = bit;
	}
	
	/**
	 * Drops both background images at once; the background type and color keep their values.
	 */
	public void removebackimage()
	{
		this.bitmap=null;
		this.imageBitmap = null;
	}
	
	public Bitmap getBitmap()
	{
		return this.bitmap;
	}
	
  public Integer getWidth() {
    return this.width;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  public Integer getHeight() {
    return this.height;
  }

  public void addHeight(){
	this.height=this.height+150;
  }
  public void addWidth(){
	this.width=this.width+100;
  }
  public void setHeight(Integer height) {
    this.height= height;
  }

  public String getBkImgLayoutType() {
    return this.bkImgLayoutType;
  }

  public void setBkImgLayoutType(String bkImgLayoutType) {
    this.bkImgLayoutType= bkImgLayoutType;
  } 


  public List<Stroke> getStrokes() {
	return this.strokes;
  }
  
  public List<Stroke> getTempStrokes() {
		return this.tempstrokes;
	  }
 
  /**
   * Stores the caller's list itself, so later addStroke calls also change that list.
   */
  public void setStrokes(List<Stroke> s) {
		this.strokes = s;
	  }
  
  public void setTempStrokes(List<Stroke> s) {
		this.tempstrokes = s;
	  }
  
  public Stroke getLastStroke() {
		// Returns the stroke added last, or null when the list is empty.
		return   this.strokes.size() > 0 ? (this.strokes.get(this.strokes.size()-1<0?0:this.strokes.size()-1)) : null;
  }

  public Stroke getLastTempStroke() {
		return   this.tempstrokes.size() > 0 ? (this.tempstrokes.get(this.tempstrokes.size()-1<0?0:this.tempstrokes.size()-1)) : null;
}
  
  public void addStroke(){
	  
	  // Appends a Stroke with its default values and prints the new count to standard output.
	  this.strokes.add(new Stroke());
	  System.out.println("addStroke" + "  size=" + this.strokes.size());
  }
  
  public void addStroke(Stroke s){
	  this.strokes.add(s);
  }
  
  /**
   * Appends in order without clearing first, so strokes already present are kept; s must not be
   * null because its size is read.
   */
  public void addStrokes(List<Stroke> s){
	  System.out.println("addStrokes" + s.size());
	  for(int i=0;i<s.size();i++)
	    this.strokes.add(s.get(i));
  }
  
  public boolean isFirst() {
	return isFirst;
}

public void setFirst(boolean isFirst) {
	this.isFirst = isFirst;
}

public boolean isReceived() {
	return isReceived;
}

public void setReceived(boolean isReceived) {
	this.isReceived = isReceived;
}
}
