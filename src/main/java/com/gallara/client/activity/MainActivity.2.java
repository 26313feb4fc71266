package com.gallara.client.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.gallara.client.DrawableView;
import com.gallara.client.MoveAction;
import com.gallara.client.model.DeleteCacheList;
import com.gallara.client.model.DrawShape;
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.StrokeType;
import com.gallara.client.model.WbData;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Whiteboard activity. Stroke points are stored in page coordinates, while every preview on the
 * surface is drawn in screen coordinates. The two differ by the scroll offset (initx, inity): page
 * = screen + offset.
 */
public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
	/**
	 * 当前正在绘制的线条
	 */
	protected Stroke stroke1;
	/**
	 * 保存画布
	 */
	private Canvas cvs;
	/**
	 * 保存当前要绘制的画布
	 **/
	private Canvas canvas;
	/**
	 * 从xml布局到代码的接口
	 */
	private DrawableView dview;
	/**
	 * 保存画布
	 */
	private Bitmap bmp;
	/**
	 * 当前绘制的图形类型
	 **/
	private int penT;
	/**
	 * 保存绘制的轨迹点
	 **/
	private Path path = new Path();

	/**
	 * Shared paint for freehand strokes and shape previews. Colour and width are reset from
	 * strokeColor and strokeWidth on each press.
	 */
	Paint paint = getNewPanit();

	/**
	 * Scroll offset of the view in page coordinates. After a scroll move it is never negative.
	 */
	private float initx = 0;
	private float inity = 0;

	private int screenwidth;
	private int screenheight;
	/**
	 * Multipliers applied to the page bitmap size to give the scrollable extent on
	 * colour-background pages.
	 */
	private int wCount;
	private int hCount;
	/**
	 * Multipliers applied to the background image size to give the scrollable extent in Tile
	 * layout.
	 */
	private int iwCount;
	private int ihCount;
	private WbData wbdata;
	
	/**
	 * 当前界面的序号
	 **/
	public static int currentPagePosition = 0;
	/**
	 * The current interaction mode. Drawing by penT happens only in DRAW.
	 */
	private MoveAction moveAction = MoveAction.DRAW;	
	/**
	 * Cache of erased strokes. It is cleared whenever a new drawing or a move of a selection
	 * starts.
	 */
	private DeleteCacheList deletedStrokeCache = new DeleteCacheList();

	private Integer strokeColor = Color.BLACK;
	/**
	 * Stroke width in pixels, applied to the paint and stored on each new stroke.
	 */
	private Integer strokeWidth = 3;

	/**
	 * The stroke last found under the lasso while a selection is being collected.
	 */
	private Stroke movestroke;
	
	/**
	 * Shared touch scratch values. Shape tools use them as start x, start y, end x and end y in
	 * screen coordinates. Selection drags use p[0] and p[1] as the press point, and scrolling uses
	 * them as the pressed page point. All four are zeroed after a shape commit or a selection
	 * release.
	 */
	float[] p = { 0, 0, 0, 0 };

	/**
	 * 处理擦除、平移、移动选择、复制选择和图形绘制的触摸事件
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		// One DrawShape instance draws all shape previews for this listener.
		DrawShape drawshape = new DrawShape();
		@Override
		public boolean onTouch(View v, MotionEvent e) {

			// The page is looked up on every event from the shared static index, so switching
			// pages between events applies right away.
			Page page = wbdata.getPageList().get(currentPagePosition);

			try {

				// Any touch clears the clean-all tag on the erase cache before the mode-specific
				// work runs.
				deletedStrokeCache.setCleanallTag(false);

				// Erasing runs on every action, whether DOWN, MOVE or UP, and removes at most one
				// stroke per event.
				if (moveAction == MoveAction.ERASE
						&& e.getPointerCount() == 1 ) {
 
					// The touch is converted to page coordinates and matched within 20 pixels.
					Stroke stroke = page.getNearStroke(e.getX() + initx, e.getY() + inity, 20);
 
					if (stroke != null) {
						// The stroke goes into the erase cache before it is taken off the page, so
						// the cache keeps the stroke object that was on the page.
						deletedStrokeCache.add(stroke);
						page.getStrokes().remove(stroke);
						drawPage(page);
					}
				}

				// On a scroll press, p[0] and p[1] hold the touched point in page coordinates.
				if (moveAction == MoveAction.ScreenMove
						&& e.getAction() == MotionEvent.ACTION_DOWN
						&& e.getPointerCount() == 1) {
					p[0] = e.getX() + initx;
					p[1] = e.getY() + inity;
				}

				// A scroll release repaints once more at the final offset.
				if (moveAction == MoveAction.ScreenMove
						&& e.getAction() == MotionEvent.ACTION_UP
						&& e.getPointerCount() == 1) {
					drawPage(page);
				}

				if (moveAction == MoveAction.ScreenMove
						&& e.getAction() == MotionEvent.ACTION_MOVE
						&& e.getPointerCount() == 1) {

					// This keeps the page point touched on DOWN under the finger. Example: initx
					// 200 and DOWN at x 300 give p[0] = 500; moving the finger to x 250 gives
					// initx 250, so the view scrolls right by the 50 pixels the finger went left.
					initx = p[0] - e.getX();
					inity = p[1] - e.getY();
					// The visible drawing height excludes a band of 160 units scaled by AutoUtils,
					// so the bottom clamps below use this height rather than the full screen
					// height.
					int WScreenHeight = screenheight - AutoUtils.getPercentHeightSize(160);	 
										
					if(page.getImageBitmap()!=null) {
						 		 // These are upper clamps. The right or bottom edge of the
						 		 // viewport may not pass the scrollable extent, which depends on
						 		 // how the background image is laid out. The comparison strings
						 		 // must match the layout type values stored on the page exactly.
						 		 if(page.getBgLayoutType().equals("Stretch")) {
									if (initx + screenwidth >= page.getWidth()) {
										initx = page.getWidth() - screenwidth;
									}
									if (inity + WScreenHeight>= page.getHeight()) {
										inity = page.getHeight()- WScreenHeight;  
									}						
								}else if(page.getBgLayoutType().equals("Tile")) {
									// In Tile layout the extent is iwCount copies of the image
									// width. With iwCount 3, a 400-pixel image and a 1000-pixel
									// screen, initx stops at 200.
									if (initx + screenwidth >= iwCount*(page.getImageBitmap().getWidth())) {
										initx = iwCount*page.getImageBitmap().getWidth() - screenwidth;
									}
									if (inity + WScreenHeight>= ihCount*page.getImageBitmap().getHeight()) {
										inity = ihCount*page.getImageBitmap().getHeight()- WScreenHeight;
									}
								}else if(page.getBgLayoutType().equals("Original")) {
									if (initx + screenwidth > page.getWidth()) {
										initx = page.getWidth() - screenwidth;
									}
									if (inity + WScreenHeight > page.getHeight()) {
										inity = page.getHeight() - WScreenHeight;  
									}
								}else if(page.getBgLayoutType().equals("Adaptive")) {
									if (initx + screenwidth > page.getWidth()) {
										initx = page.getWidth() - screenwidth;
									}
									if (inity + WScreenHeight> page.getHeight()) {
										inity = page.getHeight()- WScreenHeight;  
									}
								}
					}
					// A page with a background colour is clamped to the page size. If it also
					// carries a bitmap, it is clamped again to wCount by hCount copies of that
					// bitmap, and the later, tighter bound wins.
					if(page.Color!=null) {
						if (initx + screenwidth > page.getWidth()) {
							initx = page.getWidth() - screenwidth;
						}
						if (inity + WScreenHeight > page.getHeight()) {
							inity = page.getHeight() - WScreenHeight;  
						}						
				if(page.getBitmap()!=null) {
					if (initx + screenwidth >= (wCount*page.getBitmap().getWidth())){
						initx = wCount*page.getBitmap().getWidth() - screenwidth;
					}
					if (inity + WScreenHeight >= hCount*page.getBitmap().getHeight()) {
						inity = hCount*page.getBitmap().getHeight() - WScreenHeight;
					}
				
				}
					}	
					// Together these three tests floor each negative offset at 0, whatever the
					// sign of the other axis. They run after the upper clamps, so a page smaller
					// than the viewport ends up at offset 0, pinned to the top-left corner.
					if (initx <= 0 && inity <= 0) {   
						initx = 0;
						inity = 0;						
					}
					if (initx <= 0 && inity >= 0) {  
						initx = 0;					
					}
					if (initx >= 0 && inity <= 0) {   
						inity = 0;						
					}

					// The page is redrawn on every scroll MOVE because strokes are stored in page
					// coordinates and must be re-projected with the new offset.
					drawPage(page);
				}

				if (moveAction == MoveAction.MoveSelect
						&& e.getAction() == MotionEvent.ACTION_UP
						&& e.getPointerCount() == 1) { 
					canvas = dview.getHolder().lockCanvas();
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(bmp, 0, 0, null);
					dview.getHolder().unlockCanvasAndPost(canvas);
					dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
					dview.getHolder().unlockCanvasAndPost(canvas);
 					// Flag 3 means the press landed outside the current selection. Releasing it
 					// redraws the page and drops the selection.
 					if (page.getflag()==3) {
						drawPage(page);
						page.getTempStrokes().clear();
 				}
					// Flag 1 means a lasso drag was in progress. On release, each stroke it
					// collected is framed with a dashed rectangle, mapped from its page-coordinate
					// bounds to the screen by subtracting the offset.
					if (page.getflag()==1) {  
						if (page.getTempStrokes().size() > 0) {

							Paint paint = getNewPanit();
							PathEffect effects = new DashPathEffect(
									new float[] { 5, 5 }, 0);
							paint.setPathEffect(effects);
						  
							canvas = dview.getHolder().lockCanvas();
 							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							canvas.drawBitmap(bmp, 0, 0, null); 
							for (int m = 0; m < page.getTempStrokes().size(); m++) {
								// getRec() holds left, top, right and bottom in page coordinates.
								// Indexes 0 to 3 are read without a size check here because the
								// lasso only adds strokes whose rec is non-empty.
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
										page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
							} 
							dview.getHolder().unlockCanvasAndPost(canvas);
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
							
						} else { 
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
						}
					}

					else if(page.getflag() == 2) {	
						// Flag 2 means the press landed on a selected stroke, so the release moves
						// the whole selection by the drag distance.
						if (page.getTempStrokes().size() > 0 ) {

							System.out.println(page.getTempStrokes().size()
									+ " page.getTempStrokes().size()");

									// Every x value gets the horizontal drag and every y value the
									// vertical drag, since both lists store alternating x and y.
									// Example: pressed at (100,50) and released at (130,40), every
									// point moves by (+30, -10). Because the drag is a difference
									// of two screen positions, it needs no offset correction.
									for (int m = 0; m < page.getTempStrokes()
											.size(); m++) {
 									
										// Freehand strokes keep their points in getPath() with
										// more than one pair. Shapes keep exactly two corner
										// points (four values) in gettemp(). A stroke matching
										// neither keeps its points unchanged.
										if( page.getTempStrokes().get(m).getPath().size()>2)
									   {
										for (int i = 0; i < page.getTempStrokes().get(m).getPath().size(); i += 2) {
 
											(page.getTempStrokes().get(m).getPath()).set(
											i, 
											 (page.getTempStrokes().get(m).getPath()).get(i)	+ (e.getX() - p[0]));
 
											(page.getTempStrokes().get(m).getPath()).set(
											i + 1, 
											 (page.getTempStrokes().get(m).getPath()).get(i + 1) + (e.getY() - p[1]));
										}
									  }
										else if(page.getTempStrokes().get(m).gettemp().size()==4) {
											for (int i = 0; i < page.getTempStrokes().get(m).gettemp().size(); i += 2) {
 
												(page.getTempStrokes().get(m).gettemp()).set(
												i, 
												 (page.getTempStrokes().get(m).gettemp()).get(i)	+ (e.getX() - p[0]));
 
												(page.getTempStrokes().get(m).gettemp()).set(
												i + 1, 
												 (page.getTempStrokes().get(m).gettemp()).get(i + 1) + (e.getY() - p[1]));
											}
										}
										
										// The bounds are recomputed from the moved points so that
										// later hit tests and dashed frames follow the stroke.
										page.getTempStrokes().get(m).setRec();
					} 
									 
									// The page is redrawn before the frames so that bmp already
									// contains the moved strokes when it is copied to the surface
									// below.
									drawPage(page);

								Paint paint = getNewPanit();
								PathEffect effects = new DashPathEffect(
										new float[] { 5, 5 }, 0);
								paint.setPathEffect(effects);
								canvas = dview.getHolder().lockCanvas();
								canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
								canvas.drawBitmap(bmp, 0, 0, null); 
								for (int m = 0; m < page.getTempStrokes().size(); m++) {
										canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
												page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								} 
								dview.getHolder().unlockCanvasAndPost(canvas);
								dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
								dview.getHolder().unlockCanvasAndPost(canvas);

								// The drag anchor is cleared so that a shape UP in another mode
								// cannot reuse these values.
								p[0] = 0;
								p[1] = 0;
								p[2] = 0;
								p[3] = 0; 
						 					}
						} 
						// Every release in this mode returns the page to the idle state 0,
						// whatever branch ran.
						page.setflag(0);
				}

				if (moveAction == MoveAction.MoveSelect
						&& e.getAction() == MotionEvent.ACTION_DOWN
						&& e.getPointerCount() == 1) {
					System.out.println("Moveselct DOWN!");
					Paint paint = getNewPanit();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);

					// With a selection present, the press either starts a move or cancels the
					// selection. With none, it starts a lasso.
					if (page.getTempStrokes().size() != 0) {
 						// Flag 3 is the default; it is upgraded to 2 only if the press hits a
 						// selected stroke.
 						page.setflag(3);
						for (int m = 0; m < page.getTempStrokes().size(); m++) {
 							// This is an identity test against the single nearest stroke within 20
 							// pixels. A press that is closer to an unselected stroke than to a
 							// selected one is therefore not counted as a hit on the selection.
 							if (page.getTempStrokes().get(m) == page.getNearStroke
									(e.getX() + initx, e.getY() + inity, 20)) {
 								page.setflag(2);
								System.out.println(" in ");
								break;
							} else {
								// Each selected stroke checked before a hit is framed here, on a
								// fresh lock of the surface.
								canvas = dview.getHolder().lockCanvas();
								if (page.getTempStrokes().get(m).getRec().size() > 0) {
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
											page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								}
								dview.getHolder().unlockCanvasAndPost(canvas);
								dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
								dview.getHolder().unlockCanvasAndPost(canvas);
							}

						}
						// The press point is kept in screen coordinates. MOVE and UP subtract it
						// from the current touch to get the drag distance.
						p[0] = e.getX();
						p[1] = e.getY();
						// Starting a move discards the cache of erased strokes.
						deletedStrokeCache.clear();


					} else {
						// The lasso path is built in screen coordinates only, for display; hits
						// are tested separately in page coordinates.
						page.setflag(1);
						path = new Path();
						path.moveTo(e.getX(), e.getY());
					}
				}

				if (moveAction == MoveAction.MoveSelect
						&& e.getAction() == MotionEvent.ACTION_MOVE
						&& e.getPointerCount() == 1) {
					Paint paint = getNewPanit();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);
					if (page.getflag() == 1) {

						// Only the batched historical samples are hit-tested. The current sample
						// extends the lasso line but picks no stroke until it appears in the
						// history of a later event.
						for (int i = 0; i < e.getHistorySize(); i++) {
							float x = e.getHistoricalX(i) + initx;
							float y = e.getHistoricalY(i) + inity;
							path.lineTo(e.getHistoricalX(i),
									e.getHistoricalY(i));
							// The sample is converted to page coordinates and matched with a
							// 20-pixel tolerance, the same one used for erasing and for pressing
							// on a selection.
							movestroke = page.getNearStroke(x,y,20);
														
 							if (movestroke != null
									&& movestroke.getRec().size() > 0) {
								if (page.getTempStrokes().size() == 0) {
									page.getTempStrokes().add(movestroke);
								} else {
									// A stroke crossed several times is added to the selection
									// once. Strokes with empty bounds are never added, which lets
									// the frame-drawing loops read rec indexes 0 to 3.
									if (!page.getTempStrokes().contains(
											movestroke)) {
										page.getTempStrokes().add(movestroke);

									}
								}
							}
						}
						path.lineTo(e.getX(), e.getY()); 					
						canvas = dview.getHolder().lockCanvas();
						// The surface is not cleared first; the full committed bitmap is copied
						// over it, then the lasso line is drawn on top.
						canvas.drawBitmap(bmp, 0, 0, null); 
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);					
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
					} else if (page.getflag() == 2) {
						System.out.println(" page.getflag() == 2");
 						canvas = dview.getHolder().lockCanvas();						
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						for (int m = 0; m < page.getTempStrokes().size(); m++) { 
							if (page.getTempStrokes().get(m).getRec().size() > 0) { 
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
										page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								
								// This is the ghost frame at the drag position. rec + (touch -
								// offset - press) equals the on-screen rect shifted by the drag.
								// Example: left 500, initx 200, press at x 300, finger at x 340
								// gives 340, which is 300 on screen plus the 40-pixel drag.
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(1)+ (e.getY() - inity - p[1]), 
										page.getTempStrokes().get(m).getRec().get(2)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(3)+ (e.getY() - inity - p[1]), paint); 
							}  
						}
						dview.getHolder().unlockCanvasAndPost(canvas);
						// The last drag point is stored, but the UP branch takes the final
						// position from the UP event itself.
						p[2] = e.getX();
						p[3] = e.getY();
					}

				}



				// Copy selection uses the same flag states as move selection. The difference is
				// that a release after dragging the selection adds shifted duplicates and leaves
				// the originals in place.
				if (moveAction  == MoveAction.CopySelect
						&& e.getAction() == MotionEvent.ACTION_UP
						&& e.getPointerCount() == 1) {
					canvas = dview.getHolder().lockCanvas();
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(bmp, 0, 0, null);
					dview.getHolder().unlockCanvasAndPost(canvas);
					dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
					dview.getHolder().unlockCanvasAndPost(canvas);
					
					if (page.getflag() == 3) {
						drawPage(page);
						page.getTempStrokes().clear();
					}

					if (page.getflag() == 1) { 
						if (page.getTempStrokes().size() > 0) {

							Paint paint = getNewPanit();
							PathEffect effects = new DashPathEffect(
									new float[] { 5, 5 }, 0);
							paint.setPathEffect(effects);
							canvas = dview.getHolder().lockCanvas();
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							canvas.drawBitmap(bmp, 0, 0, null);
							for (int m = 0; m < page.getTempStrokes().size(); m++) {
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
										page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
							}

							dview.getHolder().unlockCanvasAndPost(canvas);
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
						} else {
 							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
						}
					} else if (page.getflag() == 2)  { 
 						if (page.getTempStrokes().size() > 0) {
							System.out.println(page.getTempStrokes().size()+ " page.getTempStrokes().size()");
							for (int m = 0; m < page.getTempStrokes().size(); m++) { 

								// One new stroke is appended per selected stroke. Thickness,
								// colour, stroke type and line type are copied before the shifted
								// points are filled in.
								page.addStroke();
								page.getLastStroke().setThinkness(
										page.getTempStrokes().get(m)
												.getThinkness());
								page.getLastStroke().setColor(
										page.getTempStrokes().get(m)
												.getColor());

								page.getLastStroke()
										.setStrokeType(
												page.getTempStrokes()
														.get(m).getStrokeType());
								
								page.getLastStroke()
								.setLineType(
										page.getTempStrokes()
												.get(m).getLineType());

 								// The same freehand-or-shape split as for moving applies. A
 								// selected stroke that has neither gets a copy with no points.
 								if( page.getTempStrokes().get(m).getPath().size()>2)
								   {
									// The points are written into the new stroke by index in
									// pairs, each shifted by the drag distance. Example: drag
									// (+30, -10) turns a point (200,80) into (230,70).
									for (int j = 0; j < page.getTempStrokes().get(m).getPath().size(); j += 2) {
									(page.getLastStroke().getPath())
									.add(j, page.getTempStrokes().get(m).getPath().get(j)+(e.getX() - p[0]));
									(page.getLastStroke().getPath())
									.add(j+1,page.getTempStrokes().get(m).getPath().get(j+1)+(e.getY() - p[1]));
								 					
									} 
								  }
								else if(page.getTempStrokes().get(m).gettemp().size()==4) {
									for (int j = 0; j < page.getTempStrokes().get(m).gettemp().size(); j += 2) {
										(page.getLastStroke().gettemp()).add(j, page.getTempStrokes().get(m).gettemp().get(j)+(e.getX() - p[0]));
										(page.getLastStroke().gettemp()).add(j+1,page.getTempStrokes().get(m).gettemp().get(j+1)+(e.getY() - p[1]));									 	 
										} 
								} 
								page.getLastStroke().setRec();  
								} 
							// Unlike the move case, no dashed frames are redrawn after copying.
							// The selection list still refers to the original strokes.
							drawPage(page);
							
							Paint paint = getNewPanit();
							PathEffect effects = new DashPathEffect(
									new float[] { 5, 5 }, 0);
							paint.setPathEffect(effects); 
 							canvas = dview.getHolder().lockCanvas();
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							canvas.drawBitmap(bmp, 0, 0, null); 
							dview.getHolder().unlockCanvasAndPost(canvas);
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
							 	
							p[0] = 0;
							p[1] = 0;
							p[2] = 0;
							p[3] = 0;
 

						}

					}
					// Every release in copy mode also returns the page to the idle state 0.
					page.setflag(0);

				}

				if (moveAction == MoveAction.CopySelect
						&& e.getAction() == MotionEvent.ACTION_DOWN
						&& e.getPointerCount() == 1) {
					System.out.println("Moveselct DOWN!");
					Paint paint = getNewPanit();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);

					// The press handling matches move selection: flag 3 by default, flag 2 on a
					// hit, and flag 1 with a new lasso when nothing is selected.
					if (page.getTempStrokes().size() != 0) {
 						page.setflag(3);
						for (int m = 0; m < page.getTempStrokes().size(); m++) { 
							if (page.getTempStrokes().get(m) == page.getNearStroke(e.getX() + initx, e.getY() + inity, 20)) {
									page.setflag(2);
									System.out.println(" in ");
									break; 
							} else {
								canvas = dview.getHolder().lockCanvas();
								if (page.getTempStrokes().get(m).getRec().size() > 0) {
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
											page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								}
								dview.getHolder().unlockCanvasAndPost(canvas);
								dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
								dview.getHolder().unlockCanvasAndPost(canvas);
							}

						}
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();


					} else {
						page.setflag(1);
						path = new Path();
						path.moveTo(e.getX(), e.getY());
					}
				}

				if (moveAction == MoveAction.CopySelect
						&& e.getAction() == MotionEvent.ACTION_MOVE
						&& e.getPointerCount() == 1) {
					Paint paint = getNewPanit();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);
					if (page.getflag() == 1) {

						// As with the move lasso, only historical samples are hit-tested, in page
						// coordinates with a 20-pixel tolerance.
						for (int i = 0; i < e.getHistorySize(); i++) {
							float x = e.getHistoricalX(i) + initx;
							float y = e.getHistoricalY(i) + inity;
							path.lineTo(e.getHistoricalX(i),
									e.getHistoricalY(i));
							movestroke = page.getNearStroke(x,y,20);
							
 							if (movestroke != null
									&& movestroke.getRec().size() > 0) {
								if (page.getTempStrokes().size() == 0) {
									page.getTempStrokes().add(movestroke);
								} else {
									if (!page.getTempStrokes().contains(
											movestroke)) {
										page.getTempStrokes().add(movestroke);

									}
								}
							}
						} 
						path.lineTo(e.getX(), e.getY());
 						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null); 
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
					} else if (page.getflag() == 2) {
						System.out.println(" page.getflag() == 2");
 						canvas = dview.getHolder().lockCanvas();						
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						for (int m = 0; m < page.getTempStrokes().size(); m++) { 
							if (page.getTempStrokes().get(m).getRec().size() > 0) { 
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
											page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								
									// The ghost frame follows the same formula as in move
									// selection: the on-screen rect shifted by the current drag
									// distance.
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(1)+ (e.getY() - inity - p[1]), 
											page.getTempStrokes().get(m).getRec().get(2)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(3)+ (e.getY() - inity - p[1]), paint);
							}

						}
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						
 						p[2] = e.getX();
						p[3] = e.getY();
					}

				}

				// dview is refreshed from the view tag only here. The erase, scroll and selection
				// branches above draw with the value held from an earlier event or assigned
				// elsewhere.
				dview = (DrawableView) v.getTag();

				// penT selects the drawing tool: 0 is freehand, 1 is ellipse, 2 is a straight
				// line, and 3 to 25 are the shapes drawn by DrawShape. Any other value draws
				// nothing.
				switch (penT) {

				case 0:
				/** 此功能用于任意画线*/
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {  							
						// The path list stores alternating x and y values, so three or more values
						// means at least two points. A tap that produced a single point is
						// discarded.
						if (stroke1 != null
							&&	stroke1.getPath().size() >= 3) { 
							 page.addStroke(stroke1);
						}
						else
						{
							stroke1 = null;
						}
						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null);
						// The final freehand path is shown on the surface and then drawn into the
						// persistent canvas, so it stays in bmp for later previews.
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						// The shared paint is drawn into the persistent canvas with no path
						// effect.
						paint.setPathEffect(null);
						cvs.drawPath(path, paint); 	
						if (stroke1!=null) {   	
 						// Bounds are computed only for a kept stroke, and only then is AutoMove
 						// called.
 						stroke1.setRec();  
						AutoMove();
						}
						
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
 						// The stroke stores page coordinates for saving and hit tests, while path
 						// holds the same trace in screen coordinates for display.
 						stroke1 = new Stroke();
						stroke1.addPoint(e.getX() + initx, e.getY() + inity);
						stroke1.setThinkness(strokeWidth);
						// The colour is saved as an ARGB hex string. Black gives "#ff000000".
						// toHexString does not pad, so a colour with a zero alpha byte yields
						// fewer than eight digits.
						stroke1.setColor("#"+Integer.toHexString(strokeColor));
 	 					// Rewinding reuses the same Path object for each new freehand stroke.
 	 					path.rewind();
						path.moveTo(e.getX(), e.getY());						
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						deletedStrokeCache.clear();


					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {

						// Each MOVE event may batch several samples. Appending all of them keeps
						// fast strokes smooth instead of joining only the latest points.
						for (int i = 0; i < e.getHistorySize(); i++) {
							float x = e.getHistoricalX(i) + initx;
							float y = e.getHistoricalY(i) + inity;
							path.lineTo(e.getHistoricalX(i),
									e.getHistoricalY(i));
							// stroke1 is created by the DOWN branch. A MOVE handled here before
							// any DOWN throws, and the catch below absorbs it.
							stroke1.addPoint(x, y);
						} 
 						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null);
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas); 

					}
					break;

				case 1:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {   
									// Each shape tool first appends an empty stroke, then
									// configures it through getLastStroke(). The guard below
									// removes it again if the drag was too small.
									page.addStroke();
									page.getLastStroke().setThinkness(strokeWidth);
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
									page.getLastStroke().setStrokeType(StrokeType.Ellipse);
									// The ellipse is committed only when a DOWN and at least one
									// MOVE left all four entries of p above zero and the drag
									// spans more than 1 pixel on both axes. Otherwise the stroke
									// just added is removed again. A drag that starts or ends
									// exactly on x = 0 or y = 0 is dropped, and so is a purely
									// horizontal or vertical drag: from (100,100) to (300,100) the
									// height change is 0.
									if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
											&& Math.abs(p[2] - p[0]) > 1
											&& Math.abs(p[3] - p[1]) > 1) {
										(page.getLastStroke().getovalPath()).add(p[0]);
										(page.getLastStroke().getovalPath()).add(p[1]);
										(page.getLastStroke().getovalPath()).add(p[2]);
										(page.getLastStroke().getovalPath()).add(p[3]);
										(page.getLastStroke().gettemp()).add(p[0]+initx);
										(page.getLastStroke().gettemp()).add(p[1]+inity);
										(page.getLastStroke().gettemp()).add(p[2]+initx);
										(page.getLastStroke().gettemp()).add(p[3]+inity); 							 
										
									} else {
				 					page.getStrokes().remove(page.getLastStroke());
									}
									// Zeroing p after every commit makes a later UP without a
									// fresh DOWN and MOVE fail the guard above, so an old drag
									// cannot be committed twice.
									p[0] = 0;
									p[1] = 0;
									p[2] = 0;
									p[3] = 0;
									// After a removal, getLastStroke() returns whichever stroke is
									// now last, or null on an empty page. Only a non-null result
									// gets its bounds recomputed.
									if( page.getLastStroke() != null ){
 										page.getLastStroke().setRec();  
												AutoMove();
									}
									drawPage(page);

 						 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						// The shared paint takes the current colour and width on every press, so
						// changing either takes effect from the next drag.
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						// The drag start is kept in screen coordinates. The page offset is added
						// only when the shape is committed.
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {

						// RectF accepts corners in any order, so dragging up or to the left still
						// previews an ellipse, though the canvas may not draw a rect with inverted
						// corners.
						RectF oval = new RectF(p[0], p[1], e.getX(), e.getY());
						canvas = dview.getHolder().lockCanvas();
						// Clearing and repainting bmp each frame keeps only the latest preview.
						// Without it, every intermediate shape would stay visible.
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						canvas.drawOval(oval, paint);
						// The centre point of the drag box is marked while the ellipse is being
						// sized.
						canvas.drawPoint((p[0] + e.getX()) / 2,
								(p[1] + e.getY()) / 2, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						// The most recent touch becomes the candidate end corner that the UP
						// branch commits.
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				case 2:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {   							
						   page.addStroke();
						   page.getLastStroke().setThinkness(strokeWidth);
						   page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
						   
						   page.getLastStroke().setStrokeType(StrokeType.MultiLine);
						   // Straight lines and the solid shapes from case 17 on are tagged with
						   // line type "Type_01"; the flat shapes keep the default line type.
						   page.getLastStroke().setLineType("Type_01");
						   if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
									&& Math.abs(p[2] - p[0]) > 1
									&& Math.abs(p[3] - p[1]) > 1) { 
										(page.getLastStroke().gettemp()).add(p[0]+initx);
										(page.getLastStroke().gettemp()).add(p[1]+inity);
										(page.getLastStroke().gettemp()).add(p[2]+initx);
										(page.getLastStroke().gettemp()).add(p[3]+inity); 								  
									} else {
						 				page.getStrokes().remove(page.getLastStroke());
									}	
										
									p[0] = 0;
									p[1] = 0;
									p[2] = 0;
									p[3] = 0;
									if (page.getLastStroke() != null) {	
										page.getLastStroke().setRec();
										
									AutoMove();
									}
								drawPage(page);	 								
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
 	 
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {
						
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);						 
						canvas.drawLine(p[0], p[1], e.getX(),e.getY(), paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						
						p[2] = e.getX();
						p[3] = e.getY();
  
					}
					break; 
				case 3:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) { 							
								    page.addStroke();
								    page.getLastStroke().setThinkness(strokeWidth);
								    page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
								   
										page.getLastStroke().setStrokeType(StrokeType.Parallelogram);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
								 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if( page.getLastStroke() != null ){
 										page.getLastStroke().setRec();  								  					
										AutoMove();
									} 

									AutoMove();
									drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						// DrawShape receives the raw start and current screen points, so the
						// preview stays in screen space like the committed shape drawn by
						// drawPage.
						drawshape.drawParallelogram(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY(); 
					}
					break;
					
				case 4:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) { 							
								   page.addStroke();
								   page.getLastStroke().setThinkness(strokeWidth);
								   page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
								   
								   page.getLastStroke().setStrokeType(StrokeType.RightTriangle);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
								 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if( page.getLastStroke() != null ){
 										page.getLastStroke().setRec();  								  					
										AutoMove();
									} 
									drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawRightTriangle(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
  
					}
					break;
					
				case 5:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 								
									page.addStroke();
   								 page.getLastStroke().setThinkness(strokeWidth);							 
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
																 
										page.getLastStroke().setStrokeType(StrokeType.IsocelesTriangle);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
					  					(page.getLastStroke().gettemp()).add(p[0]+initx);
										(page.getLastStroke().gettemp()).add(p[1]+inity);
										(page.getLastStroke().gettemp()).add(p[2]+initx);
										(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if( page.getLastStroke()!= null ){
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page);
						  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawIsocelesTriangle(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 6:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
									page.addStroke();
									page.getLastStroke().setThinkness(strokeWidth);									
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
										page.getLastStroke().setStrokeType(StrokeType.Rectangle);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
					  
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
						 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if(page.getLastStroke() != null) {
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawRectangle(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 7:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
										page.getLastStroke().setStrokeType(StrokeType.Diamond);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
							 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
							 			page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if(page.getLastStroke()!= null) {
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawDiamond(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 8:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {

								page.addStroke();									 
								page.getLastStroke().setThinkness(strokeWidth);									 
								page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
								
										page.getLastStroke().setStrokeType(StrokeType.Trapezoid);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
							 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
			 			 					page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
										if(page.getLastStroke()!= null) {
									 			page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawTrapezoid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 9:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();
									   page.getLastStroke().setThinkness(strokeWidth);
									   page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									   
										page.getLastStroke().setStrokeType(StrokeType.BenHuan);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 							 					  
									} else {
									page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if(page.getLastStroke() != null) {
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawBenHuan(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 10:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {													
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);									 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										
											page.getLastStroke().setStrokeType(StrokeType.Pentagon);
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
 											
												(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 								
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}										 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
										 
									if( page.getLastStroke() != null ) {
										
 											page.getLastStroke().setRec();
													AutoMove();
										}
										drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawPentagon(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
  
					}
					break;
					
				case 11:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
									page.addStroke();										 
									page.getLastStroke().setThinkness(strokeWidth);									 
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
										page.getLastStroke().setStrokeType(StrokeType.FivePointStar);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
										 
									if(page.getLastStroke()!= null) {
 											page.getLastStroke().setRec();
										  AutoMove();										
									}
									
									drawPage(page); 	
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawFivePointStar(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;				
			
				case 12:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
									page.addStroke();										 
									page.getLastStroke().setThinkness(strokeWidth);
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));									
										page.getLastStroke().setStrokeType(StrokeType.Hexagon);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
										
									} else {
										page.getStrokes().remove(page.getLastStroke());
										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
									if( page.getLastStroke()!=null ) {
 											page.getLastStroke().setRec();
											AutoMove();
										}
									drawPage(page);	 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawHexagon(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
					
				case 13:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
									page.addStroke();										 
									page.getLastStroke().setThinkness(strokeWidth);
									 
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
										page.getLastStroke().setStrokeType(StrokeType.FieldGrid);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) { 
											
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 										
									} else {
										page.getStrokes().remove(page.getLastStroke());
										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
									if(page.getLastStroke()!=null ) {
 											page.getLastStroke().setRec();
											AutoMove();
									}
									drawPage(page);


 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {


						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawFieldGrid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
						 

					}
					break;
					
				case 14:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) { 							
										 page.addStroke();										 
										 page.getLastStroke().setThinkness(strokeWidth);								 
										 page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.CoordinateSystem);												
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
 												 
												(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity);  							
										} else {
 											page.getStrokes().remove(page.getLastStroke());

										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
										 
									if( page.getLastStroke()!=null ) {
 											page.getLastStroke().setRec();
											AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawCoordinateSystem(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 15:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
						
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
										page.getLastStroke().setStrokeType(StrokeType.EnglishGrid);											
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												 	
												(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
											}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 																		 								
										if ( page.getLastStroke() != null ) {
 												page.getLastStroke().setRec(); 
											    AutoMove();
										}
											drawPage(page);	 
						
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawEnglishGrid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 16:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();									 
										page.getLastStroke().setThinkness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										
											page.getLastStroke().setStrokeType(StrokeType.RectangularParallelopiped);											
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) { 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
										if( page.getLastStroke() != null) {
  
												page.getLastStroke().setRec();
    											AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawRectangularParallelopiped(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
				case 17:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
						
										page.addStroke();									 
										page.getLastStroke().setThinkness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));										
											page.getLastStroke().setStrokeType(StrokeType.Tetrahedron);
											// The solid shapes are tagged with line type "Type_01"
											// before their corners are checked.
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
 											
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
										if( page.getLastStroke() != null) {
	 
 												page.getLastStroke().setRec();
										  		AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawTetrahedron(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 18:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));										 
											page.getLastStroke().setStrokeType(StrokeType.Cylinder);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 										
										if( page.getLastStroke() != null) {
	  
 												page.getLastStroke().setRec();
											    AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawCylinder(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
					
				case 19:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
										page.addStroke();  										 
										page.getLastStroke().setThinkness(strokeWidth);										 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Ellipsoid);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) { 										 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 										 
										if(page.getLastStroke() != null) { 
 												page.getLastStroke().setRec();
  										        AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawEllipsoid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				case 20:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
									 page.addStroke();										 
									 page.getLastStroke().setThinkness(strokeWidth);										 
									 page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									 
										page.getLastStroke().setStrokeType(StrokeType.TriangularPrism);
										page.getLastStroke().setLineType("Type_01");
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											
										 	(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
								 										
										if(page.getLastStroke()!= null) {
											
 											page.getLastStroke().setRec();
											 AutoMove();
										}
										drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawTriangularPrism(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				case 21:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);									 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Octahedron);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										if( page.getLastStroke()!= null ) {
 												page.getLastStroke().setRec();	   
												AutoMove();
										}   
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawOctahedron(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;

				case 22:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {

										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);									 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Cone);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										 if( page.getLastStroke()!= null ){ 
 												page.getLastStroke().setRec();    
												AutoMove();
										 }   
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawCone(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
					
				case 23:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {

										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Dihedron);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										 if( page.getLastStroke()!= null ){	 
 												page.getLastStroke().setRec();    
												AutoMove();
										 }   
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawDihedron(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				case 24:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);								 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Parabola);
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										 if( page.getLastStroke()!= null ){	 
 												page.getLastStroke().setRec();    
												AutoMove();
										 }   
										drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawParabola(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				case 25:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();										 
										page.getLastStroke().setThinkness(strokeWidth);								 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										
											page.getLastStroke().setStrokeType(StrokeType.Parabola1);
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 										 	
										if( page.getLastStroke()!= null ){	  
 												page.getLastStroke().setRec();    
												AutoMove();
										 } 
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawParabola1(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;

				default:
					break;

				}

			} 
			catch(Exception ex) 
			{  
				// Any exception during event handling is printed and swallowed, so a failed step
				// leaves the state as it was when the exception was thrown.
				System.out.println("Err OnToche"+ex.getMessage());
			}
			// The event is always consumed, which keeps the MOVE and UP events of the same gesture
			// coming to this listener.
			return true;
		}

	};

}
