/*
 * Converts whiteboard pages between the XML exchanged with a server and the in-memory
 * WbData/Page/Stroke model. A PageParser built from a stream holds the parsed JDOM root. parse
 * chooses between two readers by the root's version attribute: ParseNew, which delegates each page
 * to ParsePage, or the older ParseOld. Either reader fills the page at
 * MainActivity.currentPagePosition, and parse records which format it saw in newFormat. pageToXML
 * later reads that flag to pick PageToXmlNew or PageToXmlOld, so one instance should parse before
 * it serializes. The static wd holds the WbData whose ScreenResolution getScreenPoint reads, and
 * every instance shares it.
 */
package com.gallara.client.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.gallara.client.activity.MainActivity;
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.StrokeType;
import com.gallara.client.model.WbData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class PageParser {
	
	/**
	 * Parsed document; stays null when the stream constructor hits a parse or I/O error.
	 */
	private Document doc;
	/**
	 * Root element of doc, through which every parsing method reads. After a failed construction
	 * it is null: parse, ParseNew and ParseOld catch the resulting NullPointerException, while
	 * isOnePage, Getpid and parsePages let it propagate.
	 */
	private Element root;
	
	/**
	 * Format of the last document passed through parse: true for the "2.0" layout, false for the
	 * older one. It starts true, so calling pageToXML on an instance that never parsed writes the
	 * new format.
	 */
	private boolean newFormat = true;
	
	/**
	 * Static, so one WbData is shared by all PageParser instances. ParseNew overwrites it on every
	 * call, while parsePages and PageToXmlNew set it only when it is still null. getScreenPoint
	 * reads its ScreenResolution, so it must be set before any new-format stroke is parsed.
	 */
	private static WbData wd;

	/**
	 * Leaves doc and root null, so only methods that never touch root, such as pageToXML and the
	 * static helpers, work on an instance built this way.
	 */
	public PageParser(){
		
	}
	
	/**
	 * Reads the whole stream as gb2312 text, the same encoding PageToXmlNew declares in its XML
	 * header, and keeps the root element. Errors are printed, not thrown, so the constructor gives
	 * the caller no sign of whether root was set.
	 */
	public PageParser(InputStream inSr) {
		SAXBuilder db = new SAXBuilder();
		InputStreamReader ir;
		try {
			System.out.println("PageParser");
			ir = new InputStreamReader(inSr,"gb2312");
			doc = db.build(ir);
			root = doc.getRootElement();
		} catch (JDOMException e) {
			e.printStackTrace();
			System.out.println("err-PageParser:"+e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("err-PageParser:"+e.getMessage());
		}
		
	}
	/**
	 * 检查服务器传递过来的画板xml字符串所对应的页数是否等于一页
	 * @return boolean
	 */
	public boolean isOnePage(){
		// Returns false only when WbData holds more than one Page; zero pages and one page both
		// count as one page. A missing WbData element throws a NullPointerException.
		boolean b = true;
		List<Element> pages = root.getChild("WbData").getChildren("Page");
		if(pages!=null&&pages.size()>1){
			b= false;
		}else if(pages.size()==1){
			b= true;
		}else{
			b= true;
		}
		return b;
	}
	
	/**
	 * 得到第一页的 Pid，没有页时返回空串
	 */
	public String Getpid(){
		// Returns "" when there is no Page, but null when the first Page has no Pid attribute,
		// because JDOM's getAttributeValue returns null for an absent attribute.
		String pid ="";
		List<Element> pages = root.getChild("WbData").getChildren("Page");
		if(pages!=null&&pages.size()>0){
			Element pg = pages.get(0);
			pid = pg.getAttributeValue("Pid");
		}
		return pid;
	}
	
	public void parse(WbData wbdata){
		try{
			
			// The target page is fetched before the version check. An out-of-range
			// currentPagePosition therefore throws here, the catch below swallows it, and
			// newFormat keeps its previous value.
			Page page = wbdata.getPageList().get(MainActivity.currentPagePosition);
			// Any version containing "2.0", such as the "wb_2.0" that PageToXmlNew writes, selects
			// the new reader; a missing version attribute falls through to the old reader.
			if(root.getAttributeValue("version")!=null && root.getAttributeValue("version").contains("2.0")){
				System.out.println("NEW...");
				ParseNew(page,wbdata);
				System.out.println("version:"+root.getAttributeValue("version"));
				// The flag is set after the reader returns. ParseNew swallows its own errors, so
				// the flag becomes true even when that page failed to parse.
				newFormat = true;
			}else{
				System.out.println("OLD...");
				ParseOld(page,wbdata);
				newFormat = false;
			}
		}catch (Exception e){
			// Failures that escape either reader are only printed, so callers of parse never see
			// an exception.
			System.out.println("XML"+e.getMessage());
		}
	}
	
	
	
	/**
	 * Merges every Page of the document into the page list. The first XML page is parsed into the
	 * last page already held, and each later one becomes a new appended Page. For example, with 3
	 * pages held and 2 in the XML, index 2 is updated and a fourth page is added. The list must
	 * hold at least one page, otherwise get(size-1) throws; nothing in this method catches.
	 */
	public void parsePages(WbData wbdata){
		 Element wbd = root.getChild("WbData");
		 // The resolution is stored before any page is parsed because getScreenPoint reads it back
		 // through wd while ParsePage runs.
		 wbdata.setScreenResolution(wbd.getAttributeValue("ScreenResolution"));
	     List<Element> pages = wbd.getChildren("Page");
		
		// wd is only set when unset. If an earlier call left a different WbData there,
		// getScreenPoint keeps reading that object's resolution rather than this one's.
		if(wd==null){ wd = wbdata; }
		
		// size is captured before the loop so that appended pages do not change which page the
		// first XML Page is parsed into.
		int size = wbdata.getPageList().size();
		for(int i =0;i<pages.size();i++){
			Log.i("zjx", "i="+i);
			if(i==0){
				// The existing Page object is parsed into in place. Strokes it already holds stay,
				// and the parsed strokes are added after them; the set call then stores the same
				// object back.
				Page page = wbdata.getPageList().get(size-1);
				ParsePage(page, pages.get(i));
				wbdata.getPageList().set(size-1, page);
			}else{
				Log.i("zjx", "ffff");
				Page page = new Page();
				ParsePage(page, pages.get(i));
				wbdata.getPageList().add(page);
			}
		}
		
	}
	
	/**
	 * Makes wbdata the shared wd so getScreenPoint can read its resolution, then parses only the
	 * first Page child of WbData into the given page and stores it at currentPagePosition. Every
	 * exception, including a missing WbData or Page element, is swallowed without any output.
	 */
	public void ParseNew(Page page,WbData wbdata){
		try{
		Calendar c = Calendar.getInstance();
		long ts = c.getTimeInMillis();
		Element wbd = root.getChild("WbData");
		System.out.println(wbd.getAttributeValue("ScreenResolution")+"***");
		 wd = wbdata;
		 wbdata.setScreenResolution(wbd.getAttributeValue("ScreenResolution"));
		 Element pg = wbd.getChild("Page");
		 ParsePage(page,pg);
	
		 // parse passes the page it fetched from this same slot, so in that path this set stores
		 // the object back onto itself.
		 wbdata.getPageList().set(MainActivity.currentPagePosition, page);
		}
		catch(Exception e){
			
		}
	}

	/**
	 * Copies one Page element's background, color and size onto page, then turns each OneStroke
	 * under InkCanvas into a Stroke appended to the page's strokes. An error in the page-level
	 * attributes propagates to the caller, while an error inside a single stroke only drops that
	 * stroke.
	 */
	private void ParsePage(Page page, Element pg) {
		page.SetBgType(pg.getAttributeValue("BgType"));
		String data = pg.getAttributeValue("Data"); 
			
			 page.setPid(pg.getAttributeValue("Pid"));
		 
		 
			Log.i("zjx-hdgs","data  "+pg.getAttributeValue("Page"));
			if(data!=null){
				// Data has the shape " image/png;base64,<bytes>", as getBgString writes it. The
				// text between the first ';' and the first ',' is the encoding, here "base64".
				// Without a ',' the substring call throws and the whole page fails.
				String imgType = data.substring(data.indexOf(";")+1,data.indexOf(","));
				Log.i("zjx-hdgs", "imgType-->"+imgType);
				if(imgType.equals("base64")){
					String imgData = data.substring(data.indexOf(",")+1);
					// Everything after the first ',' is decoded. BitmapFactory.decodeByteArray
					// returns null for bytes it cannot decode, and that null is what gets stored
					// below.
					byte[] bss = Base64.decode(imgData, Base64.DEFAULT);
					Bitmap bitmap = BitmapFactory.decodeByteArray(bss, 0, bss.length);
					// Called for any base64 Data, even when BgType is neither Shape nor Image and
					// the decoded bitmap is then not stored anywhere.
					page.removebackimage();
					
					// Shape backgrounds go to setBitmap and Image backgrounds to setImageBitmap;
					// getBgString reads them back through getBitmap and getImageBitmap
					// respectively.
					if(page.GetBgType().equals("Shape")){
						Log.i("zjx-hdgs","bitmap="+bitmap);
					 page.setBitmap(bitmap);
					}
					if(page.GetBgType().equals("Image")){
						// LayoutType is optional; when it is absent the page keeps whatever layout
						// type it already had.
						String layoutType = pg.getAttributeValue("LayoutType");
						Log.i("zjx-hdgs", "layoutType="+layoutType);
							if(layoutType!=null){
								page.setBgLayoutType(layoutType);
							}
							page.setImageBitmap(bitmap);
					}
				}
			}
		
			
		
		page.SetColor(pg.getAttributeValue("Color"));
		 
		 // Width and Height are required integers. A missing or decimal value makes
		 // Integer.valueOf throw NumberFormatException and aborts the whole page.
		 page.setWidth(Integer.valueOf(pg.getAttributeValue("Width")));
		 page.setHeight(Integer.valueOf(pg.getAttributeValue("Height")));
		 Log.i("zjx", "setWidth = setHeight"+pg.getAttributeValue("Width") + "    " +
		 		pg.getAttributeValue("Height"));
		// InkCanvas is required, and a missing one throws. An InkCanvas with no OneStroke child
		// adds no strokes.
		Element inkct = pg.getChild("InkCanvas");
		Element onestrokes = inkct.getChild("OneStroke");
	 
		if(onestrokes!=null){
			List<Element> strokes =inkct.getChildren("OneStroke");  
			String strtype = onestrokes.getAttributeValue("StrokeType");      
		
			System.out.println("strokes"+strokes.size());
		 // Each element is parsed inside its own try, so one malformed stroke is dropped and the
		 // loop moves on to the next.
		 for(Element ele :strokes){
			 try
			 {
			 // DrawingAttributes is required: its attributes are read unconditionally below, so a
			 // stroke without it throws and is dropped.
			 Element param = ele.getChild("DrawingAttributes");
			 Stroke stroke = new Stroke();
			 String rotateAngle = ele.getAttributeValue("RotateAngle");  
			 if(rotateAngle!=null)
			 {
				 Log.i("zjx", "rotateAngle = "+rotateAngle);
			 stroke.setRotateAngle(Double.parseDouble(rotateAngle));
			 }
			 
			 // getStrokeType recognises only the four brush types and returns null for anything
			 // else; the shape branches below overwrite it. A missing StrokeType attribute throws
			 // inside getStrokeType and drops the stroke.
			 stroke.setStrokeType(PageParser.getStrokeType(ele.getAttributeValue("StrokeType")));
			 stroke.SetStrokeClass(ele.getAttributeValue("StrokeClass"));
			 // StrokeId must parse as an integer. PageToXmlNew writes either the stroke's own
			 // positive id or one newly taken from the page.
			 stroke.SetStrokeId(Integer.valueOf(ele.getAttributeValue("StrokeId")));
			 String fillColor = param.getAttributeValue("FillColor");  
			 //需要判断是否为null
			 if(fillColor!=null){
			 stroke.setFillColor(fillColor);
			 }
			 // RadiusX, Center, Angle and Clockwise are the arc attributes PageToXmlNew writes
			 // when a stroke has a Clockwise value. RadiusY is written too but is not read here,
			 // since both carry the same radius.
			 String radiusX = ele.getAttributeValue("RadiusX");  
			 //需要判断是否为null
			 if(radiusX!=null){
			 stroke.setRadius(Float.parseFloat(radiusX));
			 }
			 String center = ele.getAttributeValue("Center");  
			 //需要判断是否为null
			 if(center!=null){
			 stroke.setArcCenter(center);
			 }
			 
			 String ang = ele.getAttributeValue("Angle");  
			 if(ang!=null){
			 // Angle is parsed as a float, but PageToXmlNew writes it truncated to an int, so an
			 // angle of 45.7 comes back as 45.0.
			 stroke.setAngle(Float.parseFloat(ele.getAttributeValue("Angle")));
			 }
		
			 if(ele.getAttributeValue("Clockwise")!=null)
			 {
			 stroke.setClockWise(ele.getAttributeValue("Clockwise"));
			 }
			 
			
			 stroke.SetStrokeSize(param.getAttributeValue("StrokeSize"));
			 
			 stroke.SetStrokeSizeZoom(param.getAttributeValue("StrokeSizeZoom"));
			 stroke.setColor(param.getAttributeValue("Color"));
			 	 
			 
			 System.out.println("StrokenSize"+param.getAttributeValue("StrokeSize"));
			 
			  // StrokeSize may be fractional. It is truncated to an int thickness, so "3.7" gives
			  // 3, and a missing or empty value falls back to 5. The raw string is kept separately
			  // by SetStrokeSize above.
			  if(param.getAttributeValue("StrokeSize")!=null&&param.getAttributeValue("StrokeSize").length()>0){
		 	 stroke.setThickness(Double.valueOf(param.getAttributeValue("StrokeSize")).intValue());
		 }
		 else{
			 stroke.setThickness(5);
		 }
			 stroke.SetStylusTip(param.getAttributeValue("StylusTip"));
			 stroke.SetStylusTipTransform(param.getAttributeValue("StylusTipTransform"));
			 System.out.println("***"+param.getAttributeValue("StylusTipTransform"));
			 stroke.setIsHighlighter(param.getAttributeValue("IsHighlighter"));
			
			 // PtPath is required. Its path attribute is a ';'-separated list of "x,y[,z]"
			 // entries, and only x and y are kept, flattened into point: "10,20,0.5;30,40,0.5"
			 // becomes [10,20,30,40].
			 Element path= ele.getChild("PtPath");
			String  stroketype = ele.getAttributeValue("StrokeType");
			String  linetype = ele.getAttributeValue("LineType");
			String sp = path.getAttributeValue("path");
			
			// An empty path splits into one empty entry that Float.valueOf rejects, so such a
			// stroke is dropped. An entry without a ',' fails in the same way at dt[1].
			String[] dots = sp.split(";");
			List<Float> point = new ArrayList<Float>();
			System.out.println(stroketype+"  stroketype"+" dots.length:"+dots.length);
			for(int i =0;i<dots.length;i++){
				System.out.println("i="+i);
				String[] dt = dots[i].split(",");
				point.add(Float.valueOf(dt[0]));
				point.add(Float.valueOf(dt[1]));
			}
			   System.out.println("2  stroketype"+" dots.length:"+dots.length);
			  // The branches below are independent ifs, not an else-if chain. Each one matches one
			  // type string, copies the points into the stroke, adds the stroke to the page and
			  // clears point. Shape names are compared exactly but case-insensitively, while a few
			  // tool types are matched by substring.
			  if(stroketype.equalsIgnoreCase("FunTypeShape.RightTriangle")){
				  stroke.setStrokeType(StrokeType.RightTriangle);
				  stroke.setLineType(linetype);
				  			  
				  for(int i=0;i<point.size();i++){
						  // Shape points go into temp, the list PageToXmlNew serializes for
						  // shapes. getScreenPoint returns each value unchanged.
						  stroke.gettemp().add(getScreenPoint(point.get(i),i));		 
				 }
				 
				 page.getStrokes().add(stroke);
				 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Rectangle")){
				  stroke.setStrokeType(StrokeType.Rectangle);
				  stroke.setLineType(linetype);
				  
				  for(int i=0;i<point.size();i++){
						  stroke.gettemp().add(getScreenPoint(point.get(i),i));		 
					 }
				 page.getStrokes().add(stroke);
				 point.clear();
			  }
			  // A formula is added only when it has a non-empty ImageData child; otherwise it is
			  // not added to the page at all. Unlike the shape checks, this comparison is
			  // case-sensitive.
			  if(stroketype.equals("WbCore_MT.FunTypeFormula")){
				  stroke.setStrokeType(StrokeType.FunTypeFormula);
				  Element Data = ele.getChild("ImageData");
				  stroke.setLineType(linetype);
				  if(Data!=null){
					 String ImageData =  Data.getValue();	
					 if(!TextUtils.isEmpty(ImageData)){
						 byte[] bss = Base64.decode(ImageData, Base64.DEFAULT);
						 Bitmap bitmap = BitmapFactory.decodeByteArray(bss, 0, bss.length);
						 stroke.setImagebitmap(bitmap);
						for(int i=0;i<point.size();i++){
								 stroke.gettemp().add(getScreenPoint(point.get(i),i));
						}
					
						  page.getStrokes().add(stroke);
						  point.clear();
					 }
				 
				  }
			  } 
			  if(stroketype.equalsIgnoreCase("FunTypeShape.IsocelesTriangle")){
				  stroke.setStrokeType(StrokeType.IsocelesTriangle);
				  stroke.setLineType(linetype);
				  
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					  }
					  
					 page.getStrokes().add(stroke);	
					 point.clear();
			 
			
		   }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Ellipse")){
				  stroke.setStrokeType(StrokeType.Ellipse);
				  stroke.setLineType(linetype);
				  
					  for(int i=0;i<point.size();i++){
							 // Ellipses fill ovalPath and temp with the same points; only temp is
							 // written back by PageToXmlNew.
							 stroke.getovalPath().add(getScreenPoint(point.get(i),i));
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 }
					 page.getStrokes().add(stroke);	
					point.clear();
				
			  }
			  
			  // Matched by substring so that "WbCore_MT.MoreTools.FunTypeCompassArc", the string
			  // getStrokeTypeString produces, is recognised.
			  if(stroketype.contains("FunTypeCompassArc")){
				  stroke.setStrokeType(StrokeType.FunTypeCompassArc);
				  stroke.setLineType(linetype);
				  
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 }
					 page.getStrokes().add(stroke);	
					point.clear();
			   }
		
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Trapezoid")){
				  stroke.setStrokeType(StrokeType.Trapezoid);
				  stroke.setLineType(linetype);
				  
					  	  
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 }
				
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Parallelogram")){
				  stroke.setStrokeType(StrokeType.Parallelogram);
				  stroke.setLineType(linetype);
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 	}
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.CoordinateAxis")){
				  stroke.setStrokeType(StrokeType.CoordinateAxis);
				  stroke.setLineType(linetype);
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 	}
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  // The wire name contains a hyphen, "3D-CoordinateSystem", while the enum constant is
			  // CoordinateSystem_3D; getStrokeTypeString maps it back to the same string.
			  if(stroketype.equalsIgnoreCase("FunTypeShape.3D-CoordinateSystem")){
				  stroke.setStrokeType(StrokeType.CoordinateSystem_3D);
				  stroke.setLineType(linetype);
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 	}
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
				  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Diamond")){
				 stroke.setStrokeType(StrokeType.Diamond);
				 stroke.setLineType(linetype);
				 
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
					 }
					
				 	page.getStrokes().add(stroke);
					point.clear();
				
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.BenHuan")){
				  stroke.setStrokeType(StrokeType.BenHuan);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
						  stroke.gettemp().add(getScreenPoint(point.get(i),i));
						
						 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Pentagon")){
				  stroke.setStrokeType(StrokeType.Pentagon);
				  stroke.setLineType(linetype);
					
					for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(getScreenPoint(point.get(i),i));
						 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.FivePointStar")){
				  stroke.setStrokeType(StrokeType.FivePointStar);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Hexagon")){
				  stroke.setStrokeType(StrokeType.Hexagon);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(getScreenPoint(point.get(i),i));
						 }
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.FieldGrid")){
				  stroke.setStrokeType(StrokeType.FieldGrid);
				  stroke.setLineType(linetype);
				  
					
						for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
							
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.CoordinateSystem")){
				  stroke.setStrokeType(StrokeType.CoordinateSystem);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
						
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.EnglishGrid")){
				  stroke.setStrokeType(StrokeType.EnglishGrid);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.MusicGrid")){
				  stroke.setStrokeType(StrokeType.MusicGrid);
				  stroke.setLineType(linetype);
				
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			
			  if(stroketype.equalsIgnoreCase("FunTypeShape.RectangularParallelopiped")){
				  stroke.setStrokeType(StrokeType.RectangularParallelopiped);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Tetrahedron")){
				  stroke.setStrokeType(StrokeType.Tetrahedron);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Cylinder")){
				  stroke.setStrokeType(StrokeType.Cylinder);
				  stroke.setLineType(linetype);
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Ellipsoid")){
				  stroke.setStrokeType(StrokeType.Ellipsoid);
				  stroke.setLineType(linetype);
				 
						for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
							
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.TriangularPrism")){
				  stroke.setStrokeType(StrokeType.TriangularPrism);
				  stroke.setLineType(linetype);
				    
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Octahedron")){
				  stroke.setStrokeType(StrokeType.Octahedron);
				  stroke.setLineType(linetype);
				
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
						
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Cone")){
				  stroke.setStrokeType(StrokeType.Cone);
				  stroke.setLineType(linetype);
						for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  
			 
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Parabola1")){
				  
				
						  stroke.setStrokeType(StrokeType.Parabola1);
						  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  // The wire name "Parabola2" maps to StrokeType.Parabola, and getStrokeTypeString
			  // maps Parabola back to "FunTypeShape.Parabola2", so the pair round-trips.
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Parabola2")){
			
					  stroke.setStrokeType(StrokeType.Parabola);
					  stroke.setLineType(linetype);
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					 page.getStrokes().add(stroke);
					 point.clear();
					 
				
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Dihedron")){
				  stroke.setStrokeType(StrokeType.Dihedron);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  
			
			  if(stroketype.equalsIgnoreCase("FunTypeShape.DottedLine")){
				  System.out.println("**DottedLine*1");
				  stroke.setStrokeType(StrokeType.DottedLine);
				  System.out.println("**DottedLine*2");
				  stroke.setLineType(linetype);
				  System.out.println("**DottedLine*4");
				  for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(getScreenPoint(point.get(i),i));
						 }
						 System.out.println("**DottedLine*4");
						 page.getStrokes().add(stroke);
						  System.out.println("**DottedLine*5");
					 point.clear();
				} 
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Arrow")){
				  stroke.setStrokeType(StrokeType.Arrow);
				  stroke.setLineType(linetype);
					 for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
						
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.TwowayArrow")){
			
					  stroke.setStrokeType(StrokeType.TwowayArrow);
					  stroke.setLineType(linetype);
					  
						for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
							
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.WaveLine")){
				  stroke.setStrokeType(StrokeType.WaveLine);
				  stroke.setLineType(linetype);
			
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Ammeter")){
			
					  stroke.setStrokeType(StrokeType.Ammeter);
					  stroke.setLineType(linetype);
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  } 
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Voltmeter")){
				  stroke.setStrokeType(StrokeType.Voltmeter);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
						
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  // Text strokes are matched by substring. The TextContent child is optional, but when
			  // it is present FontSize must be an integer or the stroke is dropped. The XML parser
			  // unescapes the Text attribute that PageToXmlNew HTML-encodes on output.
			  if(stroketype.contains("FunTypeText")){
				  stroke.setStrokeType(StrokeType.FunTypeText);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(getScreenPoint(point.get(i),i));
							 }
					  Element TextContent = ele.getChild("TextContent");
						if (TextContent != null) {
							stroke.setText(TextContent.getAttributeValue("Text"));
							stroke.setCultureInfo(TextContent
									.getAttributeValue("CultureInfo"));
							stroke.setFlowDirection(TextContent
									.getAttributeValue("FlowDirection"));
							stroke.setFontSize(Integer.valueOf(TextContent
									.getAttributeValue("FontSize")));
							stroke.setFontFamily(TextContent
									.getAttributeValue("FontFamily"));
						}
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  // Free polygons keep their points in path rather than temp. PageToXmlNew writes path
			  // for every WbCore type except text, formula and compass arc.
			  if(stroketype.contains("FunTypeFreePolygon")){
				  stroke.setStrokeType(StrokeType.FunTypeFreePolygon);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
						 stroke.getPath().add(getScreenPoint(point.get(i),i));
							 }
						 page.getStrokes().add(stroke);
						 
						 point.clear();
						
			  }
			  
			  // Brush strokes keep their points in path. Their StrokeType is the one getStrokeType
			  // set from the attribute above.
			  if(stroketype.contains("FunTypePencil")||stroketype.contains("MultiLine")||stroketype.contains("FunTypePaibi")||
					  stroketype.contains("FunTypeMaoBi")||stroketype.contains("FunTypeYingGuang")){
					 
						for(int i=0;i<point.size();i++){
							 stroke.getPath().add(getScreenPoint(point.get(i),i));		 
							 }
								 page.getStrokes().add(stroke);
								 point.clear();
						
			
			  }
			  // setRec and the fill check below act on the page's last stroke, which is the stroke
			  // just added when a branch matched.
			  page.getLastStroke().setRec();
			  
			  // Because && binds tighter than ||, FillColor is cleared in two cases: any stroke
			  // with a non-empty path other than a free polygon, which here means the brush types,
			  // and every compass arc. Shapes added nothing to path in this method, so they keep
			  // their fill.
			  if(page.getLastStroke().getPath().size()>0
					  && !page.getLastStroke().strokeType.equals(StrokeType.FunTypeFreePolygon)
				 || page.getLastStroke().strokeType.equals(StrokeType.FunTypeCompassArc))
			  {
				  Log.i("zjx", "s.getFillColor="+page.getLastStroke().getFillColor());
				  page.getLastStroke().setFillColor(null);
			  }
			 }
			 
			 catch(Exception e)
			 {
				 // Stroke errors are discarded without logging, and the loop continues with the
				 // next OneStroke.
				 e.getMessage();
				 
			 }
		}
		}		
		
	}

	/**
	 * 按屏幕换算坐标，当前比例固定为 1
	 */
	private Float getScreenPoint(Float value, int i) {
		// Reads the display size and parses wd's ScreenResolution as "width,height", but applies a
		// fixed scale of 1, so value comes back unchanged and i is unused. The parsing still
		// matters: a null wd, a null MainActivity.context, or a resolution without a ',' throws
		// and drops the stroke being parsed.
		DisplayMetrics dm = new DisplayMetrics();
		MainActivity.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels;
		float height = dm.heightPixels;
		String scr = wd.GetScreenResolution();
		String[] whs = scr.split(",");
		float x= Float.parseFloat(whs[0]);
		float y = Float.parseFloat(whs[1]);
		// For example, a resolution of "1080.0,1760.0" parses to x=1080 and y=1760, but scale
		// stays 1 whatever the display size or resolution.
		float scale = 1;
		
		return value*scale;
	}

	/**
	 * Reads the older layout, where stroke attributes sit in DynamicRender and coordinates are
	 * used as stored, without getScreenPoint. Unlike ParsePage it has a single try around
	 * everything, so the first malformed stroke ends parsing and the strokes after it are skipped.
	 * No background, size or resolution is read.
	 */
	public void ParseOld(Page page,WbData wbdata){
		try{
		
		
			
		Calendar c = Calendar.getInstance();
		long ts = c.getTimeInMillis();
		Element wbd = root.getChild("WbData");
		System.out.println(wbd.getAttributeValue("Page")+"***");
			 Element pg = wbd.getChild("Page");
		Element inkct = pg.getChild("InkCanvas");
		Element onestrokes = inkct.getChild("OneStroke");
		
		if(onestrokes!=null){
			List<Element> strokes =inkct.getChildren("OneStroke");         
			String strtype = onestrokes.getAttributeValue("StrokeType");

		 for(Element ele :strokes){
			 // DynamicRender is required; a stroke without it throws and stops the whole parse.
			 Element param = ele.getChild("DynamicRender");
			 Stroke stroke = new Stroke();
			 stroke.setStrokeType(PageParser.getStrokeType(ele.getAttributeValue("StrokeType")));
			 stroke.setColor(param.getAttributeValue("Color"));
			 
			 // Thickness must be an integer here. The spelling "Thinkness" is read when Thickness
			 // is absent, and if both are missing Integer.valueOf(null) throws
			 // NumberFormatException.
			 if(param.getAttributeValue("Thickness")!=null){
				 stroke.setThickness(Integer.valueOf(param.getAttributeValue("Thickness")));
			 }else{
				 stroke.setThickness(Integer.valueOf(param.getAttributeValue("Thinkness")));
			 }
			 
			 stroke.setFitToCurve(param.getAttributeValue("FitToCurve"));
			 stroke.setIsHighlighter(param.getAttributeValue("IsHighlighter"));
			 stroke.SetStylusTip(param.getAttributeValue("StylusTip"));
			
			 Element path= ele.getChild("PtPath");
			String  stroketype = ele.getAttributeValue("StrokeType");
			String  linetype = ele.getAttributeValue("LineType");
			String sp = path.getAttributeValue("path");
			
			String[] dots = sp.split(";");
			List<Float> point = new ArrayList<Float>();
			for(int i =0;i<dots.length;i++){
				String[] dt = dots[i].split(",");
				System.out.println("dots "+i);
				point.add(Float.valueOf(dt[0]));
				point.add(Float.valueOf(dt[1]));
			}
			   System.out.println(stroketype+"  stroketype 2");
			  // temp keeps the two defining points (x0,y0,x1,y1). For path, the corner (x0,y1) and
			  // then the start point are appended to close the outline: the points (0,0),(100,50)
			  // give the path (0,0),(100,50),(0,50),(0,0). At least two points are required.
			  if(stroketype.equalsIgnoreCase("FunTypeShape.RightTriangle")){
				  stroke.setStrokeType(StrokeType.RightTriangle);
				  stroke.setLineType(linetype);
				  
				  stroke.gettemp().add(point.get(0));
				  stroke.gettemp().add(point.get(1));
				  stroke.gettemp().add(point.get(2));
				  stroke.gettemp().add(point.get(3));				  				  
				  
				  point.add(point.get(0));
				  point.add(point.get(3));
				  point.add(point.get(0));
				  point.add(point.get(1));
				 
				
				 for(int i=0;i<point.size();i++){
						 stroke.getPath().add(point.get(i));
				 }
				 page.getStrokes().add(stroke);
				 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Rectangle")){
				  stroke.setStrokeType(StrokeType.Rectangle);
				  stroke.setLineType(linetype);
				  
				  stroke.gettemp().add(point.get(0));
				  stroke.gettemp().add(point.get(1));
				  stroke.gettemp().add(point.get(2));
				  stroke.gettemp().add(point.get(3));
				  
				  // The two points are treated as opposite corners and expanded into a closed
				  // five-point outline: (0,0),(100,50) becomes
				  // (0,0),(100,0),(100,50),(0,50),(0,0).
				  float startx = point.get(0);
				  float starty = point.get(1);
				  float endx = point.get(2);
				  float endy=point.get(3);
				  point.clear();
				  
				  point.add(startx);
				  point.add(starty);
				  point.add(endx);
				  point.add(starty);
				  point.add(endx);
				  point.add(endy);
				  point.add(startx);
				  point.add(endy);
				  point.add(startx);
				  point.add(starty);
				
				
				 for(int i=0;i<point.size();i++){
						 stroke.getPath().add(point.get(i));
				 }
				 page.getStrokes().add(stroke);
				 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.IsocelesTriangle")){
				  stroke.setStrokeType(StrokeType.IsocelesTriangle);
				  stroke.setLineType(linetype);
				  
				  stroke.gettemp().add(point.get(0));
				  stroke.gettemp().add(point.get(1));
				  stroke.gettemp().add(point.get(2));
				  stroke.gettemp().add(point.get(3));
				  
				  float startx = point.get(0);
				  float starty = point.get(1);
				  float endx = point.get(2);
				  float endy=point.get(3);
				  point.clear();
				  
				  // The apex sits at the horizontal midpoint of the top edge: with (0,0),(100,50)
				  // the path is (50,0),(100,50),(0,50),(50,0).
				  point.add((startx+endx)/2);
				  point.add(starty);
				  point.add(endx);
				  point.add(endy);
				  point.add(startx);
				  point.add(endy);
				  point.add((startx+endx)/2);
				  point.add(starty);
			
				 for(int i=0;i<point.size();i++){
						 stroke.getPath().add(point.get(i));
				 }
				 page.getStrokes().add(stroke);
				 point.clear();
			}
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Ellipse")){
				  stroke.setStrokeType(StrokeType.Ellipse);
				  stroke.setLineType(linetype);
				  
					  // As in ParsePage, ellipse points go to both ovalPath and temp, but here
					  // without passing through getScreenPoint.
					  for(int i=0;i<point.size();i++){
							 stroke.getovalPath().add(point.get(i));
							 stroke.gettemp().add(point.get(i));
					 }
					 page.getStrokes().add(stroke);
					 point.clear();
				 
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Trapezoid")){
				  stroke.setStrokeType(StrokeType.Trapezoid);
				  stroke.setLineType(linetype);
				  
				  stroke.gettemp().add(point.get(0));
				  stroke.gettemp().add(point.get(1));
				  stroke.gettemp().add(point.get(2));
				  stroke.gettemp().add(point.get(3));
				  
				  float startx = point.get(0);
				  float starty = point.get(1);
				  float endx = point.get(2);
				  float endy=point.get(3);
				  point.clear();
				  
				  // The top edge runs from 34% to 64% of the width, and the bottom edge spans the
				  // full width: (0,0),(100,50) gives (34,0),(64,0),(100,50),(0,50),(34,0). The
				  // products are computed in double and cast back to float.
				  point.add(((float) (startx+(endx-startx)*0.34)));
				  point.add(starty);
				  point.add((float) ((startx+(endx-startx)*0.64)));
				  point.add(starty);
				  point.add(endx);
				  point.add(endy);
				  point.add(startx);
				  point.add(endy);
				  point.add((float) ((startx+(endx-startx)*0.34)));
				  point.add(starty);
				
				 for(int i=0;i<point.size();i++){
						 stroke.getPath().add(point.get(i));
				 }
				 page.getStrokes().add(stroke);
				 point.clear();
			 }
			  
			 
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Parallelogram")){
				  stroke.setStrokeType(StrokeType.Parallelogram);
				  stroke.setLineType(linetype);
				  
				  stroke.gettemp().add(point.get(0));
				  stroke.gettemp().add(point.get(1));
				  stroke.gettemp().add(point.get(2));
				  stroke.gettemp().add(point.get(3));
				  
				  float startx = point.get(0);
				  float starty = point.get(1);
				  float endx = point.get(2);
				  float endy=point.get(3);
				  point.clear();
				  
				  // The top edge runs from 34% of the width to the right end, and the bottom edge
				  // from 64% back to the left end: (0,0),(100,50) gives
				  // (34,0),(100,0),(64,50),(0,50),(34,0).
				  point.add((float) ((startx+(endx-startx)*0.34)));
				  point.add(starty);
				  point.add(endx);
				  point.add(starty);
				  point.add((float) ((startx+(endx-startx)*0.64)));
				  point.add(endy);
				  point.add(startx);
				  point.add(endy);
				  point.add((float) ((startx+(endx-startx)*0.34)));
				  point.add(starty);
				  
				  for(int i=0;i<point.size();i++){
						 stroke.getPath().add(point.get(i));
					 }
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Diamond")){
				  stroke.setStrokeType(StrokeType.Diamond);
				  stroke.setLineType(linetype);
				  
				  stroke.gettemp().add(point.get(0));
				  stroke.gettemp().add(point.get(1));
				  stroke.gettemp().add(point.get(2));
				  stroke.gettemp().add(point.get(3));
				  
				  float startx = point.get(0);
				  float starty = point.get(1);
				  float endx = point.get(2);
				  float endy=point.get(3);
				  point.clear();
				  
				  // The vertices are the midpoints of the box's edges: (0,0),(100,50) gives
				  // (50,0),(100,25),(50,50),(0,25),(50,0).
				  point.add((startx+endx)/2);
				  point.add(starty);
				  point.add(endx);
				  point.add((starty+endy)/2);
				  point.add((startx+endx)/2);
				  point.add(endy);
				  point.add(startx);
				  point.add((starty+endy)/2);
				  point.add((startx+endx)/2);
				  point.add(starty);
				
				  for(int i=0;i<point.size();i++){
						 stroke.getPath().add(point.get(i));
					 }
					 page.getStrokes().add(stroke);
					 point.clear();
				
			  }
			  // This and the following solid and grid shapes keep all their points in temp and
			  // build no path.
			  if(stroketype.equalsIgnoreCase("FunTypeShape.BenHuan")){
				  stroke.setStrokeType(StrokeType.BenHuan);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
						 
							 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Pentagon")){
				  stroke.setStrokeType(StrokeType.Pentagon);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							
							 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.FivePointStar")){
				  stroke.setStrokeType(StrokeType.FivePointStar);
				  stroke.setLineType(linetype);
			
					  for(int i=0;i<point.size();i++){
						 
							 stroke.gettemp().add(point.get(i));
							 }
				
					 page.getStrokes().add(stroke);
					 point.clear();
					
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Hexagon")){
				  stroke.setStrokeType(StrokeType.Hexagon);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							
							 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.FieldGrid")){
				  stroke.setStrokeType(StrokeType.FieldGrid);
				  stroke.setLineType(linetype);
				  
					
						for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(point.get(i));
							 }
						
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.CoordinateSystem")){
				  stroke.setStrokeType(StrokeType.CoordinateSystem);
				  stroke.setLineType(linetype);
			
					  for(int i=0;i<point.size();i++){
						 		 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.EnglishGrid")){
				  stroke.setStrokeType(StrokeType.EnglishGrid);
				  stroke.setLineType(linetype);
			
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(point.get(i));
							 }
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.MusicGrid")){
				  stroke.setStrokeType(StrokeType.MusicGrid);
				  stroke.setLineType(linetype);
					
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			
			  if(stroketype.equalsIgnoreCase("FunTypeShape.RectangularParallelopiped")){
				  stroke.setStrokeType(StrokeType.RectangularParallelopiped);
				  stroke.setLineType(linetype);
				   
					  for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(point.get(i));
							 }
				
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Tetrahedron")){
				  stroke.setStrokeType(StrokeType.Tetrahedron);
				  stroke.setLineType(linetype);
				 
						for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(point.get(i));
						}
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Cylinder")){
				  stroke.setStrokeType(StrokeType.Cylinder);
				  stroke.setLineType(linetype);
				
					  for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Ellipsoid")){
				  stroke.setStrokeType(StrokeType.Ellipsoid);
				  stroke.setLineType(linetype);
				 
						for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(point.get(i));
							 }
							 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.TriangularPrism")){
				  stroke.setStrokeType(StrokeType.TriangularPrism);
				  stroke.setLineType(linetype);
				 
						for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Octahedron")){
				  stroke.setStrokeType(StrokeType.Octahedron);
				  stroke.setLineType(linetype);
				  
					  for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Cone")){
				  stroke.setStrokeType(StrokeType.Cone);
				  stroke.setLineType(linetype);
				
					 for(int i=0;i<point.size();i++){
							 stroke.gettemp().add(point.get(i));
							 }
					
					 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			  
			  
			  if(stroketype.equalsIgnoreCase("FunTypeShape.Dihedron")){
				  stroke.setStrokeType(StrokeType.Dihedron);
				  stroke.setLineType(linetype);
				 
						for(int i=0;i<point.size();i++){
						 stroke.gettemp().add(point.get(i));
							 }
							 page.getStrokes().add(stroke);
					 point.clear();
			  }
			  
			 
			  // Brush strokes copy their points into path unchanged; their type comes from
			  // getStrokeType above.
			  if(stroketype.contains("FunTypePencil")||stroketype.contains("MultiLine")||stroketype.contains("FunTypePaibi")||
					  stroketype.contains("FunTypeMaoBi")||stroketype.contains("FunTypeYingGuang")){
				 
						for(int i=0;i<point.size();i++){
							 stroke.getPath().add(point.get(i));
							 }
							 page.getStrokes().add(stroke);
							 point.clear();
			
			  }
			  
			  page.getLastStroke().setRec();
		 }
		 // Runs only when the InkCanvas had at least one OneStroke and every stroke parsed without
		 // error. When called from parse, page is already the object in this slot, so strokes
		 // added before a failure remain on it.
		 wbdata.getPageList().set(MainActivity.currentPagePosition,page);
		}
		}catch(Exception e){
			System.out.println("Err-ParseOld:"+e.getMessage());
		}
		
	}
	
	
	/**
	 * Maps a wire type string to one of the four brush types by substring, checking Paibi, Pencil,
	 * MaoBi and YingGuang in that order. Any other string, including every shape name, yields
	 * null, and a null argument throws NullPointerException.
	 */
	public static StrokeType getStrokeType(String attributeValue) {
		StrokeType st = null;
		if (attributeValue.contains("FunTypePaibi")) {
			st = StrokeType.FunTypePaibi;
		} else if (attributeValue.contains("FunTypePencil")) {
			st = StrokeType.FunTypePencil;
		} else if (attributeValue.contains("FunTypeMaoBi")) {
			st = StrokeType.FunTypeMaoBi;
		} else if (attributeValue.contains("FunTypeYingGuang")) {
			st = StrokeType.FunTypeYingGuang;
		}

		return st;
	}
	
	/**
	 * Inverse mapping used when writing XML: each listed StrokeType gets the exact string that
	 * ParsePage's branches match. Brush, text, formula, free polygon and compass arc types get a
	 * "WbCore_MT." prefix, which both serializers test for to choose path output. A null or
	 * unlisted type falls back to the Pencil string.
	 */
	public static String getStrokeTypeString(StrokeType st) {
		String str = "WbCore_MT.FunTypePencil";
		if (st == StrokeType.FunTypePencil) {
			str = "WbCore_MT.FunTypePencil";
		} else if (st == StrokeType.FunTypePaibi) {
			str = "WbCore_MT.FunTypePaibi";
		} else if (st == StrokeType.FunTypeMaoBi) {
			str = "WbCore_MT.FunTypeMaoBi";
		} else if (st == StrokeType.FunTypeYingGuang) {
			str = "WbCore_MT.FunTypeYingGuang";
		} else if (st == StrokeType.FunTypeFormula) {
			str = "WbCore_MT.FunTypeFormula";
		}else if (st == StrokeType.MultiLine) {
			str = "FunTypeShape.MultiLine";
		}else if (st == StrokeType.Ellipse) {
			str = "FunTypeShape.Ellipse";
		}else if (st == StrokeType.Parallelogram) {
			str = "FunTypeShape.Parallelogram";
		}else if (st == StrokeType.Diamond) {
			str = "FunTypeShape.Diamond";
		}else if (st == StrokeType.Trapezoid) {
			str = "FunTypeShape.Trapezoid";
		}else if (st == StrokeType.RightTriangle) {
			str = "FunTypeShape.RightTriangle";
		}else if (st == StrokeType.IsocelesTriangle) {
			str = "FunTypeShape.IsocelesTriangle";
		}else if (st == StrokeType.Rectangle) {
			str = "FunTypeShape.Rectangle";
		}else if (st == StrokeType.BenHuan) {
			str = "FunTypeShape.BenHuan";
		}else if (st == StrokeType.Pentagon) {
			str = "FunTypeShape.Pentagon";
		}else if (st == StrokeType.FivePointStar) {
			str = "FunTypeShape.FivePointStar";
		}else if (st == StrokeType.Hexagon) {
			str = "FunTypeShape.Hexagon";
		}else if (st == StrokeType.RectangularParallelopiped) {
			str = "FunTypeShape.RectangularParallelopiped";
		}else if (st == StrokeType.Tetrahedron) {
			str = "FunTypeShape.Tetrahedron";
		}else if (st == StrokeType.Cylinder) {
			str = "FunTypeShape.Cylinder";
		}else if (st == StrokeType.Ellipsoid) {
			str = "FunTypeShape.Ellipsoid";
		}else if (st == StrokeType.TriangularPrism) {
			str = "FunTypeShape.TriangularPrism";
		}else if (st == StrokeType.Octahedron) {
			str = "FunTypeShape.Octahedron";
		}else if (st == StrokeType.Cone) {
			str = "FunTypeShape.Cone";
		}else if (st == StrokeType.Dihedron) {
			str = "FunTypeShape.Dihedron";
		}else if (st == StrokeType.FieldGrid) {
			str = "FunTypeShape.FieldGrid";
		}else if (st == StrokeType.CoordinateSystem) {
			str = "FunTypeShape.CoordinateSystem";
		}else if (st == StrokeType.EnglishGrid) {
			str = "FunTypeShape.EnglishGrid";
		}else if (st == StrokeType.MusicGrid) {
			str = "FunTypeShape.MusicGrid";
		}else if (st == StrokeType.FunTypeText) {
			str = "WbCore_MT.FunTypeText";

		} else if (st == StrokeType.Ammeter) {
			str = "FunTypeShape.Ammeter";
		} else if (st == StrokeType.Voltmeter) {
			str = "FunTypeShape.Voltmeter";

		}else if (st == StrokeType.FunTypeFreePolygon) {
			// FreePolygon and CompassArc carry an extra "MoreTools." segment. ParsePage matches
			// both with contains, so the longer names still parse.
			str = "WbCore_MT.MoreTools.FunTypeFreePolygon";
		}else if (st == StrokeType.DottedLine) {
			str = "FunTypeShape.DottedLine";
		}else if (st == StrokeType.WaveLine) {
			str = "FunTypeShape.WaveLine";
		}else if (st == StrokeType.TwowayArrow) {
			str = "FunTypeShape.TwowayArrow";
		}else if (st == StrokeType.Arrow) {
			str = "FunTypeShape.Arrow";
		}else if (st == StrokeType.Parabola1) {
			str = "FunTypeShape.Parabola1";
		}else if (st == StrokeType.Parabola) {
			// Parabola is written as "Parabola2", the name ParsePage maps back to
			// StrokeType.Parabola.
			str = "FunTypeShape.Parabola2";
		}else if (st == StrokeType.CoordinateSystem_3D) {
			str = "FunTypeShape.3D-CoordinateSystem";
			 
		}else if (st == StrokeType.CoordinateAxis ) {
			str = "FunTypeShape.CoordinateAxis";
		}
		else if (st == StrokeType.FunTypeCompassArc ) {
			str ="WbCore_MT.MoreTools.FunTypeCompassArc";
		}
		

		return str;
	}
	
	
	/**
	 * Calls InitStrokeID on the current page first, then writes the format recorded by the last
	 * parse. Both formats cover only the current page, but only the new one also writes the
	 * resolution, background, size and stroke ids.
	 */
	public String pageToXML(WbData wbdata) {
		 wbdata.getPageList().get(MainActivity.currentPagePosition).InitStrokeID();
		if(newFormat){
			System.out.println("发送新白板");
			return PageToXmlNew(wbdata);
		}else{
			System.out.println("发送老白板");
			System.out.println();
			return PageToXmlOld(wbdata.getPageList().get(MainActivity.currentPagePosition));
		}
	}


	/**
	 * Writes a single Page with a fixed BkImgLayoutType of None. Each stroke gets a DynamicRender
	 * element holding Color, an integer Thickness, FitToCurve, StylusTip, IsHighlighter and
	 * LineType. Shape types write their temp points, and types whose string contains "WbCore"
	 * write their path points; types in neither list, such as Ammeter or the parabolas, get a
	 * OneStroke with no PtPath.
	 */
	public static String PageToXmlOld(Page page) {
		
		StringBuilder xml = new StringBuilder();
		xml.append("<Root>");
		xml.append("<WbData>");
		xml.append("<Page");
		xml.append(" BkImgLayoutType="+"\"None\""+">");
		xml.append("<InkCanvas>");
		long start = System.currentTimeMillis();
		int num =0;
		System.out.println("Start:"+System.currentTimeMillis()/1000);
		for(Stroke s :page.getStrokes()){
			num++;
			System.out.println(num+" num");
			System.out.println(getStrokeTypeString(s.getStrokeType())+" xml");
			xml.append("<OneStroke StrokeType=\""+getStrokeTypeString(s.getStrokeType())+"\">");
			xml.append("<DynamicRender Color=\""+s.getColor()+"\" Thickness=\""+s.getThickness()+"\" FitToCurve=\"");
			xml.append(s.getFitToCurve()+"\" StylusTip=\""+s.GetStylusTip()+"\" IsHighlighter=\""+s.getIsHighlighter()
					+"\" LineType=\""+s.getLineType()+"\" />");
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.MultiLine")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Ellipse")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Parallelogram") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.BenHuan") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Pentagon") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.FivePointStar") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Hexagon") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.RectangularParallelopiped") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Tetrahedron") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Cylinder") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Ellipsoid") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.TriangularPrism") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.TriangularPrism") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Octahedron") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Cone") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Dihedron") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.FieldGrid") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.CoordinateSystem") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.MusicGrid") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.DottedLine") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.WaveLine") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.TwowayArrow") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Arrow") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.EnglishGrid"))  
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Diamond"))  
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Trapezoid"))  
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.3D-CoordinateSystem")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.CoordinateAxis")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.RightTriangle")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.IsocelesTriangle")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Rectangle")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}

			// In this format, brushes, text, formula, free polygon and compass arc are all written
			// from path, never from temp.
			if (getStrokeTypeString(s.getStrokeType()).contains("WbCore")) 
			{    
		        xml.append(joinDots(s.getPath()));      
			}
			xml.append("</OneStroke>");
		}
		
		xml.append("</InkCanvas>");
		xml.append("</Page>");
		xml.append("</WbData>");
		xml.append("</Root>");
		System.out.println("end:"+System.currentTimeMillis()+" "+start);
		System.out.println(xml.toString());
		return xml.toString();
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static  int dip2px(Context context, float dpValue) {
	        // Scales by the display density and adds 0.5 before truncating, which rounds positive
	        // results to the nearest pixel: 7dp at density 1.5 is 10.5, plus 0.5 gives 11.
	        final float scale = context.getResources().getDisplayMetrics().density;
	        return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Builds the background attributes of a Page element from its BgType. PureColor writes BgType
	 * and Color, while Shape and Image encode their bitmap as PNG inside a " image/png;base64,..."
	 * Data value that ParsePage decodes back. An unrecognised BgType returns "", which leaves the
	 * Page element with only its size attributes.
	 */
	public static String getBgString(Page p)
	{
		String bgString = "";
		if(p.GetBgType().equals("PureColor"))
		{
			bgString = "BgType=\""+ p.BgType +"\" Color=\""+ p.GetColor() +"\"";
		}
		else if(p.GetBgType().equals("Shape")){
			String data = "";
			try {
				Bitmap b = p.getBitmap();
				// Without a bitmap, a Shape page is written as a PureColor background using the
				// page's own color.
				if(b == null){  bgString = "BgType=\"PureColor\" Color=\""+ p.GetColor() +"\"";return bgString; }
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The quality argument has no effect on PNG output, which is lossless.
				b.compress(Bitmap.CompressFormat.PNG, 90, bos);
				bos.flush();
				bos.close();
				data += Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {

				e.printStackTrace();
			}
			// An IOException leaves data empty, so the attribute still carries the prefix with no
			// image bytes. The leading space and MIME text are ignored by ParsePage, which only
			// reads the text between the first ';' and ',' and everything after that ','.
			data = " image/png;base64," + data;
			String layoutType = " LayoutType=\""+ p.getBgLayoutType() +"\"";
			bgString = "BgType=\""+p.BgType+"\" Color=\""+ p.GetColor()+"\" Data=\"" + data + "\""+layoutType;
		}
		else if(p.GetBgType().equals("Image")){
			String data = "";
			try {
				Bitmap b = p.getImageBitmap();
				// A missing image bitmap becomes a PureColor background with a fixed color instead
				// of the page's color. The Image branch itself writes no Color attribute.
				if(b == null){  bgString = "BgType=\"PureColor\" Color=\"#F5DEB3\"";return bgString; }
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
				b.compress(Bitmap.CompressFormat.PNG, 90, bos);
				bos.flush();
				bos.close();
				
				data += Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
				System.out.println("2send current page......."+"asss "+bos.toByteArray().length);
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.out.println("2send current page......."+"assss "+data.length());
			data = " image/png;base64," + data;
			System.out.println("2send current page......."+"assss "+data.length());
			String layoutType = " LayoutType=\""+ p.getBgLayoutType() +"\"";
			bgString = "BgType=\""+p.BgType+"\" Data=\"" + data + "\""+layoutType;
		}

		return bgString;
	}
	
	

	/**
	 * Serializes only the current page in the "wb_2.0" layout that parse routes to ParseNew. Each
	 * stroke gets a DrawingAttributes element and a PtPath built by joinDots, plus TextContent or
	 * ImageData for text and formula strokes. Pid is not written.
	 */
	public static String PageToXmlNew(WbData wbdata) {
		StringBuilder xml = null;
		
		DisplayMetrics dm = new DisplayMetrics();
		MainActivity.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels;
		// ScreenResolution is the display width and the display height minus 80dp, written as
		// floats: a 1080x1920 display at density 2 gives "1080.0,1760.0". getScreenPoint parses
		// this string back, though its scale stays 1.
		float height = dm.heightPixels-dip2px(MainActivity.context, 80f);
		if(wd == null)
			wd = wbdata;
		xml = new StringBuilder();
		// The declared gb2312 encoding matches the charset the stream constructor decodes with;
		// the returned String has no encoding until a caller converts it to bytes.
		xml.append("<?xml version=\"1.0\" encoding=\"gb2312\"?>\n");
		xml.append("<Root version=\"wb_2.0\">\n");
		xml.append("<GeoTemplates />\n");
		xml.append("<WbData ScreenResolution=\""+width+","+height+"\">\n");
		    	
		
		// Width and Height come from the current page; ParsePage requires them to parse as
		// integers.
		xml.append("<Page "+ PageParser.getBgString(wbdata.getPageList().get(MainActivity.currentPagePosition)) +
				" Width=\""+wbdata.getPageList().get(MainActivity.currentPagePosition).getWidth()+
				"\" Height=\""+wbdata.getPageList().get(MainActivity.currentPagePosition).getHeight()+
				"\">\n");
		xml.append("<InkCanvas>\n");
		int num =0;
		System.out.println("");
		long start = System.currentTimeMillis();
		System.out.println("Start:"+System.currentTimeMillis()/1000);
		// Only the current page's strokes are written, in list order.
		for(Stroke s :wbdata.getPageList().get(MainActivity.currentPagePosition).getStrokes()){
			
			num++;
			System.out.println(num+" num");
			System.out.println(getStrokeTypeString(s.getStrokeType())+" xml");
			 xml.append("<OneStroke StrokeClass=\""+s.GetStrokeClass()+"\"");
			 // RotateAngle is omitted when it is exactly 0.0, and ParsePage then leaves the new
			 // stroke's angle unset.
			 if(s.getRotateAngle() != 0.0)
				 xml.append(" RotateAngle=\""+s.getRotateAngle()+"\"");
			 // A non-null Clockwise marks an arc. The radius is written as both RadiusX and
			 // RadiusY, Angle is truncated to an int, and IsLargeArc and IsShowCenter are fixed to
			 // False.
			 if(s.getClockWise() != null)
			 {
				 xml.append(" IsLargeArc=\"False\" Clockwise=\""+s.getClockWise()+"\"");
				 xml.append(" IsShowCenter=\"False\" RadiusX=\""+s.getRadius()
									+"\" RadiusY=\""+s.getRadius()+"\"");
				 xml.append(" Angle=\""+(int)s.getAngle()+"\" Center=\""+s.getArcCenter()+"\"");
			 }
			 // A stroke with a positive id keeps it; any other stroke is given the page's next id
			 // from GetIDAndAutoAdd.
			 xml.append(" StrokeId=\""+((s.GetStrokeId()>0)?s.GetStrokeId():
				 wbdata.getPageList().get(MainActivity.currentPagePosition).GetIDAndAutoAdd())+"\"");
			
			 xml.append(" StrokeType=\""+getStrokeTypeString(s.getStrokeType())
						+"\">\n");
			
			xml.append("<DrawingAttributes StrokeSize=\""+s.GetStrokeSize()+"\""
					 +" StrokeSizeZoom=\""+ s.GetStrokeSizeZoom()+"\""
					 +" Color=\""+s.getColor()+"\"");
			 
			 // FillColor is written only when set. ParsePage clears it on brush strokes and
			 // compass arcs, so strokes that came from parsing those types go out without it.
			 if(s.getFillColor() != null){
				 xml.append(" FillColor=\""+s.getFillColor()+"\" StylusTip=\""+ s.GetStylusTip() +
						 	"\" StylusTipTransform=\""+s.GetStylusTipTransform()
						 	+ "\" IsHighlighter=\""+s.getIsHighlighter() +"\"/>\n" );
			 }else{
				 xml.append(" StylusTip=\""+ s.GetStylusTip() +
					 	"\" StylusTipTransform=\""+s.GetStylusTipTransform()
					 	+ "\" IsHighlighter=\""+s.getIsHighlighter() +"\"/>\n" );
			 }
			
			// Shape, text, formula and compass-arc strokes are written from temp, the list
			// ParsePage filled for them.
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.MultiLine")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Ellipse")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Parallelogram") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.BenHuan") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Pentagon") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.FivePointStar") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Hexagon") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.RectangularParallelopiped") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Tetrahedron") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Cylinder") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Ellipsoid") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.TriangularPrism") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.TriangularPrism") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Octahedron") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Cone") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Dihedron") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.FieldGrid") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.CoordinateSystem") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.MusicGrid") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.DottedLine") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.WaveLine") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.TwowayArrow") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Arrow") ||
					getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.EnglishGrid"))  
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Diamond"))  
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Trapezoid"))  
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.RightTriangle")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.3D-CoordinateSystem")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.CoordinateAxis")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Parabola2")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Parabola1")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).contains("FunTypeCompassArc")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Voltmeter")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Ammeter")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.IsocelesTriangle")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("FunTypeShape.Rectangle")) 
			{    
		        xml.append(joinDots(s.gettemp()));      
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("WbCore_MT.FunTypeText")) 
			{    
		        // Text points are written first, then TextContent. htmlEncode also escapes '<',
		        // '>' and '&'. A null text skips the escape and is written as the word null.
		        xml.append(joinDots(s.gettemp()));      
		        // 文本写入属性前做转义，避免引号等字符破坏 XML
		        String text = s.getText() == null ? null : TextUtils.htmlEncode(s.getText());
		        xml.append("<TextContent Text=\""+text+"\" CultureInfo=\""+s.getCultureInfo()
		        		+"\" FlowDirection=\""+s.getFlowDirection()+"\" FontSize=\""+s.getFontSize()
		        		+"\" FontFamily=\""+s.getFontFamily()+"\"/>\n");
			}
			if (getStrokeTypeString(s.getStrokeType()).equals("WbCore_MT.FunTypeFormula")) 
			{    
		        // 公式的点在 temp 中，图片以 ImageData 写出，与解析时读取的一致
		        xml.append(joinDots(s.gettemp()));      
		        // ImageData is written only when the bitmap exists. ParsePage adds a formula back
		        // only when ImageData is present and non-empty, so a formula without a bitmap does
		        // not survive a round trip.
		        if (s.getImagebitmap() != null) {
		        	ByteArrayOutputStream bos = new ByteArrayOutputStream();
		        	s.getImagebitmap().compress(Bitmap.CompressFormat.PNG, 90, bos);
		        	xml.append("<ImageData>"+Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)+"</ImageData>\n");
		        }
			}
			// The remaining WbCore types, the brushes and the free polygon, are written from path.
			// Text, formula and compass arc are excluded because their points were already written
			// from temp above.
			if (getStrokeTypeString(s.getStrokeType()).contains("WbCore")
					&& !getStrokeTypeString(s.getStrokeType()).contains("FunTypeText")
					&& !getStrokeTypeString(s.getStrokeType()).contains("FunTypeFormula")
					&& !getStrokeTypeString(s.getStrokeType()).contains("FunTypeCompassArc")) 
			{    
		        xml.append(joinDots(s.getPath()));      
			}
			xml.append("</OneStroke>");
		}
		
		xml.append("</InkCanvas>");
		xml.append("</Page>");
		xml.append("</WbData>");
		xml.append("</Root>");
		System.out.println("end:"+System.currentTimeMillis()+" "+start);
		System.out.println("xml.toString()"+xml.toString());
		return xml.toString();
		
	}


	
	 /**
	  * Writes a flat [x0,y0,x1,y1,...] list as a PtPath element of "x,y,0.5" entries joined by
	  * ';': [10,20,30,40] gives <PtPath path="10.0,20.0,0.5;30.0,40.0,0.5" />. The list must have
	  * even length or get(i+1) throws. An empty list gives path="", which ParsePage cannot parse
	  * back.
	  */
	 private static String joinDots(List<Float> dots) {
			StringBuffer str = new StringBuffer();

			str.append("<PtPath path=\"");
			for (int i = 0; i < dots.size(); i += 2)
			{
				if (i > 0){
					str.append(";");
				}
				str.append(scaleScreenPoint(dots.get(i), i) + "," + scaleScreenPoint(dots.get(i + 1), i+1) + "," + 0.5);
			}
			str.append("\" />");
			return str.toString();
		}
	 
		/**
		 * Identity: coordinates are written exactly as stored and the index is ignored, the same
		 * as getScreenPoint's fixed scale of 1 on the way in.
		 */
		private static Float scaleScreenPoint(Float value, int i) {
			return value;
		}
		
	
}
